/*
 * Holds an 8x8 draughts-style position and generates, applies and scores moves on it. Direction
 * helpers test single steps and captures square by square, getPossibleMovesFor gathers them for
 * one piece, getJumpSequences chains captures across copied states, and resetGame rebuilds the
 * four sequence lists of both sides and the score from them. performMove changes the board and,
 * unless skipChecks is set, runs resetGame, then the draw test, then the winner test, which reads
 * the freshly built lists. chooseMinSequence and chooseMaxSequence play each candidate sequence on
 * a copy and keep the one with the lowest or highest resulting score.
 */
package velreza;

import app.game.GameResult;
import app.game.GameState;
import app.game.Winner;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;

import kotlin.text.StringsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Game state for 8x8 velreza. Board chars: 'q' white man, 'w' white king, 'a' black man, 's'
 * black king, '0' empty. PLAYER1 is white and PLAYER2 is black.
 */
public final class VelrezaState implements GameState, Serializable {
    private String stateText;
    private Winner result;
    private boolean gameOver;
    private boolean hasHistory;
    private LastMove lastMove;
    /**
     * Set by addMove and read back by getLastMove; performMove does not touch it.
     */
    private Move pendingMove;
    /**
     * The four lists are cleared and refilled by resetGame: move lists hold one-step sequences of
     * pieces that have no capture, jump lists hold the capture chains of pieces that have one.
     */
    private ArrayList<MoveSequence> whiteMoveSeqs;
    private ArrayList<MoveSequence> blackMoveSeqs;
    private ArrayList<MoveSequence> whiteJumpSeqs;
    private ArrayList<MoveSequence> blackJumpSeqs;
    private MoveSequence emptySequence;
    private boolean blackActive;
    private boolean whiteActive;
    private boolean mustContinue;
    /**
     * Holds -1 until resetGame first runs on this object; chooseMinSequence and chooseMaxSequence
     * read it from copies after playing a candidate.
     */
    private int score;
    /**
     * Kings are also counted in whitePieces and blackPieces: crowning raises only the king count,
     * while removePiece lowers both for a king.
     */
    private int blackKings;
    private int whiteKings;
    private int whitePieces;
    private int blackPieces;
    /**
     * Indexed [row][column]; white men move toward row 0 and crown there, black men move toward
     * row 7 and crown there.
     */
    private Character[][] board;
    private int moveNumber;
    /**
     * Set true by both constructors and not changed here; while true, a piece that can capture is
     * offered no plain steps.
     */
    private boolean captureMandatory;
    /**
     * Bounds the direction helpers and copyState; performMove, loadFen and getFen use 0, 7 and 8
     * directly.
     */
    private int boardSize;
    private boolean moveGenerated;
    /**
     * Counts moves played while each side has exactly one piece; only checkDraw reads and raises
     * it.
     */
    private int quietMoveCount;
    public ArrayList<Move> blackMoves;
    public ArrayList<Move> whiteMoves;

    /**
     * Starts with twelve pieces a side on the layout from copyAltStartLayout; the sequence lists
     * stay empty until resetGame runs.
     */
    public VelrezaState() {
        this.score = -1;
        this.boardSize = 8;
        this.captureMandatory = true;
        this.whitePieces = 12;
        this.blackPieces = 12;
        this.board = BoardGameUtilsKt.copyAltStartLayout();
        this.stateText = "";
        this.whiteMoveSeqs = new ArrayList();
        this.blackMoveSeqs = new ArrayList();
        this.whiteJumpSeqs = new ArrayList();
        this.blackJumpSeqs = new ArrayList();
        this.emptySequence = new MoveSequence(new ArrayList<Move>());
        this.blackActive = true;
        this.mustContinue = true;
        this.whiteActive = true;
        this.moveGenerated = true;
    }

    /**
     * Replaces skipUpdate with false when bit 4 of mask is set, then applies moveSequence to
     * state; velrezaState only receives the call. Each call in this class passes 4, so the moves
     * are passed on with skipChecks false.
     */
    public static void applySequenceTo$default(VelrezaState velrezaState, VelrezaState state, MoveSequence moveSequence, boolean skipUpdate, int mask, Object object) {
        velrezaState.applySequence(state, moveSequence, (mask & 4) != 0 ? false : skipUpdate);
    }

