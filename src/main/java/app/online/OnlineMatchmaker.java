/*
 * Pairs two players for an online board game through Firebase Realtime Database, then relays moves
 * and other values between their copies of the game. start stores the game info and callback and
 * calls listenForSearch, which reads the mode's searchGame slot: an empty slot makes this player
 * the waiter (startSearch), a filled one makes it the joiner (offerMatch). The waiter's listener
 * sees the joiner's opponent entry, writes the accept record and both game entries, and starts the
 * game. The joiner's listener sees that accept and starts too, or searches again if the accept
 * named someone else. A Handler timeout restarts the search while searching stays true, and start
 * must run before any method that reads gameInfo, me or startGameAction.
 */
package app.online;

import android.os.Handler;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew;
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;
import com.dalnevik.henrik.boardgames.Helpclasses.GamePositionNew;
import com.dalnevik.henrik.boardgames.Helpclasses.MatchAccept;
import com.dalnevik.henrik.boardgames.Helpclasses.NewOnlineGame;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineGameInfo;
import com.dalnevik.henrik.boardgames.Helpclasses.OnlineMove;

import kotlin.text.StringsKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;

/**
 * One matchmaker holds the state of a single search at a time: each start overwrites gameInfo, the
 * callback and the flags.
 */
public final class OnlineMatchmaker {
   /**
    * One database instance per game mode; getGameDb picks among them by the dbEnum string of the
    * current OnlineGameInfo.
    */
   private FirebaseDatabase classicHighDb;
   private FirebaseDatabase classicLowDb;
   private FirebaseDatabase tempoDb;
   private FirebaseDatabase blitz53Db;
   private FirebaseDatabase blitz3Db;
   private FirebaseDatabase checkersDb;
   /**
    * Created in the constructor on the constructing thread's Looper; it runs timeoutTask, and
    * cancelTimeout clears everything queued on it.
    */
   private Handler handler;
   /**
    * Posted by startSearch and offerMatch; removeCallbacks can only find it because the same
    * instance is posted each time.
    */
   private final Runnable timeoutTask;
   /**
    * Attached by startSearch to this player's own node; only child additions act, and they go to
    * onOpponentSnapshot.
    */
   private ChildEventListener searchListener;
   /**
    * Attached by offerMatch to the waiting player's node; child additions go to onAcceptSnapshot.
    */
   private ChildEventListener opponentListener;
   /**
    * Every attached reference with its listener, so removeListeners can detach all of them.
    */
   private HashMap<DatabaseReference, ChildEventListener> listeners = new HashMap<>();
   /**
    * Keep repeated startSearch or offerMatch calls from attaching the same listener twice;
    * removeListeners resets both.
    */
   private boolean searchListenerAdded;
   private boolean acceptListenerAdded;
   /**
    * True from start until a match is made or cancelSearch runs; snapshot callbacks and the
    * timeout only act while it is true.
    */
   private boolean searching;
   /**
    * Passed through unchanged as the third argument of startGameAction.
    */
   private boolean playerFirst;
   /**
    * False when this player waits in the search slot, true when it joins a waiting player;
    * buildGameMeta uses it to order the two players.
    */
   private boolean isGuest;
   /**
    * Set by start; every method reading it throws an uninitialized-property exception before then.
    */
   private OnlineGameInfo gameInfo;
   /**
    * Receives false, the GameMetaData, playerFirst and gameInfo when a match completes.
    */
   private Function4<? super Boolean, ? super GameMetaData, ? super Boolean, ? super OnlineGameInfo, Unit> startGameAction;
   /**
    * This player's profile, taken from the prefs in start and written into the opponent entry and
    * the accept record.
    */
   public ActivePlayerNew me;

