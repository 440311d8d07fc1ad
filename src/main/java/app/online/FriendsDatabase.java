/*
 * Keeps the signed-in user's friend list, friend requests, challenges and friend games in a
 * Firebase Realtime Database. Write methods build a map from slash-separated paths to values and
 * send it in one updateChildren call, so both users' entries change together in a single
 * multi-path update, and a null value deletes that node. Paths come in mirrored pairs:
 * friendLists/{me}/friends/{friend} with friendLists/{friend}/friends/{me}, the same shape under
 * requests, and friend-games/{me}/{gamePath}/{friend} with friend-games/{friend}/{gamePath}/{me}.
 * A challenge goes through createChallenge, then sendChallenge on the receiving side, or
 * cancelChallenge or clearChallenges; the game that follows uses sendMove, offerDraw and endGame.
 */
package app.online;

import app.game.Opponent;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.FriendGameData;
import com.dalnevik.henrik.boardgames.Helpclasses.FriendNew;
import com.dalnevik.henrik.boardgames.Helpclasses.FriendRequest;
import com.dalnevik.henrik.boardgames.Helpclasses.GameChallengeNew;
import com.dalnevik.henrik.boardgames.Helpclasses.GamePositionNew;
import com.dalnevik.henrik.boardgames.Helpclasses.NewOnlineGame;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineMove;
import com.dalnevik.henrik.chess.R;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.database.ServerValue;

public final class FriendsDatabase {
    private String appStartId = AppStrings.getString$default(AppStrings.INSTANCE, R.string.app_start_id, null, 2, null);
    /**
     * Root of the database instance whose URL comes from the friend_db_new string resource; every
     * path below is relative to it.
     */
    private DatabaseReference rootRef;

    public FriendsDatabase() {
        DatabaseReference ref = FirebaseDatabase.getInstance(AppStrings.getString$default(AppStrings.INSTANCE, R.string.friend_db_new, null, 2, null)).getReference();
        this.rootRef = ref;
    }

    /**
     * Returns the mode without its first character, doubled with a slash, but only when the mode
     * starts with "b"; for example "b5" becomes "5/5". Any other mode gives null, which
     * createOnlineMove passes on as the move's mode key.
     */
    private final String modePath(GameChallengeNew challenge) {
        boolean startsWithB = StringsKt.startsWith(challenge.getMode(), "b", false);
        String mode = StringsKt.drop(challenge.getMode(), 1);
        return startsWithB ? mode + "/" + mode : null;
    }

    /**
     * Puts a request under the friend's requests node, holding my username and server time, and
     * puts a record of the friend's id under my own requests node, both in one update.
     */
    public final void addFriendRequest(String id, String uid) {
        Opponent opponent = new Opponent(id, uid);
        HashMap<String, Object> map = new HashMap<>();
        map.put(getReverseRequestPath(opponent), createFriendRequest());
        map.put(getMyRequestPath(opponent), new FriendRequest(id, null, "y", 2, null));
        this.rootRef.updateChildren(map);
    }

    /**
     * Has a side effect: a true result also stores the current time, so later calls return false
     * until the window passes again.
     */
    public final boolean shouldRefreshLastSeen() {
        long currentTimeMillis = System.currentTimeMillis();
        // refresh at most every three hours
        if (currentTimeMillis - ActivityBaseNew.Companion.getPrefs().getLastStatusUpdate() <= 10800000) {
            return false;
        }
        ActivityBaseNew.Companion.getPrefs().setLastStatusUpdate(currentTimeMillis);
        return true;
    }

    /**
     * Called by the side that received the challenge: it clears the friend's outgoingChallenge and
     * my incomingChallenge, which are the fields createChallenge set. The same new game, starting
     * from a single move built from the challenge, is written to both users' game nodes, and the
     * same gameData goes into both friend entries.
     */
    public final void sendChallenge(Opponent friend, GameChallengeNew challenge, String gamePath) {
        NewOnlineGame game = new NewOnlineGame(new GamePositionNew(createOnlineMove(challenge), null, 2, null));
        FriendGameData data = createFriendGameData(challenge);
        HashMap map = new HashMap();
        map.put(getOpponentGamePath(friend, gamePath), game);
        map.put(getReverseFriendPath(friend) + "/outgoingChallenge", null);
        map.put(getReverseFriendPath(friend) + "/gameData", data);
        map.put(getMyGamePath(friend, gamePath), game);
        map.put(getFriendEntryPath(friend) + "/incomingChallenge", null);
        map.put(getFriendEntryPath(friend) + "/gameData", data);
        this.rootRef.updateChildren(map);
    }

    /**
     * Undoes createChallenge by deleting the friend's incomingChallenge and my outgoingChallenge.
     */
    public final void cancelChallenge(Opponent friend) {
        HashMap map = new HashMap();
        map.put(getReverseFriendPath(friend) + "/incomingChallenge", null);
        map.put(getFriendEntryPath(friend) + "/outgoingChallenge", null);
        this.rootRef.updateChildren(map);
    }

