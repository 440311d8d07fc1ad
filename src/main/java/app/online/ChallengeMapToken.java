package app.online;

import java.util.HashMap;

import v6.a_2;

/**
 * Type token used to parse the challenge map from JSON.
 */
public final class ChallengeMapToken extends a_2<HashMap<String, Long>> {
    ChallengeMapToken() {
        super();
    }
}
