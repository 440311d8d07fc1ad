package chess;

//Keeps track of a move together with its score
public class ScoredMove {
    /**
     * Public mutable pair of a move and the score given to it.
     */
    public EngineMove move;
    public int score;

    public ScoredMove(EngineMove move, int score) {
        this.move = move;
        this.score = score;
    }
}
