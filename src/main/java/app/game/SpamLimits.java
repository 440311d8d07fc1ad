/*
 * Static table of rate-limit rules keyed by action name, filled once when the class first loads.
 * getSpamLimits hands out that single map for callers to look up the rule for an action.
 */
package app.game;

import java.util.HashMap;

public final class SpamLimits {

    /**
     * Mutable and returned as the same instance by getSpamLimits, so any change a caller makes is
     * seen by all other callers.
     */
    private static final HashMap<String, SpamRule> spamLimits = new HashMap<>();

    static {
        // Each rule gives maxCount, interval and blockDuration, both times in ms, as SpamRule tells.
        spamLimits.put("spamUsername", new SpamRule(10, 60_000, 120_000));
        spamLimits.put("spamAddFriend", new SpamRule(5, 60_000, 120_000));
        // e.g. spamChallenge allows 7 actions per 60-second interval, then blocks for 300,000 ms,
        // which is five minutes.
        spamLimits.put("spamChallenge", new SpamRule(7, 60_000, 5 * 60_000));
        // spamOnline and spamChat use a 7-second interval and a 7-second block, with counts of 1
        // and 2.
        spamLimits.put("spamOnline", new SpamRule(1, 7_000, 7_000));
        spamLimits.put("spamEmail", new SpamRule(4, 60_000, 5 * 60_000));
        spamLimits.put("spamChat", new SpamRule(2, 7_000, 7_000));
        spamLimits.put("spamLogin", new SpamRule(5, 60_000, 5 * 60_000));
        spamLimits.put("TESTCODE8", new SpamRule(5, 10_000, 10_000));
    }

    public static final HashMap<String, SpamRule> getSpamLimits() {
        // Returns the shared map itself rather than a copy.
        return spamLimits;
    }

}
