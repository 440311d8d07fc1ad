/*
 * Subclassing TypeToken keeps the HashMap<String, Long> type available to Gson at runtime.
 */
package app.online;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class ChallengeMapToken extends TypeToken<HashMap<String, Long>> {
    ChallengeMapToken() {
        super();
    }
}
