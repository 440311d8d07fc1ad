package app.entries;

/**
 * Entry holding only a name and a user id.
 */
public final class SimpleItem extends ListItem {

    private final String displayName;

    private final String userId;

    /**
     * Both values are stored as given; the class has no setters, so they never change afterwards.
     */
    public SimpleItem(String name, String uid) {
        this.displayName = name;
        this.userId = uid;
    }

    @Override
    public String getUid() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
