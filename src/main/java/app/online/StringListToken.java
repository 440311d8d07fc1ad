/*
 * Subclassing TypeToken keeps the ArrayList<String> type available to Gson at runtime.
 */
package app.online;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class StringListToken extends TypeToken<ArrayList<String>> {
    StringListToken() {
        super();
    }
}
