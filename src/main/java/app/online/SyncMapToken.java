/*
 * Subclassing TypeToken keeps the HashMap<String, Long> type available to Gson for decoding the
 * sync map.
 */
package app.online;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class SyncMapToken extends TypeToken<HashMap<String, Long>> {
    SyncMapToken() {
        super();
    }
}
