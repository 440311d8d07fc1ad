package b8;

/**
 * A callback with no arguments; a() returns its result.
 */
public interface a_2<R> extends r7.c_2<R> {

    R a();
}
