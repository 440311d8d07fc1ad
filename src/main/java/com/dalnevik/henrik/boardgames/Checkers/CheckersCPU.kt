package com.dalnevik.henrik.boardgames.Checkers

import android.os.Bundle
import android.os.Handler
import app.game.GameState
import helpers.createActivePlayer
import helpers.createSettingsAction
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.setCellHighlight
import com.dalnevik.henrik.chess.R
import java.util.Random

class CheckersCPU : ActivityCheckersGame() {
    /**
     * Uses the state's pieces list as candidates when it is non-empty, otherwise the players list
     * cast to move sequences.
     */
    private fun getCandidateMoves(state: GameState<MoveSequence>): ArrayList<MoveSequence>{
        val candidateMoves = if (state.getAllPieces().size > 0) {
            state.getAllPieces()
        }else{
            state.getPlayers() as ArrayList<MoveSequence>
        }
        return candidateMoves
    }

    /**
     * Difficulty 0 picks a uniformly random candidate. Random.nextInt needs a non-empty candidate
     * list and throws on an empty one.
     */
    private fun playCpuMove() {
        if (difficulty == 0){
            val candidateMoves = getCandidateMoves(currentState)
            val c = Random().nextInt(candidateMoves.size)
            val moveC = candidateMoves[c]
            highlightSequence(moveC)
            commitSequence(moveC)
        }else{
            val scores = arrayListOf<Int>()
            val candidateMoves = getCandidateMoves(currentState)
            // 5000 is the starting ceiling. If no simulated score falls below it, cMoveScore stays
            // 0 and the first candidate is used.
            var moveScore = 5000
            var cMoveScore = 0
            // Simulate each candidate followed by two reply sequences and keep the lowest score
            for (i in 0 until candidateMoves.size){
                // Each candidate is simulated on t from copyState rather than on currentState.
                val t = (currentState as BoardState).copyState()
                val m = candidateMoves[i]
                t.applySequenceTo(t, m)
                t.applySequenceTo(t, t.chooseMaxSequence(t))
                t.applySequenceTo(t, t.chooseMinSequence(t))
                scores.add(t.score)
                // Strict less-than keeps the earliest index on ties, so scores [3, 1, 1] select
                // index 1.
                if (t.score < moveScore){
                    moveScore = t.score
                    cMoveScore = i
                }
            }
            val allScoresEqual = scores.all { i -> i == scores[0] }
            // When every candidate scores the same, the state's min sequence is committed instead
            if (allScoresEqual){
                (currentState as BoardState).chooseMinSequence(currentState as BoardState).let { m ->
                    highlightSequence(candidateMoves[cMoveScore])
                    commitSequence(m)
                }
            }else {
                // Otherwise the lowest-scoring candidate is committed
                highlightSequence(candidateMoves[cMoveScore])
                commitSequence(candidateMoves[cMoveScore])
            }
        }
    }

    private fun setupMenu() {
        binding.playerTop.setCpuPlayer(false)
        val cpu = ActivityBaseNew.getLocalPlayer().createActivePlayer()
        cpu.points = ""

        binding.playerBottom.setPlayer(
            cpu,
            true
        )

        binding.menuGame.setButtons(createQuitAction(), settingsAction = {
            createSettingsAction(this, showCpuSettings = true, showBoardSettings = true)()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (checkSavedState(savedInstanceState)) {
            initBoard()
            setupMenu()
            setOnResetListener {
                for (m in getHighlightedCells()) {
                    getCellBack(m.first, m.second).background = null
                }
                // The reset listener asserts that the state already has a winner.
                endOnlineGame(currentState.winner!!, "")
            }
            setOnTurnListener {
                // Each turn flips isTurnToggled. True marks the bottom player's turn, and false
                // starts the CPU move.
                isTurnToggled = !isTurnToggled
                binding.playerBottom.setTurn(isTurnToggled)
                binding.playerTop.setTurn(!isTurnToggled)

                if (!isTurnToggled) {
                    isCpuThinking = true
                    refreshBoard()
                    // The move is posted 200 ms later so the refreshed board with isCpuThinking
                    // set is drawn before the CPU move runs.
                    Handler().postDelayed({
                        playCpuMove()
                    }, 200)
                }else{
                    if (isShowLastMoveEnabled()){
                        for (m in getHighlightedCells()) {
                            getCellBack(m.first, m.second).setCellHighlight(6, R.color.orange)
                        }
                    }
                    isCpuThinking = false
                    refreshBoard()
                    setClockRunning(true)
                }
            }
        }
    }
}
