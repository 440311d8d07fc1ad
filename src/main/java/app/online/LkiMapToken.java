package app.online;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

/**
 * Type token used to parse the uid-to-string map from JSON.
 */
public final class LkiMapToken extends TypeToken<HashMap<String, String>> {
    LkiMapToken() {
        super();
    }
}
