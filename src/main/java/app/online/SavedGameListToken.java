/*
 * Subclassing TypeToken keeps the List<? extends SavedGame> type available at runtime, so Gson can
 * decode stored game lists.
 */
package app.online;

import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SavedGameListToken extends TypeToken<List<? extends SavedGame>> {
    SavedGameListToken() {
        super();
    }
}
