/*
 * Callback that accepts a move sequence and does nothing.
 */
package com.dalnevik.henrik.boardgames.Checkers

import velreza.MoveSequence

object NoOpSeqConsumer : (MoveSequence) -> Unit { override fun invoke(p1: MoveSequence) { } }
