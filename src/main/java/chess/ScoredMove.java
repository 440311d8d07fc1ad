package chess;

//Keeps track of a move together with its score
public class ScoredMove {
    /**
     * Public mutable pair of a move and the score given to it.
     */
    public Move2 move;
    public int score;

    public ScoredMove(Move2 m, int s) {
        move = m;
        score = s;
    }
}
