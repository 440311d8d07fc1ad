package app.online;

import java.util.HashMap;

import v6.a_2;

/**
 * Type token used to parse the time sync map from JSON.
 */
public final class SyncMapToken extends a_2<HashMap<String, Long>> {
    SyncMapToken() {
        super();
    }
}
