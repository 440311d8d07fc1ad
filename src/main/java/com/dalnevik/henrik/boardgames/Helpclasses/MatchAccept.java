/*
 * Copies the profile fields of a host ActivePlayerNew, namely points, user id, avatar, country,
 * name colour and uid, into one flat record together with an accepted id string. The setters
 * reject null for every field except nameColor and uid, which may hold null. The no-argument
 * constructor fills fixed defaults for the checked fields.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class MatchAccept {
    private String points;
    private String userId;
    private String avatar;
    private String country;
    private String nameColor;
    private String uid;
    private String acceptedId;

    public final String getPoints() {
        return this.points;
    }

    public final void setPoints(String points) {
        Intrinsics.checkNotNullParameter(points, "<set-?>");
        this.points = points;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        Intrinsics.checkNotNullParameter(avatar, "<set-?>");
        this.avatar = avatar;
    }

    public final String getCountry() {
        return this.country;
    }

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        this.country = country;
    }

    public final String getNameColor() {
        return this.nameColor;
    }

    public final void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public final String getUid() {
        return this.uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final String getAcceptedId() {
        return this.acceptedId;
    }

    public final void setAcceptedId(String acceptedId) {
        Intrinsics.checkNotNullParameter(acceptedId, "<set-?>");
        this.acceptedId = acceptedId;
    }

    public MatchAccept(ActivePlayerNew host, String accepted) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(accepted, "accepted");
        this.points = "950";
        this.userId = "Guest";
        this.avatar = "default";
        this.country = "US";
        this.acceptedId = "";
        this.points = host.getPoints();
        this.userId = host.getUserId();
        this.avatar = host.getAvatar();
        this.country = host.getCountry();
        this.nameColor = host.getNameColor();
        this.uid = host.getUid();
        this.acceptedId = accepted;
    }

    /**
     * nameColor and uid are not set here and stay null. The other five fields get fixed default
     * values.
     */
    public MatchAccept() {
        this.points = "950";
        this.userId = "Guest";
        this.avatar = "default";
        this.country = "US";
        this.acceptedId = "";
    }

}
