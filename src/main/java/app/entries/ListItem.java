package app.entries;

/**
 * Base class to designate list items.
 * @see UserItem
 * @see ChallengeItem
 */
public abstract class ListItem {
    /**
     * Every subclass returns its stored user id unchanged, so the result may be null if null was
     * passed in.
     */
    public abstract String getUid();
}
