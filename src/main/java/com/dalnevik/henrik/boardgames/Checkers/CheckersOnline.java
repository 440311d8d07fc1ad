/*
 * Opens an online checkers game from the intent, marks it as started in preferences, lays a fresh
 * VelrezaState on the board, then sets up the players and listens for opponent moves.
 */
package com.dalnevik.henrik.boardgames.Checkers;

import android.os.Bundle;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;

import velreza.VelrezaState;

public final class CheckersOnline extends ActivityCheckersGame {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (checkSavedState(savedInstanceState)) {
         initGameFromIntent();
         ActivityBaseNew.Companion.getPrefs().setGameHasStarted(true);
         initBoard();
         applyStateToBoard(new VelrezaState());
         // The clock runs only for the player who is to move, and only that side resets the game
         // state.
         setClockRunning(isMyTurn());
         if (isMyTurn())
            getCurrentState().resetGame();
         setupCheckersPlayers();
         listenForOpponentMoves();
      }
   }
}
