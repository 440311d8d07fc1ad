/*
 * Runs chess for two players sharing one device. setupPlayers fills both seats and the menu.
 * onCreate posts a start event, builds the board and registers a move callback that flips the
 * shared turn toggle. That callback either rotates the board in turn-board mode or moves the turn
 * mark between seats and restarts the clock. A game-end callback ends the local game with the
 * state's winner and reason.
 */
package com.dalnevik.henrik.boardgames.Chess;

import android.os.Bundle;
import android.os.Handler;

import app.game.Winner;

import app.online.GameDialogs;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.MenuField;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;
import com.dalnevik.henrik.chess.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChessMultiplayer extends ActivityChessGame {

   /**
    * The top seat is labelled black and the bottom seat white; the menu gets quit, a settings
    * dialog and the action returned by undoLatest(true).
    */
   private final void setupPlayers() {
      getBinding().topPlayer.setPlayer(createActivePlayer(getString(R.string.black)),
            false, BoardGameUtilsKt.getMyPieces(), false, false, null);
      getBinding().bottomPlayer.setPlayer(createActivePlayer(getString(R.string.white)), true,
            BoardGameUtilsKt.getMyPieces(), true, false, null);

      MenuField menu = getBinding().menu;

      Function0<Unit> onQuit = createQuitAction();
      Function0<Unit> onUndo = undoLatest(true);

         // The settings dialog is created and invoked again on each press.
         MenuField.setupButtons$default(menu,onQuit,null,null,() -> {
            Function0 dialog = GameDialogs.createSettingsAction(ChessMultiplayer.this,
               true, true, false, true, false, true);
            dialog.invoke();
            return Unit.INSTANCE;
            },onUndo,null,38,null);
      }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (checkSavedState(savedInstanceState)) {
         Handler handler = new Handler();
         // The start event fires 400 ms later, after the setup below has run.
         handler.postDelayed(() -> ChessMultiplayer.this.triggerEvent("start"), 400L);
         setupPlayers();
         initBoard();
         this.setOnMoveContinued(new Function1() {
            @Override
            public Object invoke(Object o) {
               onMove((Move) o);
               return Unit.INSTANCE;
            }

            // Runs once for each completed move, with that move.
            public final void onMove(Move move) {
               ChessMultiplayer game = ChessMultiplayer.this;
               game.setTurnToggle(!game.isTurnToggled());

               // In turn-board mode the bottom seat is always on turn, boardTurned is the opposite
               // of the toggle, and the board rotates to match. The clock is not restarted on this
               // path.
               if (ChessMultiplayer.this.isTurnBoardOn()) {
                  getBinding().bottomPlayer.setTurn(true);
                  getBinding().topPlayer.setTurn(false);
                  ChessMultiplayer current = ChessMultiplayer.this;
                  current.setBoardTurned(!current.isTurnToggled());
                  rotateBoard$default(ChessMultiplayer.this, ChessMultiplayer.this.isTurnToggled(), 0L, 2, null);
               } else {
                  // Outside turn-board mode, the seat marks follow the toggle, true marking the
                  // bottom seat and false the top, and the clock restarts after each move.
                  getBinding().bottomPlayer.setTurn(isTurnToggled());
                  getBinding().topPlayer.setTurn(!isTurnToggled());
                  setClockRunning(true);
               }
               // Each move is appended to the history in either mode.
               getMoveHistoryList().add(move);
            }
         });
         this.setOnGameEnd(new Function1() {
            @Override
            public Object invoke(Object o) {
               endGame((Move) o);
               return Unit.INSTANCE;
            }

            public final void endGame(Move move) {
               ChessMultiplayer game = ChessMultiplayer.this;
               Winner winner = game.getCurrentState().getWinner();

               // checkNotNull throws if the game ends without a winner.
               Intrinsics.checkNotNull(winner);
               game.endLocalGame(winner,
                  getCurrentState().getGameOverReason());
            }
         });
         // The clock is started once both callbacks are registered.
         setClockRunning(true);
      }
   }

}
