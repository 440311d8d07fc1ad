/*
 * Holds a player's public profile as six strings and can be serialized whole. userId, points,
 * avatar and country are never null through the full constructor or their setters, and each starts
 * from a default. uid and nameColor may be null and start that way. The no-argument constructor
 * keeps every default: userId "Guest", points "950", avatar "default", country "US".
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class ActivePlayerNew implements Serializable {
    private String userId = "Guest";
    private String uid;
    /**
     * The score is held as text, not as a number, so callers must parse it themselves.
     */
    private String points = "950";
    private String avatar = "default";
    private String country = "US";
    private String nameColor;

    /**
     * Leaves every field at its declared default, so uid and nameColor stay null.
     */
    public ActivePlayerNew() {
    }

    public ActivePlayerNew(String userId, String uid, String points, String avatar, String country, String nameColor) {
        // Each of these four checks throws at once on a null argument, before any field is
        // assigned.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(country, "country");
        this.userId = userId;
        this.uid = uid;
        this.points = points;
        this.country = country;
        this.avatar = avatar;
        this.nameColor = nameColor;
    }

    // Default-arguments constructor: bits in mask replace uid and nameColor with null
    public ActivePlayerNew(String userId, String uid, String points, String avatar, String country, String nameColor,
            int mask, DefaultConstructorMarker marker) {
        // Only bits 2 and 0x20 of mask are read. For example, mask 0x22 makes both uid and
        // nameColor null. The other four arguments pass through unchanged and still face the
        // non-null checks.
        this(userId, (mask & 2) != 0 ? null : uid, points, avatar, country, (mask & 0x20) != 0 ? null : nameColor);
    }

    public final String getAvatar() {
        return avatar;
    }

    public final String getCountry() {
        return country;
    }

    public final String getNameColor() {
        return nameColor;
    }

    public final String getPoints() {
        return points;
    }

    public final String getUid() {
        return uid;
    }

    public final String getUserId() {
        return userId;
    }

    public final void setAvatar(String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        this.country = country;
    }

    /**
     * Unlike the four checked setters, this one and setUid accept null.
     */
    public final void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public final void setPoints(String points) {
        Intrinsics.checkNotNullParameter(points, "<set-?>");
        this.points = points;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }
}
