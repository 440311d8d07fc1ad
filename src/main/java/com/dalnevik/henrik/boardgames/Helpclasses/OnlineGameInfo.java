package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import c8.i_2;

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
     * All three strings are checked for null on construction and have no setters, so an instance
     * keeps its values for life.
     */
    public OnlineGameInfo(String modeString, String dbEnum, String searchString) {
        i_2.e(modeString, "modeString");
        i_2.e(dbEnum, "dbEnum");
        i_2.e(searchString, "searchString");
        this.modeString = modeString;
        this.dbEnum = dbEnum;
        this.searchString = searchString;
    }
}
