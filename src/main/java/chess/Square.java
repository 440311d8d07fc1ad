/*
 * Models the 64 board squares as fixed instances built once in a static table and reached through
 * at, with file and rank each 0–7. Direction and offset methods return the neighbouring square, or
 * null when the step would leave the board. That null lets move generators end rays and skip jumps
 * with a single test.
 */
package chess;

import java.io.Serializable;

public class Square implements Serializable {

    private static final Square[][] grid = new Square[8][8];
    private static final Square[] squares = new Square[8 * 8];

    static {
        // squares is filled rank by rank, so file f, rank r lands at index r * 8 + f; file 2, rank
        // 1 is index 10.
        int i = 0;
        for (int r = 0; r < 8; r++)
            for (int f = 0; f < 8; f++)
                squares[i++] = grid[f][r] =
                        new Square(f, r);
    }

    int file;
    int rank;

    /**
     * Private so that new squares come only from the static table or from deserialization, which
     * is why equals still compares coordinates.
     */
    private Square(int file, int rank) {
        this.file = file;
        this.rank = rank;
    }

    public Square north() {
        if (rank == 7)
            return null;
        else
            return Square.at(file, rank + 1);
    }

    public Square northWest() {
        if (rank == 7 || file == 0)
            return null;
        else
            return Square.at(file - 1, rank + 1);
    }

    public Square northEast() {
        if (rank == 7 || file == 7)
            return null;
        else
            return Square.at(file + 1, rank + 1);
    }

    public boolean equals(Object obj) {
        if (obj instanceof Square) {
            Square other = (Square) obj;
            return other.file == this.file &&
                    other.rank == this.rank;
        } else {
            return false;
        }
    }

    public Square west() {
        if (file == 0)
            return null;
        else
            return Square.at(file - 1, rank);
    }

    /**
     * Adds both deltas and returns null if either result falls outside 0–7. From file 0, rank 0,
     * offset(-2, 1) gives f = -2 and returns null, while offset(1, 2) returns file 1, rank 2.
     */
    public Square offset(int fileDiff, int rankDiff) {
        int f = file + fileDiff,
                r = rank + rankDiff;

        if (f < 0 || f > 7 ||
                r < 0 || r > 7)
            return null;
        else
            return Square.at(f, r);
    }

    public Square east() {
        if (file == 7)
            return null;
        else
            return Square.at(file + 1, rank);
    }

    public int hashCode() {
        return (17 * 31 + file) * 31 + rank;
    }

    public Square south() {
        if (rank == 0)
            return null;
        else
            return Square.at(file, rank - 1);
    }

    public Square southWest() {
        if (rank == 0 || file == 0)
            return null;
        else
            return Square.at(file - 1, rank - 1);
    }

    public Square southEast() {
        if (rank == 0 || file == 7)
            return null;
        else
            return Square.at(file + 1, rank - 1);
    }

    /**
     * No range check here: a file or rank outside 0–7 throws ArrayIndexOutOfBoundsException, so
     * callers bound-check first as the direction methods do.
     */
    public static Square at(int file, int rank) {
        return grid[file][rank];
    }

    public int getFile() {
        return file;
    }

    public int getRank() {
        return rank;
    }

    public String toString() {
        return "[" + file + ", " + rank + "]";
    }
}
