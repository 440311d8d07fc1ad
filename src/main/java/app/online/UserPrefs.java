/*
 * Keeps the player's local state for one game in Android default shared preferences: profile
 * fields, counters, settings, and JSON blobs that Gson encodes and decodes through the type-token
 * classes. Game-result methods update counters, experience and streaks. They also queue mission
 * progress as database-path entries in an unsynced map, which removeSyncedMissionData and
 * clearUnsyncedMissionData drain. Account methods pack these values into an account object and
 * unpack one back into preferences. Every write goes through SharedPreferences.apply, so a value
 * can be read in the same process right after the call. The game name, set at construction from a
 * string resource, selects which achievements, stats entry and saved-game lists apply.
 */
package app.online;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import app.game.ColorTheme;
import app.game.GameState;
import app.game.Mission;
import app.game.SpamInfo;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalnevik.henrik.boardgames.App;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew;
import com.dalnevik.henrik.boardgames.Helpclasses.Move;
import com.dalnevik.henrik.boardgames.Helpclasses.RankedPlayer;
import com.dalnevik.henrik.boardgames.Helpclasses.SavedGame;
import com.dalnevik.henrik.boardgames.account.GameStats;
import com.dalnevik.henrik.boardgames.account.DalnevikAccountNew;
import com.dalnevik.henrik.boardgames.missions.MissionsData;
import com.dalnevik.henrik.chess.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import org.json.JSONObject;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class UserPrefs {
    /**
     * Returns 2 only for a win while the doublePoints flag is set, else 1. recordOnlineGameResult
     * multiplies the whole exp reward by it, daily bonus included, and then clears the flag.
     */
    public final int getWinMultiplier(String gameResult) {
        Intrinsics.checkNotNullParameter(gameResult, "gameResult");
        return (Intrinsics.areEqual(gameResult, "enum-win") && getBoolean("doublePoints")) ? 2 : 1;
    }

    /**
     * Starts as "Chess", but the instance initializer runs after this field initializer and
     * replaces it with the app_start_id string. It keys the stats entry and the achievement list,
     * and the value "Checkers" turns off the saved-game lists.
     */
    private String gameName = "Chess";

    /**
     * Assigned once in the instance initializer; every read and write in this class goes through
     * it.
     */
    private SharedPreferences prefs;

    /**
     * Serializes item with Gson and stores the JSON under key. The list readers decode these
     * values with their type tokens, so the stored shape must match the token used to read that
     * key.
     */
    public void putObject(String key, Object item) {
        Intrinsics.checkNotNullParameter(key, "key");

        String json = new Gson().toJson(item);
        prefs.edit().putString(key, json).apply();
    }

    /**
     * Returns the bonus label with the exp amount appended, or null when the multiplier would be
     * 1. Called after recordOnlineGameResult, it returns null, because that method clears
     * doublePoints.
     */
    public String getDoublePointsBonus(String gameResult, int exp) {
        Intrinsics.checkNotNullParameter(gameResult, "gameResult");
        return Intrinsics.areEqual(gameResult, "enum-win") && getBoolean("doublePoints")
            ? AppStrings.getString$default(AppStrings.INSTANCE, R.string.double_points_bonus, null, 2, null) + " +" + exp + " EXP" : null;
    }

    /**
     * Writes the value, or 0 when it is null, so a field missing from a restored account resets
     * the local counter instead of keeping its old value.
     */
    private final void putNullableInt(String key, Integer value) {
        Unit unitObject;
        if (value != null) {
            int intValue = value.intValue();
            putInt(key, intValue);
            unitObject = Unit.INSTANCE;
        } else {
            unitObject = null;
        }
        if (unitObject == null) {
            putInt(key, 0);
        }
    }

    /**
     * Sums rewardAmount over this game's achievements whose title appears among the map's values.
     * Keys are ignored, titles with no matching achievement add nothing, and a title listed twice
     * still counts once. Example: values A and C with rewards 5 and 10 give 15.
     */
    private final int countCompletedMissionPoints(HashMap<String, String> completedList) {
        int points = 0;
        for (Mission mission : BoardGameUtilsKt.getAchievements(gameName)) {
            boolean isComplete = false;
            if (!completedList.isEmpty()) {
                for (Map.Entry<String, String> entry : completedList.entrySet()) {
                    if (Intrinsics.areEqual(entry.getValue(), mission.getTitle())) {
                        isComplete = true;
                        break;
                    }
                }
            }
            if (isComplete) {
                points += mission.getRewardAmount();
            }
        }
        return points;
    }

    {
        // The application instance must already exist, because the default preferences are taken
        // from it.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.Companion.getInstance());
        Intrinsics.checkNotNullExpressionValue(prefs, "getDefaultSharedPreferences(App.instance)");
        this.prefs = prefs;
        gameName = AppStrings.getString$default(AppStrings.INSTANCE, R.string.app_start_id, null, 2, null);
        // Writes an empty challenge map on every construction, so cooldowns recorded by
        // checkChallengeCooldown do not survive the creation of another UserPrefs.
        saveChallengeMap(new HashMap<String, Long>());
    }

    public void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads the move list that saveFriendGames stores under the same "friendGame5" prefix, and
     * gives an empty list instead of null when none is stored.
     */
    public ArrayList<Move> getFriendGames(String friendName) {
        Intrinsics.checkNotNullParameter(friendName, "friendName");
        ArrayList<Move> moveList = getMoveList("friendGame5" + friendName);
        return moveList != null ? moveList : new ArrayList<>();
    }

    /**
     * Overwrites the whole stored map; checkChallengeCooldown and the initializer are the writers
     * shown.
     */
    public void saveChallengeMap(HashMap<String, Long> challengeMap) {
        Intrinsics.checkNotNullParameter(challengeMap, "map");
        String hashMapJson = new Gson().toJson(challengeMap);
        prefs.edit().putString("challenge-map", hashMapJson).apply();
    }

    /**
     * Packs the stored name, country, stats map and mission data into an account; restoreAccount
     * does the reverse mapping into preferences.
     */
    public DalnevikAccountNew createAccount() {
        String username = getMyName();
        String countryISO = getMyCountry();

        return new DalnevikAccountNew(
            username,
            countryISO,
            getGameStatsMap(),
            getMissionsData(),
            "com.example.chess"
        );
    }

    public void setCurrentMode(int mode) {
        putInt("CURRENT_MODE_SELECTED", mode);
    }

    public void setGameHasStarted(boolean hasStarted) {
        putBoolean("gameHasStarted", hasStarted);
    }

    public boolean hasGameStarted() {
        return getBoolean("gameHasStarted");
    }

    public void setGuest(boolean isGuest) {
        putBoolean("isGuest", isGuest);
    }

    /**
     * Builds this game's stats from the online counters, turning each into a string; points fall
     * back to 1000 when never set.
     */
    public GameStats getGameStats() {
        String gamesPlayed = String.valueOf(getInt("totalOnlineGames"));
        String gamePoints = String.valueOf(getOnlinePoints());
        String gamesWon = String.valueOf(getInt("myOnlineWins"));
        String gamesLost = String.valueOf(getInt("myOnlineLosses"));
        String gamesDraw = String.valueOf(getInt("myOnlineDraws"));

        return new GameStats(
            gameName,
            gamePoints,
            gamesPlayed,
            gamesWon,
            gamesLost,
            gamesDraw
        );
    }

    public void setHasAskedNotifications(boolean value) {
        putBoolean("hasAskedNotifications", value);
    }

    /**
     * Holds at most one entry, keyed by gameName, and stays empty while totalOnlineGames is 0, so
     * an account with no online games carries no stats.
     */
    public HashMap<String, GameStats> getGameStatsMap() {
        HashMap<String, GameStats> gameStatsMap = new HashMap<>();
        if (getInt("totalOnlineGames") != 0) {
            gameStatsMap.put(gameName, getGameStats());
        }
        return gameStatsMap;
    }

    public void putInt(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public boolean hasAskedNotifications() {
        return getBoolean("hasAskedNotifications");
    }

    public void savePlayerInfoMap(HashMap<String, String> playerInfoMap) {
        Intrinsics.checkNotNullParameter(playerInfoMap, "map");
        String hashMapJson = new Gson().toJson(playerInfoMap);
        prefs.edit().putString("lki-map", hashMapJson).apply();
    }

    public int getInt(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return prefs.getInt(key,0);
    }

    /**
     * Stored as a decimal string, not a long; getLastStatusUpdate parses it back.
     */
    public void setLastStatusUpdate(long lastStatusUpdate) {
        putString2("lastStatusUpdate", String.valueOf(lastStatusUpdate));
    }

    /**
     * Returns null when uid has no entry.
     */
    public String getPlayerInfoForUid(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        HashMap<String, String> playerInfoMap = getPlayerInfoMap();
        return playerInfoMap.get(uid);
    }

    public void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A missing value defaults to "{}", which Gson decodes as an empty map, so callers get a map
     * rather than null.
     */
    public HashMap<String, String> getPlayerInfoMap() {
        String jsonString = prefs.getString("lki-map", new JSONObject().toString());
        Type listType = new PlayerInfoMapToken().getType();
        Object hashMap = new Gson().fromJson(jsonString, listType);
        Intrinsics.checkNotNullExpressionValue(hashMap, "Gson().fromJson(jsonString, listType)");
        return (HashMap)hashMap;
    }

    public void setMyCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "country");
        putString2("myCountry", country);
    }

    /**
     * Treats the unset value "" as 0. Any other non-numeric string makes Long.parseLong throw
     * NumberFormatException.
     */
    public long getLastStatusUpdate() {
        String lastUpdateString = getString("lastStatusUpdate");
        return Intrinsics.areEqual(lastUpdateString, "") ? 0L : Long.parseLong(lastUpdateString);
    }

    public void setOnlinePoints(int onlinePoints) {
        putInt("onlinePoints", onlinePoints);
    }

    public String getLatestPollId() {
        return getString("latestPollId");
    }

    public void setMyName(String myName) {
        Intrinsics.checkNotNullParameter(myName, "name");
        putString2("myNameNew", myName);
    }

    /**
     * Uses the given points instead of the stored ones. Color is null when none is stored, while
     * name, avatar and country come through as "" when unset.
     */
    public ActivePlayerNew createActivePlayer(String gamePoints) {
        Intrinsics.checkNotNullParameter(gamePoints, "points");
        String name = getString("myNameNew");

        // Requires a signed-in user; the null check fails when there is none.
        FirebaseUser firebaseUser = com.google.firebase.auth.ktx.AuthKt.getAuth(com.google.firebase.ktx.Firebase.INSTANCE).getCurrentUser();
        Intrinsics.checkNotNull(firebaseUser);

        String uid = firebaseUser.getUid();
        String avatar = getString("myAvatar");
        String country = getString("myCountry");
        String colorString = getMyColorOrNull();

        return new ActivePlayerNew(
            name,
            uid,
            gamePoints,
            avatar,
            country,
            colorString
        );
    }

    // Falls back to the current online points when bit 1 of the mask marks the points as omitted.
    public static ActivePlayerNew createActivePlayer$default(UserPrefs userPrefs, String gamePoints, int mask, Object marker) {
        return userPrefs.createActivePlayer((mask & 1) != 0 ? String.valueOf(userPrefs.getOnlinePoints()) : gamePoints);
    }

    public void setNextAllowedPlayTime(long nextTime) {
        putLong("nextAllowedPlayTime", nextTime);
    }

    public void setRankingsListIso(boolean isRankingsListIso) {
        putBoolean("rankingsListISO", isRankingsListIso);
    }

    /**
     * Counters that are 0, including ones never set, are sent as null through nonZeroOrNull.
     * Claimed missions and countries come from the preference-backed builders further down.
     */
    public MissionsData getMissionsData() {
        return new MissionsData(
            nonZeroOrNull(getInt("dailyGameBonus")),
            nonZeroOrNull(getInt("myExp")),
            nonZeroOrNull(getInt("myFriendGames")),
            nonZeroOrNull(getInt("gameStreak")),
            nonZeroOrNull(getInt("number_one")),
            nonZeroOrNull(getInt("top25")),
            nonZeroOrNull(getInt("watchedVideos")),
            getClaimedMissions(),
            getCountryNames()
        );
    }

    public void setRankingsThresholdGlobal(int score) {
        putInt("rankingsThresholdGlobal", score);
    }

    public void setRankingsThresholdIso(int score) {
        putInt("rankingsThresholdISO", score);
    }

    public String getMyAvatar() {
        return getString("myAvatar");
    }

    /**
     * isTimeOutOfSync expects this map to hold syncTime, elapsedTime and serverTimeMinusElapsed.
     */
    public void saveSyncMap(HashMap<String, Long> syncMap) {
        Intrinsics.checkNotNullParameter(syncMap, "map");
        String hashMapJson = new Gson().toJson(syncMap);
        prefs.edit().putString("sync-map", hashMapJson).apply();
    }

    public String getMyColor() {
        return getString("myColor");
    }

    public void saveSpamMap(HashMap<String, SpamInfo> spamMap) {
        Intrinsics.checkNotNullParameter(spamMap, "map");
        String hashMapJson = new Gson().toJson(spamMap);
        prefs.edit().putString("spam-map", hashMapJson).apply();
    }

    public String getMyCountry() {
        return getString("myCountry");
    }

    /**
     * Stores the raw string with no JSON encoding, unlike putObject.
     */
    public void putString2(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Derives the level from myExp through getLevelForExp; exp rewards and the daily bonus both
     * scale with it.
     */
    public int getLevel() {
        int myExp = getInt("myExp");
        return BoardGameUtilsKt.getLevelForExp(myExp);
    }

    /**
     * Writes "voted" under a key built from the current poll id, which hasVotedPoll reads back.
     */
    public void markPollVoted() {
        String latestPollId = getLatestPollId();
        putString2("latestPollId" + latestPollId, "voted");
    }

    /**
     * Maps the unset value "" to null for callers that treat the color as optional.
     */
    public String getMyColorOrNull() {
        String myColorString = getString("myColor");
        return Intrinsics.areEqual(myColorString, "") ? null : myColorString;
    }

    /**
     * Reads, changes and rewrites the whole JSON map; an existing entry for uid is replaced.
     */
    public void putPlayerInfo(String uid, String playerInfo) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(playerInfo, "playerInfo");

        HashMap<String, String> playerInfoMap = getPlayerInfoMap();
        playerInfoMap.put(uid, playerInfo);
        savePlayerInfoMap(playerInfoMap);
    }

    public String getMyName() {
        return getString("myNameNew");
    }

    /**
     * Adds the country to the local list only when it is absent, but queues it for sync on every
     * call. The sync step needs a signed-in user, or its null check throws.
     */
    public void addCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "country");

        addToList("countrylist-may21", country);
        saveCountryListIso(country);
    }

    /**
     * Puts the newest game at index 0 and caps the list at 20 by dropping whatever the insert
     * pushed to index 20. When getSavedGames returns null, as it always does for Checkers, a
     * one-element list replaces whatever was stored.
     */
    public void addLatestGame(SavedGame game) {
        Intrinsics.checkNotNullParameter(game, "game");

        List<SavedGame> latestGamesList = getSavedGames("latest-games-dec21");
        Unit unitObject = null;
        if (latestGamesList != null) {
            List<SavedGame> newList = CollectionsKt.toMutableList(latestGamesList);
            newList.add(0, game);

            if (newList.size() > 20) {
                newList.remove(20);
            }

            putObject("latest-games-dec21", newList);
            unitObject = Unit.INSTANCE;
        }
        if (unitObject == null) {
            putObject("latest-games-dec21", CollectionsKt.listOf(game));
        }
    }

    /**
     * Builds a multi-path update. A ranking entry goes under GLOBAL and under the country only
     * when points are strictly above each threshold, plus the points value as a long. Example:
     * 3000 points with the default thresholds 3500 and 2600 yields the country entry and the
     * points entry, but no GLOBAL one.
     */
    public HashMap<String, Object> buildRankingUpdates(String myUid) {
        Intrinsics.checkNotNullParameter(myUid, "myUid");

        HashMap<String, Object> rankingUpdates = new HashMap<>();
        RankedPlayer rankedPlayer = new RankedPlayer(getMyName(), getOnlinePoints(), getMyCountry());

        if (getOnlinePoints() > getRankingsThresholdGlobal()) {
            rankingUpdates.put("rankings/GLOBAL/" + myUid, rankedPlayer);
        }
        if (getOnlinePoints() > getRankingsThresholdIso()) {
            rankingUpdates.put("rankings/" + getMyCountry() + "/" + myUid, rankedPlayer);
        }
        // Included whatever the thresholds are.
        rankingUpdates.put("users/" + myUid + "/points", (long) getOnlinePoints());

        return rankingUpdates;
    }

    /**
     * Uses the same head insertion as addLatestGame but has no size cap, so this list grows by one
     * each call.
     */
    public void addSavedGame(SavedGame game) {
        Intrinsics.checkNotNullParameter(game, "game");

        List<SavedGame> gamesList = getSavedGames("saved-games-dec21");

        Unit unitObject = null;
        if (gamesList != null) {
            List<SavedGame> newList = CollectionsKt.toMutableList(gamesList);
            newList.add(0, game);

            putObject("saved-games-dec21", newList);
            unitObject = Unit.INSTANCE;
        }
        if (unitObject == null) {
            putObject("saved-games-dec21", CollectionsKt.listOf(game));
        }
    }

    /**
     * Appends item only if it is not already present, leaving the stored list untouched on a
     * duplicate. With nothing stored yet, it writes a one-element list.
     */
    public void addToList(String key, String item) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(item, "item");

        ArrayList<String> list = getStringList(key);

        Unit unitObject = null;
        if (list != null) {
            if (!list.contains(item)) {
                list.add(item);
                putObject(key, list);
            }
            unitObject = Unit.INSTANCE;
        }

        if (unitObject == null) {
            putObject(key, CollectionsKt.listOf(item));
        }
    }

    /**
     * A stored 0 counts as unset and yields 3500, so 0 itself cannot be kept as a threshold.
     */
    public int getRankingsThresholdGlobal() {
        return getInt("rankingsThresholdGlobal") == 0 ?
            3500 : getInt("rankingsThresholdGlobal");
    }

    /**
     * Queues the completed mission under its database path in the unsynced map; writing the same
     * path again replaces the earlier value. Throws through the null check when no user is signed
     * in.
     */
    public void saveMissionCompleted(String missionName) {
        Intrinsics.checkNotNullParameter(missionName, "missionName");

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(firebaseUser);

        String uid = firebaseUser.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "getInstance().currentUser!!.uid");
        HashMap<String, Object> currentMap = getUnsyncedMissionData();
        currentMap.put("usersNew/" + uid + "/missions/completedList/" + missionName, missionName);
        String unsyncedDataHashMapJson = new Gson().toJson(currentMap);
        prefs.edit().putString("unsynced-mission-data", unsyncedDataHashMapJson).apply();
    }

    /**
     * Follows the same rule as the global threshold, with 2600 as the fallback.
     */
    public int getRankingsThresholdIso() {
        return getInt("rankingsThresholdISO") == 0 ?
            2600 : getInt("rankingsThresholdISO");
    }

    /**
     * Uses the same unsynced map and path scheme as saveMissionCompleted, with the country stored
     * under countryListISO.
     */
    public void saveCountryListIso(String countryIso) {
        Intrinsics.checkNotNullParameter(countryIso, "countryISO");

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(firebaseUser);

        String uid = firebaseUser.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "getInstance().currentUser!!.uid");
        HashMap<String, Object> currentMap = getUnsyncedMissionData();
        currentMap.put("usersNew/" + uid + "/missions/countryListISO/" + countryIso, countryIso);
        String unsyncedDataHashMapJson = new Gson().toJson(currentMap);
        prefs.edit().putString("unsynced-mission-data", unsyncedDataHashMapJson).apply();
    }

    /**
     * Returns null rather than an empty list when nothing is stored, because the default "{}" is
     * the no-data sentinel. For the game named "Checkers" it returns null without reading
     * preferences.
     */
    public List<SavedGame> getSavedGames(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(gameName, "Checkers")) {
            return null;
        }
        String jsonString = prefs.getString(key, new JSONObject().toString());
        if (Intrinsics.areEqual(jsonString, "{}")) {
            return null;
        }
        Type listType = new SavedGameListToken().getType();
        return new Gson().fromJson(jsonString, listType);
    }

    /**
     * Stores progressValue under usersNew/<uid>/missions/<prefName> in the unsynced map, so a
     * later call with the same prefName replaces the earlier value. Needs a signed-in user.
     */
    public void saveMissionProgress(String prefName, int progressValue) {
        Intrinsics.checkNotNullParameter(prefName, "prefName");

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        Intrinsics.checkNotNull(firebaseUser);

        String uid = firebaseUser.getUid();
        Intrinsics.checkNotNullExpressionValue(uid, "getInstance().currentUser!!.uid");
        HashMap<String, Object> currentMap = getUnsyncedMissionData();
        currentMap.put("usersNew/" + uid + "/missions/" + prefName, progressValue);
        String unsyncedDataHashMapJson = new Gson().toJson(currentMap);
        prefs.edit().putString("unsynced-mission-data", unsyncedDataHashMapJson).apply();
    }

    /**
     * Gives an empty map when nothing is stored.
     */
    public HashMap<String, Long> getSyncMap() {
        String jsonString = prefs.getString("sync-map", new JSONObject().toString());
        Type listType = new SyncMapToken().getType();
        Object hashMap = new Gson().fromJson(jsonString, listType);
        Intrinsics.checkNotNullExpressionValue(hashMap, "Gson().fromJson(jsonString, listType)");
        return (HashMap)hashMap;
    }

    /**
     * Returns the seconds left while a cooldown runs; otherwise it records the challenge and
     * returns null. A first challenge to a name stores the current time, so the next one passes
     * and sets a 60-second end. Trace: a call at 0 stores 0, a call at 5000 stores 65000, and a
     * call at 10000 returns secondsUntil(65000).
     */
    public Integer checkChallengeCooldown(String username) {
        Intrinsics.checkNotNullParameter(username, "friend");

        long currentTime = System.currentTimeMillis();
        HashMap<String, Long> challengeMap = getChallengeMap();
        Number cooldown = challengeMap.get(username);

        if (cooldown != null) {
            long cooldownEnd = cooldown.longValue();

            if (currentTime < cooldownEnd) {
                return BoardGameUtilsKt.secondsUntil(cooldownEnd);
            }
            challengeMap.put(username, currentTime + 60_000L);
            saveChallengeMap(challengeMap);
            return null;
        }
        challengeMap.put(username, currentTime);
        saveChallengeMap(challengeMap);
        return null;
    }

    /**
     * Decodes into SpamInfo values, or an empty map when nothing is stored.
     */
    public HashMap<String, SpamInfo> getSpamMap() {
        String jsonString = prefs.getString("spam-map", new JSONObject().toString());
        Type listType = new SpamMapToken().getType();
        Object hashMap = new Gson().fromJson(jsonString, listType);
        Intrinsics.checkNotNullExpressionValue(hashMap, "Gson().fromJson(jsonString, listType)");
        return (HashMap)hashMap;
    }

    /**
     * Sets each achievement flag to 1 once and never clears it here: survivor at exactly 3 board
     * pieces, quick_math under 30 moves, endgame over 130 moves.
     */
    public void updateAchievements(GameState state, int totalMoves, boolean isComputerBlack) {
        Intrinsics.checkNotNullParameter(state, "state");

        if (getInt("survivor") == 0 && state.getBoardPieces().size() == 3) {
            putInt("survivor", 1);
        }
        if (getInt("quick_math") == 0 && totalMoves < 30) {
            putInt("quick_math", 1);
        }
        if (getInt("endgame") == 0 && totalMoves > 130) {
            putInt("endgame", 1);
        }

        // Checked only when the game-over reason equals the resolved checkmate text, and only
        // while the flag is still 0.
        if (Intrinsics.areEqual(state.getGameOverReason(), AppStrings.getString$default(AppStrings.INSTANCE, R.string.check_mate, null, 2, null)) && getInt("against_all_odds") == 0) {
            int player1Pieces = 0;
            int player2Pieces = 0;
            for (Character piece : state.getBoardPieces()) {
                Intrinsics.checkNotNullExpressionValue(piece, "piece");
                if (state.isWhitePiece(piece)) {
                    player1Pieces++;
                } else {
                    player2Pieces++;
                }
            }

            // When isComputerBlack is true, white must outnumber black by at least 5; otherwise
            // black must outnumber white by 5. Example: isComputerBlack true with 9 white and 4
            // black pieces gives 5, so the flag is set.
            boolean computerWin = isComputerBlack ? player1Pieces - player2Pieces >= 5 : player2Pieces - player1Pieces >= 5;
            if (computerWin) {
                putInt("against_all_odds", 1);
            }
        }
    }

    /**
     * Returns "" for any missing key, so callers compare against "" to detect unset values.
     */
    public String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String value = prefs.getString(key, "");
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Joins the year, the 1-based month and the day with no separators or zero padding. It is only
     * compared for equality with the stored lastGame value.
     */
    public String getTodayKey() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        return "" + year + month + day;
    }

    /**
     * Overwrites the local profile, mission counters and this game's stats from the account.
     * Fields absent from a present missions object become 0 through putNullableInt, and a null
     * missions object leaves those preferences untouched.
     */
    public void restoreAccount(DalnevikAccountNew account) {
        Intrinsics.checkNotNullParameter(account, "account");

        putString2("myNameNew", account.getUsername());
        putString2("myCountry", account.getCountryISO());
        MissionsData missions = account.getMissions();

        if (missions != null) {
            putNullableInt("myExp", missions.getExp());
            putNullableInt("top25", missions.getTop_25());
            putNullableInt("number_one", missions.getNumber_one());
            putNullableInt("watchedVideos", missions.getWatchedVideos());
            // The account's gameStreak value is written to maxStreak, not gameStreak.
            putNullableInt("maxStreak", missions.getGameStreak());
            putNullableInt("myFriendGames", missions.getMyFriendGames());
            putNullableInt("dailyGameBonus", missions.getDailyGameBonus());

            HashMap<String, String> completedList = missions.getCompletedList();

            // Marks each completed title as "claimedReward" so getClaimedMissions finds it, then
            // recomputes missionPoints from those titles instead of reading it from the account.
            if (completedList != null) {
                for (Map.Entry<String, String> entry : completedList.entrySet()) {
                    putString2(entry.getValue(), "claimedReward");
                }
                int missionPoints = countCompletedMissionPoints(completedList);
                putInt("missionPoints", missionPoints);
            }
            // Replaces the local country list with the map's values; the keys are dropped.
            Map<String, String> countryListIso = missions.getCountryListISO();
            if (countryListIso != null) {
                ArrayList<String> countryListList = new ArrayList<>();
                for (Map.Entry<String, String> entry : countryListIso.entrySet()) {
                    countryListList.add(entry.getValue());
                }
                putObject("countrylist-may21", countryListList);
            }
        }

        Map<String, GameStats> games = account.getGames();
        if (games != null) {
            for (Map.Entry<String, GameStats> entry : games.entrySet()) {
                if (Intrinsics.areEqual(entry.getKey(), gameName)) {
                    // Only the entry matching gameName is used. gamesPlayed fills both
                    // totalOnlineGames and totalGamesPlayed, and a non-numeric count throws
                    // NumberFormatException.
                    putNullableInt("onlinePoints", Integer.parseInt(entry.getValue().getGamePoints()));
                    putNullableInt("totalOnlineGames", Integer.parseInt(entry.getValue().getGamesPlayed()));
                    putNullableInt("totalGamesPlayed", Integer.parseInt(entry.getValue().getGamesPlayed()));
                    putNullableInt("myOnlineWins", Integer.parseInt(entry.getValue().getGamesWon()));
                    putNullableInt("myOnlineLosses", Integer.parseInt(entry.getValue().getGamesLost()));
                    putNullableInt("myOnlineDraws", Integer.parseInt(entry.getValue().getGamesDraw()));
                }
            }
        }
    }

    /**
     * Holds pending database updates keyed by full path; when unset, "{}" decodes to an empty map.
     */
    public HashMap<String, Object> getUnsyncedMissionData() {
        String jsonString = prefs.getString("unsynced-mission-data", new JSONObject().toString());
        Type listType = new MissionDataToken().getType();
        Object hashMap = new Gson().fromJson(jsonString, listType);
        Intrinsics.checkNotNullExpressionValue(hashMap, "Gson().fromJson(jsonString, listType)");
        return (HashMap)hashMap;
    }

    /**
     * Builds a fresh list on each call; getCurrentTheme looks themes up in it by name.
     */
    public ArrayList<ColorTheme> getThemes() {
        ArrayList<ColorTheme> allThemes = new ArrayList<>();

        // Its name equals what getString returns for an unset myTheme, so this is the theme picked
        // before any choice is stored.
        allThemes.add(new ColorTheme("", R.color.beige, R.color.transparent, R.color.darkBlack, R.drawable.ic_wood, R.drawable.ic_wood));

        allThemes.add(new ColorTheme("Jungle", R.color.white, R.color.greenJungle, R.color.greenJungle, R.drawable.ic_jungle, R.drawable.ic_small_jungle));
        allThemes.add(new ColorTheme("Curtains", R.color.beige, R.color.darkRed, R.color.darkRed, R.drawable.ic_curtain, R.drawable.ic_small_curtain));
        allThemes.add(new ColorTheme("Bubbles", R.color.white, R.color.lightBlue, R.color.lightBlue, R.drawable.ic_bubbles_new, R.drawable.ic_small_bubbles));
        allThemes.add(new ColorTheme("Space", R.color.white, R.color.darkPurple, R.color.darkPurple, R.drawable.ic_space, R.drawable.ic_small_space));
        allThemes.add(new ColorTheme("Marble", R.color.white, R.color.gold2, R.color.gold2, R.drawable.ic_marble, R.drawable.ic_small_marble));
        return allThemes;
    }

    /**
     * True when no game has been recorded under today's key yet, including when lastGame was never
     * set.
     */
    public boolean isNewDay() {
        return !Intrinsics.areEqual(getString("lastGame"), getTodayKey());
    }

    /**
     * Reports the bonus the next recorded game would add without recording anything.
     */
    public int getDailyBonus() {
        if (isNewDay()) {
            return getLevelBonus();
        }
        return 0;
    }

    /**
     * Reads through getInt, so an unset key starts from 0. apply updates memory at once, so an
     * immediate getInt sees the new total.
     */
    public void incrementInt(String key, int increment) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = prefs.edit();
        int oldValue = getInt(key);
        editor.putInt(key, oldValue + increment);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return prefs.getBoolean(key,false);
    }

    public boolean hasName() {
        return !Intrinsics.areEqual(getString("myNameNew"), "");
    }

    /**
     * Reads a missing boolean as true.
     */
    public boolean getBooleanDefaultTrue(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return prefs.getBoolean(key,true);
    }

    public boolean isGuest() {
        return getBoolean("isGuest");
    }

    /**
     * Takes the full preference key and returns null when nothing is stored under it.
     */
    public ArrayList<Move> getMoveList(String friendName) {
        Intrinsics.checkNotNullParameter(friendName, "friendName");
        String jsonString = prefs.getString(friendName, new JSONObject().toString());
        if (Intrinsics.areEqual(jsonString, "{}")) {
            return null;
        }
        Type listType = new MoveListToken().getType();
        return new Gson().fromJson(jsonString, listType);
    }

    public boolean isRankingsListIso() {
        return getBoolean("rankingsListISO");
    }

    /**
     * Returns null when nothing is stored, which addToList uses as the signal to start a new list.
     */
    public ArrayList<String> getStringList(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        String jsonString = prefs.getString(key, new JSONObject().toString());
        if (Intrinsics.areEqual(jsonString, "{}")) {
            return null;
        }
        Type listType = new StringListToken().getType();
        return new Gson().fromJson(jsonString, listType);
    }

    /**
     * The first four settings default to off and the last four to on; an unknown name returns
     * false.
     */
    public boolean getSettingEnabled(String prefName) {
        Intrinsics.checkNotNullParameter(prefName, "prefName");
        switch (prefName) {
            case "settings_autoQueenOn":
                return getBoolean("settings_autoQueenOn");
            case "settings_turnBoardOn":
                return getBoolean("settings_turnBoardOn");
            case "settings_confirmMoveOn":
                return getBoolean("settings_confirmMoveOn");
            case "settings_chatOn":
                return getBoolean("settings_chatOn");
            case "settings_soundOn":
                return getBooleanDefaultTrue("settings_soundOn");
            case "settings_animationOn":
                return getBooleanDefaultTrue("settings_animationOn");
            case "settings_showMoveHelpOn":
                return getBooleanDefaultTrue("settings_showMoveHelpOn");
            case "settings_showLastMoveOn":
                return getBooleanDefaultTrue("settings_showLastMoveOn");
            default:
                return false;
        }
    }

    public HashMap<String, Long> getChallengeMap() {
        String jsonString = prefs.getString("challenge-map", new JSONObject().toString());
        Type listType = new ChallengeMapToken().getType();
        Object hashMap = new Gson().fromJson(jsonString, listType);
        Intrinsics.checkNotNullExpressionValue(hashMap, "Gson().fromJson(jsonString, listType)");
        return (HashMap)hashMap;
    }

    /**
     * Compares the boot-time offset saved at sync with the current one. Returns true when any of
     * the three sync entries is missing or when the two offsets differ by more than 100 ms;
     * serverTimeMinusElapsed is only checked for presence.
     */
    public boolean isTimeOutOfSync() {
        Long syncTime = getSyncMap().get("syncTime");
        Long elapsedTime = getSyncMap().get("elapsedTime");
        Long drift = getSyncMap().get("serverTimeMinusElapsed");

        if (elapsedTime != null && syncTime != null && drift != null) {
            long syncClockMap = syncTime;
            long elapsedMap = elapsedTime;

            // Example: syncTime 5000 and elapsedTime 2000 give a stored offset of 3000. A current
            // time of 10000 with 6950 ms since boot gives 3050, so the difference is 50 and the
            // method returns false.
            long phoneBootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
            long offsetDifference = syncClockMap - elapsedMap - phoneBootTime;

            long reference = Math.abs(offsetDifference);
            return reference > 100L;
        }
        return true;
    }

    /**
     * Starts from 1000 when nothing is stored, unlike getInt, which defaults to 0.
     */
    public int getOnlinePoints() {
        return prefs.getInt("onlinePoints", 1000);
    }

    /**
     * Joins the five profile values with slashes, e.g. name/1200/country/avatar/color; unset text
     * fields appear as empty segments.
     */
    public String getProfileKey() {
        String playerName = getMyName();
        int onlinePoints = getOnlinePoints();
        String country = getMyCountry();
        String avatar = getMyAvatar();
        String color = getMyColor();

        return playerName + "/" + onlinePoints + "/" + country + "/" + avatar + "/" + color;
    }

    /**
     * Returns the stored country or GLOBAL, the same segments buildRankingUpdates uses under
     * rankings/.
     */
    public String getRankingScope() {
        return isRankingsListIso() ? getString("myCountry") : "GLOBAL";
    }

    /**
     * Lists this game's achievements whose preference holds "claimedReward", keyed and valued by
     * title, which is the shape restoreAccount reads back.
     */
    public HashMap<String, String> getClaimedMissions() {
        HashMap<String, String> claimedMissions = new HashMap<>();
        for (Mission mission : BoardGameUtilsKt.getAchievements(gameName)) {
            String prefValue = getString(mission.getTitle());
            if (Intrinsics.areEqual(prefValue, "claimedReward")) {
                claimedMissions.put(mission.getTitle(), mission.getTitle());
            }
        }
        return claimedMissions;
    }

    /**
     * Offline counterpart of recordOnlineGameResult: it applies no multiplier, touches no streak
     * or online counters, and queues nothing for sync. Example at level 3: a win earns 39 exp,
     * plus 90 on the first game of the day.
     */
    public void recordGameResult(String gameResult) {
        Intrinsics.checkNotNullParameter(gameResult, "gameResult");
        incrementInt("totalGamesPlayed", 1);
        if (Intrinsics.areEqual(gameResult, "enum-win")) {
            // The win counter key is the resolved difficulty text followed by Win.
            String difficulty = getDifficultyName();
            incrementInt(difficulty + "Win", 1);
        }
        int expReward = getExpForResult(gameResult);
        String lastGameTime = getString("lastGame");

        if (!Intrinsics.areEqual(lastGameTime, getTodayKey())) {
            expReward += getLevelBonus();
            incrementInt("dailyGameBonus", 1);
        }
        incrementInt("myExp", expReward);
        putString2("lastGame", getTodayKey());
    }

    /**
     * Keys drop every '.' while values keep the original string, so two names that differ only by
     * dots share one entry.
     */
    public HashMap<String, String> getCountryNames() {
        HashMap<String, String> countryListIso = new HashMap<>();
        List<String> countryList = getCountryList();

        for (String country : countryList) {
            Intrinsics.checkNotNullExpressionValue(country, "country");
            String key = kotlin.text.StringsKt.replace(country, ".", "", false);
            countryListIso.put(key, country);
        }
        return countryListIso;
    }

    /**
     * The local writes run first, so if no user is signed in, the claim, exp and points are
     * already stored when saveMissionCompleted throws.
     */
    public void claimMissionReward(Mission mission) {
        Intrinsics.checkNotNullParameter(mission, "mission");

        putString2(mission.getTitle(), "claimedReward");

        incrementInt("myExp", mission.getRewardExp());
        incrementInt("missionPoints", mission.getRewardAmount());
        saveMissionCompleted(mission.getTitle());
    }

    public ArrayList<String> getCountryList() {
        ArrayList<String> stringList = getStringList("countrylist-may21");
        return stringList != null ? stringList : new ArrayList<>();
    }

    /**
     * Updates the online counters, streak and exp, then queues the daily bonus, exp and
     * friend-game progress for sync; the sync calls need a signed-in user. Any result other than
     * enum-win or enum-lose counts as a draw.
     */
    public void recordOnlineGameResult(String gameResult, String opponentCountry, boolean isFriendGame, boolean isMyTurn) {
        Intrinsics.checkNotNullParameter(gameResult, "gameResult");
        Intrinsics.checkNotNullParameter(opponentCountry, "opponentCountry");

        // Clearing the started flag first stops penalizeQuit from recording this game again.
        setGameHasStarted(false);

        incrementInt("totalGamesPlayed", 1);
        incrementInt("totalOnlineGames", 1);

        incrementInt("statsGames", 1);
        // isMyTurn selects the Black counters, otherwise the White ones.
        incrementInt(isMyTurn ? "statsGameBlack" : "statsGameWhite", 1);

        if (Intrinsics.areEqual(gameResult, "enum-win")) {
            incrementInt("myOnlineWins", 1);
            // Countries are collected only from wins.
            addCountry(opponentCountry);
            incrementInt(isMyTurn ? "statsWinBlack" : "statsWinWhite", 1);
            incrementInt("gameStreak", 1);
            int streak = getInt("gameStreak");
            int maxStreak = getInt("maxStreak");
            if (streak > maxStreak) {
                putInt("maxStreak", streak);
            }
        } else if (Intrinsics.areEqual(gameResult, "enum-lose")) {
            putInt("gameStreak", 0);
            incrementInt("myOnlineLosses", 1);
        } else {
            incrementInt("myOnlineDraws", 1);
            putInt("gameStreak", 0);
        }
        // Example at level 3 with doublePoints set, on the first game of the day: a win gives (39
        // + 90) * 2 = 258 exp.
        int expReward = getExpForResult(gameResult);
        String lastGameTime = getString("lastGame");

        if (!Intrinsics.areEqual(lastGameTime, getTodayKey())) {
            expReward += getLevelBonus();
            incrementInt("dailyGameBonus", 1);
            saveMissionProgress("dailyGameBonus", getInt("dailyGameBonus"));
        }
        incrementInt("myExp", expReward * getWinMultiplier(gameResult));
        // Any result uses up the flag, win or not.
        putBoolean("doublePoints", false);
        saveMissionProgress("exp", getInt("myExp"));

        putString2("lastGame", getTodayKey());

        if (isFriendGame) {
            incrementInt("myFriendGames", 1);
            saveMissionProgress("myFriendGames", getInt("myFriendGames"));
        }
    }

    public int getCurrentMode() {
        return getInt("CURRENT_MODE_SELECTED");
    }

    /**
     * Decrements friendListSize whether or not uid had an entry in the map.
     */
    public void removePlayerInfo(String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");

        int friendListSize = getInt("friendListSize");
        putInt("friendListSize", friendListSize - 1);
        HashMap<String, String> playerInfoMap = getPlayerInfoMap();
        playerInfoMap.remove(uid);
        savePlayerInfoMap(playerInfoMap);
    }

    /**
     * Acts only while a game is flagged as started. It records a loss with the fixed opponent
     * country US and blocks play for 10 seconds; losses skip addCountry, so that country is not
     * stored.
     */
    public void penalizeQuit() {
        if (hasGameStarted()) {
            recordOnlineGameResult("enum-lose", "US", false, true);
            setNextAllowedPlayTime(System.currentTimeMillis() + 10_000L);
        }
    }

    /**
     * Drops the pending updates that a write has sent, but keeps one whose value changed since.
     */
    public void removeSyncedMissionData(Map<String, Object> written) {
        HashMap<String, Object> currentMap = getUnsyncedMissionData();
        for (Map.Entry<String, Object> entry : written.entrySet()) {
            // Removes an entry only when its current value equals the written one; a value queued
            // again after the write is kept for the next sync.
            if (Intrinsics.areEqual(currentMap.get(entry.getKey()), entry.getValue())) currentMap.remove(entry.getKey());
        }
        prefs.edit().putString("unsynced-mission-data", new Gson().toJson(currentMap)).apply();
    }

    /**
     * Drops every pending update without comparing values, unlike removeSyncedMissionData.
     */
    public void clearUnsyncedMissionData() {
        String hashMapJson = new Gson().toJson(new HashMap<String, Object>());
        Intrinsics.checkNotNullExpressionValue(hashMapJson, "Gson().toJson(HashMap<String, Any>())");
        prefs.edit().putString("unsynced-mission-data", hashMapJson).apply();
    }

    /**
     * Example: level 3 gives 90 extra exp.
     */
    public int getLevelBonus() {
        return getLevel() * 30;
    }

    public boolean hasVotedPoll() {
        String latestPollId = getLatestPollId();
        return Intrinsics.areEqual(getString("latestPollId" + latestPollId), "voted");
    }

    /**
     * A win gives level squared plus 30, a loss plus 15, and anything else plus 20; at level 3
     * that is 39, 24 or 29.
     */
    public int getExpForResult(String gameResult) {
        Intrinsics.checkNotNullParameter(gameResult, "gameResult");
        int level = getLevel();

        return Intrinsics.areEqual(gameResult, "enum-win") ?
            (level * level) + 30 : Intrinsics.areEqual(gameResult, "enum-lose") ?
            (level * level) + 15 : (level * level) + 20;
    }

    /**
     * Maps 0 to easy, 1 to medium and every other value to hard, returning the resolved resource
     * text.
     */
    public String getDifficultyName() {
        int difficulty = getInt("difficulty");
        return difficulty != 0 ?
            (difficulty != 1 ?
                AppStrings.getString$default(AppStrings.INSTANCE, R.string.hard, null, 2, null) :
                AppStrings.getString$default(AppStrings.INSTANCE, R.string.medium, null, 2, null)) :
            AppStrings.getString$default(AppStrings.INSTANCE, R.string.easy, null, 2, null);
    }

    /**
     * Stores under the same key that getFriendGames reads.
     */
    public void saveFriendGames(String friendName, ArrayList<Move> moveList) {
        Intrinsics.checkNotNullParameter(friendName, "friendName");

        putObject("friendGame5" + friendName, moveList);
    }

    /**
     * Throws through the null check when the stored theme name matches no theme in getThemes.
     */
    public ColorTheme getCurrentTheme() {
        String themeName = getString("myTheme");
        Object any = null;

        for (Object element : getThemes()) {
            if (Intrinsics.areEqual(((ColorTheme) element).getName(), themeName)) {
                any = element;
                break;
            }
        }
        Intrinsics.checkNotNull(any);
        return (ColorTheme) any;
    }

    /**
     * Turns a zero counter into null so it is sent as absent rather than 0.
     */
    private Integer nonZeroOrNull(int value) {
        return value != 0 ?
            value : null;
    }

    /**
     * Removes every preference, including unsynced mission data, challenge cooldowns and the
     * profile.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }

    /**
     * Adds to the stored points, starting from 1000 when unset; for example, +25 with nothing
     * stored saves 1025. Negative values subtract.
     */
    public void addOnlinePoints(int points) {
        setOnlinePoints(getOnlinePoints() + points);
    }
}
