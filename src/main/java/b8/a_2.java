package b8;

/**
 * A callback with no arguments; a() returns its result.
 */
public interface a_2<R> extends kotlin.Function<R> {

    R a();
}
