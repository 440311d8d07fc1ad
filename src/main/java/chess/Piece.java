/*
 * Represents a chess piece as a colour and type pair. A prebuilt table holds one shared instance
 * for each of the twelve combinations, and of returns those. The public constructor can still make
 * fresh objects, so equality is by value.
 */
package chess;

import java.io.Serializable;

public class Piece implements Serializable {

    /**
     * Indexed [color][type], so colours 0–1 and types 0–5 match the constants below.
     */
    private static Piece[][] pieces = new Piece[2][6];

    static {
        for (int color = 0; color < 2; color++)
            for (int type = 0; type < 6; type++)
                pieces[color][type] = new Piece(color, type);
    }

    public static final int KING = 0;
    public static final int QUEEN = 1;
    public static final int ROOK = 2;
    public static final int KNIGHT = 3;
    public static final int BISHOP = 4;
    public static final int PAWN = 5;

    public static final int WHITE = 1;
    public static final int BLACK = 0;

    public static final int[] COLORS = {BLACK, WHITE};

    public static final String[] NAMES = {
            "King", "Queen", "Rook", "Knight", "Bishop", "Pawn"
    };

    private int color;
    private int type;

    public Piece(int color, int type) {
        this.color = color;
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (obj instanceof Piece) {
            Piece other = (Piece) obj;
            return other.color == color &&
                    other.type == type;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Combines the same two fields equals compares, so equal pieces give equal hashes.
        return (17 * 31 + type) * 31 + color;
    }

    /**
     * Returns the shared instance; a colour outside 0–1 or a type outside 0–5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Piece of(int color, int type) {
        return pieces[color][type];
    }

    public static int opponent(int color) {
        // Swaps 0 and 1: opponent(WHITE) is 0, which is BLACK.
        return 1 - color;
    }

    public int getColor() {
        return color;
    }

    public int getType() {
        return type;
    }

    public String toString() {
        return (color == BLACK ? "Black" : "White") +
                " " + NAMES[type];
    }
}
