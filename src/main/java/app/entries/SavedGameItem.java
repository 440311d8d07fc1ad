package app.entries;

import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;

/**
 * List entry referencing a game.
 */
public final class SavedGameItem extends ListItem {

    private final String displayName;

    private final String userId;

    private final Long lastSeen;

    private final GameMetaData metaData;

    /**
     * The only mutable field here, so a list can toggle selection without rebuilding the entry.
     */
    private boolean selected;

    /**
     * Arguments are stored as given with no null or range checks; lastSeen is boxed and may be null.
     */
    public SavedGameItem(String name, String uid, Long lastSeen, GameMetaData metaData, boolean selected) {
        this.displayName = name;
        this.userId = uid;
        this.lastSeen = lastSeen;
        this.metaData = metaData;
        this.selected = selected;
    }

    @Override
    public String getUid() {
        return userId;
    }

    public final GameMetaData getMetaData() {
        return metaData;
    }

    public final Long getLastSeen() {
        return lastSeen;
    }

    public String getDisplayName() {
        return displayName;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Changes this instance in place, so every holder of the same reference sees the new state.
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
