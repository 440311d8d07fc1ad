package app.online;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used to parse the uid-to-player-info map from JSON.
 */
public final class PlayerInfoMapToken extends TypeToken<HashMap<String, String>> {
    /**
     * The subclass keeps the map's type arguments, which Gson needs to build the HashMap.
     */
    PlayerInfoMapToken() {
        super();
    }
}