   /**
    * Fetches the six database instances and builds both listeners and the timeout task; the
    * no-argument Handler needs a Looper on the calling thread, so construct this on such a thread.
    */
   public OnlineMatchmaker() {
      FirebaseDatabase database = FirebaseDatabase.getInstance("https://boardgames-classic.example");
      Intrinsics.checkNotNullExpressionValue(database, "getInstance(\"https://boardgames-classic.example\")");
      this.classicHighDb = database;
      database = FirebaseDatabase.getInstance("https://boardgames-classic-low.example");
      Intrinsics.checkNotNullExpressionValue(database, "getInstance(\"https://boardgames-classic-low.example\")");
      this.classicLowDb = database;
      database = FirebaseDatabase.getInstance("https://boardgames-fast.example");
      Intrinsics.checkNotNullExpressionValue(database, "getInstance(\"https://boardgames-fast.example\")");
      this.tempoDb = database;
      database = FirebaseDatabase.getInstance("https://boardgames-blitz.example");
      Intrinsics.checkNotNullExpressionValue(database, "getInstance(\"https://boardgames-blitz.example\")");
      this.blitz53Db = database;
      database = FirebaseDatabase.getInstance("https://boardgames-blitz-3.example");
      Intrinsics.checkNotNullExpressionValue(database, "getInstance(\"https://boardgames-blitz-3.example\")");
      this.blitz3Db = database;
      database = FirebaseDatabase.getInstance("https://boardgames-checkers-online.example");
      Intrinsics.checkNotNullExpressionValue(database, "getInstance(\"https://boardgames-checkers-online.example\")");
      this.checkersDb = database;
      this.handler = new Handler();
      this.searchListener = new ChildEventListener() {
         @Override
         public void onChildRemoved(DataSnapshot dataSnapshot) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
         }

         @Override
         public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Intrinsics.checkNotNullParameter(databaseError, "databaseError");
         }

