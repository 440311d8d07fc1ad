/*
 * Opens a checkers game against a friend: after the saved-state check, it loads the game from the
 * intent, builds the board and players, and listens for opponent moves.
 */
package com.dalnevik.henrik.boardgames.Checkers;

import android.os.Bundle;

public final class CheckersFriendGame extends ActivityCheckersGame {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (checkSavedState(savedInstanceState)) {
         setFriendGame(true);
         initGameFromIntent();
         initBoard();
         setupCheckersPlayers();
         listenForOpponentMoves();
      }
   }
}
