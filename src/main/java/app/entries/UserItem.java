package app.entries;

/**
 * User entry.
 */
public final class UserItem extends ListItem {

    private final String displayName;

    private final String userId;

    private final Long gameId;

    /**
     * Fixed at construction; an entry whose enabled state changes must be replaced with a new one.
     */
    private final boolean enabled;

    /**
     * No checks are made, so gameId may be null.
     */
    public UserItem(String name, String uid, Long gameId, boolean enabled) {
        this.displayName = name;
        this.userId = uid;
        this.gameId = gameId;
        this.enabled = enabled;
    }

    @Override
    public String getUid() {
        return userId;
    }

    public final Long getGameId() {
        return gameId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
