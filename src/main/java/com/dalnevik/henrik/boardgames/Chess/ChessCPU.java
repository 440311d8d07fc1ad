/*
 * Plays chess against a built-in engine that plays black, with the local user on the bottom seat.
 * onCreate sets up the players and board and registers a move callback that flips the turn toggle.
 * When the toggle turns false, the clock stops and makeCpuMove is scheduled 600 ms later.
 * makeCpuMove copies the board into engine pieces through boardToPieces and pieceType, runs a
 * search, falls back to the first valid black move when needed, and plays the result through
 * makeMove.
 */
package com.dalnevik.henrik.boardgames.Chess;

import android.os.Bundle;
import android.os.Handler;

import app.game.Winner;

import app.online.GameDialogs;
import app.online.UserPrefs;

import chess.Board;
import chess.ChessEngine;
import chess.EngineMove;
import chess.Piece;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew;
import com.dalnevik.henrik.boardgames.Helpclasses.MenuField;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChessCPU extends ActivityChessGame {

   /**
    * True while the engine is to move; it starts true and is switched in the move callback through
    * setCpuTurn.
    */
   private boolean cpuTurn = true;

   /**
    * A fresh Board and engine are built on each call, so no search state carries over between
    * moves.
    */
   private final void makeCpuMove() {

      Board board = new Board();
      board.setPieces(boardToPieces());
      ChessEngine cpuEngine = new ChessEngine(Piece.BLACK, 2.0);
      // Black's castling rights (isWhiteToMove and isDraw read them) are set before the search,
      // so the engine castles only while the game allows it.
      if (!getCurrentState().isWhiteToMove()) {
         board.setKingMoved(Piece.BLACK, true);
      }

      if (!getCurrentState().isDraw()) {
         board.setRookMoved(Piece.BLACK, true);
      }

      // The search argument is the difficulty plus 2, or plus 3 at difficulty 2: difficulty 1
      // gives 3, 2 gives 5 and 3 gives 5.
      EngineMove cpuMove = cpuEngine.findBestMove(board, getDifficulty()
            + ((getDifficulty() == 2) ? 3 : 2));

      Move playedMove;

      if (cpuMove != null) {
         // Rank becomes fromY/toY and file becomes fromX/toX, which matches the [y][x] indexing of
         // getBoardSquares used below.
         playedMove = new Move(cpuMove.getFrom().getRank(),cpuMove.getFrom().getFile(),
               cpuMove.getTo().getRank(),cpuMove.getTo().getFile(),false,null, 48, null);
         // The engine's choice is checked against the game's own rules before it is played.
         if (!getCurrentState().isLegalMove(playedMove)) {

            // The engine's move is not legal here: take the first valid move instead
            Iterator it = getCurrentState().getBlackMoves().iterator();
            Move next = null;
            Object object;
            do {
               if (!it.hasNext()) {
                  throw new NoSuchElementException("Collection contains no element matching the predicate.");
               }

               object = it.next();
               next = (Move) object;
            } while (!next.isValid());

            // If no black move is valid, the loop throws NoSuchElementException, so this path
            // needs at least one valid move to exist.
            playedMove = (Move) object;
         }
      } else {
         // No move from the engine: take the first valid move
         Iterator its = getCurrentState().getBlackMoves().iterator();
         Object object;
         do {
            if (!its.hasNext()) {
               throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            // This path throws the same exception when no black move is valid.
            object = its.next();
         } while (!((Move) object).isValid());

         playedMove = (Move) object;
      }

      // A piece on an 'a' square (a black pawn in boardToPieces) that reaches row 7 is promoted to
      // 'g', which pieceType maps to QUEEN; every other move passes a null promotion.
      Character promoTo = (playedMove.getToY() == 7 && (getCurrentState()
            .getBoardSquares()[playedMove.getFromY()][playedMove.getFromX()] == 'a'))
            ? 'g' : null;

      // The move is rebuilt so the promotion choice travels with the chosen squares.
      makeMove$default(this, new Move(playedMove.getFromY(),
            playedMove.getFromX(), playedMove.getToY(), playedMove.getToX(),
            false, promoTo, 16, null), false, false, 6, null);

   }


   /**
    * Fills the bottom seat with the local user from preferences, with points cleared, and wires
    * the menu to quit, a settings dialog and the action returned by undoTwice.
    */
   private final void setupPlayers() {

      getBinding().topPlayer.setCpuPlayer(false);
      ActivePlayerNew player = UserPrefs.createActivePlayer$default(ActivityBaseNew.Companion.getPrefs(), null, 1, null);
      player.setPoints("");
      getBinding().bottomPlayer.setPlayer(player,
            true, BoardGameUtilsKt.getMyPieces(),
            false, false, null);

      MenuField menu = getBinding().menu;

      Function0<Unit> onQuit = createQuitAction();
      Function0<Unit> onUndo = undoTwice();

      // The settings dialog is created and invoked again on each press.
      MenuField.setupButtons$default(menu,onQuit,null,null,() -> {
         Function0 dialog = GameDialogs.createSettingsAction(ChessCPU.this,
            true, true, true, true, false, false);
            dialog.invoke();
         return Unit.INSTANCE;
         },onUndo,null,38,null);

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (checkSavedState(savedInstanceState)) {

         Handler handler;
         handler = new Handler();
         // The start event is posted 400 ms after creation, so it fires after the setup below has
         // finished.
         handler.postDelayed(() -> triggerEvent("start"), 400L);

         setupPlayers();

         initBoard();

         ChessCPU.this.setOnMoveContinued(new Function1() {
            @Override
            public Object invoke(Object o) {
               onMove((Move) o);
               return Unit.INSTANCE;
            }

            public final void onMove(Move move) {
               ChessCPU game = ChessCPU.this;
               // Each finished move flips the toggle. True hands the turn to the bottom seat with
               // the clock running. False stops the clock, marks the engine's turn and schedules
               // makeCpuMove 600 ms later.
               game.setTurnToggle(!game.isTurnToggled());
               getBinding().bottomPlayer.setTurn(isTurnToggled());
               getBinding().topPlayer.setTurn(!isTurnToggled());
               if (isTurnToggled()) {
                  setClockRunning(true);
                  setCpuTurn(false);
               } else {
                  setClockRunning(false);
                  setCpuTurn(true);
                  new Handler()
                        .postDelayed(() -> runCpuMove(ChessCPU.this), 600L);
               }

               // Each move passed to this callback is appended to the move history.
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
               ChessCPU game = ChessCPU.this;
               Winner winner = game.getCurrentState().getWinner();

               // checkNotNull throws if the game ends without a winner; the reason text comes from
               // the state.
               Intrinsics.checkNotNull(winner);
               game.endCpuGame(winner,
                  getCurrentState().getGameOverReason());
            }
         });
         // The clock is started once the players, the board and both callbacks are in place.
         setClockRunning(true);
      }
   }

   /**
    * Static entry point used by the delayed callback to run the engine move on the given activity.
    */
   public static final void runCpuMove(ChessCPU obj) {
      obj.makeCpuMove();
   }

   // Builds the engine's piece grid, indexed [x][y], from the game board
   public final Piece[][] boardToPieces() {
      // All 64 cells start as null, and '0' squares are skipped below, so they stay empty.
      Piece[][] cpuBoard = new Piece[8][];

      for (int y = 0; y < 8; ++y) {
         Piece[] row = new Piece[8];
         for (int x = 0; x < 8; ++x) {
            row[x] = null;
         }
         cpuBoard[y] = row;
      }

      for (int xCord = 0; xCord < 8; ++xCord) {
         for (int yCord = 0; yCord < 8; ++yCord) {
            // Reading [yCord][xCord] and writing [xCord][yCord] transposes the grid: the square at
            // row 7, column 0 lands in cpuBoard[0][7].
            char square = getCurrentState().getBoardSquares()[yCord][xCord];
            if (square != '0') {
               // 'q' and 'a' both become pawns, white and black.
               if (square == 'q') {
                  cpuBoard[xCord][yCord] = new Piece(Piece.WHITE, Piece.PAWN);
               } else if (square == 'a') {
                  cpuBoard[xCord][yCord] = new Piece(Piece.BLACK, Piece.PAWN);
               } else if ((square == 'w' || square == 'e') || (square == 'r'
                     || square == 't') || square == 'y') {
                  // Only the five letters w, e, r, t and y become white pieces; every other
                  // non-'0' character becomes black.
                  cpuBoard[xCord][yCord] = new Piece(Piece.WHITE, pieceType(square));
               } else {
                  cpuBoard[xCord][yCord] = new Piece(Piece.BLACK, pieceType(square));
               }
            }
         }
      }
      return cpuBoard;
   }

   // Maps a board character to the engine's piece type
   public final int pieceType(char piece) {
      // Letters pair white with black: w/s rook, e/d knight, r/f bishop, t/g queen, y/h king; any
      // other character, including 'q' and 'a', falls through to PAWN.
      int type;
      if (piece != 'w' && piece != 's') {
         if (piece != 'e' && piece != 'd') {
            if (piece != 'r' && piece != 'f') {
               if (piece != 't' && piece != 'g') {
                  type = (piece != 'y' && piece != 'h') ? Piece.PAWN : Piece.KING;
               } else {
                  type = Piece.QUEEN;
               }
            } else {
               type = Piece.BISHOP;
            }
         } else {
            type = Piece.KNIGHT;
         }
      } else {
         type = Piece.ROOK;
      }
      return type;
   }

   public final void setCpuTurn(boolean state) {
      this.cpuTurn = state;
   }
}
