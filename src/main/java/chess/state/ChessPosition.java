/*
 * Holds an 8x8 chess board of single characters and drives play on it. '0' marks an empty square,
 * isWhitePiece accepts 'q','w','e','r','t','y' and isBlackPiece accepts 'a','s','d','f','g','h'.
 * performMove and replayMoves update the grid, the castling flags, the half-move clock and the
 * recent-move text, and then resetGame rebuilds both sides' move lists. resetGame marks each move
 * valid or not by playing it on a copy from copyState and scanning the other side's moves for the
 * king. The end checks (repetition, fifty moves, stalemate, insufficient material, checkmate) read
 * those lists and finish the game through endGame, which stores a Winner and a reason string
 * looked up from app resources. Row 0 holds the black king's home squares and row 7 the white
 * king's; getFromY and getToY of a Move are rows, and getFromX and getToX are columns.
 */
package chess.state;

import app.game.GameResult;
import app.game.GameState;
import app.game.Winner;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.chess.R;

import velreza.MoveSequence;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.Pair;

import kotlin.collections.CollectionsKt;

/**
 * Implements Serializable, so every field listed below, including the grid and both move lists, is
 * part of the serialized form.
 */
public final class ChessPosition implements GameState, Serializable {
   /**
    * Read back through getMoveCount. It is set to 0 after a capture or a pawn move and otherwise
    * to one more than before, so checkFiftyMoveRule fires when it reaches exactly 100.
    */
   private int halfMoveClock;
   /**
    * Newest move, stored by addMove. resetGame reads it for en passant, and copyState passes it on
    * to the copy.
    */
   private Move lastMove;
   /**
    * Null until endGame stores a value. checkForCheckmate acts only while it is null, and
    * getGameResult requires it to be set.
    */
   private Winner winner;
   /**
    * Set by resetGame when a white move reaches the black king 'h'; isGameOver() returns this
    * flag.
    */
   private boolean player2InCheck;
   /**
    * Set by resetGame when a black move reaches the white king 'y'; isInCheck() returns this flag.
    */
   private boolean player1InCheck;
   private int boardSize;
   /**
    * Grid indexed [row][column]. setBoard stores whatever array it is given, while copyState
    * builds a new one.
    */
   private Character[][] board;
   private String reason;
   /**
    * Rebuilt on every resetGame call; the valid flag on each entry comes from isSafeAfterMove.
    */
   private ArrayList<Move> whiteMoves;
   private ArrayList<Move> blackMoves;
   /**
    * Text of recent non-capture moves, newest first, cut to 48 characters by recordMove; any
    * capture empties it.
    */
   private String lastMoves;
   /**
    * Castling rights. isDraw() returns player2KingsideCastle and isWhiteToMove() returns
    * player2QueensideCastle, so those two getters are what gate black castling in resetGame and
    * write 'k' and 'q' in getFen.
    */
   private boolean player1KingsideCastle;
   private boolean player2KingsideCastle;
   private boolean player1QueensideCastle;
   private boolean player2QueensideCastle;
   /**
    * Character of every occupied square, refilled by resetGame and counted by
    * checkInsufficientMaterial.
    */
   private ArrayList<Character> boardPieces;
   /**
    * Square of the king found under attack during the last resetGame, or null when no move reached
    * a king.
    */
   private Pair<Integer, Integer> checkedKingSquare;

   /**
    * Starts from the grid copyStartLayout returns, with all four castling flags true.
    */
   public ChessPosition() {
      super();
      this.boardSize = 8;
      this.board = BoardGameUtilsKt.copyStartLayout();
      this.reason = "";
      this.whiteMoves = new ArrayList<>();
      this.blackMoves = new ArrayList<>();
      this.lastMoves = "";
      this.player1KingsideCastle = true;
      this.player2KingsideCastle = true;
      this.player1QueensideCastle = true;
      this.player2QueensideCastle = true;
      this.boardPieces = new ArrayList<>();
      // Runs last, after every field is set, because it reads the grid and castling flags and
      // fills both move lists before the first move.
      this.resetGame();
   }

   /**
    * Fires only when the clock equals exactly 100. A clock restored above 100 through
    * restoreGameState never triggers it. Callers update the clock first.
    */
   private final void checkFiftyMoveRule() {
      if (this.getMoveCount() == 100) {
         this.endGame(Winner.DRAW, AppStrings.getString$default(AppStrings.INSTANCE, R.string.draw_fifty_move, (Object[])null, 2, (Object)null));
      }

   }

   /**
    * Runs only when neither check flag is set. After a white move the black replies in
    * getBlackMoves() are scanned, and after a black move the white replies in getWhiteMoves(). If
    * none is marked valid, the game is drawn.
    */
   private final void checkStalemate(char piece) {
      // The first test reads player1InCheck through isInCheck() and the second reads
      // player2InCheck through isGameOver(), so a flagged king of either colour skips the search
      // entirely.
      if (!this.isInCheck() && !this.isGameOver()) {
         boolean stalemate = false;
         if (this.isWhitePiece(piece)) {
            stalemate = true;
            for (Move move : this.getBlackMoves()) {
               if (move.isValid()) {
                  stalemate = false;
                  break;
               }
            }
         }

         // A white mover reaches here with stalemate false only if Black still has a valid move;
         // isBlackPiece then fails and the method returns without ending the game.
         if (!stalemate) {
            if (!this.isBlackPiece(piece)) {
               return;
            }

            stalemate = true;
            for (Move move : this.getWhiteMoves()) {
               if (move.isValid()) {
                  stalemate = false;
                  break;
               }
            }

            if (!stalemate) {
               return;
            }
         }

         this.endGame(Winner.DRAW, AppStrings.getString$default(AppStrings.INSTANCE, R.string.draw_stalemate, (Object[])null, 2, (Object)null));
      }

   }

   /**
    * Works on the contents of boardPieces, so it must run after resetGame has refilled that list.
    * Four pieces draw only when they are both kings plus bishops 'r' and 'f' on the same shade.
    * Three pieces draw when they are both kings plus one of 'r', 'f', 'd' or 'e'. Any two pieces
    * draw, whatever they are.
    */
   private final void checkInsufficientMaterial() {
      if (this.getBoardPieces().size() == 4 && this.getBoardPieces().containsAll((Collection)CollectionsKt.listOf(new Character[]{Character.valueOf('y'), Character.valueOf('h'), Character.valueOf('r'), Character.valueOf('f')}))) {
         // findPiece returns the first match in row order; with exactly one of each bishop
         // present, that match is the bishop's only square.
         Pair<Integer, Integer> whiteBishop = this.findPiece('r');
         boolean whiteBishopOnLight = this.isLightSquare(((Number)whiteBishop.getFirst()).intValue(), ((Number)whiteBishop.getSecond()).intValue());
         Pair<Integer, Integer> blackBishop = this.findPiece('f');
         // Example: bishops on [7][2] and [0][5] give row-plus-column sums of 9 and 5, both odd,
         // so isLightSquare is true for both and the game is drawn.
         if (whiteBishopOnLight == this.isLightSquare(((Number)blackBishop.getFirst()).intValue(), ((Number)blackBishop.getSecond()).intValue())) {
            this.endGame(Winner.DRAW, AppStrings.getString$default(AppStrings.INSTANCE, R.string.draw_insufficient_material, (Object[])null, 2, (Object)null));
         }
      } else if (this.getBoardPieces().size() == 3 && (this.getBoardPieces().containsAll((Collection)CollectionsKt.listOf(new Character[]{Character.valueOf('y'), Character.valueOf('h'), Character.valueOf('r')})) || this.getBoardPieces().containsAll((Collection)CollectionsKt.listOf(new Character[]{Character.valueOf('y'), Character.valueOf('h'), Character.valueOf('f')})) || this.getBoardPieces().containsAll((Collection)CollectionsKt.listOf(new Character[]{Character.valueOf('y'), Character.valueOf('h'), Character.valueOf('d')})) || this.getBoardPieces().containsAll((Collection)CollectionsKt.listOf(new Character[]{Character.valueOf('y'), Character.valueOf('h'), Character.valueOf('e')})))) {
         this.endGame(Winner.DRAW, AppStrings.getString$default(AppStrings.INSTANCE, R.string.draw_insufficient_material, (Object[])null, 2, (Object)null));
      } else if (this.getBoardPieces().size() == 2) {
         this.endGame(Winner.DRAW, AppStrings.getString$default(AppStrings.INSTANCE, R.string.draw_insufficient_material, (Object[])null, 2, (Object)null));
      }

   }

