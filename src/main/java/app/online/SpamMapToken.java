/*
 * Subclassing TypeToken keeps the HashMap<String, SpamInfo> type available to Gson for decoding
 * the spam map.
 */
package app.online;

import app.game.SpamInfo;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class SpamMapToken extends TypeToken<HashMap<String, SpamInfo>> {
    SpamMapToken() {
        super();
    }
}
