package b8;

public interface r_2<P1,P2,P3,P4,R> extends kotlin.Function<R> {

    /**
     * Applies the four-argument callback and returns R.
     */
    R c(P1 p1, P2 p2, P3 p3, P4 p4);
}
