package b8;

/**
 * The three-argument form with result R; it declares no method of its own.
 */
public interface q_2<P1, P2, P3, R> extends kotlin.Function<R> {

}
