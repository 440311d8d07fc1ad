package app.online;

import app.game.SpamInfo;

import java.util.HashMap;

import v6.a_2;

/**
 * Type token used to parse the spam map from JSON.
 */
public final class SpamMapToken extends a_2<HashMap<String, SpamInfo>> {
    SpamMapToken() {
        super();
    }
}
