/*
 * Opens a chess game with a friend. It loads the game from the intent, restores the move history
 * stored in preferences under the opponent's user id, and only then sets up the players and board
 * and listens for the opponent.
 */
package com.dalnevik.henrik.boardgames.Chess;

import android.os.Bundle;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;

public final class ChessFriendGame extends ActivityChessGame {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (checkSavedState(savedInstanceState)) {
         setFriendGame(true);
         initGameFromIntent();
         setMoveHistoryList(ActivityBaseNew.Companion.getPrefs()
               .getFriendGames(getOpponentPlayer().getUserId()));
         setupChessPlayers();
         initBoard();
         listenForOpponent();
      }
   }
}
