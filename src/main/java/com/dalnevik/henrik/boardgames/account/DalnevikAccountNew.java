/*
 * Holds one user's account as private fields, filled either by the five-argument constructor or by
 * the database mapper through the empty one, and read back through four getters. The country field
 * holds an ISO code, games maps keys to GameStats, and missions holds the mission progress.
 */
package com.dalnevik.henrik.boardgames.account;

import androidx.annotation.Keep;

import com.dalnevik.henrik.boardgames.missions.MissionsData;

import java.util.HashMap;

/**
 * The user record under usersNew/<uid>: its field names are the database keys.
 */
@Keep
public final class DalnevikAccountNew {
    private String username;
    private String countryISO;
    private HashMap<String, GameStats> games;
    private MissionsData missions;
    private String appId;

    /**
     * The mapper needs this no-argument constructor to create an instance before it sets the
     * fields from a snapshot.
     */
    public DalnevikAccountNew() {
    }

    public DalnevikAccountNew(String username, String countryISO, HashMap<String, GameStats> games, MissionsData missions, String appId) {
        this.username = username;
        this.countryISO = countryISO;
        this.games = games;
        this.missions = missions;
        this.appId = appId;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getCountryISO() {
        return this.countryISO;
    }

    public final HashMap<String, GameStats> getGames() {
        return this.games;
    }

    public final MissionsData getMissions() {
        return this.missions;
    }
}