    /**
     * The friend's entry gets the full challenge object with my profile key, while my own entry
     * keeps only the mode string.
     */
    public final void createChallenge(Opponent friend, String modeString) {
        GameChallengeNew challenge = new GameChallengeNew(ActivityBaseNew.Companion.getPrefs().getProfileKey(), modeString);
        HashMap map = new HashMap();
        map.put(getReverseFriendPath(friend) + "/incomingChallenge", challenge);
        map.put(getFriendEntryPath(friend) + "/outgoingChallenge", modeString);
        this.rootRef.updateChildren(map);
    }

    /**
     * Removes my gameData and my game node, then leaves a result on the opponent's game node.
     * Resign takes priority: when both flags are true, only resign is written, holding my
     * username, and draw "accept" is skipped. The friend's own gameData and game node stay in
     * place.
     */
    public final void endGame(Opponent friend, boolean resign, boolean drawOffered, String gamePath) {
        HashMap map = new HashMap();
        map.put(getFriendEntryPath(friend) + "/gameData", null);
        map.put(getMyGamePath(friend, gamePath), null);
        if (resign) {
            map.put(getOpponentGamePath(friend, gamePath) + "/resign", BoardGameUtilsKt.getSavedUsername());
        } else if (drawOffered) {
            map.put(getOpponentGamePath(friend, gamePath) + "/draw", "accept");
        }
        this.rootRef.updateChildren(map);
    }

    /**
     * Points to the same location that getMyGamePath builds as a string, for attaching listeners.
     */
    public final DatabaseReference getFriendGamesRef(String opponentUid, String gamePath) {
        DatabaseReference ref = rootRef.child("friend-games").child(BoardGameUtilsKt.getCurrentUserId()).child(gamePath).child(opponentUid);
        return ref;
    }

    public final FriendGameData createFriendGameData(GameChallengeNew challenge) {
        String name = ActivityBaseNew.Companion.getPrefs().getProfileKey();
        return new FriendGameData(name, challenge.getPlayer(), challenge.getMode(), BoardGameUtilsKt.getSavedUsername());
    }

    /**
     * My copy of the friendship; the getReverse paths below swap the two uids to reach the
     * friend's copy.
     */
    public final String getFriendEntryPath(Opponent friend) {
        return "friendLists/" + BoardGameUtilsKt.getCurrentUserId() + "/friends/" + friend.getUid();
    }

    public final String getMyGamePath(Opponent friend, String gamePath) {
        return "friend-games/" + BoardGameUtilsKt.getCurrentUserId() + "/" + gamePath + "/" + friend.getUid();
    }

    public final String getMyRequestPath(Opponent friend) {
        return "friendLists/" + BoardGameUtilsKt.getCurrentUserId() + "/requests/" + friend.getUid();
    }

    public final String getReverseFriendPath(Opponent friend) {
        return "friendLists/" + friend.getUid() + "/friends/" + BoardGameUtilsKt.getCurrentUserId();
    }

    public final String getOpponentGamePath(Opponent opponent, String gamePath) {
        return "friend-games/" + opponent.getUid() + "/" + gamePath + "/" + BoardGameUtilsKt.getCurrentUserId();
    }

    public final String getReverseRequestPath(Opponent friend) {
        return "friendLists/" + friend.getUid() + "/requests/" + BoardGameUtilsKt.getCurrentUserId();
    }

    /**
     * Accepts a request: both friend entries are written and both request entries deleted in one
     * update, so no state has the friendship without the request still pending. My entry stores
     * the given time, and the friend's copy gets server time through createNewFriend.
     */
    public final void addFriend(Opponent friend, Long time) {
        Opponent opponent = new Opponent(friend.getName(), friend.getUid());
        HashMap<String, Object> map = new HashMap<>();
        map.put(getReverseFriendPath(opponent), createNewFriend());
        map.put(getFriendEntryPath(opponent), new FriendNew(friend.getName(), time, null, null, null, 28, null));
        map.put(getReverseRequestPath(opponent), null);
        map.put(getMyRequestPath(opponent), null);
        this.rootRef.updateChildren(map);
    }

    /**
     * Like addFriend but leaves request entries alone; my copy under the friend holds my saved
     * username, and the friend's copy under me holds the given name.
     */
    public final void addFriendPair(String name, String uid) {
        Opponent opponent = new Opponent(name, uid);
        HashMap<String, Object> map = new HashMap<>();
        String path = getReverseFriendPath(opponent);
        String savedUsername = BoardGameUtilsKt.getSavedUsername();
        Map timestamp = ServerValue.TIMESTAMP;
        // ServerValue.TIMESTAMP makes the database fill in its own time, so both entries carry
        // server time rather than device time.
        map.put(path, new FriendNew(savedUsername, timestamp, null, null, null, 28, null));
        map.put(getFriendEntryPath(opponent), new FriendNew(name, timestamp, null, null, null, 28, null));
        this.rootRef.updateChildren(map);
    }