    /**
     * The pieces on the board, as ChessPosition gives them (UserPrefs.updateAchievements counts them).
     */
    @Override
    public ArrayList<Character> getBoardPieces() {
        // Scans rows top to bottom and columns left to right and keeps every char except '0', so
        // the list length is the number of pieces on the board.
        ArrayList<Character> pieces = new ArrayList<Character>();
        for (Character[] row : this.board) {
            for (Character c : row) {
                if (c != '0') pieces.add(c);
            }
        }
        return pieces;
    }

    public void setMoveNumber(int value) {
        this.moveNumber = value;
    }

    public final int getScore() {
        return this.score;
    }

    @Override
    public Character[][] getBoardSquares() {
        return this.board;
    }

    /**
     * Keeps the given array itself, so later writes through either reference change this position.
     */
    public void setBoard(Character[][] characterArray) {
        Intrinsics.checkNotNullParameter(characterArray, "<set-?>");
        this.board = characterArray;
    }

    public void setWinner(Winner value) {
        this.result = value;
    }

    @Override
    public boolean isGameOver() {
        return this.gameOver;
    }

    @Override
    public boolean isDraw() {
        return this.hasHistory;
    }

    @Override
    public Move getLastMove() {
        return this.pendingMove;
    }

    /**
     * Only stores the move for getLastMove; the board changes only through performMove.
     */
    @Override
    public void addMove(Move move) {
        this.pendingMove = move;
    }

