package app.game;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Slot {
    private final String id;
    private int imageRes;
    private int requiredLevel;
    /**
     * Nullable, unlike imageRes and requiredLevel; null stands for no mission-points threshold.
     */
    private Integer requiredPoints;

    public Slot(String id, int imageRes, int requiredLevel, Integer requiredPoints) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.imageRes = imageRes;
        this.requiredLevel = requiredLevel;
        this.requiredPoints = requiredPoints;
    }

    public Slot(String id, int imageRes, int requiredLevel) {
        this(id, imageRes, requiredLevel, null);
    }

    public /* synthetic */ Slot(String id, int imageRes, int requiredLevel, Integer requiredPoints, int mask, DefaultConstructorMarker marker) {
        // Bit 8 defaults requiredPoints to null, which means no threshold is set; id, imageRes and
        // requiredLevel are always supplied.
        this(id, imageRes, requiredLevel, (mask & 8) != 0 ? null : requiredPoints);
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final String getId() {
        return this.id;
    }

    public final int getRequiredLevel() {
        return this.requiredLevel;
    }

    public final Integer getRequiredPoints() {
        return this.requiredPoints;
    }
}
