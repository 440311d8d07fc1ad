/*
 * Serializable record of a player's name, integer points and country string; its constructors and
 * setters never let name or country become null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class RankedPlayer implements Serializable {
    private String name;
    private int points;
    private String country;

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final int getPoints() {
        return this.points;
    }

    /**
     * Any int is accepted, negatives included; no range is enforced.
     */
    public final void setPoints(int points) {
        this.points = points;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        this.country = country;
    }

    public RankedPlayer(String name, int points, String country) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(country, "country");
        this.name = name;
        this.points = points;
        this.country = country;
    }

    /**
     * Gives an empty name and country, and points stay at 0.
     */
    public RankedPlayer() {
        this.name = "";
        this.country = "";
    }
}
