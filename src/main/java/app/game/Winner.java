/*
 * The three game outcomes: either player wins, or a draw.
 */
package app.game;

public enum Winner {
   PLAYER1,
   PLAYER2,
   DRAW;
}
