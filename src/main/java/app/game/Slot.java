package app.game;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Slot {
    private final String id;
    private int count;
    private int total;
    /**
     * Nullable, unlike count and total; null stands for no limit.
     */
    private Integer limit;

    public Slot(String id, int count, int total, Integer limit) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.count = count;
        this.total = total;
        this.limit = limit;
    }

    public Slot(String id, int count, int total) {
        this(id, count, total, null);
    }

    public /* synthetic */ Slot(String id, int count, int total, Integer limit, int mask, DefaultConstructorMarker marker) {
        // Bit 8 defaults limit to null, which means no limit is set; id, count and total are
        // always supplied.
        this(id, count, total, (mask & 8) != 0 ? null : limit);
    }

    public final int getCount() {
        return this.count;
    }

    public final String getId() {
        return this.id;
    }

    public final int getTotal() {
        return this.total;
    }

    public final Integer getLimit() {
        return this.limit;
    }
}
