package app.online;

import java.util.HashMap;

import v6.a_2;

/**
 * Type token used to parse the uid-to-string map from JSON.
 */
public final class LkiMapToken extends a_2<HashMap<String, String>> {
    LkiMapToken() {
        super();
    }
}
