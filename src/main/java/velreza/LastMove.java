/*
 * Built after each performed move from its piece, target square and capture flag.
 */
package velreza;

public final class LastMove {
    public LastMove(char piece, int toY, int toX, boolean captured) {
    }
}
