/*
 * Opens an online chess game from the intent as a non-friend game and marks it as started in
 * preferences. It then builds the board and players and listens for the opponent.
 */
package com.dalnevik.henrik.boardgames.Chess;

import android.os.Bundle;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;

public final class ChessOnline extends ActivityChessGame {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (checkSavedState(savedInstanceState)) {
         setFriendGame(false);
         initGameFromIntent();
         ActivityBaseNew.Companion.getPrefs().setGameHasStarted(true);
         initBoard();
         // Only the side to move resets the state and runs its clock.
         if (isMyTurn())
            getCurrentState().resetGame();
         setClockRunning(isMyTurn());
         setupChessPlayers();
         listenForOpponent();
      }
   }
}
