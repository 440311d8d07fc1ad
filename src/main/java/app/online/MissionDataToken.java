package app.online;

import java.util.HashMap;

import v6.a_2;

/**
 * Type token used to parse the map of unsynced mission paths.
 */
public final class MissionDataToken extends a_2<HashMap<String, Object>> {
    MissionDataToken() {
        super();
    }
}
