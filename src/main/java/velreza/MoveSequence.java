/*
 * Wraps the ordered moves of one turn, such as a capture chain; the list passed in is stored as it
 * is, so later changes to that list show through getMoves.
 */
package velreza;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.Helpclasses.Move;

import java.io.Serializable;
import java.util.ArrayList;

public final class MoveSequence implements Serializable {
    private final ArrayList<Move> moves;

    public MoveSequence(ArrayList<Move> moveList) {
        Intrinsics.checkNotNullParameter(moveList, "moveList");
        this.moves = moveList;
    }

    public final ArrayList<Move> getMoves() {
        return this.moves;
    }
}
