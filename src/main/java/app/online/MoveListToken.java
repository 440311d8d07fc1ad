/*
 * Subclassing TypeToken keeps the ArrayList<Move> type available at runtime, so Gson decodes
 * stored moves as Move objects.
 */
package app.online;

import com.dalnevik.henrik.boardgames.Helpclasses.Move;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class MoveListToken extends TypeToken<ArrayList<Move>> {
    MoveListToken() {
        super();
    }
}
