/*
 * A mutable holder for a set of mission-related counters, stored as nullable Integers, plus two
 * String-to-String maps, each with a plain getter and setter. A field that is null means no value
 * was ever set. It can be built in three ways: with all nine values, with no arguments (every
 * field null), or through the mask constructor, where each of nine bits forces one argument to
 * null. @Keep stops code shrinking from removing or renaming the class, so its member names stay
 * as declared.
 */
package com.dalnevik.henrik.boardgames.missions;

import androidx.annotation.Keep;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class MissionsData {
    /**
     * Every counter is a boxed Integer, so callers must handle null before unboxing.
     */
    private Integer dailyGameBonus;
    private Integer exp;
    private Integer myFriendGames;
    private Integer gameStreak;
    private Integer number_one;
    private Integer top_25;
    private Integer watchedVideos;
    /**
     * Stored by reference; neither the constructor nor the setter copies the map, so changes by
     * the caller show through the getter.
     */
    private HashMap<String, String> completedList;
    private HashMap<String, String> countryListISO;

    // Each set bit in mask replaces the matching argument with null.
    public MissionsData(Integer dailyGameBonus, Integer exp, Integer myFriendGames,
        Integer gameStreak, Integer number_one, Integer top_25, Integer watchedVideos,
        HashMap completedList, HashMap countryListISO, int mask, DefaultConstructorMarker marker) {
        // Bits map in declaration order: 1 is dailyGameBonus, 2 is exp, and so on up to 256 for
        // countryListISO. For example, mask 3 nulls dailyGameBonus and exp and keeps the other
        // seven arguments. The last argument tests == 0 with the branches swapped, which has the
        // same effect as the others. The marker parameter is never read; it only makes this
        // signature distinct.
        this((mask & 1) != 0 ? null : dailyGameBonus, (mask & 2) != 0 ? null : exp,
            (mask & 4) != 0 ? null : myFriendGames, (mask & 8) != 0 ? null : gameStreak,
            (mask & 16) != 0 ? null : number_one, (mask & 32) != 0 ? null : top_25,
            (mask & 64) != 0 ? null : watchedVideos, (mask & 128) != 0 ? null : completedList,
            (mask & 256) == 0 ? countryListISO : null);
    }

    public final HashMap<String, String> getCompletedList() {
        return this.completedList;
    }

    public final HashMap<String, String> getCountryListISO() {
        return this.countryListISO;
    }

    public final Integer getDailyGameBonus() {
        return this.dailyGameBonus;
    }

    public final Integer getExp() {
        return this.exp;
    }

    public final Integer getGameStreak() {
        return this.gameStreak;
    }

    public final Integer getMyFriendGames() {
        return this.myFriendGames;
    }

    public final Integer getNumber_one() {
        return this.number_one;
    }

    public final Integer getTop_25() {
        return this.top_25;
    }

    public final Integer getWatchedVideos() {
        return this.watchedVideos;
    }

    public final void setCompletedList(HashMap<String, String> completedList) {
        this.completedList = completedList;
    }

    public final void setCountryListISO(HashMap<String, String> countryListISO) {
        this.countryListISO = countryListISO;
    }

    public final void setDailyGameBonus(Integer dailyGameBonus) {
        this.dailyGameBonus = dailyGameBonus;
    }

    public final void setExp(Integer exp) {
        this.exp = exp;
    }

    public final void setGameStreak(Integer gameStreak) {
        this.gameStreak = gameStreak;
    }

    public final void setMyFriendGames(Integer myFriendGames) {
        this.myFriendGames = myFriendGames;
    }

    public final void setNumber_one(Integer number_one) {
        this.number_one = number_one;
    }

    public final void setTop_25(Integer top_25) {
        this.top_25 = top_25;
    }

    public final void setWatchedVideos(Integer watchedVideos) {
        this.watchedVideos = watchedVideos;
    }

    /**
     * Assigns all nine fields directly, with no validation; null is accepted for any of them.
     */
    public MissionsData(Integer dailyGameBonus, Integer exp, Integer myFriendGames, Integer gameStreak, Integer number_one, Integer top_25, Integer watchedVideos, HashMap<String, String> completedList, HashMap<String, String> countryListISO) {
        this.dailyGameBonus = dailyGameBonus;
        this.exp = exp;
        this.myFriendGames = myFriendGames;
        this.gameStreak = gameStreak;
        this.number_one = number_one;
        this.top_25 = top_25;
        this.watchedVideos = watchedVideos;
        this.completedList = completedList;
        this.countryListISO = countryListISO;
    }

    public MissionsData() {
        // 511 is 1+2+4+...+256, so all nine bits are set and every field starts as null. The null
        // arguments passed here are therefore ignored.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }
}
