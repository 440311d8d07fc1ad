/*
 * Runs checkers for two players sharing one device. setupPlayers fills both seats and the menu.
 * onCreate then registers a turn-end callback that flips the shared turn toggle, refreshes the
 * board and hands the turn to the other seat. It also registers a game-end callback that ends the
 * local game with the state's winner.
 */
package com.dalnevik.henrik.boardgames.Checkers;

import android.os.Bundle;

import app.game.Winner;

import app.online.GameDialogs;

import com.dalnevik.henrik.boardgames.ActivityGameNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.MenuField;
import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;
import com.dalnevik.henrik.chess.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CheckersMultiplayer extends ActivityCheckersGame {

   /**
    * The top seat is labelled with the black string and the bottom seat with the white one; both
    * seats share the same piece set from getMyPieces.
    */
   private final void setupPlayers() {
      getBinding().topPlayer.setPlayer(
            createActivePlayer(getString(R.string.black)), false, BoardGameUtilsKt.getMyPieces(), false, false, null);
      getBinding().bottomPlayer.setPlayer(
            createActivePlayer(getString(R.string.white)), true,
            BoardGameUtilsKt.getMyPieces(), true, false, null);

      MenuField menuField = getBinding().menu;

      // The menu gets the quit action and a settings button; the dialog returned by
      // createSettingsAction is run only when it is not null, so a null result makes the button do
      // nothing.
      MenuField.setupButtons$default(menuField, createQuitAction(), null, null,
            new Function0() {

         @Override
         public Object invoke() {
            showMenuDialog();
            return Unit.INSTANCE;
         }

         public final void showMenuDialog() {
            Function0 dialog = GameDialogs.createSettingsAction(CheckersMultiplayer.this,
                  false, false, false, true, false, false);
            if (dialog != null) {
               dialog.invoke();
            }
         }
      }, null, null, 54, null);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Setup and callback registration run only when checkSavedState returns true.
      if (checkSavedState(savedInstanceState)) {
         initBoard();
         setupPlayers();
         this.setOnTurnEnd(new Function0() {
            public final void onTurnEnded() {
               CheckersMultiplayer game = CheckersMultiplayer.this;
               // When the toggle is true the bottom seat is on turn, otherwise the top seat, so
               // the two setTurn calls below always mark exactly one seat; the clock restarts
               // after every turn.
               game.setTurnToggle(!game.isTurnToggled());
               CheckersMultiplayer.this.refreshBoard();
               CheckersMultiplayer.this.setClockRunning(true);
               CheckersMultiplayer.this.getBinding().bottomPlayer.
                     setTurn(CheckersMultiplayer.this.isTurnToggled());
               CheckersMultiplayer.this.getBinding().topPlayer.
                     setTurn(!CheckersMultiplayer.this.isTurnToggled());
            }

            @Override
            public Object invoke() {
               onTurnEnded();
               return Unit.INSTANCE;
            }
         });
         this.setOnGameEnd(new Function0() {
            @Override
            public Object invoke() {
               endGame();
               return Unit.INSTANCE;
            }

            public final void endGame() {
               ActivityGameNew game = CheckersMultiplayer.this;
               Winner winner = game.getCurrentState().getWinner();

               // endLocalGame needs a winner; checkNotNull throws if the state reports none, and
               // an empty reason text is passed.
               Intrinsics.checkNotNull(winner);
               game.endLocalGame(winner, "");
            }
         });
      }
   }
}
