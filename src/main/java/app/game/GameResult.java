/*
 * Immutable result of a finished game, pairing the winner with a text reason for the game's end;
 * both values must be non-null and can only be read back.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class GameResult {
    private final Winner winner;
    private final String gameOverReason;

    public GameResult(Winner winner, String gameOverReason) {
        Intrinsics.checkNotNullParameter(winner, "winner");
        Intrinsics.checkNotNullParameter(gameOverReason, "gameOverReason");
        this.winner = winner;
        this.gameOverReason = gameOverReason;
    }

    public final String getGameOverReason() {
        return this.gameOverReason;
    }

    public final Winner getWinner() {
        return this.winner;
    }
}