    @Override
    public boolean isLegalMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        return false;
    }

    public ArrayList<MoveSequence> getWhiteMoveSeqs() {
        return this.whiteMoveSeqs;
    }

    @Override
    public ArrayList<MoveSequence> getBlackMoveSeqs() {
        return this.blackMoveSeqs;
    }

    @Override
    public ArrayList<MoveSequence> getWhiteJumpSeqs() {
        return this.whiteJumpSeqs;
    }

    @Override
    public ArrayList<MoveSequence> getBlackJumpSeqs() {
        return this.blackJumpSeqs;
    }

    @Override
    public MoveSequence getEmptySequence() {
        return this.emptySequence;
    }

    @Override
    public Winner getWinner() {
        return this.result;
    }

    @Override
    public String getGameOverReason() {
        return this.stateText;
    }

    @Override
    public String getBoardFen() {
        return "";
    }

    /**
     * Throws if no winner has been set yet, so call it only after checkWinner, checkDraw or
     * setWinner has stored one.
     */
    @Override
    public GameResult getGameResult() {
        Winner winner = this.getWinner();
        Intrinsics.checkNotNull(winner);
        String text = this.getGameOverReason();
        return new GameResult(winner, text);
    }

    // PLAYER1 plays the white pieces, PLAYER2 the black ones
    private void checkWinner(char element) {
        // Once a result is stored it is never replaced, so a draw set by checkDraw earlier in the
        // same performMove stands.
        if (this.getWinner() == null) {
            // element is the piece now on the target square, so this is true when black has just
            // moved; a crowned 's' still counts as black.
            boolean blacksMove = this.isBlackPiece(element);
            // White loses when it has no pieces left, or when black has just moved and white has
            // neither a step nor a capture sequence.
            if (this.whitePieces != 0 && (this.getWhiteMoveSeqs().size() != 0 || this.getWhiteJumpSeqs().size() != 0 || !blacksMove)) {
                // Mirror test for black, reached only when white has not lost: for example, a
                // white move that leaves black with pieces but empty move and jump lists gives
                // PLAYER1 the win.
                if (this.blackPieces == 0 || this.getBlackMoveSeqs().size() == 0 && this.getBlackJumpSeqs().size() == 0 && !blacksMove) {
                    this.setWinner(Winner.PLAYER1);
                }
            } else {
                this.setWinner(Winner.PLAYER2);
            }
        }
    }

    /**
     * Acts only while each side is down to exactly one piece; each such move raises the counter
     * until it reaches 14, and the fifteenth such move sets a draw.
     */
    private void checkDraw(boolean captured) {
        if (this.whitePieces == 1 && this.blackPieces == 1) {
            if (this.quietMoveCount == 14) {
                this.setWinner(Winner.DRAW);
            } else {
                ++this.quietMoveCount;
            }
        }
    }

    @Override
    public boolean isWhitePiece(char piece) {
        return piece == 'q' || piece == 'w';
    }

    /**
     * Steps test one diagonal neighbour, Minus or Plus giving the sign of the row and column
     * change. Up-board steps (row minus) are open to white pieces and the black king 's', the
     * target must be '0', and the bounds tests come first so the neighbour index stays on the
     * board.
     */
    public final boolean canStepMinusPlus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx < this.boardSize - 1 && jumpy > 0 && (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx])) && this.getBoardSquares()[jumpy - 1][jumpx + 1] == '0') {
            bl = true;
        }
        return bl;
    }

    public final boolean canStepMinusMinus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx > 0 && jumpy > 0 && (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx])) && this.getBoardSquares()[jumpy - 1][jumpx - 1] == '0') {
            bl = true;
        }
        return bl;
    }

    /**
     * Down-board steps are open to black pieces and the white king 'w'; for example, an 'a' on
     * (2,1) can step to (3,2) when that square is '0'.
     */
    public final boolean canStepPlusPlus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx < this.boardSize - 1 && jumpy < this.boardSize - 1 && (this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx])) && this.getBoardSquares()[jumpy + 1][jumpx + 1] == '0') {
            bl = true;
        }
        return bl;
    }

    public final boolean canStepPlusMinus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx > 0 && jumpy < this.boardSize - 1 && (this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx])) && this.getBoardSquares()[jumpy + 1][jumpx - 1] == '0') {
            bl = true;
        }
        return bl;
    }

    /**
     * A jump needs an opposite-coloured piece on the neighbour and '0' two squares away; the '<
     * boardSize - 2' and '> 1' tests keep the landing square on the board. Down-board jumps are
     * open to black pieces and the white king. Example: 'a' on (2,1), 'q' on (3,2) and '0' on
     * (4,3) make canJumpPlusPlus(2, 1) true.
     */
    public final boolean canJumpPlusPlus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx < this.boardSize - 2 && jumpy < this.boardSize - 2 && ((this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) && this.isWhitePiece(this.getBoardSquares()[jumpy + 1][jumpx + 1])) || (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) && this.isBlackPiece(this.getBoardSquares()[jumpy + 1][jumpx + 1]))) && this.getBoardSquares()[jumpy + 2][jumpx + 2] == '0' && (this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx]))) {
            bl = true;
        }
        return bl;
    }

    /**
     * Up-board jump toward higher columns; a plain 'a' fails the last test, so black men capture
     * only down the board.
     */
    public final boolean canJumpMinusPlus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx < this.boardSize - 2 && jumpy > 1 && ((this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) && this.isWhitePiece(this.getBoardSquares()[jumpy - 1][jumpx + 1])) || (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) && this.isBlackPiece(this.getBoardSquares()[jumpy - 1][jumpx + 1]))) && this.getBoardSquares()[jumpy - 2][jumpx + 2] == '0' && (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx]))) {
            bl = true;
        }
        return bl;
    }

    public final boolean canJumpPlusMinus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx > 1 && jumpy < this.boardSize - 2 && ((this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) && this.isWhitePiece(this.getBoardSquares()[jumpy + 1][jumpx - 1])) || (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) && this.isBlackPiece(this.getBoardSquares()[jumpy + 1][jumpx - 1]))) && this.getBoardSquares()[jumpy + 2][jumpx - 2] == '0' && (this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx]))) {
            bl = true;
        }
        return bl;
    }

    public final boolean canJumpMinusMinus(int jumpy, int jumpx) {
        boolean bl = false;
        if (jumpx > 1 && jumpy > 1 && ((this.isBlackPiece(this.getBoardSquares()[jumpy][jumpx]) && this.isWhitePiece(this.getBoardSquares()[jumpy - 1][jumpx - 1])) || (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) && this.isBlackPiece(this.getBoardSquares()[jumpy - 1][jumpx - 1]))) && this.getBoardSquares()[jumpy - 2][jumpx - 2] == '0' && (this.isWhitePiece(this.getBoardSquares()[jumpy][jumpx]) || this.isPromotionPiece(this.getBoardSquares()[jumpy][jumpx]))) {
            bl = true;
        }
        return bl;
    }

    /**
     * Whether the hop from this state crowns a man on the far row, which ends its capture chain as
     * it ends the player's.
     */
    private boolean crowns(Move hop) {
        // Reads the mover from the hop's start square, so it must be asked of the state before the
        // hop: after performMove that square is '0' and the king test would no longer see the
        // piece. A king landing on row 0 or 7 does not end its chain.
        return (hop.getToY() == 0 || hop.getToY() == this.boardSize - 1) && !this.isPromotionPiece(this.getBoardSquares()[hop.getFromY()][hop.getFromX()]);
    }

    // Follows chains of up to three consecutive captures starting at the given square; a crowning
    // hop ends its chain
    public final ArrayList<MoveSequence> getJumpSequences(int jumpy, int jumpx) {
        Move hop1;
        // Example: an 'a' on (2,1), 'q' on (3,2) and (5,4), and '0' on (4,3) and (6,5) yield the
        // single sequence (2,1)->(4,3), (4,3)->(6,5), as long as no third capture opens from
        // (6,5).
        ArrayList<MoveSequence> seqs = new ArrayList<MoveSequence>();
        // Only captures come back from this call, so a piece with none yields no sequences.
        ArrayList<Move> firstJumps = this.getPossibleMovesFor(jumpy, jumpx, true);
        Iterator<Move> iterator = firstJumps.iterator();
        while (iterator.hasNext()) {
            ArrayList<Move> ret;
            hop1 = iterator.next();
            // Each hop is played on a fresh copy with skipChecks true, leaving this state's board
            // and counts untouched.
            VelrezaState stateAfterHop1 = this.copyState();
            Intrinsics.checkNotNullExpressionValue(hop1, "move");
            GameState.DefaultImpls.performMove$default(stateAfterHop1, hop1, true, false, 4, null);
            // The chain goes on only if the hop did not crown and the piece, now on its landing
            // square, has another capture there; otherwise hop1 alone is recorded below.
            if (!this.crowns(hop1) && stateAfterHop1.isValidSquare(hop1.getToY(), hop1.getToX())) {
                ArrayList<Move> secondJumps = stateAfterHop1.getPossibleMovesFor(hop1.getToY(), hop1.getToX(), true);
                Iterator<Move> iterator2 = secondJumps.iterator();
                while (iterator2.hasNext()) {
                    Move hop2 = iterator2.next();
                    VelrezaState stateAfterHop2 = stateAfterHop1.copyState();
                    Intrinsics.checkNotNullExpressionValue(hop2, "secondJump");
                    GameState.DefaultImpls.performMove$default(stateAfterHop2, hop2, true, false, 4, null);
                    // Same test one level down; crowns is asked of stateAfterHop1 because hop2
                    // starts from that position.
                    if (!stateAfterHop1.crowns(hop2) && stateAfterHop2.isValidSquare(hop2.getToY(), hop2.getToX())) {
                        // Third hops are listed without testing for further captures, so chains
                        // stop at three hops even when a fourth capture is open.
                        ArrayList<Move> thirdJumps = stateAfterHop2.getPossibleMovesFor(hop2.getToY(), hop2.getToX(), true);
                        Iterator<Move> iterator3 = thirdJumps.iterator();
                        while (iterator3.hasNext()) {
                            Move hop3 = iterator3.next();
                            ret = new ArrayList<Move>();
                            ret.add(hop1);
                            ret.add(hop2);
                            ret.add(hop3);
                            seqs.add(new MoveSequence(ret));
                        }
                        // A two-hop chain that can go on is kept only in its three-hop forms,
                        // never as a shorter prefix.
                        continue;
                    }
                    ret = new ArrayList<Move>();
                    ret.add(hop1);
                    ret.add(hop2);
                    seqs.add(new MoveSequence(ret));
                }
                continue;
            }
            ret = new ArrayList<Move>();
            ret.add(hop1);
            seqs.add(new MoveSequence(ret));
        }
        return seqs;
    }

    /**
     * Picks black's candidate with the lowest score: each is played on a fresh copy of state and
     * the copy's score after the moves is compared. Capture chains are used whenever state has
     * any, so a plain step is never chosen while a capture exists. Ties keep the earliest
     * candidate; with no candidates the result is a new empty sequence.
     */
    public final MoveSequence chooseMinSequence(VelrezaState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        MoveSequence minSeq = new MoveSequence(new ArrayList());
        // A candidate is taken only when its score is strictly lower than the best so far,
        // starting from this bound.
        int min = 5000;
        if (state.getBlackJumpSeqs().size() > 0) {
            for (MoveSequence jumpSeq : this.getBlackJumpSeqs()) {
                VelrezaState clone = state.copyState();
                Intrinsics.checkNotNullExpressionValue(jumpSeq, "jumpSeq");
                VelrezaState.applySequenceTo$default(this, clone, jumpSeq, false, 4, null);
                int tmp = clone.score;
                if (tmp < min) {
                    minSeq = jumpSeq;
                    min = tmp;
                }
            }
        } else {
            int s = state.getBlackMoveSeqs().size();
            for (int i = 0; i < s; ++i) {
                VelrezaState clone = state.copyState();
                MoveSequence seq = state.getBlackMoveSeqs().get(i);
                Intrinsics.checkNotNullExpressionValue(seq, "state.blackMoveSeqs[item]");
                VelrezaState.applySequenceTo$default(this, clone, seq, false, 4, null);
                int tmp = clone.score;
                if (tmp < min) {
                    MoveSequence best = state.getBlackMoveSeqs().get(i);
                    Intrinsics.checkNotNullExpressionValue(best, "state.blackMoveSeqs[item]");
                    minSeq = best;
                    min = tmp;
                }
            }
        }
        return minSeq;
    }

    /**
     * Mirror of chooseMinSequence for white, keeping the highest score; the bound starts at -5000
     * and ties keep the earliest candidate.
     */
    public final MoveSequence chooseMaxSequence(VelrezaState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        MoveSequence maxSeq = new MoveSequence(new ArrayList());
        int max = -5000;
        if (state.getWhiteJumpSeqs().size() > 0) {
            for (MoveSequence jumpSeq : this.getWhiteJumpSeqs()) {
                VelrezaState clone = state.copyState();
                Intrinsics.checkNotNullExpressionValue(jumpSeq, "jumpSeq");
                VelrezaState.applySequenceTo$default(this, clone, jumpSeq, false, 4, null);
                int tmp = clone.score;
                if (tmp > max) {
                    maxSeq = jumpSeq;
                    max = tmp;
                }
            }
        } else {
            int s = state.getWhiteMoveSeqs().size();
            for (int i = 0; i < s; ++i) {
                VelrezaState clone = state.copyState();
                MoveSequence seq = this.getWhiteMoveSeqs().get(i);
                Intrinsics.checkNotNullExpressionValue(seq, "whiteMoveSeqs[item]");
                VelrezaState.applySequenceTo$default(this, clone, seq, false, 4, null);
                int tmp = clone.score;
                if (tmp > max) {
                    // The result is a new wrapper around state's i-th move list, so it shares that
                    // list with state.
                    maxSeq = new MoveSequence(state.getWhiteMoveSeqs().get(i).getMoves());
                    max = tmp;
                }
            }
        }
        return maxSeq;
    }

    /**
     * Reports moveGenerated, which both constructors set true and nothing in this class changes.
     */
    @Override
    public boolean isWhiteToMove() {
        return this.moveGenerated;
    }

    /**
     * Copies every square into a new array and carries over the piece and king counts; the copy's
     * sequence lists, score, winner and counters start fresh, so the copy knows no moves until
     * resetGame runs on it.
     */
    public final VelrezaState copyState() {
        Character[][] nboard = new Character[this.boardSize][this.boardSize];
        int startj = this.boardSize;
        for (int z = 0; z < startj; ++z) {
            int startk = this.boardSize;
            for (int y = 0; y < startk; ++y) {
                nboard[z][y] = '0';
            }
        }
        int startk = this.boardSize;
        for (int row = 0; row < startk; ++row) {
            int startl = this.boardSize;
            for (int j = 0; j < startl; ++j) {
                nboard[row][j] = this.getBoardSquares()[row][j];
            }
        }
        // The constructor stores the new array as the copy's board, so the copy and this state
        // never share squares.
        return new VelrezaState(this.whitePieces, this.blackPieces, this.whiteKings, this.blackKings, nboard);
    }

    /**
     * Only 'q' and 'w' count against white; any other char, '0' included, lowers black's count, so
     * callers pass the char standing on that square. A king also lowers its side's king count.
     */
    public final void removePiece(char element, int jumpy, int jumpx) {
        boolean white = element == 'q' || element == 'w';
        boolean king = this.isPromotionPiece(element);
        if (white) {
            --this.whitePieces;
            if (king) {
                --this.whiteKings;
            }
        } else {
            --this.blackPieces;
            if (king) {
                --this.blackKings;
            }
        }
        this.getBoardSquares()[jumpy][jumpx] = '0';
    }

    /**
     * Moves are played on state, not on this object, in list order; each later hop sees the board
     * left by the earlier ones, as a capture chain needs.
     */
    public final void applySequence(VelrezaState state, MoveSequence seq, boolean skipChecks) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(seq, "seq");
        for (Move move : seq.getMoves()) {
            Intrinsics.checkNotNullExpressionValue(move, "move");
            GameState.DefaultImpls.performMove$default(state, move, skipChecks, false, 4, null);
        }
    }

    /**
     * Reports mustContinue, which both constructors set true and nothing in this class changes.
     */
    @Override
    public boolean isInCheck() {
        return this.mustContinue;
    }

    @Override
    public boolean isPromotionPiece(char element) {
        return element == 'w' || element == 's';
    }

    @Override
    public boolean isBlackPiece(char element) {
        return element == 'a' || element == 's';
    }

    /**
     * A move of exactly two rows and two columns is a capture and removes the piece between; any
     * other move only relocates the piece. Example: (5,2) to (3,4) gives differences 2 and -2, so
     * the piece on (4,3) is removed.
     */
    @Override
    public void performMove(Move move, boolean skipChecks, boolean onlyMoveGenerated) {
        Intrinsics.checkNotNullParameter(move, "move");
        int y = move.getFromY();
        int x = move.getFromX();
        int finaly = move.getToY();
        int finalx = move.getToX();
        char start = this.getBoardSquares()[y][x];
        boolean captured = false;
        if (y - finaly == 2 && x - finalx == -2) {
            this.removePiece(this.getBoardSquares()[y - 1][x + 1], y - 1, x + 1);
            captured = true;
        } else if (y - finaly == 2 && x - finalx == 2) {
            this.removePiece(this.getBoardSquares()[y - 1][x - 1], y - 1, x - 1);
            captured = true;
        } else if (y - finaly == -2 && x - finalx == 2) {
            this.removePiece(this.getBoardSquares()[y + 1][x - 1], y + 1, x - 1);
            captured = true;
        } else if (y - finaly == -2 && x - finalx == -2) {
            this.removePiece(this.getBoardSquares()[y + 1][x + 1], y + 1, x + 1);
            captured = true;
        }
        this.getBoardSquares()[y][x] = '0';
        // Only a man reaching its far row is crowned, and only the king count rises, since the
        // piece count already includes it.
        if (finaly == 0 && start == 'q') {
            this.getBoardSquares()[finaly][finalx] = 'w';
            ++this.whiteKings;
        } else if (finaly == 7 && start == 'a') {
            this.getBoardSquares()[finaly][finalx] = 's';
            ++this.blackKings;
        } else {
            this.getBoardSquares()[finaly][finalx] = start;
        }
        this.lastMove = new LastMove(start, finaly, finalx, captured);
        if (!skipChecks) {
            // resetGame must run first: checkDraw reads the counts and checkWinner reads the fresh
            // move and jump lists of both sides. The piece passed to checkWinner is read after
            // crowning, so its colour is the mover's.
            this.resetGame();
            this.checkDraw(captured);
            this.checkWinner(this.getBoardSquares()[finaly][finalx]);
        }
    }

    /**
     * Only cells for which isDarkCell is true are scanned. A piece with a capture adds its chains
     * to its side's jump list and no steps; a piece without one adds each single step as a
     * one-move sequence. Both lists of a side can be filled at once, and chooseMinSequence and
     * chooseMaxSequence then prefer the jump list.
     */
    @Override
    public void resetGame() {
        this.getWhiteMoveSeqs().clear();
        this.getBlackMoveSeqs().clear();
        this.getWhiteJumpSeqs().clear();
        this.getBlackJumpSeqs().clear();
        int startrow = this.boardSize;
        for (int row = 0; row < startrow; ++row) {
            int startcol = this.boardSize;
            for (int col = 0; col < startcol; ++col) {
                if (!BoardGameUtilsKt.isDarkCell(row, col)) continue;
                char piece = this.getBoardSquares()[row][col];
                if (piece == 'q' || piece == 'w') {
                    if (this.isValidSquare(row, col)) {
                        for (MoveSequence jumpSeq : this.getJumpSequences(row, col)) {
                            this.getWhiteJumpSeqs().add(jumpSeq);
                        }
                    } else {
                        for (Move move : this.getPossibleMovesFor(row, col, false)) {
                            ArrayList<Move> moves = new ArrayList<Move>();
                            moves.add(move);
                            this.getWhiteMoveSeqs().add(new MoveSequence(moves));
                        }
                    }
                } else if (piece == 'a' || piece == 's') {
                    if (this.isValidSquare(row, col)) {
                        for (MoveSequence jumpSeq : this.getJumpSequences(row, col)) {
                            this.getBlackJumpSeqs().add(jumpSeq);
                        }
                    } else {
                        for (Move move : this.getPossibleMovesFor(row, col, false)) {
                            ArrayList<Move> moves = new ArrayList<Move>();
                            moves.add(move);
                            this.getBlackMoveSeqs().add(new MoveSequence(moves));
                        }
                    }
                }
            }
        }
        // Kings weigh 55, men 30 and each available capture sequence 10; positive values favour white
        int kings = this.whiteKings;
        // Example: white with 10 pieces, 2 of them kings, and 1 jump sequence gives 2*55 + 8*30 +
        // 10 = 360; black with 9 men and no jumps adds -270, so the score is 90.
        int value = kings * 55 + (this.whitePieces - kings) * 30 + this.getWhiteJumpSeqs().size() * 10;
        int opponentKings = this.blackKings;
        this.score = value + opponentKings * -55 + (this.blackPieces - opponentKings) * -30 + this.getBlackJumpSeqs().size() * -10;
        // A side with no step or capture takes a 500 swing against it; if both sides are stuck the
        // two cancel.
        if (this.getBlackMoveSeqs().size() == 0 && this.getBlackJumpSeqs().size() == 0) {
            this.score += 500;
        }
        if (this.getWhiteMoveSeqs().size() == 0 && this.getWhiteJumpSeqs().size() == 0) {
            this.score -= 500;
        }
    }

    /**
     * True when the piece on the square has a capture in at least one of the four directions;
     * resetGame and getJumpSequences use it to decide whether to follow captures.
     */
    @Override
    public boolean isValidSquare(int finaly, int finalx) {
        boolean ret = this.canJumpPlusMinus(finaly, finalx);
        ret = this.canJumpPlusPlus(finaly, finalx) || ret;
        ret = this.canJumpMinusPlus(finaly, finalx) || ret;
        return this.canJumpMinusMinus(finaly, finalx) || ret;
    }

    /**
     * Captures are listed in the order minus-minus, plus-minus, minus-plus, plus-plus. While
     * captureMandatory holds, steps are added only when the piece has no capture, and with
     * jumpsOnly the list is returned before any step. Example: a 'q' on (5,2) with 'a' on (4,3)
     * and '0' on (3,4) returns just the jump to (3,4), even with jumpsOnly false.
     */
    @Override
    public ArrayList<Move> getPossibleMovesFor(int y, int x, boolean jumpsOnly) {
        ArrayList<Move> list = new ArrayList<Move>();
        boolean canJumpAny = false;
        if (this.canJumpMinusMinus(y, x)) {
            list.add(new Move(y, x, y - 2, x - 2, false, null, 48, null));
            canJumpAny = true;
        }
        if (this.canJumpPlusMinus(y, x)) {
            list.add(new Move(y, x, y + 2, x - 2, false, null, 48, null));
            canJumpAny = true;
        }
        if (this.canJumpMinusPlus(y, x)) {
            list.add(new Move(y, x, y - 2, x + 2, false, null, 48, null));
            canJumpAny = true;
        }
        if (this.canJumpPlusPlus(y, x)) {
            list.add(new Move(y, x, y + 2, x + 2, false, null, 48, null));
            canJumpAny = true;
        }
        if (!this.captureMandatory || !canJumpAny) {
            if (jumpsOnly) {
                return list;
            }
            if (this.canStepPlusPlus(y, x)) {
                list.add(new Move(y, x, y + 1, x + 1, false, null, 48, null));
            }
            if (this.canStepMinusMinus(y, x)) {
                list.add(new Move(y, x, y - 1, x - 1, false, null, 48, null));
            }
            if (this.canStepMinusPlus(y, x)) {
                list.add(new Move(y, x, y - 1, x + 1, false, null, 48, null));
            }
            if (this.canStepPlusMinus(y, x)) {
                list.add(new Move(y, x, y + 1, x - 1, false, null, 48, null));
            }
        }
        return list;
    }

    /**
     * Reads the first eight '/'-separated parts as rows 0 to 7, so fewer parts throw. Letters are
     * placed as they are, a digit writes that many '0' squares, and other chars are skipped; for
     * example, '3a4' gives three '0', then 'a', then four '0'. A row describing more than eight
     * cells throws, cells past a short row keep their old contents, and move lists and score are
     * not rebuilt here.
     */
    @Override
    public void loadFen(String fenString) {
        Intrinsics.checkNotNullParameter(fenString, "fenString");
        List<String> lines = StringsKt.split(fenString, new String[]{"/"}, false, 0);
        for (int y = 0; y < 8; ++y) {
            int x = 0;
            int s = lines.get(y).length();
            for (int i = 0; i < s; ++i) {
                char c = lines.get(y).charAt(i);
                if (Character.isLetter(c)) {
                    this.getBoardSquares()[y][x++] = c;
                    continue;
                }
                if (!Character.isDigit(c)) continue;
                int len = Integer.parseInt(String.valueOf(c));
                for (int j = 0; j < len; ++j) {
                    this.getBoardSquares()[y][x++] = '0';
                }
            }
        }
        // The counts follow the loaded pieces, so that the score and the winner test see them.
        this.whitePieces = this.blackPieces = this.whiteKings = this.blackKings = 0;
        for (Character c : this.getBoardPieces()) {
            // Any piece other than 'q' or 'w' is counted as black.
            if (this.isWhitePiece(c)) ++this.whitePieces; else ++this.blackPieces;
            if (c == 'w') ++this.whiteKings;
            if (c == 's') ++this.blackKings;
        }
    }

    /**
     * Writes rows 0 to 7 separated by '/', replacing each run of '0' with its length; for example,
     * the row q,0,0,a,0,0,0,0 becomes 'q2a4', which loadFen reads back to the same squares.
     */
    @Override
    public String getFen() {
        String fen = "";
        for (int topy = 0; topy < 8; ++topy) {
            int empty = 0;
            for (int topx = 0; topx < 8; ++topx) {
                char element = this.getBoardSquares()[topy][topx];
                if (element == '0') {
                    ++empty;
                } else {
                    if (empty != 0) {
                        fen = fen + empty;
                    }
                    empty = 0;
                    fen = fen + element;
                }
                // At the last column a trailing run is flushed and, except after the last row, a
                // '/' is appended.
                if (topx != 7) continue;
                if (empty != 0) {
                    fen = fen + empty;
                }
                if (topy == 7) continue;
                fen = fen + "/";
            }
        }
        return fen;
    }

    @Override
    public int getMoveCount() {
        return this.moveNumber;
    }

    /**
     * Throws UninitializedPropertyAccessException while the public whiteMoves field is unset;
     * nothing in this class assigns it.
     */
    @Override
    public ArrayList<Move> getWhiteMoves() {
        ArrayList<Move> arrayList = this.whiteMoves;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("whiteMoves");
        return null;
    }

    /**
     * Only the move count is restored; both strings are checked for null and otherwise ignored.
     */
    @Override
    public void restoreGameState(int moveCount, String castlingString, String lastMovesString) {
        Intrinsics.checkNotNullParameter(castlingString, "castlingString");
        Intrinsics.checkNotNullParameter(lastMovesString, "lastMovesString");
        this.setMoveNumber(moveCount);
    }

    /**
     * Same as getWhiteMoves, for the blackMoves field.
     */
    @Override
    public ArrayList<Move> getBlackMoves() {
        ArrayList<Move> arrayList = this.blackMoves;
        if (arrayList != null) {
            return arrayList;
        }
        Intrinsics.throwUninitializedPropertyAccessException("blackMoves");
        return null;
    }

    /**
     * Used by copyState: it sets the same defaults as the no-argument constructor, then the given
     * counts and table replace the starting counts and layout.
     */
    public VelrezaState(int whitePieces, int blackPieces, int whiteKings, int blackKings, Character[][] table) {
        Intrinsics.checkNotNullParameter(table, "table");
        this.score = -1;
        this.boardSize = 8;
        this.captureMandatory = true;
        this.whitePieces = 12;
        this.blackPieces = 12;
        this.board = BoardGameUtilsKt.copyAltStartLayout();
        this.stateText = "";
        this.whiteMoveSeqs = new ArrayList();
        this.blackMoveSeqs = new ArrayList();
        this.whiteJumpSeqs = new ArrayList();
        this.blackJumpSeqs = new ArrayList();
        this.emptySequence = new MoveSequence(new ArrayList<Move>());
        this.blackActive = true;
        this.mustContinue = true;
        this.whiteActive = true;
        this.moveGenerated = true;
        this.whitePieces = whitePieces;
        this.blackPieces = blackPieces;
        this.whiteKings = whiteKings;
        this.blackKings = blackKings;
        // table becomes the board itself, without copying.
        this.setBoard(table);
    }
}
