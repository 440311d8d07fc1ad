package app.online;

import com.dalnevik.henrik.boardgames.Helpclasses.Move;

import java.util.ArrayList;

import v6.a_2;

/**
 * Type token used to parse a stored move list from JSON.
 */
public final class MoveListToken extends a_2<ArrayList<Move>> {
    MoveListToken() {
        super();
    }
}
