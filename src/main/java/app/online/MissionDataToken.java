/*
 * Subclassing TypeToken keeps the HashMap<String, Object> type available to Gson at runtime.
 */
package app.online;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class MissionDataToken extends TypeToken<HashMap<String, Object>> {
    MissionDataToken() {
        super();
    }
}