   /**
    * Overwrites any winner and reason already stored. When several end checks fire on one move,
    * the reason from the last call is the one kept.
    */
   public void endGame(Winner gameWinner, String reason) {
      this.setGameWinner(gameWinner);
      this.setReason(reason);
   }

   @Override
   public void resetGame() {
      // Recomputes everything derived from the board. White moves go into getWhiteMoves() and
      // black moves into getBlackMoves(), each marked valid or not by a simulated safety check.
      // isLegalMove reads getBlackMoves(), and checkForCheckmate and checkStalemate read
      // whichever list belongs to the side that must reply. The lists are cleared first, so
      // repeated calls never duplicate moves.
      this.getWhiteMoves().clear();
      this.getBlackMoves().clear();
      // Both check flags and the checked square are cleared first, so a king that is no longer
      // attacked loses its flag.
      this.setPlayer1InCheck(false);
      this.setPlayer2InCheck(false);
      this.checkedKingSquare = null;
      // boardPieces is rebuilt here as the list of every piece on the board, one entry per
      // piece. checkInsufficientMaterial counts and compares these entries.
      this.getBoardPieces().clear();

      // Scans rows from 0 to 7. Each piece's unfiltered moves from getPieceMoves are checked one
      // at a time.
      for (int row = 0; row < this.boardSize; ++row) {
         for (int col = 0; col < this.boardSize; ++col) {
            char piece = this.getBoardSquares()[row][col];
            if (piece != '0') {
               this.getBoardPieces().add(piece);
            }

            if (this.isWhitePiece(piece)) {
               for (Move item : this.getPieceMoves(row, col)) {
                  // A fresh copy is needed for every move because isSafeAfterMove moves the piece
                  // on the state it receives; a reused copy would carry earlier simulated moves.
                  ChessPosition copy = this.copyState();
                  item.setValid(this.isSafeAfterMove(copy, item, true));
                  this.getWhiteMoves().add(item);
                  // Only the first white move that reaches the black king 'h' records it: once
                  // player2InCheck is set, the isGameOver() guard skips later hits.
                  // checkedKingSquare then holds the attacked king's square.
                  if (!this.isGameOver() && this.getBoardSquares()[item.getToY()][item.getToX()] == 'h') {
                     this.setPlayer2InCheck(true);
                     this.checkedKingSquare = new Pair<>(item.getToY(), item.getToX());
                  }
               }
            } else if (this.isBlackPiece(piece)) {
               for (Move item : this.getPieceMoves(row, col)) {
                  ChessPosition copy = this.copyState();
                  item.setValid(this.isSafeAfterMove(copy, item, false));
                  this.getBlackMoves().add(item);
                  // Mirrors the white branch for the white king 'y'; the !isInCheck() guard keeps
                  // only the first black move that reaches it.
                  if (!this.isInCheck() && this.getBoardSquares()[item.getToY()][item.getToX()] == 'y') {
                     this.setPlayer1InCheck(true);
                     this.checkedKingSquare = new Pair<>(item.getToY(), item.getToX());
                  }
               }
            }
         }
      }

      // castling is offered only when the squares the king passes are not attacked
      if (!this.isInCheck() && this.isPlayer1QueensideCastle() && this.getBoardSquares()[7][4] == 'y' && this.getBoardSquares()[7][1] == '0' && this.getBoardSquares()[7][2] == '0' && this.getBoardSquares()[7][3] == '0' && this.getBoardSquares()[7][0] == 'w') {
         // The attack test reads getBlackMoves(), which was fully built by the scan above, so
         // castling must be decided after that scan.
         boolean attacked = false;
         for (Move move : this.getBlackMoves()) {
            if (move.getToY() == 7 && move.getToX() == 3 || move.getToY() == 7 && move.getToX() == 2) {
               attacked = true;
               break;
            }
         }

         // getPieceMoves offers a pawn capture only onto an occupied square, so empty squares a
         // black pawn attacks never appear in getBlackMoves(). This test refuses castling when a
         // black pawn 'a' stands on row 6 at column 1, 2 or 4.
         if (!attacked && this.getBoardSquares()[6][1] != 'a' && this.getBoardSquares()[6][2] != 'a' && this.getBoardSquares()[6][4] != 'a') {
            // King [7][4] to [7][2], added after the scan, so it never passes through
            // isSafeAfterMove. applyCastlingAndEnPassant later moves the rook from [7][0] to
            // [7][3].
            this.getWhiteMoves().add(new Move(7, 4, 7, 2, false, (Character)null, 48, null));
         }
      }

      // Kingside needs the king on [7][4], rook 'w' on [7][7], and [7][5] and [7][6] empty, with
      // neither square targeted by a black move.
      if (!this.isInCheck() && this.isPlayer1KingsideCastle() && this.getBoardSquares()[7][4] == 'y' && this.getBoardSquares()[7][5] == '0' && this.getBoardSquares()[7][7] == 'w' && this.getBoardSquares()[7][6] == '0') {
         boolean attacked = false;
         for (Move move : this.getBlackMoves()) {
            if (move.getToY() == 7 && move.getToX() == 5 || move.getToY() == 7 && move.getToX() == 6) {
               attacked = true;
               break;
            }
         }

         // Black pawns 'a' on row 6 at columns 7, 6 or 4 also refuse the move.
         if (!attacked && this.getBoardSquares()[6][7] != 'a' && this.getBoardSquares()[6][6] != 'a' && this.getBoardSquares()[6][4] != 'a') {
            // King to [7][6]; the rook lands on [7][5] when applyCastlingAndEnPassant handles this
            // move.
            this.getWhiteMoves().add(new Move(7, 4, 7, 6, false, (Character)null, 48, null));
         }
      }

      // Black kingside castling, gated by the flag that isDraw() returns. The attack test scans
      // getWhiteMoves(), which holds the white moves, and black pawn-attack squares use row 1 with
      // white pawn 'q'. The castling move is added to getBlackMoves() with the other black moves.
      if (!this.isGameOver() && this.isDraw() && this.getBoardSquares()[0][4] == 'h' && this.getBoardSquares()[0][5] == '0' && this.getBoardSquares()[0][7] == 's' && this.getBoardSquares()[0][6] == '0') {
         boolean attacked = false;
         for (Move move : this.getWhiteMoves()) {
            if (move.getToY() == 0 && move.getToX() == 5 || move.getToY() == 0 && move.getToX() == 6) {
               attacked = true;
               break;
            }
         }

         if (!attacked && this.getBoardSquares()[1][7] != 'q' && this.getBoardSquares()[1][6] != 'q' && this.getBoardSquares()[1][4] != 'q') {
            // King [0][4] to [0][6]; applyCastlingAndEnPassant moves the rook from [0][7] to
            // [0][5].
            this.getBlackMoves().add(new Move(0, 4, 0, 6, false, (Character)null, 48, null));
         }
      }

      // Black queenside, gated by isWhiteToMove(), which returns player2QueensideCastle, and by
      // !isGameOver(), which is false while the black king is attacked.
      if (!this.isGameOver() && this.isWhiteToMove() && this.getBoardSquares()[0][4] == 'h' && this.getBoardSquares()[0][3] == '0' && this.getBoardSquares()[0][1] == '0' && this.getBoardSquares()[0][2] == '0' && this.getBoardSquares()[0][0] == 's') {
         boolean attacked = false;
         for (Move move : this.getWhiteMoves()) {
            if (move.getToY() == 0 && move.getToX() == 3 || move.getToY() == 0 && move.getToX() == 2) {
               attacked = true;
               break;
            }
         }

         // White pawns 'q' on row 1 at columns 1, 2 or 4 refuse the move, for the same reason as
         // the white-side pawn test.
         if (!attacked && this.getBoardSquares()[1][1] != 'q' && this.getBoardSquares()[1][2] != 'q' && this.getBoardSquares()[1][4] != 'q') {
            // King [0][4] to [0][2]; the rook goes from [0][0] to [0][3] when the move is applied.
            this.getBlackMoves().add(new Move(0, 4, 0, 2, false, (Character)null, 48, null));
         }
      }

      // en passant replies to a pawn that just moved two squares
      Move previousMove = this.getLastMove();
      if (previousMove != null) {
         // The moved piece is read from its destination, since performMove has already written it
         // there before calling resetGame.
         char movedPiece = this.getBoardSquares()[previousMove.getToY()][previousMove.getToX()];
         // lastMoveWasDoubleStep tests only the row distance; isPawn limits this to pawns.
         if (this.isPawn(movedPiece) && this.lastMoveWasDoubleStep()) {
            if (this.isWhitePiece(movedPiece)) {
               if (previousMove.getToX() > 0 && this.getBoardSquares()[previousMove.getToY()][previousMove.getToX() - 1] == 'a') {
                  // Example: a white pawn from [6][3] to [4][3] with a black pawn on [4][2] gives
                  // the move [4][2] to [5][3]. applyCastlingAndEnPassant then clears [4][3],
                  // because a pawn moves diagonally onto an empty square.
                  Move capture = new Move(previousMove.getToY(), previousMove.getToX() - 1, previousMove.getToY() + 1, previousMove.getToX(), false, (Character)null, 48, null);
                  // isMoveLegal plays the capture on a copy. These moves do not pass through
                  // isSafeAfterMove, and their valid flag is not set here.
                  if (this.isMoveLegal(capture)) {
                     this.getBlackMoves().add(capture);
                  }
               }

               // Right-hand neighbour, bounded by column 7.
               if (previousMove.getToX() < 7 && this.getBoardSquares()[previousMove.getToY()][previousMove.getToX() + 1] == 'a') {
                  Move capture = new Move(previousMove.getToY(), previousMove.getToX() + 1, previousMove.getToY() + 1, previousMove.getToX(), false, (Character)null, 48, null);
                  if (this.isMoveLegal(capture)) {
                     this.getBlackMoves().add(capture);
                  }
               }
            } else {
               // Black pawn double step: white pawns 'q' beside it capture onto toY - 1. These
               // moves go to the white list, getWhiteMoves().
               if (previousMove.getToX() > 0 && this.getBoardSquares()[previousMove.getToY()][previousMove.getToX() - 1] == 'q') {
                  Move capture = new Move(previousMove.getToY(), previousMove.getToX() - 1, previousMove.getToY() - 1, previousMove.getToX(), false, (Character)null, 48, null);
                  if (this.isMoveLegal(capture)) {
                     this.getWhiteMoves().add(capture);
                  }
               }

               if (previousMove.getToX() < 7 && this.getBoardSquares()[previousMove.getToY()][previousMove.getToX() + 1] == 'q') {
                  Move capture = new Move(previousMove.getToY(), previousMove.getToX() + 1, previousMove.getToY() - 1, previousMove.getToX(), false, (Character)null, 48, null);
                  if (this.isMoveLegal(capture)) {
                     this.getWhiteMoves().add(capture);
                  }
               }
            }
         }
      }

   }

