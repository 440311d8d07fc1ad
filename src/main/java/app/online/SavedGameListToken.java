package app.online;

import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame;

import java.util.List;

import v6.a_2;

/**
 * Type token used to parse the saved-game lists from JSON.
 */
public final class SavedGameListToken extends a_2<List<? extends SavedGame>> {
    SavedGameListToken() {
        super();
    }
}