    /**
     * Writes lastSeen into my entry in each friend's list. When the throttle says no, or the list
     * is empty, the map stays empty and nothing is sent. shouldRefreshLastSeen runs even for an
     * empty list, so that call still uses up the window.
     */
    public final void updateLastSeen(List<String> friendsList) {
        HashMap map = new HashMap();
        if (shouldRefreshLastSeen()) {
            for (String uid : friendsList) {
                // only the uid is needed to build the path
                map.put(getReverseFriendPath(new Opponent("fakedata", uid)) + "/lastSeen", ServerValue.TIMESTAMP);
            }
        }
        if (map.size() > 0) {
            this.rootRef.updateChildren(map);
        }
    }

    /**
     * The opponent's node receives only the move, while my node stores the whole position. Both
     * gameData entries set turn to the opponent's name. With draw true, both draw fields are
     * overwritten with an empty string.
     */
    public final void sendMove(GamePositionNew pos, Opponent opponent, boolean draw, String gamePath) {
        HashMap map = new HashMap();
        map.put(getOpponentGamePath(opponent, gamePath) + "/game/move", pos.getMove());
        map.put(getMyGamePath(opponent, gamePath) + "/game", pos);
        map.put(getReverseFriendPath(opponent) + "/gameData/turn", opponent.getName());
        map.put(getFriendEntryPath(opponent) + "/gameData/turn", opponent.getName());
        if (draw) {
            map.put(getOpponentGamePath(opponent, gamePath) + "/draw", "");
            map.put(getMyGamePath(opponent, gamePath) + "/draw", "");
        }
        this.rootRef.updateChildren(map);
    }

    public final void clearChallenges(Opponent friend) {
        HashMap map = new HashMap();
        map.put(getReverseFriendPath(friend) + "/outgoingChallenge", null);
        map.put(getFriendEntryPath(friend) + "/incomingChallenge", null);
        this.rootRef.updateChildren(map);
    }

    /**
     * Deletes both friend entries but only my game nodes under "friendGames" and "notifyGames";
     * the friend's game nodes are not touched here.
     */
    public final void removeFriend(Opponent friend) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(getReverseFriendPath(friend), null);
        map.put(getFriendEntryPath(friend), null);
        map.put(getMyGamePath(friend, "friendGames"), null);
        map.put(getMyGamePath(friend, "notifyGames"), null);
        this.rootRef.updateChildren(map);
    }

    public final void removeRequest(Opponent friend) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(getReverseRequestPath(new Opponent(friend.getName(), friend.getUid())), null);
        map.put(getMyRequestPath(new Opponent(friend.getName(), friend.getUid())), null);
        this.rootRef.updateChildren(map);
    }

    /**
     * Marks the offer with my username on both game nodes; when endGame later runs with
     * drawOffered, it writes "accept" to the opponent's node.
     */
    public final void offerDraw(Opponent friend, String gamePath) {
        HashMap map = new HashMap();
        map.put(getOpponentGamePath(friend, gamePath) + "/draw", BoardGameUtilsKt.getSavedUsername());
        map.put(getMyGamePath(friend, gamePath) + "/draw", BoardGameUtilsKt.getSavedUsername());
        this.rootRef.updateChildren(map);
    }

    /**
     * The opening move is fixed, and its time field is the server timestamp placeholder, filled in
     * by the database.
     */
    private final OnlineMove createOnlineMove(GameChallengeNew challenge) {
        Map timestamp = ServerValue.TIMESTAMP;
        String modeKey = modePath(challenge);
        return new OnlineMove("0/0/w", null, modeKey, timestamp, 2, null);
    }

    /**
     * Reference to my friends node, read and listened to directly rather than through the path
     * strings.
     */
    public final DatabaseReference getFriendsRef() {
        DatabaseReference ref = this.rootRef.child("friendLists").child(BoardGameUtilsKt.getCurrentUserId()).child("friends");
        return ref;
    }

    public final FriendNew createNewFriend() {
        return new FriendNew(BoardGameUtilsKt.getSavedUsername(), ServerValue.TIMESTAMP, null, null, null, 28, null);
    }

    public final FriendRequest createFriendRequest() {
        return new FriendRequest(BoardGameUtilsKt.getSavedUsername(), ServerValue.TIMESTAMP, null, 4, null);
    }

    public final DatabaseReference getRequestsRef() {
        DatabaseReference ref = this.rootRef.child("friendLists").child(BoardGameUtilsKt.getCurrentUserId()).child("requests");
        return ref;
    }
}
