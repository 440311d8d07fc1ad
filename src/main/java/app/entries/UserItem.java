/*
 * Immutable user entry for lists: name, user id, nullable last-seen time and enabled flag are
 * fixed at construction, and getUid supplies the id the ListItem base requires.
 */
package app.entries;

/**
 * User entry.
 */
public final class UserItem extends ListItem {

    private final String displayName;

    private final String userId;

    private final Long lastSeen;

    private final boolean enabled;

    /**
     * No checks are made, so lastSeen may be null.
     */
    public UserItem(String name, String uid, Long lastSeen, boolean enabled) {
        this.displayName = name;
        this.userId = uid;
        this.lastSeen = lastSeen;
        this.enabled = enabled;
    }

    @Override
    public String getUid() {
        return userId;
    }

    /**
     * The value is boxed and may be null, so callers must check before unboxing.
     */
    public final Long getLastSeen() {
        return lastSeen;
    }

    public String getDisplayName() {
        return displayName;
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
