/*
 * Callback with no arguments that does nothing when invoked.
 */
package com.dalnevik.henrik.boardgames.Checkers

object NoOpUnitAction : () -> Unit { override fun invoke() { } }
