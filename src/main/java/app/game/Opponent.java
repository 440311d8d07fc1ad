/*
 * Serializable pair of an opponent's display name and uid. Both must be non-null, and nothing
 * changes them after construction since no setters exist.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Opponent implements Serializable {
    private String name;
    private String uid;

    public Opponent(String name, String uid) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uid, "uid");
        this.name = name;
        this.uid = uid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUid() {
        return this.uid;
    }
}
