/*
 * Drives a chess screen on an 8×8 grid of cells. A tap selects a piece, collects its moves from
 * the current GameState and marks their targets. A chosen target then passes through onMoveClicked
 * (promotion), makeMove (send, animate, perform) and finishMove (redraw, then end or continue).
 * Online games replace the three no-op move handlers with ones that send each move to the friends
 * or matchmaking database and then run clocks or end the game. A database child listener feeds
 * opponent moves back through the two snapshot handlers, which skip the echo of the player's own
 * move by comparing it with the last sent move code. Undo rebuilds the state by replaying the
 * remaining move history.
 */
package com.dalnevik.henrik.boardgames.Chess;

import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.game.CaptureAmounts;
import app.game.GameState;
import app.game.ImageSpot;

import app.online.GameDialogs;

import chess.state.ChessCell;
import chess.state.ChessPosition;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.ActivityGameNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.Helpclasses.GamePositionNew;
import com.dalnevik.henrik.boardgames.Helpclasses.MenuField;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineMove;
import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;
import com.dalnevik.henrik.chess.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class ActivityChessGame extends ActivityGameNew {
    /**
     * Moves starting at the selected square. selectPiece fills it, clearIndicators removes their
     * target markers and empties it, and the tap listener searches it for the tapped target.
     */
    private ArrayList<Move> legalMoves = new ArrayList<>();

    /**
     * makeMove calls the first when a move is sent, and finishMove calls one of the other two
     * depending on whether the game ended. All three start as no-ops and only initBoard replaces
     * them, for online games, so offline play just performs moves locally.
     */
    private Function1<? super Move, Unit> onMoveCommitted = NoOpCommitHandler.INSTANCE;
    private Function1<? super Move, Unit> onMoveContinued = NoOpContinueHandler.INSTANCE;
    private Function1<? super Move, Unit> onGameEnd = NoOpGameEndHandler.INSTANCE;

    /**
     * The selected square, where null means nothing is selected. The tap listener uses this to
     * choose between picking a piece and picking a target.
     */
    private ImageSpot selectionHighlight;

    public final void setOnGameEnd(Function1<? super Move, Unit> onGameEnd) {
        Intrinsics.checkNotNullParameter(onGameEnd, "<set-?>");
        this.onGameEnd = onGameEnd;
    }

    public final void setOnMoveContinued(Function1<? super Move, Unit> onMoveContinued) {
        Intrinsics.checkNotNullParameter(onMoveContinued, "<set-?>");
        this.onMoveContinued = onMoveContinued;
    }

    /**
     * Wires the menu buttons: leave, an options dialog that first hides the options row, a
     * settings action built with fixed flags, and chat. Mask 20 (4 + 16) marks the two null
     * arguments so setupButtons uses its defaults for them.
     */
    public final void setupMenu() {
        ActivityChessGame self = this;
        MenuField menuGame = getBinding().menu;
        final Function0<Unit> leave = createBackAction();
        final Function0<Unit> chat = createChatAction();
        Intrinsics.checkNotNullExpressionValue(menuGame, "menuGame");
        MenuField.setupButtons$default(menuGame, leave, () -> {
            getBinding().menu.setOptionsVisible(false);
            GameDialogs.showOptionsDialog(self, createFriendRequestAction());
            return Unit.INSTANCE;
        }, null,
                () -> {
                    GameDialogs.createSettingsAction(
                            self, true, true, false,
                            true, true, false).invoke();
                    return Unit.INSTANCE;
                },
                null, chat, 20, null);
    }

    /** The players' panels and the in-game menu of an online or friend game. */
    public final void setupChessPlayers() {
        setupOnlinePlayers(BoardGameUtilsKt.getMyPieces());
        setupMenu();
    }

    /**
     * Reads the target's current drawable before the preview paints over it, so that both buttons
     * can restore it. The game state changes only when confirm is tapped.
     */
    public final void showConfirmMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        int oldPiece = getPieceDrawable(getCurrentState().getBoardSquares()[move.getToY()][move.getToX()],BoardGameUtilsKt.getMyPieces());
        showMoveConfirmation(move);
        ActivityChessGame self = this;
        getBinding().confirmMoveImage.setOnClickListener(view -> onConfirmMoveClicked(self, move, oldPiece, view));
        getBinding().denyMoveImage.setOnClickListener(view -> onCancelMoveClicked(self, move, oldPiece, view));
    }

    private static final void onConfirmMoveClicked(ActivityChessGame this$0, final Move move, final int oldPiece, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(move, "$move");
        // The preview painted the moving piece into the target's back image. Restoring the old
        // drawable first lets the board be redrawn from state once the move is performed, and
        // onMoveClicked runs unanimated because the piece has already flown there.
        this$0.getCell(move.getToY(), move.getToX()).getBack().setImageResource(oldPiece);
        this$0.onMoveClicked(move, false);
        LinearLayout llConfirmMove = this$0.getBinding().confirmMoveLayout;
        Intrinsics.checkNotNullExpressionValue(llConfirmMove, "binding.confirmMoveLayout");
        BoardGameUtilsKt.setVisibleOrGone(llConfirmMove, false);
    }

    private static final void onCancelMoveClicked(ActivityChessGame this$0, final Move move, final int oldPiece, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(move, "$move");
        // Only the preview is undone, because the game state was never changed.
        this$0.undoMovePreview(move, oldPiece);
        LinearLayout llConfirmMove = this$0.getBinding().confirmMoveLayout;
        Intrinsics.checkNotNullExpressionValue(llConfirmMove, "binding.confirmMoveLayout");
        BoardGameUtilsKt.setVisibleOrGone(llConfirmMove, false);
    }

    public final void initBoard() {
        ActivityChessGame self = this;
        LinearLayout llGrid = getBinding().gridLayout;
        Intrinsics.checkNotNullExpressionValue(llGrid, "binding.gridLayout");
        // Builds the 8×8 grid with the tap listener and cell colors, then draws a new
        // ChessPosition, which also becomes the current state.
        buildBoard(llGrid, 8, 8, createSquareClickListener(), createCellColorSelector(), 6, isGameInitialized());
        renderBoard(new ChessPosition());
        if (isOnlineGame()) {
            // Runs before the move is performed (see makeMove). Storing the move text as the last
            // move code lets both snapshot handlers ignore the server sending this move back.
            onMoveCommitted = it -> {
                self.setTurnToggle(self.isBoardTurned());
                PlayerField playerTwo = self.getBinding().bottomPlayer;
                playerTwo.setTurn(false);
                playerTwo.onMoveMade();
                playerTwo.endTurn();
                self.setLastMoveCode(BoardGameUtilsKt.toText(it));
                if (self.isFriendGame()) {
                    // Friend games send the whole position with its FEN through the friends
                    // database. Matchmade games send only the move, the clock string and whether a
                    // draw is offered.
                    String move = formatMoveString(BoardGameUtilsKt.toText(it));
                    GamePositionNew position = new GamePositionNew(new OnlineMove(move, getScoreText(), getBlitzTimeString(), ServerValue.TIMESTAMP),
                            getCurrentState().getBoardFen());
                    ActivityBaseNew.Companion.getFriendsDb().sendMove(position, getOpponent(), consumeDrawOffer(), getGameCategory());
                } else {
                    ActivityBaseNew.Companion.getMatchmaker().sendMove(getGameInfo().getDbEnum(), getOpponent().getName(),
                            new OnlineMove(formatMoveString(BoardGameUtilsKt.toText(it)), null, getBlitzTimeString(), ServerValue.TIMESTAMP, 2, null),
                            isDrawOffered());
                }
                // Recording here and again from the snapshot handlers stores the move once,
                // because recordMove skips a move equal to the last one.
                self.recordMove(it);
                // Both draw-offer flags are reset once a move carrying the offer has been sent.
                this.setDrawOffered(false);
                this.setDrawOfferedByMe(false);
                return Unit.INSTANCE;
            };
            // Reports the current result's winner and reason. The continue handler below restarts
            // the timer and runs the clock only when it is now this player's turn.
            onGameEnd = it -> {
                self.gameEndedOnline(self.getCurrentState().getGameResult().getWinner(),
                        self.getCurrentState().getGameResult().getGameOverReason());
                return Unit.INSTANCE;
            };
            onMoveContinued = it -> {
                startGameTimer();
                self.setClockRunning(self.isMyTurn());
                return Unit.INSTANCE;
            };
        }
        setCrashlyticsKeys();
    }

    /**
     * Appends to the history unless the last entry has the same text form. For example, with a
     * last entry whose text equals the new move's, nothing is added, so a move arriving from both
     * the local send path and the server echo is stored once.
     */
    public final void recordMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        if (getMoveHistoryList().isEmpty()) {
            getMoveHistoryList().add(move);
        } else if (!Intrinsics.areEqual(BoardGameUtilsKt.toText(CollectionsKt.last(getMoveHistoryList())), BoardGameUtilsKt.toText(move))) {
            getMoveHistoryList().add(move);
        }
    }

    /**
     * Flies a copy of the moving piece across the board in the overlay image. The source square is
     * blanked, the overlay is placed on the source cell and translated by the cell offset. The
     * piece is read from the current state, so callers must not perform the move until the end
     * callback runs.
     */
    public final void animateMove(Move move, Function0<Unit> onAnimationEnd) {
        Intrinsics.checkNotNullParameter(move, "move");
        Intrinsics.checkNotNullParameter(onAnimationEnd, "onAnimationEnd");
        getCell(move.getFromY(), move.getFromX()).getBack().setImageResource(getTransparentColor());
        int piece = getPieceDrawable(getCurrentState().getBoardSquares()[move.getFromY()][move.getFromX()],BoardGameUtilsKt.getMyPieces());
        // Clears any last-move border and check marker on the source square so they do not stay
        // behind the flying piece.
        getCellFront(move.getFromY(), move.getFromX()).setBackground(null);
        getCellFront(move.getFromY(), move.getFromX()).setImageResource(getTransparentColor());
        ImageView imgAnimation = getBinding().animationImage;
        Intrinsics.checkNotNullExpressionValue(imgAnimation, "binding.animationImage");
        BoardGameUtilsKt.setVisibleOrGone(imgAnimation, true);
        getBinding().animationImage.setImageResource(piece);
        Animation animation;
        // Board direction depends on isBoardTurned. In the first branch cell (y,x) sits at
        // x*cellSize, llGrid.y + y*cellSize. In the other it is mirrored to (7-x, 7-y). With
        // cellSize 100, moving from x=1 to x=3 gives +200 in the first branch and -200 in the
        // second.
        if (!isBoardTurned()) {
            //The view should fly to the target location
            final float x = (float) getCellSize() * (move.getFromX());
            // The vertical start adds the grid's own y, while no x offset is added to the
            // horizontal start.
            final float y = getBinding().gridLayout.getY() + (float) getCellSize() * (move.getFromY());
            getBinding().animationImage.setX(x);
            getBinding().animationImage.setY(y);

            float xEnd = (float) getCellSize() * (move.getToX() - move.getFromX());
            float yEnd = getCellSize() * (move.getToY() - move.getFromY());
            animation = new TranslateAnimation(0f, xEnd, 0f, yEnd);
        } else {
            //The view should fly to the target location
            final float x = (float) getCellSize() * (7 - move.getFromX());
            final float y = getBinding().gridLayout.getY() + (float) getCellSize() * (7 - move.getFromY());
            getBinding().animationImage.setX(x);
            getBinding().animationImage.setY(y);

            float xEnd = (float) getCellSize() * (move.getFromX() - move.getToX());
            float yEnd = getCellSize() * (move.getFromY() - move.getToY());
            animation = new TranslateAnimation(0f, xEnd, 0f, yEnd);
        }

        // With animations off the duration is 0, and the end listener still fires, so the callback
        // always runs.
        animation.setDuration(getAnimationDuration());
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the overlay before the callback so the redrawn target cell is what the
                // player sees.
                ImageView imgAnimation = getBinding().animationImage;
                Intrinsics.checkNotNullExpressionValue(imgAnimation, "binding.animationImage");
                BoardGameUtilsKt.setVisibleOrGone(imgAnimation, false);
                onAnimationEnd.invoke();
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        getBinding().animationImage.startAnimation(animation);
    }


    /**
     * Redraws all 64 cells from state and makes that state the current one. Back images get piece
     * drawables, and front images get the last-move border and the king marker or are cleared.
     */
    public final void renderBoard(GameState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        setCurrentState(state);
        int points = 0;
        int countbP = 0, countbT = 0, countbH = 0, countbL = 0, countbD = 0;
        int countwP = 0, countwT = 0, countwH = 0, countwL = 0, countwD = 0;
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                char piece = state.getBoardSquares()[y][x];
                getCell(y,x).getBack().setImageResource(getPieceDrawable(state.getBoardSquares()[y][x],BoardGameUtilsKt.getMyPieces()));
                //Highlight last move in board:
                final Move lastMove = state.getLastMove();
                // unused is null only when there is no last move, and that case clears the border.
                // The other path sets or clears the border itself, so every square ends with a
                // defined background.
                Unit unused;
                if (lastMove != null) {
                    if (isShowLastMoveEnabled() && ((y == lastMove.getFromY() && x == lastMove.getFromX())
                            || (y == lastMove.getToY() && x == lastMove.getToX()))) {
                        BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(y, x), 6, R.color.orange, 0, null);
                    } else {
                        getCellFront(y, x).setBackground(null);
                    }
                    unused = Unit.INSTANCE;
                } else {
                    unused = null;
                }
                if (unused == null) {
                    getCellFront(y, x).setBackground(null);
                }
                //Highlight king in board:
                if ((state.getBoardSquares()[y][x] == 'y' && state.isInCheck()) || (state.getBoardSquares()[y][x] == 'h' && state.isGameOver())) {
                    getCellFront(y, x).setImageResource(R.drawable.king_checked);
                } else {
                    getCellFront(y, x).setImageResource(getTransparentColor());
                }
                // Tallies material: q, w, e, r and t add 1, 5, 3, 3 and 9, while a, s, d, f and g
                // subtract the same, and other chars count nothing. For example, a starting board
                // missing one 'd' gives points = +3.
                if (piece == 'q') {
                    countwP++;
                    points += 1;
                }else if (piece == 'w') {
                    countwT++;
                    points += 5;
                }else if (piece == 'e') {
                    countwH++;
                    points += 3;
                }else if (piece == 'r') {
                    countwL++;
                    points += 3;
                }else if (piece == 't') {
                    countwD++;
                    points += 9;
                }else if (piece == 'a') {
                    countbP++;
                    points -= 1;
                }else if (piece == 's') {
                    countbT++;
                    points -= 5;
                }else if (piece == 'd') {
                    countbH++;
                    points -= 3;
                }else if (piece == 'f') {
                    countbL++;
                    points -= 3;
                }else if (piece == 'g') {
                    countbD++;
                    points -= 9;
                }
            }
        }
        // The panel that gets points also gets the counts of a, s, d, f and g, and the other panel
        // gets -points and the counts of q, w, e, r and t. Turning the board swaps which panel is
        // top and which is bottom.
        if (isBoardTurned()) {
            getBinding().topPlayer.setBoardPoints(points);
            getBinding().bottomPlayer.setBoardPoints(-points);
            getBinding().topPlayer.getCapture().setCaptureAmounts(new CaptureAmounts(countbP, countbT, countbH, countbL, countbD));
            getBinding().bottomPlayer.getCapture().setCaptureAmounts(new CaptureAmounts(countwP, countwT, countwH, countwL, countwD));
        } else {
            getBinding().topPlayer.setBoardPoints(-points);
            getBinding().bottomPlayer.setBoardPoints(points);
            getBinding().bottomPlayer.getCapture().setCaptureAmounts(new CaptureAmounts(countbP, countbT, countbH, countbL, countbD));
            getBinding().topPlayer.getCapture().setCaptureAmounts(new CaptureAmounts(countwP, countwT, countwH, countwL, countwD));
        }
    }

    /**
     * Restores the board after a declined preview. The target's back image gets its old drawable,
     * the source's front shows the piece again because animateMove blanked its back, and the
     * last-move borders move from the preview squares back to the history's last move.
     */
    public final void undoMovePreview(Move move, int oldPiece) {
        Intrinsics.checkNotNullParameter(move, "move");
        // Restarts the clock that showMoveConfirmation stopped.
        setClockRunning(true);
        clearIndicators();
        getCell(move.getToY(), move.getToX()).getBack().setImageResource(oldPiece);
        int replaced = getPieceDrawable(getCurrentState().getBoardSquares()[move.getFromY()][move.getFromX()],BoardGameUtilsKt.getMyPieces());
        getCellFront(move.getFromY(), move.getFromX()).setImageResource(replaced);
        getCellFront(move.getToY(), move.getToX()).setImageResource(oldPiece);
        //Move back to first colors:
        if (isShowLastMoveEnabled()) {
            getCellFront(move.getFromY(), move.getFromX()).setBackground(null);
            getCellFront(move.getToY(), move.getToX()).setBackground(null);
            if (getMoveHistoryList().size() > 0) {
                Move lastMove = CollectionsKt.last(getMoveHistoryList());
                BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(lastMove.getFromY(), lastMove.getFromX()), 6, R.color.orange, 0, null);
                BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(lastMove.getToY(), lastMove.getToX()), 6, R.color.orange, 0, null);
            }
        }
    }

    /**
     * Online games only. Sets the "promoter" flag for a 'g' or 't' choice and "showoff" for any
     * other choice, each only while it is 0, so a value already above 0 is kept.
     */
    public final void markPieceStyleUsed(char piece) {
        if (isOnlineGame()) {
            //if not checked mark...
            if (piece == 'g' || piece == 't') {
                if (ActivityBaseNew.Companion.getPrefs().getInt("promoter") == 0) ActivityBaseNew.Companion.getPrefs().putInt("promoter", 1);
            } else {
                if (ActivityBaseNew.Companion.getPrefs().getInt("showoff") == 0) ActivityBaseNew.Companion.getPrefs().putInt("showoff", 1);
            }
        }
    }

    /**
     * Maps a board char to a drawable, where a styleId equal to "" selects one image set and any
     * other value selects the alternative set. Any char outside the twelve listed gives
     * R.color.transparent.
     */
    public final int getPieceDrawable(char piece, String styleId) {
        Intrinsics.checkNotNullParameter(styleId, "styleId");
        if (piece == 'q') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_pawn : R.drawable.ic_white_pawn_retro2;
        } else if (piece == 'a') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_pawn : R.drawable.ic_black_pawn_retro2;
        } else if (piece == 'w') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_tower : R.drawable.ic_white_tower_retro2;
        } else if (piece == 's') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_tower : R.drawable.ic_black_tower_retro2;
        } else if (piece == 'e') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_horse : R.drawable.ic_white_horse_retro2;
        } else if (piece == 'd') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_horse : R.drawable.ic_black_horse_retro2;
        } else if (piece == 'r') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_runner : R.drawable.ic_white_runner_retro2;
        } else if (piece == 'f') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_runner : R.drawable.ic_black_runner_retro2;
        } else if (piece == 't') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_queen : R.drawable.ic_white_queen_retro2;
        } else if (piece == 'g') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_queen : R.drawable.ic_black_queen_retro2;
        } else if (piece == 'y') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_white_king : R.drawable.ic_white_king_retro;
        } else if (piece == 'h') {
            return Intrinsics.areEqual(styleId, "") ? R.drawable.ic_black_king : R.drawable.ic_black_king_retro;
        } else {
            return R.color.transparent;
        }
    }

    /**
     * Friend games only, and only when it is this player's turn and no end was requested. It
     * decodes info field 1 and performs it on the current state unless it is "0" or off the board.
     * The end-requested flag is set afterwards in every case, so later calls skip this branch
     * while the flag stays set.
     */
    public final void applyOpponentMove(OnlineMove oMove) {
        Intrinsics.checkNotNullParameter(oMove, "oMove");
        if (isFriendGame() && isMyTurn() && !isGameEndRequested()) {
            String info = BoardGameUtilsKt.getInfoField(oMove, 1);
            if (!Intrinsics.areEqual(info, "0")) {
                Move move = BoardGameUtilsKt.toMove(info);
                if (isOnBoard(move)) {
                    GameState.DefaultImpls.performMove$default(getCurrentState(), move, false, false, 2, null);
                }
            }
        }
        setGameEndRequested(true);
    }


    /**
     * The order matters. The move is sent and old last-move borders are cleared first, the clock
     * stops, and only then does the state change, after the flight when animating, because
     * animateMove reads the piece from the unchanged state.
     */
    public final void makeMove(Move move, boolean send, boolean animate) {
        Intrinsics.checkNotNullParameter(move, "move");
        // Dropping the selection makes the next tap start a fresh pick.
        selectionHighlight = null;
        Move last = getCurrentState().getLastMove();
        if (last != null) {
            getCellFront(last.getFromY(), last.getFromX()).setBackground(null);
            getCellFront(last.getToY(), last.getToX()).setBackground(null);
        }
        if (send) {
            onMoveCommitted.invoke(move);
        }

        clearIndicators();
        setClockRunning(false);
        if (animate) {
            animateMove(move, () -> {
                GameState.DefaultImpls.performMove$default(getCurrentState(), move, false, false, 6, null);
                finishMove(move);
                return Unit.INSTANCE;
            });
        } else {
            GameState.DefaultImpls.performMove$default(getCurrentState(), move, false, false, 6, null);
            finishMove(move);
        }
    }

    /**
     * Hides the overlay even when the move was not animated and redraws from the new state. It
     * then either reports the game's end or plays the move sound and continues, so exactly one
     * handler runs.
     */
    public final void finishMove(Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        ImageView imgAnimation = getBinding().animationImage;
        Intrinsics.checkNotNullExpressionValue(imgAnimation, "binding.animationImage");
        BoardGameUtilsKt.setVisibleOrGone(imgAnimation, false);
        renderBoard(getCurrentState());
        Unit winnerUnit = getCurrentState().getWinner() != null ? Unit.INSTANCE : null;
        if (winnerUnit != null) {
            onGameEnd.invoke(move);
        }
        if (winnerUnit == null) {
            playSound("move");
            onMoveContinued.invoke(move);
        }
    }

    /**
     * Entry point for a chosen move. Online games refuse it without a network, and moves whose
     * isValid is false are silently ignored. A 'q' or 'a' reaching row 0 or 7 is promoted,
     * automatically or through a dialog, before makeMove sends and animates it.
     */
    public final void onMoveClicked(final Move move, boolean animate) {
        Intrinsics.checkNotNullParameter(move, "move");
        if (!BoardGameUtilsKt.isNetworkConnected(this) && isOnlineGame()) {
            BoardGameUtilsKt.showToast(this, "No internet, cannot send move!");
            return;
        }
        if (move.isValid()) {
            if (move.getToY() == 7 || move.getToY() == 0) {
                if (isPromotionPiece(getCurrentState().getBoardSquares()[move.getFromY()][move.getFromX()])) {
                    if (isAutoQueenEnabled()) {
                        // Automatic promotion picks 't' on row 0 and 'g' on row 7.
                        char promoted = (move.getToY() == 0) ? 't' : 'g';
                        Move moveConfirm = new Move(move.getFromY(), move.getFromX(), move.getToY(), move.getToX(), false, Character.valueOf(promoted), 16, null);
                        makeMove(moveConfirm, true, animate);
                    } else {
                        // The dialog is told the side from the target row, where row 0 means
                        // isWhite. The chosen char is also passed to markPieceStyleUsed.
                        boolean isWhite = move.getToY() == 0;
                        GameDialogs.showPromotionDialog(this, isWhite, it -> {
                            markPieceStyleUsed(it);
                            Move moveConfirm = new Move(move.getFromY(), move.getFromX(), move.getToY(), move.getToX(), false, Character.valueOf(it), 16, null);
                            makeMove(moveConfirm, true, animate);
                            return Unit.INSTANCE;
                        }, BoardGameUtilsKt.getMyPieces());
                    }
                } else {
                    makeMove(move, true, animate);
                }
            } else {
                makeMove(move, true, animate);
            }
        }
    }

    /**
     * Handles the "game" child as it first arrives: hides the loader, takes the stored position,
     * corrects the turn, then applies the opponent's move unless it is "0" or equals our own last
     * sent move code. Other keys are treated as online commands carrying a string.
     */
    public final void onGameSnapshotChanged(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (Intrinsics.areEqual(snapshot.getKey(), "game")) {
            GamePositionNew newPosition = snapshot.getValue(GamePositionNew.class);
            // A "game" child without a readable position throws here.
            Intrinsics.checkNotNull(newPosition);
            OnlineMove move = newPosition.getMove();
            FullscreenLoader loaderGame = getBinding().loader;
            Intrinsics.checkNotNullExpressionValue(loaderGame, "binding.loader");
            FullscreenLoader.setLoading$default(loaderGame, false, false, 2,null);
            //Correct turn:
            setTurnToggle(BoardGameUtilsKt.isWhiteInfo(move));

            // When the received clock shows time ran out, the timeout path runs and the position
            // is not applied.
            if (isOutOfTime(move)) {
                cancelTimeout();
                createTimeoutHandler().invoke(Boolean.FALSE);
                return;
            }

            updateTurnIndicators();

            onPositionReceived(newPosition);

            String moveInfo = BoardGameUtilsKt.getInfoField(move, 0);
            // A move equal to getLastMoveCode is this player's own move coming back from the
            // server, and it was already performed locally.
            if (!Intrinsics.areEqual(moveInfo, "0") && !Intrinsics.areEqual(getLastMoveCode(), moveInfo)) {
                Move latestMove = BoardGameUtilsKt.toMove(moveInfo);
                // Moves with coordinates off the board abort before anything is performed.
                if (!isOnBoard(latestMove)) {
                    return;
                }
                applyOpponentMove(move);
                getBinding().topPlayer.onMoveMade();
                updateLatestMove(move);

                // Performs the decoded move on the current state and redraws. The game then ends
                // online if there is a winner; otherwise both clocks are synced and this player's
                // clock runs only on their turn.
                GameState.DefaultImpls.performMove$default(getCurrentState(), latestMove, false, false, 6, null);
                renderBoard(getCurrentState());
                Unit winnerUnit = null;
                if (getCurrentState().getWinner() != null) {
                    gameEndedOnline(getCurrentState().getGameResult().getWinner(), getCurrentState().getGameResult().getGameOverReason());
                    winnerUnit = Unit.INSTANCE;
                }
                if (winnerUnit == null) {
                    setBothPlayersTime(move, true);
                    setClockRunning(isMyTurn());
                }
                recordMove(latestMove);
            } else {
                // Without a new move, only the clocks and the end-requested flag are updated.
                setClockRunning(isMyTurn());
                setGameEndRequested(true);
                setBothPlayersTime(move, true);
            }
        } else {
            // Any key other than "game" is passed on as an online command with its string value,
            // and null values are dropped.
            String message = snapshot.getValue(String.class);
            if (message != null) onOnlineCommand(String.valueOf(snapshot.getKey()), message, true);
        }
    }

    /**
     * Handles a changed child. For "game", applies a new move unless it is "0" or our own echo. In
     * blitz the move is applied only when its info field is present.
     */
    public final void onMoveSnapshotChanged(DataSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        if (Intrinsics.areEqual(snapshot.getKey(), "game")) {
            // Only the "move" child is read here, not the rest of the position.
            OnlineMove move = snapshot.child("move").getValue(OnlineMove.class);
            if (move != null) {
                String moveInfo = BoardGameUtilsKt.getInfoField(move, 0);
                if (!Intrinsics.areEqual(moveInfo, "0") && !Intrinsics.areEqual(getLastMoveCode(), moveInfo)) {
                    updateLatestMove(move);
                    // In blitz, a move with null info is skipped, although its code was already
                    // stored as the latest move.
                    if (isBlitz()) {
                        if (move.getInfo() != null) applyMoveString(moveInfo, move);
                    } else {
                        applyMoveString(moveInfo, move);
                    }
                }
            }
        } else {
            String message = snapshot.getValue(String.class);
            if (message != null) onOnlineCommand(String.valueOf(snapshot.getKey()), message, true);
        }
    }

    /**
     * Applies a received move through makeMove so it looks like a local one. It stops the opponent
     * panel's countdown, sets the turn from the move's info, syncs the clocks, then performs and
     * records the move.
     */
    public final void applyMoveString(String moveString, OnlineMove oMove) {
        Intrinsics.checkNotNullParameter(moveString, "moveString");
        Intrinsics.checkNotNullParameter(oMove, "oMove");
        Move latestMove = BoardGameUtilsKt.toMove(moveString);
        if (!isOnBoard(latestMove)) {
            return;
        }
        //Micro check
        if (getCurrentState().getBoardSquares()[latestMove.getFromY()][latestMove.getFromX()] != '0') {
            PlayerField player = getBinding().topPlayer;
            player.onMoveMade();
            player.setTurn(false);
            player.stopCountdown();
            setTurnToggle(BoardGameUtilsKt.isWhiteInfo(oMove));
            // Passes null as the last argument when the connection was lost, and 0 otherwise.
            setBothPlayersTime(oMove, true, isConnectionLost() ? null : Long.valueOf(0L));
            // Mask 6 makes send default to false and animate default to true, so the received move
            // flies but is not sent back.
            makeMove$default(this, latestMove, false, false, 6, null);
            recordMove(latestMove);
        }
    }

    /**
     * Previews a move without touching the game state. The clock stops, the piece flies to the
     * target and is painted there, and the confirm row appears. Last-move borders move from the
     * history's last move to the previewed squares, and undoMovePreview moves them back.
     */
    public final void showMoveConfirmation(final Move move) {
        Intrinsics.checkNotNullParameter(move, "move");
        setClockRunning(false);
        clearIndicators();
        int piece = getPieceDrawable(getCurrentState().getBoardSquares()[move.getFromY()][move.getFromX()],BoardGameUtilsKt.getMyPieces());
        animateMove(move, () -> {
            LinearLayout llConfirmMove = getBinding().confirmMoveLayout;
            Intrinsics.checkNotNullExpressionValue(llConfirmMove, "binding.confirmMoveLayout");
            BoardGameUtilsKt.setVisibleOrGone(llConfirmMove, true);
            getCell(move.getToY(), move.getToX()).getBack().setImageResource(piece);
            if (isShowLastMoveEnabled()) {
                if (getMoveHistoryList().size() > 0) {
                    Move lastMove = CollectionsKt.last(getMoveHistoryList());
                    getCellFront(lastMove.getFromY(), lastMove.getFromX()).setBackground(null);
                    getCellFront(lastMove.getToY(), lastMove.getToX()).setBackground(null);
                }
                getCellFront(move.getFromY(), move.getFromX()).setImageResource(getTransparentColor());
                BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(move.getFromY(), move.getFromX()), 6, R.color.orange, 0, null);
                BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(move.getToY(), move.getToX()), 6, R.color.orange, 0, null);
            }
            return Unit.INSTANCE;
        });
    }

    public static final void selectSquare(ActivityChessGame this$0, int y, int x) {
        this$0.selectPiece(y, x);
    }

    /**
     * Gathers the tapped piece's moves: white pieces from getWhiteMoves, black pieces from
     * getBlackMoves. It highlights the square green if any of those moves is valid and red
     * otherwise, then draws the target markers.
     */
    private final void selectPiece(int y, int x) {
        // clearIndicators also empties legalMoves, so the list then holds only this square's
        // moves. A square whose char is neither side's adds none.
        clearIndicators();
        char piece = getCurrentState().getBoardSquares()[y][x];
        if (getCurrentState().isWhitePiece(piece)) {
            for (Move it : getCurrentState().getWhiteMoves()) {
                if (it.getFromY() == y && it.getFromX() == x) {
                    legalMoves.add(it);
                }
            }
        } else if (getCurrentState().isBlackPiece(piece)) {
            for (Move it : getCurrentState().getBlackMoves()) {
                if (it.getFromY() == y && it.getFromX() == x) {
                    legalMoves.add(it);
                }
            }
        }

        // The square stays selected even with no moves, and in that case it is marked red.
        selectionHighlight = new ImageSpot(y, x, getCellFront(y, x),false,false,24,null);
        if (legalMoves.size() > 0) {
            boolean isValid = false;
            for (Move it : legalMoves) {
                if (it.isValid()) {
                    isValid = true;
                    break;
                }
            }
            if (isValid) {
                BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(y, x), 6, R.color.green, 0, null);
            } else {
                BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(y, x), 6, R.color.red, 0, null);
            }
        } else {
            BoardGameUtilsKt.setRoundedBorderedBackground(getCellFront(y, x), 6, R.color.red, 0, null);
        }
        //Possible moves
        showCandidateMoves();
    }

    /**
     * Removes the selection border and target markers and forgets the selection. With nothing
     * selected it only clears the markers.
     */
    public final void clearSelection() {
        ImageSpot it = selectionHighlight;
        View view = it != null ? it.getImage() : null;
        if (view != null) {
            view.setBackground(null);
        }

        selectionHighlight = null;
        clearIndicators();
    }

    /**
     * Posts applyBoardRotation on a Handler for the calling thread after delayMillis. A non-zero
     * delay shows the game info text in the meantime, and the rotation hides it again.
     */
    public final void rotateBoard(boolean show, long delayMillis) {
        if (delayMillis != 0L) {
            TextView txtGameInfo = getBinding().gameInfoText;
            Intrinsics.checkNotNullExpressionValue(txtGameInfo, "binding.gameInfoText");
            BoardGameUtilsKt.setVisibleOrGone(txtGameInfo, true);
        }

        ActivityChessGame self = this;
        new Handler().postDelayed(() -> {
            applyBoardRotation(self, show);
        }, delayMillis);
    }

    /**
     * Mask bit 2 gives delayMillis its default of 800 ms, and a non-null marker is rejected.
     */
    public static void rotateBoard$default(ActivityChessGame game, boolean show, long delayMillis, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: rotateBoard");
        }
        game.rotateBoard(show, (mask & 2) != 0 ? 800L : delayMillis);
    }

    /**
     * Does nothing once the game is over. With show true the grid is upright and black is named on
     * top. With show false the grid turns 180° and every cell's images turn another 180° so pieces
     * and labels read upright, with white on top. Afterwards the capture displays are swapped, the
     * info text is hidden and the clock restarts.
     */
    private static final void applyBoardRotation(ActivityChessGame this$0, boolean show) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (!this$0.isGameOver()) {
            for (int y = 0; y < 8; ++y) {
                for (int x = 0; x < 8; ++x) {
                    final ChessCell cell = this$0.getCell(y, x);
                    if (show) {
                        final PlayerField topPlayer = this$0.getBinding().topPlayer;
                        final String blackName = this$0.getString(R.string.black);
                        Intrinsics.checkNotNullExpressionValue(blackName, "getString(R.string.black)");
                        topPlayer.setPlayerName(blackName);
                        final PlayerField bottomPlayer = this$0.getBinding().bottomPlayer;
                        final String whiteName = this$0.getString(R.string.white);
                        Intrinsics.checkNotNullExpressionValue(whiteName, "getString(R.string.white)");
                        bottomPlayer.setPlayerName(whiteName);
                        this$0.getBinding().gridLayout.setRotation(0f);
                        cell.getFront().setRotation(0f);
                        cell.getBack().setRotation(0f);
                        cell.getDigit().setRotation(0f);
                        cell.getLetter().setRotation(0f);
                    } else {
                        final PlayerField topPlayer = this$0.getBinding().topPlayer;
                        final String whiteName = this$0.getString(R.string.white);
                        Intrinsics.checkNotNullExpressionValue(whiteName, "getString(R.string.white)");
                        topPlayer.setPlayerName(whiteName);
                        final PlayerField bottomPlayer = this$0.getBinding().bottomPlayer;
                        final String blackName = this$0.getString(R.string.black);
                        Intrinsics.checkNotNullExpressionValue(blackName, "getString(R.string.black)");
                        bottomPlayer.setPlayerName(blackName);
                        this$0.getBinding().gridLayout.setRotation(180f);
                        cell.getFront().setRotation(180f);
                        cell.getBack().setRotation(180f);
                        cell.getDigit().setRotation(180f);
                        cell.getLetter().setRotation(180f);
                    }
                }
            }

            this$0.updateCaptureDisplays(show);
            TextView txtGameInfo = this$0.getBinding().gameInfoText;
            Intrinsics.checkNotNullExpressionValue(txtGameInfo, "binding.gameInfoText");
            BoardGameUtilsKt.setVisibleOrGone(txtGameInfo, false);
            this$0.setClockRunning(true);
        }
    }

    /**
     * Flips which capture panel counts as player one and refreshes the images. It then swaps the
     * two panels' capture amounts so each amount follows its side to the new position.
     */
    private final void updateCaptureDisplays(boolean show) {
        getBinding().topPlayer.getCapture().setPlayerOne(!show);
        getBinding().bottomPlayer.getCapture().setPlayerOne(show);
        getBinding().topPlayer.getCapture().updatePieceImages();
        getBinding().bottomPlayer.getCapture().updatePieceImages();
        CaptureAmounts tempOne = getBinding().topPlayer.getCapture().getCurrentCaptures();
        CaptureAmounts tempTwo = getBinding().bottomPlayer.getCapture().getCurrentCaptures();
        getBinding().topPlayer.getCapture().setCaptureAmounts(tempTwo);
        getBinding().bottomPlayer.getCapture().setCaptureAmounts(tempOne);
    }

    /**
     * Returns an action instead of acting now. The action runs only while the clock runs, the game
     * is not over and there is history. It drops the last move, rebuilds the state by replaying
     * the rest on a new ChessPosition, redraws and hands the turn back. With updateRotate and
     * board turning both on, the board also flips at once.
     */
    public final Function0<Unit> undoLatest(boolean updateRotate) {
        ActivityChessGame self = this;
        return () -> {
            if (isClockRunning() && !isGameOver() && getMoveHistoryList().size() > 0) {
                self.clearSelection();
                getLegalMoves().clear();
                getMoveHistoryList().remove(CollectionsKt.getLastIndex(getMoveHistoryList()));
                self.setCurrentState(new ChessPosition().replayMoves(getMoveHistoryList(), 0));
                if (getMoveHistoryList().size() == 0) getCurrentState().addMove(null);
                self.renderBoard(getCurrentState());
                self.setTurnToggle(!self.isTurnToggled());

                getBinding().bottomPlayer.setTurn(self.isTurnToggled());
                getBinding().topPlayer.setTurn(!self.isTurnToggled());

                if (updateRotate && isTurnBoardOn()) {
                    self.setBoardTurned(!self.isBoardTurned());
                    self.rotateBoard(self.isTurnToggled(), 0L);
                }
            }
            return Unit.INSTANCE;
        };
    }

    /**
     * Mask bit 1 makes updateRotate default to false.
     */
    public static Function0<Unit> undoLatest$default(ActivityChessGame game, boolean updateRotate, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: undoLatest");
        }
        return game.undoLatest((mask & 1) != 0 ? false : updateRotate);
    }

    /**
     * Each undo checks its own guards, so with one move in history the second call does nothing.
     * Both calls leave the board's orientation unchanged.
     */
    public final Function0<Unit> undoTwice() {
        return () -> {
            undoLatest$default(this, false, 1, null).invoke();
            undoLatest$default(this, false, 1, null).invoke();
            return Unit.INSTANCE;
        };
    }

    public final ImageSpot getSelectionHighlight() {
        return selectionHighlight;
    }

    /**
     * 250 ms when animations are on; 0 still lets the end callback run.
     */
    public final long getAnimationDuration() {
        return isAnimationOn() ? 250L : 0L;
    }

    public final ArrayList<Move> getLegalMoves() {
        return legalMoves;
    }

    /**
     * True only for a non-null move whose four coordinates all lie in 0..7. For example, a
     * received move with toX 8 is rejected before any array access.
     */
    private static boolean isOnBoard(Move move) {
        return move != null
                && move.getFromY() >= 0 && move.getFromY() < 8
                && move.getFromX() >= 0 && move.getFromX() < 8
                && move.getToY() >= 0 && move.getToY() < 8
                && move.getToX() >= 0 && move.getToX() < 8;
    }

    /**
     * Only 'q' and 'a' can be promoted.
     */
    public final boolean isPromotionPiece(char piece) {
        if (piece == 'q' || piece == 'a') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Mask bit 2 makes send default to false and bit 4 makes animate default to true, so mask 6
     * gives send false and animate true.
     */
    public static void makeMove$default(ActivityChessGame game, Move move, boolean send, boolean animate, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: makeMove");
        }
        game.makeMove(move, (mask & 2) != 0 ? false : send, (mask & 4) != 0 ? true : animate);
    }

    /**
     * Mask bit 2 makes animate default to true.
     */
    public static void onMoveClicked$default(ActivityChessGame game, Move move, boolean animate, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMoveClicked");
        }
        game.onMoveClicked(move, (mask & 2) != 0 ? true : animate);
    }

    /**
     * Handles a tap at (y, x) while the clock runs and the game is not over. With a selection, a
     * tap on one of its targets plays that move, through the confirm preview when enabled and then
     * only for valid moves. A tap on another of the mover's pieces reselects, and any other tap
     * keeps the selection. Without a selection, only the mover's piece can be selected. When the
     * clock is stopped or the game is over, the selection is cleared.
     */
    public final Function2<Integer, Integer, Unit> createSquareClickListener() {
        return (y, x) -> {
            if (isClockRunning() && !isGameOver()) {
                    //A piece is already selected
                    ImageSpot selected = getSelectionHighlight();
                    if (selected != null) {
                        Move captureMove = null;
                        boolean isCaptureMove = false;
                        // The first listed move ending on the tapped square is used.
                        for (Move candidate : getLegalMoves()) {
                            if (y == candidate.getToY() && x == candidate.getToX()) {
                                captureMove = candidate;
                                isCaptureMove = true;
                                break;
                            }
                        }

                        if (isCaptureMove) {
                            if (isConfirmMoveEnabled()) {
                                if (captureMove.isValid()) {
                                    showConfirmMove(captureMove);
                                }
                            } else {
                                // Mask 2 makes animate default to true.
                                onMoveClicked$default(this, captureMove, false, 2, null);
                            }
                        } else {
                            char clickedPiece = getCurrentState().getBoardSquares()[y][x];
                            // isTurnToggled true lets white-piece chars be picked and false lets
                            // black ones be picked, with isWhitePiece and isBlackPiece deciding a
                            // char's side.
                            if ((getCurrentState().isWhitePiece(clickedPiece) && isTurnToggled()) ||
                                    (getCurrentState().isBlackPiece(clickedPiece) && !isTurnToggled())) {
                                //Unhighlight old pick:
                                ImageSpot previous = getSelectionHighlight();
                                View view = previous != null ? previous.getImage() : null;
                                if (view != null) {
                                    view.setBackground(null);
                                }
                                selectSquare(this, y, x);
                            }
                        }
                    } else {
                        char clickedPiece = getCurrentState().getBoardSquares()[y][x];
                        if ((getCurrentState().isWhitePiece(clickedPiece) && isTurnToggled()) ||
                                (getCurrentState().isBlackPiece(clickedPiece) && !isTurnToggled())) {
                            selectSquare(this, y, x);
                        }
                    }

            } else {
                clearSelection();
            }

            return Unit.INSTANCE;
        };
    }

    /**
     * Draws a marker on each target, using the valid image for moves that pass isValid and the
     * plain one otherwise. Nothing is drawn when move help is off.
     */
    private final void showCandidateMoves() {
        if (isShowMoveHelpEnabled() && legalMoves.size() > 0) {
            Iterator<Move> moveList = legalMoves.iterator();
            while(moveList.hasNext()) {
                Move it = moveList.next();
                if (it.isValid()) {
                    getCellFront(it.getToY(), it.getToX()).setImageResource(R.drawable.ic_indicator_valid);
                } else {
                    getCellFront(it.getToY(), it.getToX()).setImageResource(R.drawable.ic_indicator);
                }
            }
        }
    }

    /**
     * Resets the front image of every listed target, then empties the list. selectPiece relies on
     * the emptying so that the list starts fresh.
     */
    private final void clearIndicators() {
        if (legalMoves.size() > 0) {
            Iterator<Move> listIterator = legalMoves.iterator();

            while(listIterator.hasNext()) {
                Move it = listIterator.next();
                getCellFront(it.getToY(), it.getToX()).setImageResource(android.R.color.transparent);
            }
        }
        legalMoves.clear();
    }

    public final void listenForOpponent() {
        // The stored game arrives as a new child and goes to the full-position handler, so a game
        // opened again shows its position and clocks; later changes go to the move handler. Moves,
        // removals and cancellations are ignored.
        setDataListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                onGameSnapshotChanged(snapshot);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
                onMoveSnapshotChanged(snapshot);
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                Intrinsics.checkNotNullParameter(snapshot, "snapshot");
            }

            @Override
            public void onCancelled(DatabaseError error) {
                Intrinsics.checkNotNullParameter(error, "error");
            }
        });
    }
}
