/*
 * Immutable record of a mode string, a dbEnum string and a search string, all fixed at
 * construction and exposed only through getters.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

@Keep
public final class OnlineGameInfo implements Serializable {
    private final String modeString;
    private final String dbEnum;
    private final String searchString;

    public final String getModeString() {
        return this.modeString;
    }

    public final String getDbEnum() {
        return this.dbEnum;
    }

    public final String getSearchString() {
        return this.searchString;
    }

    /**
     * Each argument is checked in order, and a null throws before any field is assigned, so an
     * instance never holds a null.
     */
    public OnlineGameInfo(String modeString, String dbEnum, String searchString) {
        Intrinsics.checkNotNullParameter(modeString, "modeString");
        Intrinsics.checkNotNullParameter(dbEnum, "dbEnum");
        Intrinsics.checkNotNullParameter(searchString, "searchString");
        this.modeString = modeString;
        this.dbEnum = dbEnum;
        this.searchString = searchString;
    }
}
