package app.entries;

import com.dalnevik.henrik.boardgames.Helpclasses.GameChallengeNew;

public final class ChallengeItem extends ListItem {

    private final String displayName;

    private final String userId;

    private final Long lastSeen;

    /**
     * Challenge, message and accepted stay mutable so an existing entry can be updated in place,
     * while name, user id and last-seen time are fixed at construction.
     */
    private GameChallengeNew challenge;

    private String message;

    private boolean accepted;

    /**
     * Stores every argument as given, including null challenge, message or lastSeen, with no
     * validation.
     */
    public ChallengeItem(String name, String uid, Long lastSeen,
                         GameChallengeNew challenge, String message, boolean accepted) {
        this.displayName = name;
        this.userId = uid;
        this.lastSeen = lastSeen;
        this.challenge = challenge;
        this.message = message;
        this.accepted = accepted;
    }

    @Override
    public String getUid() {
        return userId;
    }

    public final GameChallengeNew getChallenge() {
        return challenge;
    }

    public final String getMessage() {
        return message;
    }

    public final Long getLastSeen() {
        return lastSeen;
    }

    public String getDisplayName() {
        return displayName;
    }

    public final boolean isAccepted() {
        return accepted;
    }

    /**
     * Replaces the reference; the previous challenge object is not altered.
     */
    public final void setChallenge(GameChallengeNew challenge) {
        this.challenge = challenge;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