         @Override
         public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
         }

         @Override
         public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
            OnlineMatchmaker.this.onOpponentSnapshot(dataSnapshot);
         }
      };
      this.opponentListener = new ChildEventListener() {
         @Override
         public void onChildRemoved(DataSnapshot dataSnapshot) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
         }

         @Override
         public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
         }

         @Override
         public void onCancelled(DatabaseError databaseError) {
            Intrinsics.checkNotNullParameter(databaseError, "databaseError");
         }

         @Override
         public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
         }

         @Override
         public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
            Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
            OnlineMatchmaker.this.onAcceptSnapshot(dataSnapshot);
         }
      };
      OnlineMatchmaker self = this;
      // The timeout lambda reaches this instance through self and runs timeoutTask$lambda$0.
      this.timeoutTask = () -> OnlineMatchmaker.timeoutTask$lambda$0(self);
   }

   /**
    * Attaches listener at online/<id>/<id> in the current mode's database and records the pair for
    * later removal.
    */
   private final void addListener(String id, ChildEventListener listener) {
      DatabaseReference ref = this.getGameRef(id);
      ref.addChildEventListener(listener);
      this.listeners.put(ref, listener);
   }

   /**
    * Makes this player the waiter: one multi-path update clears its whole online/<name> subtree,
    * including opponent or accept entries left by an earlier round, and puts its name into
    * searchGame/<searchString>.
    */
   private final void startSearch() {
      this.isGuest = false;
      HashMap data = new HashMap();
      String key = "online/" + com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername();
      data.put(key, null);
      key = "searchGame/";
      OnlineGameInfo info = this.gameInfo;
      OnlineGameInfo checkedInfo = null;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
         info = null;
      }

      key = key + info.getSearchString();
      data.put(key, com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername());
      info = this.gameInfo;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
      } else {
         checkedInfo = info;
      }

      key = checkedInfo.getDbEnum();
      this.getGameDb(key).getReference().updateChildren(data);
      // The listener on online/<name>/<name> reports the joiner's opponent entry.
      if(!this.searchListenerAdded) {
         this.searchListenerAdded = true;
         key = com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername();
         this.addListener(key, this.searchListener);
      }

      // If no opponent arrives within 2900 ms, timeoutTask detaches the listeners and restarts the
      // search.
      Handler timeoutHandler = this.handler;
      if(timeoutHandler != null) {
         timeoutHandler.postDelayed(this.timeoutTask, 2900L);
      }

   }

   /**
    * Makes this player the joiner: writes its profile as online/<opponent>/<opponent>/opponent,
    * which fires the waiter's searchListener, and sets the search slot to "0" so later searchers
    * read it as free.
    */
   private final void offerMatch(String opponentId) {
      this.isGuest = true;
      HashMap data = new HashMap();
      String key = "online/" + opponentId + '/' + opponentId;
      key = key + "/opponent";
      ActivePlayerNew player = this.getMe();
      data.put(key, player);
      key = "searchGame/";
      OnlineGameInfo info = this.gameInfo;
      OnlineGameInfo checkedInfo = null;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
         info = null;
      }

      key = key + info.getSearchString();
      data.put(key, "0");
      info = this.gameInfo;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
      } else {
         checkedInfo = info;
      }

      key = checkedInfo.getDbEnum();
      this.getGameDb(key).getReference().updateChildren(data);
      // Watch the waiter's node for the accept record that decides which joiner won.
      if(!this.acceptListenerAdded) {
         this.acceptListenerAdded = true;
         this.addListener(opponentId, this.opponentListener);
      }

      // A shorter 2500 ms wait than the waiter's; on expiry the search starts over.
      Handler timeoutHandler = this.handler;
      if(timeoutHandler != null) {
         timeoutHandler.postDelayed(this.timeoutTask, 2500L);
      }

   }

   // Blitz modes ("b...") get a clock value for both players; other modes get none.
   private final String getModeKey() {
      // Example: if the mode string starts with b and splitField returns X for index 1, the key is
      // X/X; a mode not starting with b gives null. Both reads of gameInfo throw if start has not
      // run.
      OnlineGameInfo info = this.gameInfo;
      String noKey = null;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
         info = null;
      }

      boolean blitzMove = StringsKt.startsWith(info.getModeString(), "b", false);
      OnlineGameInfo current = this.gameInfo;
      OnlineGameInfo checkedInfo = current;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
         checkedInfo = null;
      }

      byte fieldIndex = 1;
      String field = com.dalnevik.henrik.boardgames.BoardGameUtilsKt.splitField(checkedInfo.getModeString(), fieldIndex);
      return blitzMove?field + '/' + field:noKey;
   }

   /**
    * Detaches every recorded listener, empties the map and clears both flags so the next
    * startSearch or offerMatch attaches afresh.
    */
   private final void removeListeners() {
      Iterator<Map.Entry<DatabaseReference, ChildEventListener>> iterator = this.listeners.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<DatabaseReference, ChildEventListener> entry = iterator.next();
         DatabaseReference ref = entry.getKey();
         ref.removeEventListener(entry.getValue());
      }

      this.listeners.clear();
      this.searchListenerAdded = false;
      this.acceptListenerAdded = false;
   }

   /**
    * removeCallbacks drops a pending timeoutTask, then removeCallbacksAndMessages(null) clears
    * anything else queued on this handler as well.
    */
   private final void cancelTimeout() {
      Handler timeoutHandler = this.handler;
      if(timeoutHandler != null) {
         timeoutHandler.removeCallbacks(this.timeoutTask);
      }

      timeoutHandler = this.handler;
      if(timeoutHandler != null) {
         timeoutHandler.removeCallbacksAndMessages(null);
      }

   }

   // No match within the wait time: drop the listeners and look for a game again while still searching.
   private static final void timeoutTask$lambda$0(OnlineMatchmaker this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Listeners are detached even when searching is already false, so a late timeout leaves
      // nothing attached.
      this$0.removeListeners();
      if(this$0.searching) {
         this$0.listenForSearch();
      }

   }

   /**
    * Any string other than the six known ones throws the checked Exception through sneakyThrow, so
    * callers get it although no throws clause is declared.
    */
   public final FirebaseDatabase getGameDb(String dbEnum) {
      Intrinsics.checkNotNullParameter(dbEnum, "dbEnum");
      if(Intrinsics.areEqual(dbEnum, "dbClassic60High")) {
         return this.classicHighDb;
      }
      if(Intrinsics.areEqual(dbEnum, "dbClassicLow")) {
         return this.classicLowDb;
      }
      if(Intrinsics.areEqual(dbEnum, "dbTempo20")) {
         return this.tempoDb;
      }
      if(Intrinsics.areEqual(dbEnum, "dbBlitz53")) {
         return this.blitz53Db;
      }
      if(Intrinsics.areEqual(dbEnum, "dbBlitz3")) {
         return this.blitz3Db;
      }
      if(Intrinsics.areEqual(dbEnum, "dbCheckers")) {
         return this.checkersDb;
      }
      throw sneakyThrow(new Exception("Invalid database enum: " + dbEnum));
   }

   /**
    * Reference to online/<own name>/<opponentName>, the game entry this player reads, the same
    * path writeMatchEntries fills for the waiter.
    */
   public final DatabaseReference getMatchRef(String dbEnum, String opponentName) {
      Intrinsics.checkNotNullParameter(dbEnum, "dbEnum");
      Intrinsics.checkNotNullParameter(opponentName, "opponentName");
      DatabaseReference ref = this.getGameDb(dbEnum).getReference().child("online").child(com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername()).child(opponentName);
      Intrinsics.checkNotNullExpressionValue(ref, "getGameModeDb(dbEnum).re…name).child(opponentName)");
      return ref;
   }

   /**
    * Builds a new player from the prefs rather than using me. The waiter (isGuest false) puts
    * itself first and the opponent second, the joiner puts the opponent first, so both sides list
    * the waiter first.
    */
   public final GameMetaData buildGameMeta(ActivePlayerNew opponent) {
      Intrinsics.checkNotNullParameter(opponent, "opponent");
      UserPrefs prefs = ActivityBaseNew.Companion.getPrefs();
      ActivePlayerNew player = UserPrefs.createActivePlayer$default(prefs, null, 1, null);
      GameMetaData meta;
      String mode;
      OnlineGameInfo info;
      if(this.isGuest) {
         info = this.gameInfo;
         if(info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
            info = null;
         }

         mode = info.getModeString();
         meta = new GameMetaData(opponent, player, mode);
      } else {
         info = this.gameInfo;
         if(info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
            info = null;
         }

         mode = info.getModeString();
         meta = new GameMetaData(player, opponent, mode);
      }

      return meta;
   }

   /**
    * Example: own name u1, opponent u2, node draw gives u1/u2/draw; getOpponentPath gives
    * u2/u1/draw, the mirror copy in the other player's tree.
    */
   public final String getMyPath(String opponent, String node) {
      Intrinsics.checkNotNullParameter(opponent, "opponent");
      Intrinsics.checkNotNullParameter(node, "node");
      String username = com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername();
      StringBuilder path = (new StringBuilder()).append(username).append('/').append(opponent).append('/');
      return path.append(node).toString();
   }

   public final String getOpponentPath(String opponent, String node) {
      Intrinsics.checkNotNullParameter(opponent, "opponent");
      Intrinsics.checkNotNullParameter(node, "node");
      String path = opponent + '/' + com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername() + '/' + node;
      return path;
   }

   /**
    * Acts only on the accept child holding a readable MatchAccept; timeout and listeners are
    * cleared first so no second event or timeout acts on this round.
    */
   public final void onAcceptSnapshot(DataSnapshot dataSnapshot) {
      Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
      if(Intrinsics.areEqual(dataSnapshot.getKey(), "accept")) {
         MatchAccept accept = dataSnapshot.getValue(MatchAccept.class);
         if(accept != null) {
            this.cancelTimeout();
            this.removeListeners();
            if(this.searching) {
               // The waiter names one joiner in acceptedId; that player starts the game with an
               // opponent built from the accept fields, while any other joiner lost the race and
               // searches again.
               if(Intrinsics.areEqual(accept.getAcceptedId(), com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername())) {
                  this.searching = false;
                  this.startGame(new ActivePlayerNew(accept.getUserId(), accept.getUid(), accept.getPoints(), accept.getAvatar(), accept.getCountry(), accept.getNameColor()));
               } else {
                  this.listenForSearch();
               }
            }
         }
      }

   }

   /**
    * Waiter side: a joiner's profile under opponent ends the search, and the waiter writes the
    * accept and both game entries before starting its own game.
    */
   public final void onOpponentSnapshot(DataSnapshot dataSnapshot) {
      Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
      if(Intrinsics.areEqual(dataSnapshot.getKey(), "opponent")) {
         ActivePlayerNew opponent = dataSnapshot.getValue(ActivePlayerNew.class);
         if(opponent != null) {
            this.cancelTimeout();
            this.removeListeners();
            if(this.searching) {
               this.searching = false;
               String opponentId = opponent.getUserId();
               OnlineGameInfo info = this.gameInfo;
               if(info == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
                  info = null;
               }

               String dbEnum = info.getDbEnum();
               this.writeMatchEntries(opponentId, dbEnum);
               this.startGame(opponent);
            }
         }
      }

   }

   /**
    * While searching, purgeOutstandingWrites drops this database's writes not yet sent to the
    * server, such as a pending search slot entry; the flag, timeout and listeners are then reset
    * in every case.
    */
   public final void cancelSearch() {
      if(this.searching) {
         OnlineGameInfo info = this.gameInfo;
         if(info == null) {
            Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
            info = null;
         }

         String dbEnum = info.getDbEnum();
         this.getGameDb(dbEnum).purgeOutstandingWrites();
      }

      this.searching = false;
      this.cancelTimeout();
      this.removeListeners();
   }

   /**
    * Path online/<id>/<id>: the child named after the player inside its own tree holds the
    * opponent and accept entries, apart from the <name>/<opponent> game entries.
    */
   private final DatabaseReference getGameRef(String id) {
      OnlineGameInfo info = this.gameInfo;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
         info = null;
      }

      DatabaseReference ref = this.getGameDb(info.getDbEnum()).getReference().child("online").child(id).child(id);
      Intrinsics.checkNotNullExpressionValue(ref, "getGameModeDb(gameInfo.d…AMES).child(id).child(id)");
      return ref;
   }

   /**
    * Reads searchGame/<searchString> in the mode's database through listenForData and hands each
    * value to the lambda below, which picks waiter or joiner.
    */
   public final void listenForSearch() {
      OnlineGameInfo info = this.gameInfo;
      OnlineGameInfo checkedInfo = null;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
         info = null;
      }

      DatabaseReference searchRef = this.getGameDb(info.getDbEnum()).getReference().child("searchGame");
      OnlineGameInfo current = this.gameInfo;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
      } else {
         checkedInfo = current;
      }

      DatabaseReference modeRef = searchRef.child(checkedInfo.getSearchString());
      Intrinsics.checkNotNullExpressionValue(modeRef, "getGameModeDb(gameInfo.d…ld(gameInfo.searchString)");
      BoardGameUtilsKt.listenForData(modeRef, it -> OnlineMatchmaker.listenForSearch$lambda$2(this, it));
   }

   // Own name, "0" or no entry yet means nobody is waiting, so wait for an opponent; otherwise join the waiting player.
   private static final Unit listenForSearch$lambda$2(OnlineMatchmaker this$0, DataSnapshot it) {
      Intrinsics.checkNotNullParameter(it, "it");
      String waitingId = it.getValue(String.class);
      // Values arriving after the search has ended are ignored.
      if(this$0.searching) {
         if(waitingId == null || Intrinsics.areEqual(waitingId, com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername()) || Intrinsics.areEqual(waitingId, "0")) {
            this$0.startSearch();
            return Unit.INSTANCE;
         }

         this$0.offerMatch(waitingId);
      }

      return Unit.INSTANCE;
   }

   /**
    * One update under online writes the accept record at own/own/accept naming opponentId, and a
    * fresh NewOnlineGame at both own/opponent and opponent/own, each with its own initial move. As
    * a single multi-path updateChildren call, the three entries are applied together.
    */
   private final void writeMatchEntries(String opponentId, String dbEnum) {
      HashMap data = new HashMap();
      String key = com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername() + '/';
      key = key + com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername();
      key = key + "/accept";
      ActivePlayerNew player = this.getMe();
      data.put(key, new MatchAccept(player, opponentId));
      key = com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername() + '/' + opponentId;
      GamePositionNew position = new GamePositionNew(this.buildInitialMove(), null, 2, null);
      data.put(key, new NewOnlineGame(position));
      key = opponentId + '/' + com.dalnevik.henrik.boardgames.BoardGameUtilsKt.getSavedUsername();
      position = new GamePositionNew(this.buildInitialMove(), null, 2, null);
      data.put(key, new NewOnlineGame(position));
      this.getGameDb(dbEnum).getReference().child("online").updateChildren(data);
   }

   /**
    * Writes move to game/move in both players' copies and, when clearDraw is set, empties both
    * draw nodes, all in one updateChildren call under online.
    */
   public final void sendMove(String dbEnum, String opponentName, OnlineMove move, boolean clearDraw) {
      Intrinsics.checkNotNullParameter(dbEnum, "dbEnum");
      Intrinsics.checkNotNullParameter(opponentName, "opponentName");
      Intrinsics.checkNotNullParameter(move, "move");
      HashMap data = new HashMap();
      data.put(this.getMyPath(opponentName, "game") + "/move", move);
      data.put(this.getOpponentPath(opponentName, "game") + "/move", move);
      if(clearDraw) {
         data.put(this.getMyPath(opponentName, "draw"), "");
         data.put(this.getOpponentPath(opponentName, "draw"), "");
      }

      this.getGameDb(dbEnum).getReference().child("online").updateChildren(data);
   }

   /**
    * Default-argument entry: bit 16 of mask sets includeMine to false; other bits and marker are
    * ignored.
    */
   public static void writeDataDefault(OnlineMatchmaker matchmaker, String dbEnum, String opponentName, String node, String data, boolean includeMine, int mask, Object marker) {
      if((mask & 16) != 0) {
         includeMine = false;
      }

      matchmaker.writeData(dbEnum, opponentName, node, data, includeMine);
   }

   /**
    * Default-argument entry: bit 4 of mask sets isPlayerFirst to false; other bits and marker are
    * ignored.
    */
   public static void startDefault(OnlineMatchmaker matchmaker, OnlineGameInfo info, Function4 startGameAction, boolean isPlayerFirst, int mask, Object marker) {
      if((mask & 4) != 0) {
         isPlayerFirst = false;
      }

      matchmaker.start(info, startGameAction, isPlayerFirst);
   }

   /**
    * Throws until setMe or start has run.
    */
   public final ActivePlayerNew getMe() {
      ActivePlayerNew player = this.me;
      if(player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("me");
         player = null;
      }

      return player;
   }

   public final void setMe(ActivePlayerNew player) {
      Intrinsics.checkNotNullParameter(player, "<set-?>");
      this.me = player;
   }

   /**
    * Always writes data at the opponent's copy <opponent>/<own>/node; includeMine adds the own
    * copy <own>/<opponent>/node in the same update.
    */
   public final void writeData(String dbEnum, String opponentName, String node, String data, boolean includeMine) {
      Intrinsics.checkNotNullParameter(dbEnum, "dbEnum");
      Intrinsics.checkNotNullParameter(opponentName, "opponentName");
      Intrinsics.checkNotNullParameter(node, "node");
      Intrinsics.checkNotNullParameter(data, "data");
      HashMap<String, Object> updates = new HashMap<>();
      if(includeMine) {
         String myPath = this.getMyPath(opponentName, node);
         updates.put(myPath, data);
      }

      String path = this.getOpponentPath(opponentName, node);
      updates.put(path, data);
      path = "online";
      this.getGameDb(dbEnum).getReference().child(path).updateChildren(updates);
   }

   /**
    * Starting move with the fixed position string, the key from getModeKey (null outside blitz
    * modes) and ServerValue.TIMESTAMP, a placeholder the server replaces with its own time when
    * the write lands.
    */
   private final OnlineMove buildInitialMove() {
      String position = "0/0/w";
      Map<String, String> timestamp = ServerValue.TIMESTAMP;
      String modeKey = this.getModeKey();
      return new OnlineMove(position, null, modeKey, timestamp, 2, null);
   }

   /**
    * Throws if start never stored the callback; otherwise passes false, the metadata from
    * buildGameMeta, playerFirst and gameInfo.
    */
   private final void startGame(ActivePlayerNew opponent) {
      Function4 action = this.startGameAction;
      if(action == null) {
         Intrinsics.throwUninitializedPropertyAccessException("startGameAction");
         action = null;
      }

      Boolean notRestored = Boolean.FALSE;
      GameMetaData meta = this.buildGameMeta(opponent);
      Boolean first = this.playerFirst;
      OnlineGameInfo info = this.gameInfo;
      if(info == null) {
         Intrinsics.throwUninitializedPropertyAccessException("gameInfo");
         info = null;
      }

      action.invoke(notRestored, meta, first, info);
   }

   /**
    * Entry point: stores a fresh profile in me, the info, callback and turn flag, sets searching
    * and begins with listenForSearch. It does not detach listeners or clear the timeout of an
    * earlier search; cancelSearch does that.
    */
   public final void start(OnlineGameInfo info, Function4<? super Boolean, ? super GameMetaData, ? super Boolean, ? super OnlineGameInfo, Unit> startGameAction, boolean isPlayerFirst) {
      Intrinsics.checkNotNullParameter(info, "info");
      Intrinsics.checkNotNullParameter(startGameAction, "startGameAction");
      this.setMe(UserPrefs.createActivePlayer$default(ActivityBaseNew.Companion.getPrefs(), null, 1, null));
      this.gameInfo = info;
      this.startGameAction = startGameAction;
      this.searching = true;
      this.playerFirst = isPlayerFirst;
      this.listenForSearch();
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the given throwable propagates as it is; the
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
