/*
 * Holds one game's statistics for a player, with every count kept as a string rather than a
 * number. gameId, points, played, won and lost are required: the six-argument constructor and
 * their setters reject null, and their getters throw while the field is still null, as after the
 * no-argument constructor. gamesDraw differs: both constructors start it at "0" and its getter
 * returns it directly, so it reads "0" until replaced.
 */
package com.dalnevik.henrik.boardgames.account;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class GameStats {
    /**
     * Required fields are public, so direct assignment bypasses the setter checks and can leave a
     * getter to throw.
     */
    public String gameId;
    public String gamePoints;
    public String gamesLost;
    public String gamesPlayed;
    public String gamesWon;
    private String gamesDraw;

    public GameStats() {
        // Only gamesDraw gets a default here, so an object built this way has a draw count while
        // every other getter still throws.
        gamesDraw = "0";
    }

    public GameStats(String gameId, String gamePoints, String gamesPlayed, String gamesWon, String gamesLost,
            String gamesDraw) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(gamePoints, "gamePoints");
        Intrinsics.checkNotNullParameter(gamesPlayed, "gamesPlayed");
        Intrinsics.checkNotNullParameter(gamesWon, "gamesWon");
        Intrinsics.checkNotNullParameter(gamesLost, "gamesLost");
        Intrinsics.checkNotNullParameter(gamesDraw, "gamesDraw");
        // This default is replaced at the end by the checked gamesDraw argument, so the stored
        // value is always the caller's.
        this.gamesDraw = "0";
        setGameId(gameId);
        setGamePoints(gamePoints);
        setGamesPlayed(gamesPlayed);
        setGamesWon(gamesWon);
        setGamesLost(gamesLost);
        this.gamesDraw = gamesDraw;
    }

    public final void setGameId(String gameId) {
        Intrinsics.checkNotNullParameter(gameId, "<set-?>");
        this.gameId = gameId;
    }

    public final void setGamePoints(String gamePoints) {
        Intrinsics.checkNotNullParameter(gamePoints, "<set-?>");
        this.gamePoints = gamePoints;
    }

    public final void setGamesDraw(String gamesDraw) {
        Intrinsics.checkNotNullParameter(gamesDraw, "<set-?>");
        this.gamesDraw = gamesDraw;
    }

    public final void setGamesLost(String gamesLost) {
        Intrinsics.checkNotNullParameter(gamesLost, "<set-?>");
        this.gamesLost = gamesLost;
    }

    public final void setGamesPlayed(String gamesPlayed) {
        Intrinsics.checkNotNullParameter(gamesPlayed, "<set-?>");
        this.gamesPlayed = gamesPlayed;
    }

    public final void setGamesWon(String gamesWon) {
        Intrinsics.checkNotNullParameter(gamesWon, "<set-?>");
        this.gamesWon = gamesWon;
    }

    /**
     * Returns a value or throws, never null, so reading it before gameId is set fails immediately.
     */
    public final String getGameId() {
        String gameId = this.gameId;
        if (gameId != null) {
            return gameId;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gameId");
        return null;
    }

    public final String getGamePoints() {
        String gamePoints = this.gamePoints;
        if (gamePoints != null) {
            return gamePoints;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gamePoints");
        return null;
    }

    /**
     * Needs no uninitialized check: the private field is only ever assigned "0" or an argument
     * already checked for null, so it is never null.
     */
    public final String getGamesDraw() {
        return gamesDraw;
    }

    public final String getGamesLost() {
        String gamesLost = this.gamesLost;
        if (gamesLost != null) {
            return gamesLost;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gamesLost");
        return null;
    }

    public final String getGamesPlayed() {
        String gamesPlayed = this.gamesPlayed;
        if (gamesPlayed != null) {
            return gamesPlayed;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gamesPlayed");
        return null;
    }

    public final String getGamesWon() {
        String gamesWon = this.gamesWon;
        if (gamesWon != null) {
            return gamesWon;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gamesWon");
        return null;
    }
}
