/*
 * Turn callback that does nothing when invoked.
 */
package com.dalnevik.henrik.boardgames.Checkers

object NoOpTurnAction : () -> Unit { override fun invoke() { } }
