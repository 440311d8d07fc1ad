/*
 * Runs a checkers game in which the side reached through getBlackJumpSeqs and getBlackMoveSeqs is
 * played automatically. onTurnEnd flips the turn toggle. When the toggle becomes false, it marks
 * the CPU as thinking, refreshes the board and posts playCpuMove. playCpuMove picks a sequence,
 * records it with setHintSequence and commits it with executeSequence. When the toggle becomes
 * true, the hint cells are outlined, the board is unlocked and the clock resumes. currentState,
 * the hint cells and isCpuThinking are the state these steps share.
 */
package com.dalnevik.henrik.boardgames.Checkers

import android.os.Bundle
import android.os.Handler
import app.game.GameState
import app.online.createSettingsAction
import velreza.MoveSequence
import velreza.VelrezaState
import com.dalnevik.henrik.boardgames.ActivityBaseNew
import com.dalnevik.henrik.boardgames.getMyPieces
import com.dalnevik.henrik.boardgames.setRoundedBorderedBackground
import com.dalnevik.henrik.chess.R
import java.util.Random

class CheckersCPU : ActivityCheckersGame() {
    /**
     * Black's capture sequences (getBlackJumpSeqs) when it has any, otherwise its plain moves
     * (getBlackMoveSeqs).
     */
    private fun getCandidateMoves(state: GameState): ArrayList<MoveSequence>{
        val candidateMoves = if (state.getBlackJumpSeqs().size > 0) {
            state.getBlackJumpSeqs()
        }else{
            state.getBlackMoveSeqs()
        }
        return candidateMoves
    }

    private fun playCpuMove() {
        // Difficulty 0 picks uniformly among the candidates. Random.nextInt throws for a bound of
        // zero, so this path expects at least one candidate.
        if (getDifficulty() == 0){
            val candidateMoves = getCandidateMoves(currentState)
            val index = Random().nextInt(candidateMoves.size)
            val seq = candidateMoves[index]
            // The hint is recorded before executing, so hintCells holds this move when onTurnEnd
            // later outlines the last move.
            setHintSequence(seq)
            executeSequence(seq)
        }else{
            val scores = arrayListOf<Int>()
            val candidateMoves = getCandidateMoves(currentState)
            // 5000 is the starting ceiling. If no simulated score falls below it, bestIndex stays
            // 0 and the first candidate is used.
            var moveScore = 5000
            var bestIndex = 0
            // Simulate each candidate followed by two reply sequences and keep the lowest score
            for (i in 0 until candidateMoves.size){
                // Each candidate is simulated on a copy from copyState rather than on currentState.
                val trial = (currentState as VelrezaState).copyState()
                val candidate = candidateMoves[i]
                // Each trial plays the candidate, then the trial's chooseMaxSequence reply, then
                // its chooseMinSequence reply. Only the score after all three is compared.
                trial.applySequence(trial, candidate, false)
                trial.applySequence(trial, trial.chooseMaxSequence(trial), false)
                trial.applySequence(trial, trial.chooseMinSequence(trial), false)
                scores.add(trial.score)
                // The comparison is strict, so ties keep the earlier index. For example, scores
                // [3, -1, -1] give bestIndex 1 and moveScore -1.
                if (trial.score < moveScore){
                    moveScore = trial.score
                    bestIndex = i
                }
            }
            // all is vacuously true on an empty list, and scores[0] is then never read. So no
            // candidates also routes to the min-sequence branch below. Scores [2, 2, 2] route
            // there too.
            val allScoresEqual = scores.all { i -> i == scores[0] }
            // When every candidate scores the same, the state's min sequence is committed instead
            if (allScoresEqual){
                (currentState as VelrezaState).chooseMinSequence(currentState as VelrezaState).let { m ->
                    setHintSequence(m)
                    executeSequence(m)
                }
            }else {
                // Otherwise the lowest-scoring candidate is committed
                setHintSequence(candidateMoves[bestIndex])
                executeSequence(candidateMoves[bestIndex])
            }
        }
    }

    private fun setupPlayers() {
        binding.topPlayer.setCpuPlayer(false)
        // The bottom player is built from the stored active player with an empty points label. The
        // top player is marked as not CPU.
        val cpu = ActivityBaseNew.prefs.createActivePlayer("")
        cpu.points = ""

        binding.bottomPlayer.setPlayer(
            cpu,
            true,
            getMyPieces()
        )

        // The settings slot wraps createSettingsAction in a lambda, so a fresh action is built and
        // invoked on each press, with the difficulty and last-move options shown.
        binding.menu.setupButtons(createQuitAction(), null, null, {
            createSettingsAction(this, showDifficulty = true, showLastMove = true)()
        }, null, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Board, players and callbacks are set up only when checkSavedState returns true.
        if (checkSavedState(savedInstanceState)) {
            initBoard()
            setupPlayers()
            // The previous highlights are cleared before ending. winner!! throws if the game ends
            // without a winner set.
            onGameEnd = {
                for (m in highlightedCells) {
                    getCellBack(m.first, m.second).background = null
                }
                endCpuGame(currentState.winner!!, "")
            }
            onTurnEnd = {
                setTurnToggle(!isTurnToggled())
                binding.bottomPlayer.setTurn(isTurnToggled())
                binding.topPlayer.setTurn(!isTurnToggled())

                if (!isTurnToggled()) {
                    isCpuThinking = true
                    refreshBoard()
                    // The CPU move runs 200 ms after the refresh, via a Handler on the calling
                    // thread's looper, rather than inside onTurnEnd itself.
                    Handler().postDelayed({
                        playCpuMove()
                    }, 200)
                }else{
                    // Each cell of the last recorded sequence gets a rounded orange border of
                    // width 6 when the show-last-move setting is on.
                    if (isShowLastMoveEnabled()){
                        for (m in hintCells) {
                            getCellBack(m.first, m.second).setRoundedBorderedBackground(6, R.color.orange)
                        }
                    }
                    isCpuThinking = false
                    refreshBoard()
                    isClockRunning = true
                }
            }
        }
    }
}
