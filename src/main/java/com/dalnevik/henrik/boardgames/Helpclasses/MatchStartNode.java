/*
 * Holds two string-to-string maps, p1 and p2. The no-argument constructor creates each one with
 * the single entry gameOn mapped to gameOn. The getters return the live maps, so entries a caller
 * adds change this object. The setters replace a map but reject null.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

@Keep
public final class MatchStartNode {
    private HashMap<String, String> p1;
    private HashMap<String, String> p2;

    public final HashMap<String, String> getP1() {
        return this.p1;
    }

    public final void setP1(HashMap<String, String> p1) {
        Intrinsics.checkNotNullParameter(p1, "<set-?>");
        this.p1 = p1;
    }

    public final HashMap<String, String> getP2() {
        return this.p2;
    }

    public final void setP2(HashMap<String, String> p2) {
        Intrinsics.checkNotNullParameter(p2, "<set-?>");
        this.p2 = p2;
    }

    public MatchStartNode() {
        this.p1 = MapsKt.hashMapOf(TuplesKt.to("gameOn", "gameOn"));
        this.p2 = MapsKt.hashMapOf(TuplesKt.to("gameOn", "gameOn"));
    }

}