   public void setReason(String reason) {
      this.reason = reason;
   }

   /**
    * Prepends the move text, unless lastMoves already starts with it, and
    * keeps only the newest 48 characters. checkThreefoldRepetition relies on this fixed length.
    */
   public final void recordMove(Move move) {
      String moveString = BoardGameUtilsKt.toText(move);
      // Because the newest text is compared first, sending the same move twice in a row records it
      // only once.
      if (!kotlin.text.StringsKt.startsWith(this.lastMoves, moveString, false)) {
         this.lastMoves = BoardGameUtilsKt.toText(move) + this.lastMoves;
      }

      // The cut drops the oldest text, which sits at the end of the string.
      if (this.lastMoves.length() > 48) {
         this.lastMoves = this.lastMoves.substring(0, 48);
      }

   }

   /**
    * Stores the array itself, so later writes through getBoardSquares() reach the caller's array
    * as well.
    */
   public void setBoard(Character[][] board) {
      this.board = board;
   }

   /**
    * Each canKnightJump method keeps its target on the board and allows it unless the target holds
    * a piece of the mover's colour. An empty starting square fails both colour tests and gives
    * false. Example: a 'd' on [0][1] checks [2][0] here.
    */
   public final boolean canKnightJumpDownLeft(int x, int piece) {
      return x < 6 && piece > 0 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x + 2][piece - 1]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x + 2][piece - 1]));
   }

   public final boolean canKnightJumpDownRight(int x, int piece) {
      return x < 6 && piece < this.boardSize - 1 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x + 2][piece + 1]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x + 2][piece + 1]));
   }

   /**
    * x < 7 and piece > 1 keep the target [x + 1][piece - 2] inside the grid.
    */
   public final boolean canKnightJumpLeftDown(int x, int piece) {
      return x < 7 && piece > 1 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x + 1][piece - 2]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x + 1][piece - 2]));
   }

   public final boolean canKnightJumpLeftUp(int x, int piece) {
      return x > 0 && piece > 1 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x - 1][piece - 2]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x - 1][piece - 2]));
   }

   /**
    * x < 7 and piece < 6 keep [x + 1][piece + 2] inside the grid.
    */
   public final boolean canKnightJumpRightDown(int x, int piece) {
      return x < 7 && piece < 6 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x + 1][piece + 2]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x + 1][piece + 2]));
   }

   public final boolean canKnightJumpRightUp(int x, int piece) {
      return x > 0 && piece < 6 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x - 1][piece + 2]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x - 1][piece + 2]));
   }

   /**
    * x > 1 and piece > 0 keep [x - 2][piece - 1] inside the grid.
    */
   public final boolean canKnightJumpUpLeft(int x, int piece) {
      return x > 1 && piece > 0 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x - 2][piece - 1]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x - 2][piece - 1]));
   }

   public final boolean canKnightJumpUpRight(int x, int piece) {
      return x > 1 && piece < this.boardSize - 1 && (this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x - 2][piece + 1]) || this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x - 2][piece + 1]));
   }

   /**
    * Does nothing once a winner is set. After a black move, no valid white reply in
    * getWhiteMoves() gives PLAYER2 the win. After a white move, no valid black reply in
    * getBlackMoves() gives PLAYER1 the win.
    */
   public final void checkForCheckmate(char piece) {
      // In performMove the repetition, fifty-move, stalemate and material checks all run earlier.
      // A winner set by any of them stops this method, so a draw is never replaced here.
      if (this.getWinner() == null) {
         // After a black move, White's replies decide the result.
         if (this.isBlackPiece(piece)) {
            boolean noValidMove = true;
            for (Move move : this.getWhiteMoves()) {
               if (move.isValid()) {
                  noValidMove = false;
                  break;
               }
            }

            if (noValidMove) {
               this.endGame(Winner.PLAYER2, AppStrings.getString$default(AppStrings.INSTANCE, R.string.check_mate, (Object[])null, 2, (Object)null));
               return;
            }
         }

         if (this.isWhitePiece(piece)) {
            boolean noValidMove = true;
            for (Move move : this.getBlackMoves()) {
               if (move.isValid()) {
                  noValidMove = false;
                  break;
               }
            }

            if (noValidMove) {
               this.endGame(Winner.PLAYER1, AppStrings.getString$default(AppStrings.INSTANCE, R.string.check_mate, (Object[])null, 2, (Object)null));
            }
         }
      }

   }

   /**
    * Must run before the caller writes the move to the grid, because it reads the moving piece on
    * the from square and tests whether the destination is still empty. It clears castling rights,
    * moves the rook when castling, and removes a pawn taken en passant; the caller places the
    * moving piece itself.
    */
   public final void applyCastlingAndEnPassant(Move move) {
      if (!BoardGameUtilsKt.isEmptyMove(move)) {
         // The right is cleared by any move leaving a rook's home corner, whatever piece stands
         // there.
         if (move.getFromY() == 7 && move.getFromX() == 0) {
            this.setPlayer1QueensideCastle(false);
         } else if (move.getFromY() == 7 && move.getFromX() == 7) {
            this.setPlayer1KingsideCastle(false);
         } else if (move.getFromY() == 0 && move.getFromX() == 0) {
            this.setPlayer2QueensideCastle(false);
         } else if (move.getFromY() == 0 && move.getFromX() == 7) {
            this.setPlayer2KingsideCastle(false);
         }

         // a king moving two squares takes its rook along
         if (this.getBoardSquares()[move.getFromY()][move.getFromX()] == 'h' && move.getFromX() == 4 && move.getToX() == 2) {
            // Black queenside: rook from [0][0] to [0][3]; both black rights are then cleared.
            this.setSquare(0, 0, '0');
            this.setSquare(0, 3, 's');
            this.setPlayer2KingsideCastle(false);
            this.setPlayer2QueensideCastle(false);
         } else if (this.getBoardSquares()[move.getFromY()][move.getFromX()] == 'h' && move.getFromX() == 4 && move.getToX() == 6) {
            this.setSquare(0, 7, '0');
            this.setSquare(0, 5, 's');
            this.setPlayer2KingsideCastle(false);
            this.setPlayer2QueensideCastle(false);
         } else if (this.getBoardSquares()[move.getFromY()][move.getFromX()] == 'y' && move.getFromX() == 4 && move.getToX() == 6) {
            // White kingside: rook from [7][7] to [7][5].
            this.setSquare(7, 7, '0');
            this.setSquare(7, 5, 'w');
            this.setPlayer1KingsideCastle(false);
            this.setPlayer1QueensideCastle(false);
         } else if (this.getBoardSquares()[move.getFromY()][move.getFromX()] == 'y' && move.getFromX() == 4 && move.getToX() == 2) {
            this.setSquare(7, 0, '0');
            this.setSquare(7, 3, 'w');
            this.setPlayer1KingsideCastle(false);
            this.setPlayer1QueensideCastle(false);
         } else if (this.getBoardSquares()[move.getFromY()][move.getFromX()] == 'y') {
            this.setPlayer1KingsideCastle(false);
            this.setPlayer1QueensideCastle(false);
         } else if (this.getBoardSquares()[move.getFromY()][move.getFromX()] == 'h') {
            this.setPlayer2KingsideCastle(false);
            this.setPlayer2QueensideCastle(false);
         }

         // a pawn moving diagonally onto an empty square captures en passant
         char movingPiece = this.getBoardSquares()[move.getFromY()][move.getFromX()];
         if (this.isPawn(movingPiece)) {
            if (this.isWhitePiece(movingPiece)) {
               if (move.getFromX() != move.getToX() && this.getBoardSquares()[move.getToY()][move.getToX()] == '0') {
                  // White pawns move toward row 0, so the captured pawn sits one row below the
                  // destination, at toY + 1.
                  this.getBoardSquares()[move.getToY() + 1][move.getToX()] = '0';
               }
            } else if (move.getFromX() != move.getToX() && this.getBoardSquares()[move.getToY()][move.getToX()] == '0') {
               // A black pawn's victim sits one row above the destination, at toY - 1.
               this.getBoardSquares()[move.getToY() - 1][move.getToX()] = '0';
            }
         }
      }

   }

   /**
    * With isSimulation true, only the grid and the castling flags change. Otherwise the move is
    * also recorded, the move lists are rebuilt through resetGame, and the end checks run.
    * clearPromotionOptions decides whether a non-capture is added to lastMoves.
    */
   @Override
   public void performMove(Move move, boolean isSimulation, boolean clearPromotionOptions) {
      int fromY = move.getFromY();
      int fromX = move.getFromX();
      int toY = move.getToY();
      int toX = move.getToX();
      char movingPiece = this.getBoardSquares()[fromY][fromX];
      // Runs first, while the from square still holds the moving piece.
      this.applyCastlingAndEnPassant(move);
      boolean capture = false;
      // A capture empties lastMoves, so repetition counting starts over.
      if (this.isWhitePiece(this.getBoardSquares()[toY][toX]) || this.isBlackPiece(this.getBoardSquares()[toY][toX])) {
         this.lastMoves = "";
         capture = true;
      }

      this.getBoardSquares()[fromY][fromX] = '0';
      // A pawn reaching row 0 or 7 is replaced by move.getPromotedId(), which checkNotNull tests
      // before use. Promotion moves must therefore carry a promoted piece.
      if (toY != 0 && toY != 7 || !isPawn(movingPiece)) {
         this.getBoardSquares()[toY][toX] = movingPiece;
      } else {
         Character promotedId = move.getPromotedId();
         Intrinsics.checkNotNull(promotedId);
         this.getBoardSquares()[toY][toX] = promotedId;
      }

      // addMove must come before resetGame, which reads getLastMove() for en passant.
      if (!isSimulation) {
         this.addMove(move);
         this.resetGame();
         if (!capture) {
            if (clearPromotionOptions) {
               this.recordMove(move);
            }

            // Repetition is tested only after non-captures, because a capture has just emptied
            // lastMoves.
            this.checkThreefoldRepetition();
            if (this.isPawn(movingPiece)) {
               this.setHalfMoveClock(0);
            } else {
               // A non-pawn quiet move adds one to the clock; for example 99 becomes 100, which
               // checkFiftyMoveRule then draws.
               this.setHalfMoveClock(this.getMoveCount() + 1);
            }

            this.checkFiftyMoveRule();
         } else {
            this.setHalfMoveClock(0);
         }

         // Order matters: checkStalemate and checkInsufficientMaterial may set a winner, and
         // checkForCheckmate does nothing once one is set.
         this.checkStalemate(movingPiece);
         this.checkInsufficientMaterial();
         this.checkForCheckmate(movingPiece);
      }

   }

   public final void checkThreefoldRepetition() {
      // Compares three 15-character slices starting at 0, 16 and 32 of the full 48-character text;
      // the characters at 15, 31 and 47 are never compared. Shorter text never triggers the draw.
      if (this.lastMoves.length() == 48) {
         String pos1 = this.lastMoves.substring(0, 15);
         String pos2 = this.lastMoves.substring(16, 31);
         String pos3 = this.lastMoves.substring(32, 47);
         if (Intrinsics.areEqual(pos1, pos2) && Intrinsics.areEqual(pos1, pos3)) {
            this.endGame(Winner.DRAW, AppStrings.getString$default(AppStrings.INSTANCE, R.string.draw_repetition, (Object[])null, 2, (Object)null));
         }
      }

   }

   /**
    * Builds a deep copy of the grid, copying each cell in turn, so simulated moves on the copy
    * never touch this board. Only the board, the last move and checkedKingSquare carry over. The
    * castling flags start true again, the move lists start empty, and resetGame is not run on the
    * copy.
    */
   public final ChessPosition copyState() {
      // The first pass fills every row with '0' and the second overwrites every cell, so the
      // result matches the current grid cell for cell.
      Character[][] newBoard = new Character[this.boardSize][];

      for (int row = 0; row < this.boardSize; ++row) {
         Character[] cells = new Character[this.boardSize];

         for (int col = 0; col < this.boardSize; ++col) {
            cells[col] = '0';
         }

         newBoard[row] = cells;
      }

      for (int row = 0; row < this.boardSize; ++row) {
         for (int col = 0; col < this.boardSize; ++col) {
            newBoard[row][col] = this.getBoardSquares()[row][col];
         }
      }

      return new ChessPosition(newBoard, this.getLastMove(), this.checkedKingSquare);
   }

   @Override
   public String getFen() {
      // Returns only castling letters: 'K' and 'Q' from player1's flags, 'k' from isDraw() and 'q'
      // from isWhiteToMove(), which return player2's kingside and queenside flags. Example: only
      // player1 kingside and player2 queenside set gives "Kq". restoreGameState reads the same
      // letters back.
      String castling = "";
      if (this.isPlayer1KingsideCastle()) {
         castling = castling + 'K';
      }

      if (this.isPlayer1QueensideCastle()) {
         castling = castling + "Q";
      }

      if (this.isDraw()) {
         castling = castling + "k";
      }

      if (this.isWhiteToMove()) {
         castling = castling + "q";
      }

      return castling;
   }

   /**
    * Row-major search that returns the first [row, column] holding the piece. If none does, it
    * returns (0, 0), which looks the same as a piece found on that square.
    */
   public final Pair<Integer, Integer> findPiece(char piece) {
      for (int row = 0; row < this.boardSize; ++row) {
         for (int col = 0; col < this.boardSize; ++col) {
            if (this.getBoardSquares()[row][col] == piece) {
               return new Pair<>(row, col);
            }
         }
      }

      return new Pair<>(0, 0);
   }

   /**
    * Returns up to eight neighbouring squares that are on the board and not held by the king's own
    * colour. Attacked squares are left in; the valid flag from isSafeAfterMove is what screens
    * them.
    */
   public final ArrayList<Move> getKingMoves(int x, int piece) {
      ArrayList<Move> moves = new ArrayList<>();
      if (x > 0 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x - 1][piece]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x - 1][piece]))) {
         moves.add(new Move(x, piece, x - 1, piece, false, (Character)null, 48, null));
      }

      if (x < 7 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x + 1][piece]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x + 1][piece]))) {
         moves.add(new Move(x, piece, x + 1, piece, false, (Character)null, 48, null));
      }

      if (piece > 0 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x][piece - 1]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x][piece - 1]))) {
         moves.add(new Move(x, piece, x, piece - 1, false, (Character)null, 48, null));
      }

      if (piece < 7 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x][piece + 1]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x][piece + 1]))) {
         moves.add(new Move(x, piece, x, piece + 1, false, (Character)null, 48, null));
      }

      if (x > 0 && piece > 0 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x - 1][piece - 1]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x - 1][piece - 1]))) {
         moves.add(new Move(x, piece, x - 1, piece - 1, false, (Character)null, 48, null));
      }

      if (x > 0 && piece < 7 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x - 1][piece + 1]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x - 1][piece + 1]))) {
         moves.add(new Move(x, piece, x - 1, piece + 1, false, (Character)null, 48, null));
      }

      if (x < 7 && piece < 7 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x + 1][piece + 1]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x + 1][piece + 1]))) {
         moves.add(new Move(x, piece, x + 1, piece + 1, false, (Character)null, 48, null));
      }

      if (x < 7 && piece > 0 && (this.isBlackPiece(this.getBoardSquares()[x][piece]) && !this.isBlackPiece(this.getBoardSquares()[x + 1][piece - 1]) || this.isWhitePiece(this.getBoardSquares()[x][piece]) && !this.isWhitePiece(this.getBoardSquares()[x + 1][piece - 1]))) {
         moves.add(new Move(x, piece, x + 1, piece - 1, false, (Character)null, 48, null));
      }

      return moves;
   }

   /**
    * Dispatches on the letter at [x][piece] and returns moves without any check test. Any other
    * character, including '0', gives an empty list.
    */
   public final ArrayList<Move> getPieceMoves(int x, int piece) {
      ArrayList<Move> moves = new ArrayList<>();
      char type = this.getBoardSquares()[x][piece];
      // Both pawn letters call every pawn predicate; each predicate tests the colour, so white 'q'
      // gets only upward moves and black 'a' only downward ones.
      if (type == 'q' || type == 'a') {
         // pawns
         if (this.canPawnCaptureDownRight(x, piece)) {
            moves.add(new Move(x, piece, x + 1, piece + 1, false, (Character)null, 48, null));
         }

         if (this.canPawnCaptureUpLeft(x, piece)) {
            moves.add(new Move(x, piece, x - 1, piece - 1, false, (Character)null, 48, null));
         }

         if (this.canPawnCaptureUpRight(x, piece)) {
            moves.add(new Move(x, piece, x - 1, piece + 1, false, (Character)null, 48, null));
         }

         if (this.canPawnCaptureDownLeft(x, piece)) {
            moves.add(new Move(x, piece, x + 1, piece - 1, false, (Character)null, 48, null));
         }

         if (this.canPawnMoveUp(x, piece)) {
            moves.add(new Move(x, piece, x - 1, piece, false, (Character)null, 48, null));
         }

         if (this.canPawnMoveDown(x, piece)) {
            moves.add(new Move(x, piece, x + 1, piece, false, (Character)null, 48, null));
         }

         if (this.canPawnDoubleMoveUp(x, piece)) {
            moves.add(new Move(x, piece, x - 2, piece, false, (Character)null, 48, null));
         }

         if (this.canPawnDoubleMoveDown(x, piece)) {
            moves.add(new Move(x, piece, x + 2, piece, false, (Character)null, 48, null));
         }
      } else if (type == 'e' || type == 'd') {
         // knights
         if (this.canKnightJumpUpLeft(x, piece)) {
            moves.add(new Move(x, piece, x - 2, piece - 1, false, (Character)null, 48, null));
         }

         if (this.canKnightJumpUpRight(x, piece)) {
            moves.add(new Move(x, piece, x - 2, piece + 1, false, (Character)null, 48, null));
         }

         if (this.canKnightJumpDownLeft(x, piece)) {
            moves.add(new Move(x, piece, x + 2, piece - 1, false, (Character)null, 48, null));
         }

         if (this.canKnightJumpDownRight(x, piece)) {
            moves.add(new Move(x, piece, x + 2, piece + 1, false, (Character)null, 48, null));
         }

         if (this.canKnightJumpRightUp(x, piece)) {
            moves.add(new Move(x, piece, x - 1, piece + 2, false, (Character)null, 48, null));
         }

         if (this.canKnightJumpRightDown(x, piece)) {
            moves.add(new Move(x, piece, x + 1, piece + 2, false, (Character)null, 48, null));
         }

         if (this.canKnightJumpLeftUp(x, piece)) {
            moves.add(new Move(x, piece, x - 1, piece - 2, false, (Character)null, 48, null));
         }

         if (this.canKnightJumpLeftDown(x, piece)) {
            moves.add(new Move(x, piece, x + 1, piece - 2, false, (Character)null, 48, null));
         }
      } else if (type == 'w' || type == 's') {
         // rooks
         moves.addAll(this.getSlidingMovesDown(x, piece));
         moves.addAll(this.getSlidingMovesUp(x, piece));
         moves.addAll(this.getSlidingMovesLeft(x, piece));
         moves.addAll(this.getSlidingMovesRight(x, piece));
      } else if (type == 'r' || type == 'f') {
         // bishops
         moves.addAll(this.getSlidingMovesUpRight(x, piece));
         moves.addAll(this.getSlidingMovesUpLeft(x, piece));
         moves.addAll(this.getSlidingMovesDownLeft(x, piece));
         moves.addAll(this.getSlidingMovesDownRight(x, piece));
      } else if (type == 't' || type == 'g') {
         // queens
         moves.addAll(this.getSlidingMovesUpRight(x, piece));
         moves.addAll(this.getSlidingMovesUpLeft(x, piece));
         moves.addAll(this.getSlidingMovesDownLeft(x, piece));
         moves.addAll(this.getSlidingMovesDownRight(x, piece));
         moves.addAll(this.getSlidingMovesDown(x, piece));
         moves.addAll(this.getSlidingMovesUp(x, piece));
         moves.addAll(this.getSlidingMovesLeft(x, piece));
         moves.addAll(this.getSlidingMovesRight(x, piece));
      } else if (type == 'y' || type == 'h') {
         // kings
         moves.addAll(this.getKingMoves(x, piece));
      }

      return moves;
   }

   /**
    * True when x + piece is odd. For example [7][0] has piece 0 even and x 7 odd, so it is light;
    * [0][0] is dark.
    */
   public final boolean isLightSquare(int x, int piece) {
      if (piece % 2 == 0) {
         return x % 2 != 0;
      } else {
         return x % 2 == 0;
      }
   }

   /**
    * Plays the move on a copy and returns false when the copy then shows the mover's king flagged:
    * isInCheck() for a white mover, isGameOver() for a black one. A from square holding neither
    * colour returns true without simulating.
    */
   public final boolean isMoveLegal(Move move) {
      if (this.isWhitePiece(this.getBoardSquares()[move.getFromY()][move.getFromX()])) {
         ChessPosition state = this.copyState();
         GameState.DefaultImpls.performMove$default(state, move, false, false, 6, null);
         if (state.isInCheck()) {
            return false;
         }
      } else if (this.isBlackPiece(this.getBoardSquares()[move.getFromY()][move.getFromX()])) {
         ChessPosition state = this.copyState();
         GameState.DefaultImpls.performMove$default(state, move, false, false, 6, null);
         if (state.isGameOver()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean isLegalMove(Move move) {
      for (Move candidate : this.getBlackMoves()) {
         if (candidate.getFromY() == move.getFromY() && candidate.getFromX() == move.getFromX() && candidate.getToY() == move.getToY() && candidate.getToX() == move.getToX()) {
            return true;
         }
      }

      return false;
   }

   public final boolean lastMoveWasDoubleStep() {
      Move move = this.getLastMove();
      // A null last move gives false; only the row distance is tested, not the piece.
      return move != null && Math.abs(move.getToY() - move.getFromY()) == 2;
   }

   /**
    * Applies the first size minus removedMovesFromVariation moves of the list to this position,
    * with the same grid, clock and repetition updates as performMove. It skips per-move resetGame
    * and the stalemate, material and checkmate tests. resetGame runs once at the end. If
    * removedMovesFromVariation is at least the list size, no move is played.
    */
   public final ChessPosition replayMoves(List<Move> list, int removedMovesFromVariation) {
      int end = list.size() - removedMovesFromVariation;

      for (int i = 0; i < end; ++i) {
         Move move = list.get(i);
         int fromY = move.getFromY();
         int fromX = move.getFromX();
         int toY = move.getToY();
         int toX = move.getToX();
         char movingPiece = this.getBoardSquares()[fromY][fromX];
         this.applyCastlingAndEnPassant(move);
         boolean capture = false;
         // Any non-'0' destination counts as a capture here, whereas performMove tests the two
         // piece colours.
         if (this.getBoardSquares()[toY][toX] != '0') {
            this.lastMoves = "";
            capture = true;
         }

         this.getBoardSquares()[fromY][fromX] = '0';
         if ((toY == 0 || toY == 7) && isPawn(movingPiece)) {
            Character promotedId = move.getPromotedId();
            Intrinsics.checkNotNull(promotedId);
            this.getBoardSquares()[toY][toX] = promotedId;
         } else {
            this.getBoardSquares()[toY][toX] = movingPiece;
         }

         this.addMove(move);
         if (!capture) {
            // Every non-capture is recorded here, whereas performMove records it only when
            // clearPromotionOptions is true.
            this.recordMove(move);
            this.checkThreefoldRepetition();
            if (this.isPawn(movingPiece)) {
               this.setHalfMoveClock(0);
            } else {
               this.setHalfMoveClock(this.getMoveCount() + 1);
            }

            this.checkFiftyMoveRule();
         } else {
            this.setHalfMoveClock(0);
         }
      }

      this.resetGame();
      return this;
   }

   /**
    * Changes the given state: the piece moves straight from its square to the destination, with no
    * castling rook, en passant removal or promotion. It then scans every piece of the other colour
    * on that state and returns false as soon as one of its moves lands on the mover's king, 'y'
    * for White or 'h' for Black.
    */
   public final boolean isSafeAfterMove(ChessPosition state, Move move, boolean whiteMove) {
      int fromY = move.getFromY();
      int fromX = move.getFromX();
      int toY = move.getToY();
      int toX = move.getToX();
      char movingPiece = state.getBoardSquares()[fromY][fromX];
      state.getBoardSquares()[fromY][fromX] = '0';
      state.getBoardSquares()[toY][toX] = movingPiece;

      for (int x = 0; x < this.boardSize; ++x) {
         for (int y = 0; y < this.boardSize; ++y) {
            // The colour tests only look at characters, so calling them on this or on state gives
            // the same answer.
            if (whiteMove && this.isBlackPiece(state.getBoardSquares()[x][y])) {
               for (Move attack : state.getPieceMoves(x, y)) {
                  if (state.getBoardSquares()[attack.getToY()][attack.getToX()] == 'y') {
                     return false;
                  }
               }
            } else if (!whiteMove && this.isWhitePiece(state.getBoardSquares()[x][y])) {
               for (Move attack : state.getPieceMoves(x, y)) {
                  if (state.getBoardSquares()[attack.getToY()][attack.getToX()] == 'h') {
                     return false;
                  }
               }
            }
         }
      }

      return true;
   }

   /**
    * Slides toward higher rows. If the first square holds an enemy, that capture is the only move.
    * Otherwise each empty square is added, and an enemy just past one is added as a capture before
    * stopping; an own piece or the edge stops without a move. Example: a rook on [0][0] with
    * [1][0] and [2][0] empty and an enemy on [3][0] gives [1][0], [2][0] and [3][0].
    */
   public final ArrayList<Move> getSlidingMovesDown(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      int toX = x + 1;
      char movingPiece = this.getBoardSquares()[x][piece];
      if (toX <= 7) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX][piece]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX][piece])) {
            move.add(new Move(x, piece, toX, piece, false, (Character)null, 48, null));
            return move;
         }

         while(toX <= 7 && this.getBoardSquares()[toX][piece] == '0') {
            move.add(new Move(x, piece, toX, piece, false, (Character)null, 48, null));
            if (toX != 7 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX + 1][piece]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX + 1][piece]))) {
               move.add(new Move(x, piece, toX + 1, piece, false, (Character)null, 48, null));
               break;
            }

            ++toX;
         }
      }

      return move;
   }

   /**
    * Same scheme as getSlidingMovesDown, moving toward column 0; here the variable toY holds the
    * column.
    */
   public final ArrayList<Move> getSlidingMovesLeft(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      int toY = piece - 1;
      char movingPiece = this.getBoardSquares()[x][piece];
      if (toY >= 0) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[x][toY]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[x][toY])) {
            move.add(new Move(x, piece, x, toY, false, (Character)null, 48, null));
            return move;
         }

         while(toY >= 0 && this.getBoardSquares()[x][toY] == '0') {
            move.add(new Move(x, piece, x, toY, false, (Character)null, 48, null));
            if (toY != 0 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[x][toY - 1]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[x][toY - 1]))) {
               move.add(new Move(x, piece, x, toY - 1, false, (Character)null, 48, null));
               break;
            }

            --toY;
         }
      }

      return move;
   }

   /**
    * Same scheme, stepping one row down in index and one column up; both bounds are checked on
    * every step.
    */
   public final ArrayList<Move> getSlidingMovesUpRight(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      int toX = x - 1;
      int toY = piece + 1;
      char movingPiece = this.getBoardSquares()[x][piece];
      if (toX >= 0 && toY <= 7) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX][toY]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX][toY])) {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            return move;
         }

         while(toX >= 0 && toY <= 7 && this.getBoardSquares()[toX][toY] == '0') {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            if (toX != 0 && toY != 7 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX - 1][toY + 1]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX - 1][toY + 1]))) {
               move.add(new Move(x, piece, toX - 1, toY + 1, false, (Character)null, 48, null));
               break;
            }

            --toX;
            ++toY;
         }
      }

      return move;
   }

   /**
    * Same scheme along the diagonal where both row and column decrease.
    */
   public final ArrayList<Move> getSlidingMovesUpLeft(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      char movingPiece = this.getBoardSquares()[x][piece];
      int toX = x - 1;
      int toY = piece - 1;
      if (toX >= 0 && toY >= 0) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX][toY]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX][toY])) {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            return move;
         }

         while(toX >= 0 && toY >= 0 && this.getBoardSquares()[toX][toY] == '0') {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            if (toX != 0 && toY != 0 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX - 1][toY - 1]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX - 1][toY - 1]))) {
               move.add(new Move(x, piece, toX - 1, toY - 1, false, (Character)null, 48, null));
               break;
            }

            --toX;
            --toY;
         }
      }

      return move;
   }

   /**
    * Same scheme toward column 7; toY again holds the column.
    */
   public final ArrayList<Move> getSlidingMovesRight(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      int toY = piece + 1;
      char movingPiece = this.getBoardSquares()[x][piece];
      if (toY <= 7) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[x][toY]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[x][toY])) {
            move.add(new Move(x, piece, x, toY, false, (Character)null, 48, null));
            return move;
         }

         while(toY <= 7 && this.getBoardSquares()[x][toY] == '0') {
            move.add(new Move(x, piece, x, toY, false, (Character)null, 48, null));
            if (toY != 7 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[x][toY + 1]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[x][toY + 1]))) {
               move.add(new Move(x, piece, x, toY + 1, false, (Character)null, 48, null));
               break;
            }

            ++toY;
         }
      }

      return move;
   }

   /**
    * Same scheme along the diagonal where both row and column increase.
    */
   public final ArrayList<Move> getSlidingMovesDownRight(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      int toX = x + 1;
      int toY = piece + 1;
      char movingPiece = this.getBoardSquares()[x][piece];
      if (toX <= 7 && toY <= 7) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX][toY]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX][toY])) {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            return move;
         }

         while(toX <= 7 && toY <= 7 && this.getBoardSquares()[toX][toY] == '0') {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            if (toX != 7 && toY != 7 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX + 1][toY + 1]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX + 1][toY + 1]))) {
               move.add(new Move(x, piece, toX + 1, toY + 1, false, (Character)null, 48, null));
               break;
            }

            ++toX;
            ++toY;
         }
      }

      return move;
   }

   /**
    * Same scheme with the row increasing and the column decreasing.
    */
   public final ArrayList<Move> getSlidingMovesDownLeft(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      int toX = x + 1;
      int toY = piece - 1;
      char movingPiece = this.getBoardSquares()[x][piece];
      if (toX <= 7 && toY >= 0) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX][toY]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX][toY])) {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            return move;
         }

         while(toX <= 7 && toY >= 0 && this.getBoardSquares()[toX][toY] == '0') {
            move.add(new Move(x, piece, toX, toY, false, (Character)null, 48, null));
            if (toX != 7 && toY != 0 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX + 1][toY - 1]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX + 1][toY - 1]))) {
               move.add(new Move(x, piece, toX + 1, toY - 1, false, (Character)null, 48, null));
               break;
            }

            ++toX;
            --toY;
         }
      }

      return move;
   }

   /**
    * Same scheme toward row 0.
    */
   public final ArrayList<Move> getSlidingMovesUp(int x, int piece) {
      ArrayList<Move> move = new ArrayList<>();
      int toX = x - 1;
      char movingPiece = this.getBoardSquares()[x][piece];
      if (toX >= 0) {
         if (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX][piece]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX][piece])) {
            move.add(new Move(x, piece, toX, piece, false, (Character)null, 48, null));
            return move;
         }

         while(toX >= 0 && this.getBoardSquares()[toX][piece] == '0') {
            move.add(new Move(x, piece, toX, piece, false, (Character)null, 48, null));
            if (toX != 0 && (this.isWhitePiece(movingPiece) && this.isBlackPiece(this.getBoardSquares()[toX - 1][piece]) || this.isBlackPiece(movingPiece) && this.isWhitePiece(this.getBoardSquares()[toX - 1][piece]))) {
               move.add(new Move(x, piece, toX - 1, piece, false, (Character)null, 48, null));
               break;
            }

            --toX;
         }
      }

      return move;
   }

   @Override
   public void loadFen(String fenString) {
      // Reads the first eight '/'-separated segments into rows 0 to 7. Letters are stored as they
      // are, each digit writes that many '0's, and other characters are skipped. Squares a short
      // segment does not reach keep their old values, while fewer than eight segments, or one
      // filling more than eight squares, throws. Only the grid changes; flags and move lists are
      // left to restoreGameState and resetGame.
      List<String> rows = kotlin.text.StringsKt.split(fenString, new String[]{"/"}, false, 0);

      for (int row = 0; row < 8; ++row) {
         int col = 0;
         int length = rows.get(row).length();

         for (int index = 0; index < length; ++index) {
            char ch = rows.get(row).charAt(index);
            if (Character.isLetter(ch)) {
               this.getBoardSquares()[row][col++] = ch;
            } else if (Character.isDigit(ch)) {
               int numSpaces = Integer.parseInt(String.valueOf(ch));

               for (int space = 0; space < numSpaces; ++space) {
                  this.getBoardSquares()[row][col++] = '0';
               }
            }
         }
      }

   }

   @Override
   public String getBoardFen() {
      // Run-length encodes '0' squares per row, with '/' between rows. Example: a row "0000y000"
      // counts 4 and writes "4" before "y", then counts 3 and writes "3" at column 7, giving
      // "4y3".
      String fen = "";

      for (int row = 0; row < 8; ++row) {
         int emptySquareCount = 0;

         for (int col = 0; col < 8; ++col) {
            char ch = this.getBoardSquares()[row][col];
            if (ch == '0') {
               ++emptySquareCount;
            } else {
               if (emptySquareCount != 0) {
                  fen = fen + emptySquareCount;
               }

               fen = fen + ch;
               emptySquareCount = 0;
            }

            // At the last column any pending empty count is flushed; it is 0 when column 7 holds a
            // piece, so nothing extra is written.
            if (col == 7) {
               if (emptySquareCount != 0) {
                  fen = fen + emptySquareCount;
               }

               if (row != 7) {
                  fen = fen + "/";
               }
            }
         }
      }

      return fen;
   }

   @Override
   public void restoreGameState(int halfMoveClock, String castlingString, String lastMovesString) {
      // Each castling flag is set from a case-sensitive test for its letter, matching what getFen
      // writes; "Kq" sets player1 kingside and player2 queenside. The move text replaces lastMoves
      // as given.
      this.setHalfMoveClock(halfMoveClock);
      this.setPlayer1KingsideCastle(kotlin.text.StringsKt.contains(castlingString, "K", false));
      this.setPlayer1QueensideCastle(kotlin.text.StringsKt.contains(castlingString, "Q", false));
      this.setPlayer2KingsideCastle(kotlin.text.StringsKt.contains(castlingString, "k", false));
      this.setPlayer2QueensideCastle(kotlin.text.StringsKt.contains(castlingString, "q", false));
      this.lastMoves = lastMovesString;
   }

   /**
    * Used by copyState. Fields start at the same defaults as the no-argument constructor; then the
    * given array, last move and checked square are stored as they are, and resetGame is not run.
    */
   public ChessPosition(Character[][] table, Move lastMove, Pair<Integer, Integer> checkedKingSquare) {
      this.boardSize = 8;
      this.board = BoardGameUtilsKt.copyStartLayout();
      this.reason = "";
      this.whiteMoves = new ArrayList<>();
      this.blackMoves = new ArrayList<>();
      this.lastMoves = "";
      this.player1KingsideCastle = true;
      this.player2KingsideCastle = true;
      this.player1QueensideCastle = true;
      this.player2QueensideCastle = true;
      this.boardPieces = new ArrayList<>();
      this.setBoard(table);
      this.addMove(lastMove);
      this.checkedKingSquare = checkedKingSquare;
   }

   @Override
   public ArrayList<Move> getPossibleMovesFor(int row, int col, boolean all) {
      // Returns a new empty list for every square.
      return new ArrayList<>();
   }

   public void setHalfMoveClock(int halfMoveClock) {
      this.halfMoveClock = halfMoveClock;
   }

   @Override
   public MoveSequence getEmptySequence() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   /**
    * Colour is decided by letter alone: these six are white and isBlackPiece lists six others, so
    * '0' and any other character belong to neither side.
    */
   @Override
   public boolean isWhitePiece(char piece) {
      return piece == 'q' || piece == 'w' || piece == 'e' || piece == 'r' || piece == 't' || piece == 'y';
   }

   public final void setSquare(int row, int col, char piece) {
      this.getBoardSquares()[row][col] = piece;
   }

   /**
    * Black pawns capture toward higher rows, and the target must hold a white piece, so empty
    * squares are never offered.
    */
   public final boolean canPawnCaptureDownLeft(int x, int piece) {
      return piece > 0 && x < this.boardSize - 1 && this.isBlackPiece(this.getBoardSquares()[x][piece]) && this.isWhitePiece(this.getBoardSquares()[x + 1][piece - 1]);
   }

   public void setPlayer1InCheck(boolean player1InCheck) {
      this.player1InCheck = player1InCheck;
   }

   public final boolean canPawnCaptureDownRight(int x, int piece) {
      return piece < this.boardSize - 1 && x < this.boardSize - 1 && this.isBlackPiece(this.getBoardSquares()[x][piece]) && this.isWhitePiece(this.getBoardSquares()[x + 1][piece + 1]);
   }

   public void setGameWinner(Winner gameWinner) {
      this.winner = gameWinner;
   }

   /**
    * A single step needs the square directly ahead to be empty; captures are handled by the
    * separate predicates.
    */
   public final boolean canPawnMoveDown(int x, int piece) {
      return x < this.boardSize - 1 && this.isBlackPiece(this.getBoardSquares()[x][piece]) && this.getBoardSquares()[x + 1][piece] == '0';
   }

   public final boolean canPawnMoveUp(int x, int piece) {
      return x > 0 && this.isWhitePiece(this.getBoardSquares()[x][piece]) && this.getBoardSquares()[x - 1][piece] == '0';
   }

   /**
    * Only from row 1 for Black, or row 6 for White, with both squares ahead empty.
    */
   public final boolean canPawnDoubleMoveDown(int x, int piece) {
      return x == 1 && this.isBlackPiece(this.getBoardSquares()[x][piece]) && this.getBoardSquares()[x + 1][piece] == '0' && this.getBoardSquares()[x + 2][piece] == '0';
   }

   public final boolean canPawnDoubleMoveUp(int x, int piece) {
      return x == 6 && this.isWhitePiece(this.getBoardSquares()[x][piece]) && this.getBoardSquares()[x - 1][piece] == '0' && this.getBoardSquares()[x - 2][piece] == '0';
   }

   public final boolean canPawnCaptureUpLeft(int x, int piece) {
      return piece > 0 && x > 0 && this.isWhitePiece(this.getBoardSquares()[x][piece]) && this.isBlackPiece(this.getBoardSquares()[x - 1][piece - 1]);
   }

   public final boolean canPawnCaptureUpRight(int x, int piece) {
      return piece < this.boardSize - 1 && x > 0 && this.isWhitePiece(this.getBoardSquares()[x][piece]) && this.isBlackPiece(this.getBoardSquares()[x - 1][piece + 1]);
   }

   @Override
   public Character[][] getBoardSquares() {
      return this.board;
   }

   public boolean isPlayer1KingsideCastle() {
      return this.player1KingsideCastle;
   }

   @Override
   public boolean isBlackPiece(char piece) {
      return piece == 'a' || piece == 's' || piece == 'd' || piece == 'f' || piece == 'g' || piece == 'h';
   }

   public boolean isPlayer1QueensideCastle() {
      return this.player1QueensideCastle;
   }

   @Override
   public boolean isInCheck() {
      // Reports player1InCheck only.
      return this.player1InCheck;
   }

   @Override
   public ArrayList<MoveSequence> getBlackMoveSeqs() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public boolean isValidSquare(int x, int y) {
      return false;
   }

   @Override
   public boolean isGameOver() {
      // Returns player2InCheck; it does not test the winner.
      return this.player2InCheck;
   }

   @Override
   public ArrayList<Move> getBlackMoves() {
      return this.blackMoves;
   }

   public final boolean isPawn(char piece) {
      return piece == 'q' || piece == 'a';
   }

   @Override
   public GameResult getGameResult() {
      Winner gameWinner = this.getWinner();
      Intrinsics.checkNotNull(gameWinner);
      // getWinner() is passed to checkNotNull before use, so the result should be read only after
      // endGame has set a winner.
      return new GameResult(gameWinner, this.getGameOverReason());
   }

   @Override
   public ArrayList<Move> getWhiteMoves() {
      return this.whiteMoves;
   }

   @Override
   public boolean isWhiteToMove() {
      // Returns the player2QueensideCastle flag.
      return this.player2QueensideCastle;
   }

   @Override
   public void addMove(Move move) {
      // Keeps only the newest move; resetGame and lastMoveWasDoubleStep read it back.
      this.lastMove = move;
   }

   @Override
   public String getGameOverReason() {
      return this.reason;
   }

   @Override
   public ArrayList<MoveSequence> getWhiteJumpSeqs() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public Move getLastMove() {
      return this.lastMove;
   }

   @Override
   public ArrayList<MoveSequence> getBlackJumpSeqs() {
      throw new NotImplementedError("An operation is not implemented: Not yet implemented");
   }

   @Override
   public boolean isDraw() {
      // Returns the player2KingsideCastle flag.
      return this.player2KingsideCastle;
   }

   @Override
   public Winner getWinner() {
      return this.winner;
   }

   public void setPlayer2InCheck(boolean player2InCheck) {
      this.player2InCheck = player2InCheck;
   }

   @Override
   public boolean isPromotionPiece(char piece) {
      return false;
   }

   public void setPlayer2KingsideCastle(boolean player2KingsideCastle) {
      this.player2KingsideCastle = player2KingsideCastle;
   }

   @Override
   public int getMoveCount() {
      // Returns halfMoveClock, which the clock updates and checkFiftyMoveRule both read through
      // this getter.
      return this.halfMoveClock;
   }

   public void setPlayer2QueensideCastle(boolean player2QueensideCastle) {
      this.player2QueensideCastle = player2QueensideCastle;
   }

   @Override
   public ArrayList<Character> getBoardPieces() {
      return this.boardPieces;
   }

   public void setPlayer1KingsideCastle(boolean player1KingsideCastle) {
      this.player1KingsideCastle = player1KingsideCastle;
   }

   public void setPlayer1QueensideCastle(boolean player1QueensideCastle) {
      this.player1QueensideCastle = player1QueensideCastle;
   }
}
