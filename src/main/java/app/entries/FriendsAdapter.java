/*
 * Shows one scrolling list that mixes section headers, saved games with friends, friend rows and
 * friend requests, all drawn from a single ArrayList of ListItem. getItemViewType maps each item's
 * class to a view-type number. onCreateViewHolder inflates the matching binding and holder, and
 * onBindViewHolder casts the item to the type that holder expects. The holders handle row taps by
 * calling the prefs and friends database on ActivityBaseNew.Companion, and they remove rows from
 * the shared list themselves. Icons and labels come from comma-free field lookups (splitField) on
 * a mode string. Tapping a saved game is handed to the function given to the constructor.
 */
package app.entries;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.game.Opponent;
import app.game.StatusEntry;

import app.ui.binding.FriendGameItemBinding;
import app.ui.binding.FriendListItemBinding;
import app.ui.binding.FriendTopicItemBinding;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.AppStrings;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.ActivePlayerNew;
import com.dalnevik.henrik.boardgames.Helpclasses.GameChallengeNew;
import com.dalnevik.henrik.boardgames.Helpclasses.GameMetaData;
import com.dalnevik.henrik.boardgames.Helpclasses.TimePickerView;
import com.dalnevik.henrik.chess.R;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;

public final class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.BaseHolder<?>> {
    /**
     * The list passed to the constructor is kept as is, not copied. Holders remove rows from this
     * same instance, so the caller sees those removals, and any change the caller makes must be
     * followed by an adapter notify call.
     */
    private final ArrayList<ListItem> friendItems;
    /**
     * Called with the game's metadata and the friend's uid when a saved-game row is tapped.
     */
    private final Function2<GameMetaData, String, Unit> onViewGame;

    public FriendsAdapter(ArrayList<ListItem> friendsList, Function2<? super GameMetaData, ? super String, Unit> viewGameAction) {
        Intrinsics.checkNotNullParameter(friendsList, "friendsList");
        Intrinsics.checkNotNullParameter(viewGameAction, "viewGameAction");
        this.friendItems = friendsList;
        // The unchecked cast only narrows the wildcard parameter types. The function is only ever
        // invoked with a GameMetaData and a String, so the narrower type holds for every call made
        // here.
        this.onViewGame = (Function2<GameMetaData, String, Unit>) viewGameAction;
    }

    /**
     * Runs when the dialog's submit text is tapped, in three stages. A validation error from the
     * time picker is shown and stops it. Otherwise a per-friend cooldown is checked and shown,
     * which also stops it. Otherwise the dialog closes and the challenge is created. For example,
     * if checkChallengeCooldown returns 30, the error reads "...Please wait 30 seconds." and the
     * dialog stays open.
     */
    private static final void submitChallenge(TimePickerView $timePicker, TextView $txtError, Opponent $friend, Dialog $builder, View it) {
        Unit errorShown;
        // A null message means the picker's current settings are accepted.
        String errorMessage = $timePicker.getErrorMessage();
        if (errorMessage != null) {
            Intrinsics.checkNotNullExpressionValue($txtError, "txtError");
            BoardGameUtilsKt.setVisibleOrGone($txtError, true);
            $txtError.setText(errorMessage);
            errorShown = Unit.INSTANCE;
        } else {
            errorShown = null;
        }
        // Non-null exactly when an error was displayed. In that case the cooldown check and
        // submission are skipped.
        Unit errorResult = errorShown;
        if (errorResult == null) {
            ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
            // The cooldown is looked up by the friend's display name, not the uid, and a null
            // result means no wait is required.
            Number cooldown = companion.getPrefs().checkChallengeCooldown($friend.getName());
            Unit cooldownShown = null;
            if (cooldown != null) {
                int waitSeconds = cooldown.intValue();
                Intrinsics.checkNotNullExpressionValue($txtError, "txtError");
                BoardGameUtilsKt.setVisibleOrGone($txtError, true);
                $txtError.setText("You are sending challenges to " + $friend.getName() + " too fast. Please wait " + waitSeconds + " seconds.");
                cooldownShown = Unit.INSTANCE;
            }
            // Reached only with no picker error and no cooldown. The mode string is read after
            // saveSettings, stored in prefs under "currentModeString", and then the same string is
            // passed to createChallenge.
            if (cooldownShown == null) {
                $builder.dismiss();
                $timePicker.saveSettings();
                String modeString = $timePicker.getGameModeString();
                companion.getPrefs().putString2("currentModeString", modeString);
                companion.getFriendsDb().createChallenge($friend, modeString);
            }
        }
    }

    /**
     * Handler for the close icon. It dismisses without saving picker settings or creating a
     * challenge.
     */
    private static final void dismissDialog(Dialog $builder, View it) {
        $builder.dismiss();
    }

    /**
     * Field 0 equal to "c" selects the clock icon. Any other value, including a missing field as
     * splitField returns it, selects the flash icon.
     */
    public final int getModeIcon(String modeString) {
        Intrinsics.checkNotNullParameter(modeString, "modeString");
        return Intrinsics.areEqual(BoardGameUtilsKt.splitField(modeString, 0), "c") ? R.drawable.ic_clock : R.drawable.ic_flash;
    }

    /**
     * Checks are made in priority order. Field 5 equal to "y" wins and gives the "no time limit"
     * string whatever the other fields hold. Next, field 0 equal to "c" formats field 1 as a long
     * duration. Otherwise field 1 is divided by 60000 and field 2 by 1000, both as integers.
     */
    public final String getModeLabel(String modeString) {
        Intrinsics.checkNotNullParameter(modeString, "modeString");
        if (Intrinsics.areEqual(BoardGameUtilsKt.splitField(modeString, 5), "y")) {
            return AppStrings.getString$default(AppStrings.INSTANCE, R.string.no_time_limit, null, 2, null);
        }
        if (Intrinsics.areEqual(BoardGameUtilsKt.splitField(modeString, 0), "c")) {
            return BoardGameUtilsKt.formatDurationLong(Long.parseLong(BoardGameUtilsKt.splitField(modeString, 1)));
        }
        // Integer division truncates, so field 1 = 300000 and field 2 = 3000 give "5 + 3  |", and
        // 90000 in field 1 gives 1. A non-numeric field throws NumberFormatException out of bind.
        return (Integer.parseInt(BoardGameUtilsKt.splitField(modeString, 1)) / 60000) + " + " + (Integer.parseInt(BoardGameUtilsKt.splitField(modeString, 2)) / 1000) + "  |";
    }

    @Override
    public void onBindViewHolder(BaseHolder<?> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The holder's class was fixed by getItemViewType for this position. The casts below rely
        // on the list still holding an item of the same class there, which stays true while every
        // list change is followed by a notify call.
        ListItem listItem = this.friendItems.get(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "friendsList[position]");
        ListItem item = listItem;
        if (holder instanceof HeaderHolder) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.bind((SimpleItem) item, position);
        } else if (holder instanceof GameHolder) {
            GameHolder gameHolder = (GameHolder) holder;
            gameHolder.bind((SavedGameItem) item, position);
        } else if (holder instanceof FriendHolder) {
            FriendHolder friendHolder = (FriendHolder) holder;
            friendHolder.bind((ChallengeItem) item, position);
        } else if (holder instanceof RequestHolder) {
            RequestHolder requestHolder = (RequestHolder) holder;
            requestHolder.bind((UserItem) item, position);
        } else {
            // onCreateViewHolder only builds the four holder classes above, so this is reached
            // only by a holder built elsewhere.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public BaseHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseHolder holderVar;
        // The numbers must match getItemViewType. Friend rows (2) and request rows (4) share the
        // FriendListItemBinding layout but get different holders, and 3 falls to the default
        // branch. attachToRoot is false because RecyclerView adds the row view itself.
        switch (viewType) {
            case 0 -> {
                FriendTopicItemBinding binding = FriendTopicItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                holderVar = new HeaderHolder(binding);
            }
            case 1 -> {
                FriendGameItemBinding binding = FriendGameItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                holderVar = new GameHolder(binding);
            }
            case 2 -> {
                FriendListItemBinding binding = FriendListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                holderVar = new FriendHolder(binding);
            }
            case 4 -> {
                FriendListItemBinding binding = FriendListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
                holderVar = new RequestHolder(binding);
            }
            default -> throw new IllegalArgumentException("Invalid view type");
        }
        return holderVar;
    }

    /**
     * Builds a challenge dialog for one friend from dialog_latest_challenge, with a transparent
     * background, full width and height fitted to its content. Submit goes to submitChallenge and
     * the close icon to dismissDialog. Any exception thrown during setup is caught and ignored, so
     * the caller gets no dialog and no signal.
     */
    public final void showChallengeDialog(Context context, Opponent friend) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(friend, "friend");
        try {
            Dialog builder = new Dialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_latest_challenge, null);
            builder.setContentView(view);
            BoardGameUtilsKt.makeDialogTransparent(builder);
            Window window = builder.getWindow();
            // getWindow can return null, so the full-width layout is applied only when a window
            // exists.
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            TimePickerView timePicker = view.findViewById(R.id.time_picker);
            TextView txtChallenge = view.findViewById(R.id.txt_challenge_player);
            TextView txtSubmit = view.findViewById(R.id.txt_submit_challenge);
            TextView txtError = view.findViewById(R.id.txt_challenge_error);
            ImageView imgClose = view.findViewById(R.id.img_challenge_close);
            // The lambda captures the picker, the error view, the friend and the dialog, so each
            // click is validated against the state of this dialog instance.
            txtSubmit.setOnClickListener(v -> {
                submitChallenge(timePicker, txtError, friend, builder, v);
            });
            // The title is the localized challenge string, a space, then the friend's name.
            txtChallenge.setText(AppStrings.getString$default(AppStrings.INSTANCE, R.string.challenge_opponent, null, 2, null) + " " + friend.getName());
            imgClose.setOnClickListener(it -> {
                dismissDialog(builder, it);
            });
            BoardGameUtilsKt.showDialog(builder);
        } catch (Exception e) {
        }
    }

    // 0 = header, 1 = saved game, 4 = friend request, 2 = friend
    @Override
    public int getItemViewType(int position) {
        // The instanceof checks run in this order, and any ListItem that is not one of the three
        // named classes becomes type 2. That includes ChallengeItem, which onBindViewHolder then
        // casts for FriendHolder.
        ListItem listItem = this.friendItems.get(position);
        ListItem item = listItem;
        if (item instanceof SimpleItem) {
            return 0;
        }
        if (item instanceof SavedGameItem) {
            return 1;
        }
        if (item instanceof UserItem) {
            return 4;
        }
        return 2;
    }

    /**
     * Field 4 equal to "y" selects the notification-on icon, otherwise the notifications-off icon.
     */
    public final int getNotificationIcon(String modeString) {
        Intrinsics.checkNotNullParameter(modeString, "modeString");
        return Intrinsics.areEqual(BoardGameUtilsKt.splitField(modeString, 4), "y") ? R.drawable.ic_notification : R.drawable.ic_notifications_off;
    }

    /**
     * Field 3 equal to "r" selects the ranked icon, otherwise the unranked icon.
     */
    public final int getRankIcon(String modeString) {
        Intrinsics.checkNotNullParameter(modeString, "modeString");
        return Intrinsics.areEqual(BoardGameUtilsKt.splitField(modeString, 3), "r") ? R.drawable.ic_ranking2 : R.drawable.ic_unranked;
    }

    public final Function2<GameMetaData, String, Unit> getViewGameAction() {
        return this.onViewGame;
    }

    @Override
    public int getItemCount() {
        return this.friendItems.size();
    }

    /**
     * Returns the live backing list. The holders remove rows through this, so callers must not
     * treat it as a snapshot.
     */
    public final ArrayList<ListItem> getFriendItems() {
        return this.friendItems;
    }

    /**
     * Binds a UserItem friend request. isEnabled selects between "Pending", which hides the accept
     * icon, and "Sent you a request", which shows it. The deny icon is wired in both cases.
     */
    public final class RequestHolder extends BaseHolder<UserItem> {
        private final FriendListItemBinding binding;

        public RequestHolder(FriendListItemBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * The index comes from getBindingAdapterPosition at click time, not from the bind
         * position, so it stays correct after earlier rows were removed. NO_POSITION means the row
         * is no longer bound and the click is ignored. The method stores 1 under
         * "acceptedRequests" (a plain write, not a count), adds the friend with their last-seen
         * time, then drops the row.
         */
        private static final void acceptRequest(UserItem $item, FriendsAdapter this$0, int i, View it) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter(this$0, "");
            if (i == RecyclerView.NO_POSITION) return;
            ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
            companion.getPrefs().putInt("acceptedRequests", 1);
            companion.getFriendsDb().addFriend(new Opponent($item.getDisplayName(), $item.getUid()), $item.getLastSeen());
            // Removing from the list and then calling notifyItemRemoved with the same index keeps
            // getItemCount and the on-screen rows in step. Skipping either one would desynchronise
            // them.
            this$0.getFriendItems().remove(i);
            this$0.notifyItemRemoved(i);
        }

        /**
         * Uses the same click-time index and NO_POSITION guard as acceptRequest. It removes the
         * request in the database and drops the row locally.
         */
        private static final void rejectRequest(UserItem $item, FriendsAdapter this$0, int i, View it) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter(this$0, "");
            if (i == RecyclerView.NO_POSITION) return;
            ActivityBaseNew.Companion.getFriendsDb().removeRequest(new Opponent($item.getDisplayName(), $item.getUid()));
            this$0.getFriendItems().remove(i);
            this$0.notifyItemRemoved(i);
        }

        /**
         * Listeners are set again on every bind because holders are recycled between items. Each
         * lambda captures the current item.
         */
        public void bind(final UserItem item, final int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.txtFriendNameList.setText(item.getDisplayName());
            ImageView imgAccept = this.binding.imgFriendChallengeAccept;
            Intrinsics.checkNotNullExpressionValue(imgAccept, "binding.imgFriendChallengeAccept");
            BoardGameUtilsKt.setVisibleOrGone(imgAccept, !item.isEnabled());
            TextView txtInfo = this.binding.txtFriendInfo;
            Intrinsics.checkNotNullExpressionValue(txtInfo, "binding.txtFriendInfo");
            BoardGameUtilsKt.setVisibleOrGone(txtInfo, true);
            this.binding.txtFriendInfo.setText(item.isEnabled() ? "Pending" : "Sent you a request");
            ImageView imgAcceptButton = this.binding.imgFriendChallengeAccept;
            final FriendsAdapter friendsAdapter = FriendsAdapter.this;
            imgAcceptButton.setOnClickListener(v -> {
                acceptRequest(item, friendsAdapter, getBindingAdapterPosition(), v);
            });
            ImageView imgReject = this.binding.imgFriendChallengeDeny;
            final FriendsAdapter friendsAdapter2 = FriendsAdapter.this;
            imgReject.setOnClickListener(v -> {
                rejectRequest(item, friendsAdapter2, getBindingAdapterPosition(), v);
            });
        }
    }

    /**
     * Binds a ChallengeItem friend row. The row can show an incoming challenge, an outgoing
     * pending one, or neither, along with remove mode, flag, avatar and online status.
     */
    public final class FriendHolder extends BaseHolder<ChallengeItem> {
        private final FriendListItemBinding binding;

        public FriendHolder(FriendListItemBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * A long press flips the item's accepted flag, which is used here as the remove-mode
         * toggle, and shows or hides the remove icon to match. The flag lives on the item, so bind
         * restores the icon after recycling. Returning true consumes the long press.
         */
        private static final boolean toggleRemoveMode(ChallengeItem $item, FriendHolder this$0, View v) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter(this$0, "");
            $item.setAccepted(!$item.isAccepted());
            ImageView imgRemove = this$0.binding.imgFriendRemove;
            Intrinsics.checkNotNullExpressionValue(imgRemove, "binding.imgFriendRemove");
            BoardGameUtilsKt.setVisibleOrGone(imgRemove, $item.isAccepted());
            return true;
        }

        /**
         * The index is taken at click time and NO_POSITION is ignored. Stored player info for the
         * uid is dropped, the row is removed and notified, and only then is the friend removed
         * from the database.
         */
        private static final void removeFriend(ChallengeItem $item, FriendsAdapter this$0, int i, Opponent $onlineFriend, View it) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter(this$0, "");
            Intrinsics.checkNotNullParameter($onlineFriend, "$onlineFriend");
            if (i == RecyclerView.NO_POSITION) return;
            ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
            companion.getPrefs().removePlayerInfo($item.getUid());
            this$0.getFriendItems().remove(i);
            this$0.notifyItemRemoved(i);
            companion.getFriendsDb().removeFriend($onlineFriend);
        }

        /**
         * Does nothing on purpose. Setting it replaces any root click listener left by an earlier
         * bind of this recycled view, such as the one that opens the challenge dialog.
         */
        private static final void onGameRowClick(View it) {
        }

        /**
         * Clears the incoming challenge on the item and clears that friend's challenges in the
         * database.
         */
        private static final void cancelChallenge(ChallengeItem $item, Opponent $onlineFriend, View it) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter($onlineFriend, "$onlineFriend");
            $item.setChallenge(null);
            ActivityBaseNew.Companion.getFriendsDb().clearChallenges($onlineFriend);
        }

        /**
         * Sends the challenge back to the same friend with the same challenge object. The list
         * type is derived from the challenge's mode string.
         */
        private static final void sendChallenge(ChallengeItem $item, GameChallengeNew $challenge, View it) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter($challenge, "$challenge");
            ActivityBaseNew.Companion.getFriendsDb().sendChallenge(new Opponent($item.getDisplayName(), $item.getUid()), $challenge, BoardGameUtilsKt.getGameListType($challenge.getMode()));
        }

        /**
         * The message field holds the mode string of a challenge this user sent (bind reads icons
         * from it). Clearing it and calling cancelChallenge withdraws that challenge.
         */
        private static final void cancelPendingRequest(ChallengeItem $item, Opponent $onlineFriend, View it) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter($onlineFriend, "$onlineFriend");
            $item.setMessage(null);
            ActivityBaseNew.Companion.getFriendsDb().cancelChallenge($onlineFriend);
        }

        /**
         * Uses the row view's context so the dialog opens in the hosting screen.
         */
        private static final void openChallengeDialog(FriendsAdapter this$0, FriendHolder this$1, Opponent $onlineFriend, View it) {
            Intrinsics.checkNotNullParameter(this$0, "");
            Intrinsics.checkNotNullParameter(this$1, "");
            Intrinsics.checkNotNullParameter($onlineFriend, "$onlineFriend");
            Context context = this$1.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            this$0.showChallengeDialog(context, $onlineFriend);
        }

        /**
         * Does nothing on purpose, like onGameRowClick. It overrides a stale dialog-opening
         * listener on a recycled view while a challenge is pending.
         */
        private static final void onFriendRowClick(View it) {
        }

        /**
         * The state is chosen in order. A non-null challenge shows its mode, and deny cancels it
         * while accept sends it. Otherwise a non-null message shows the pending mode, and deny
         * withdraws it. With neither, a tap opens the challenge dialog. Remove mode, flag, avatar,
         * icon visibility and online status are then set for every state.
         */
        public void bind(final ChallengeItem item, final int position) {
            Unit challengeShown;
            Intrinsics.checkNotNullParameter(item, "item");
            // This Opponent, built from the display name and uid, is the key passed to the
            // database calls below.
            final Opponent onlineFriend = new Opponent(item.getDisplayName(), item.getUid());
            this.binding.txtFriendNameList.setText(item.getDisplayName());
            ImageView imgStatus = this.binding.imgStatus;
            Intrinsics.checkNotNullExpressionValue(imgStatus, "binding.imgStatus");
            BoardGameUtilsKt.setVisibleOrGone(imgStatus, true);
            TextView txtStatus = this.binding.txtStatus;
            Intrinsics.checkNotNullExpressionValue(txtStatus, "binding.txtStatus");
            BoardGameUtilsKt.setVisibleOrGone(txtStatus, true);
            final GameChallengeNew challenge = item.getChallenge();
            Unit statusShown = null;
            if (challenge != null) {
                final FriendsAdapter friendsAdapter = FriendsAdapter.this;
                this.binding.imgTimeInfo.setImageResource(friendsAdapter.getModeIcon(challenge.getMode()));
                this.binding.txtFriendInfo.setText(friendsAdapter.getModeLabel(challenge.getMode()));
                this.binding.imgNotificationInfo.setImageResource(friendsAdapter.getNotificationIcon(challenge.getMode()));
                this.binding.imgRankedInfo.setImageResource(friendsAdapter.getRankIcon(challenge.getMode()));
                this.binding.getRoot().setOnClickListener(it -> {
                    onGameRowClick(it);
                });
                this.binding.imgFriendChallengeDeny.setOnClickListener(it -> {
                    cancelChallenge(item, onlineFriend, it);
                });
                this.binding.imgFriendChallengeAccept.setOnClickListener(it -> {
                    sendChallenge(item, challenge, it);
                });
                challengeShown = Unit.INSTANCE;
            } else {
                challengeShown = null;
            }
            Unit challengeResult = challengeShown;
            // Reached only when there is no incoming challenge, so a message is considered only
            // when challenge is null.
            if (challengeResult == null) {
                final FriendsAdapter friendsAdapter2 = FriendsAdapter.this;
                String message = item.getMessage();
                Unit messageShown = null;
                if (message != null) {
                    this.binding.imgTimeInfo.setImageResource(friendsAdapter2.getModeIcon(message));
                    this.binding.txtFriendInfo.setText(friendsAdapter2.getModeLabel(message));
                    this.binding.imgRankedInfo.setImageResource(friendsAdapter2.getRankIcon(message));
                    this.binding.imgNotificationInfo.setImageResource(friendsAdapter2.getNotificationIcon(message));
                    this.binding.getRoot().setOnClickListener(it -> {
                        onFriendRowClick(it);
                    });
                    this.binding.imgFriendChallengeDeny.setOnClickListener(it -> {
                        cancelPendingRequest(item, onlineFriend, it);
                    });
                    messageShown = Unit.INSTANCE;
                }
                Unit messageResult = messageShown;
                // Reached only when there is neither a challenge nor a message. Tapping the row
                // then offers to start a new challenge.
                if (messageResult == null) {
                    this.binding.getRoot().setOnClickListener(it -> {
                        openChallengeDialog(friendsAdapter2, this, onlineFriend, it);
                    });
                }
            }
            View.OnLongClickListener onLongClick = it -> {
                return toggleRemoveMode(item, this, it);
            };
            ImageView imgRemove = this.binding.imgFriendRemove;
            Intrinsics.checkNotNullExpressionValue(imgRemove, "binding.imgFriendRemove");
            // Remove-mode visibility is restored from the item flag because the view may still
            // show another item's state.
            BoardGameUtilsKt.setVisibleOrGone(imgRemove, item.isAccepted());
            this.binding.getRoot().setOnLongClickListener(onLongClick);
            final FriendsAdapter adapter = FriendsAdapter.this;
            View.OnClickListener onClick = it -> {
                removeFriend(item, adapter, getBindingAdapterPosition(), onlineFriend, it);
            };
            this.binding.imgFriendRemove.setOnClickListener(onClick);
            // Flag and avatar are set only when stored player info exists for this uid.
            String onlineData = ActivityBaseNew.Companion.getPrefs().getPlayerInfoForUid(item.getUid());
            if (onlineData != null) {
                ActivePlayerNew player = BoardGameUtilsKt.parseActivePlayer(onlineData, null);
                ImageView imageView = this.binding.imgFlag;
                String country = player.getCountry();
                Context context = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                imageView.setImageResource(BoardGameUtilsKt.getCountryFlag(country, context));
                this.binding.imgFriendAvatarList.setImageResource(BoardGameUtilsKt.getAvatarIcon(player.getAvatar()));
            }
            ImageView imgAccept = this.binding.imgFriendChallengeAccept;
            Intrinsics.checkNotNullExpressionValue(imgAccept, "binding.imgFriendChallengeAccept");
            // Accept appears only for an incoming challenge. Deny and the mode views appear when
            // either a challenge or a message is present. For example, a message alone shows deny
            // and the mode but hides accept.
            BoardGameUtilsKt.setVisibleOrGone(imgAccept, item.getChallenge() != null);
            ImageView imgDeny = this.binding.imgFriendChallengeDeny;
            Intrinsics.checkNotNullExpressionValue(imgDeny, "binding.imgFriendChallengeDeny");
            BoardGameUtilsKt.setVisibleOrGone(imgDeny, item.getChallenge() != null || item.getMessage() != null);
            ImageView imgTime = this.binding.imgTimeInfo;
            Intrinsics.checkNotNullExpressionValue(imgTime, "binding.imgTimeInfo");
            BoardGameUtilsKt.setVisibleOrGone(imgTime, item.getChallenge() != null || item.getMessage() != null);
            TextView txtFriendInfo = this.binding.txtFriendInfo;
            Intrinsics.checkNotNullExpressionValue(txtFriendInfo, "binding.txtFriendInfo");
            BoardGameUtilsKt.setVisibleOrGone(txtFriendInfo, item.getChallenge() != null || item.getMessage() != null);
            ImageView imgRanked = this.binding.imgRankedInfo;
            Intrinsics.checkNotNullExpressionValue(imgRanked, "binding.imgRankedInfo");
            BoardGameUtilsKt.setVisibleOrGone(imgRanked, item.getChallenge() != null || item.getMessage() != null);
            ImageView imgNotification = this.binding.imgNotificationInfo;
            Intrinsics.checkNotNullExpressionValue(imgNotification, "binding.imgNotificationInfo");
            BoardGameUtilsKt.setVisibleOrGone(imgNotification, (item.getChallenge() == null && item.getMessage() == null) ? false : true);
            // The last-seen time is turned into a status text and a colored background. A null
            // value shows "Offline" with the gray circle.
            Long lastSeen = item.getLastSeen();
            if (lastSeen != null) {
                long lastSeenValue = lastSeen.longValue();
                StatusEntry status = BoardGameUtilsKt.getOnlineStatus(lastSeenValue);
                this.binding.txtStatus.setText(status.getStatus());
                this.binding.imgStatus.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), status.getBackgroundRes()));
                statusShown = Unit.INSTANCE;
            }
            Unit statusResult = statusShown;
            if (statusResult == null) {
                this.binding.txtStatus.setText("Offline");
                this.binding.imgStatus.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.background_circle_gray));
            }
        }
    }

    /**
     * Binds a saved game with a friend: the friend's name, the game's mode, flag, avatar and
     * online status. Tapping opens the game and a long press reveals a remove icon.
     */
    public final class GameHolder extends BaseHolder<SavedGameItem> {
        private final FriendGameItemBinding binding;

        public GameHolder(FriendGameItemBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Forwards the game metadata and friend uid to the adapter's injected callback.
         */
        private static final void viewGame(FriendsAdapter this$0, GameMetaData $gameData, String $friendId, View it) {
            Intrinsics.checkNotNullParameter(this$0, "");
            Intrinsics.checkNotNullParameter($gameData, "");
            Intrinsics.checkNotNullParameter($friendId, "");
            this$0.getViewGameAction().invoke($gameData, $friendId);
        }

        /**
         * A long press flips the item's selected flag and the remove icon's visibility. Returning
         * true consumes the event so the tap that opens the game does not also fire.
         */
        private static final boolean toggleGameRemove(SavedGameItem $item, GameHolder this$0, View v) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter(this$0, "");
            $item.setSelected(!$item.isSelected());
            ImageView imgRemove = this$0.binding.imgFriendRemoveGame;
            Intrinsics.checkNotNullExpressionValue(imgRemove, "binding.imgFriendRemoveGame");
            BoardGameUtilsKt.setVisibleOrGone(imgRemove, $item.isSelected());
            return true;
        }

        /**
         * The index is taken at click time and NO_POSITION is ignored. Besides dropping the row,
         * it removes the stored player info and removes the friend from the database, built from
         * this item's name and uid.
         */
        private static final void removeGame(SavedGameItem $item, FriendsAdapter this$0, int i, View it) {
            Intrinsics.checkNotNullParameter($item, "");
            Intrinsics.checkNotNullParameter(this$0, "");
            if (i == RecyclerView.NO_POSITION) return;
            ActivityBaseNew.Companion companion = ActivityBaseNew.Companion;
            companion.getPrefs().removePlayerInfo($item.getUid());
            this$0.getFriendItems().remove(i);
            this$0.notifyItemRemoved(i);
            companion.getFriendsDb().removeFriend(new Opponent($item.getDisplayName(), $item.getUid()));
        }

        public void bind(final SavedGameItem item, final int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.txtFriendName.setText(item.getDisplayName());
            final String friendId = item.getUid();
            item.getDisplayName();
            final GameMetaData gameData = item.getMetaData();
            ImageView imgRanked = this.binding.imgRanked;
            Intrinsics.checkNotNullExpressionValue(imgRanked, "binding.imgRanked");
            // The ranked icon is always shown here; only its image depends on field 3 of the mode
            // string.
            BoardGameUtilsKt.setVisibleOrGone(imgRanked, true);
            // All four mode views read the same mode string from the game metadata.
            this.binding.txtFriendTime.setText(FriendsAdapter.this.getModeLabel(gameData.getModeString()));
            this.binding.imgTime.setImageResource(FriendsAdapter.this.getModeIcon(gameData.getModeString()));
            this.binding.imgNotification.setImageResource(FriendsAdapter.this.getNotificationIcon(gameData.getModeString()));
            this.binding.imgRanked.setImageResource(FriendsAdapter.this.getRankIcon(gameData.getModeString()));
            String onlineData = ActivityBaseNew.Companion.getPrefs().getPlayerInfoForUid(item.getUid());
            if (onlineData != null) {
                ActivePlayerNew player = BoardGameUtilsKt.parseActivePlayer(onlineData, null);
                ImageView imageView = this.binding.imgFlagGame;
                String country = player.getCountry();
                Context context = this.binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                imageView.setImageResource(BoardGameUtilsKt.getCountryFlag(country, context));
                this.binding.imgFriendAvatar.setImageResource(BoardGameUtilsKt.getAvatarIcon(player.getAvatar()));
            }
            // Uses the same last-seen rule as friend rows: null shows "Offline" with the gray
            // circle.
            Long lastSeen = item.getLastSeen();
            Unit statusShown = null;
            if (lastSeen != null) {
                long lastSeenValue = lastSeen.longValue();
                StatusEntry status = BoardGameUtilsKt.getOnlineStatus(lastSeenValue);
                this.binding.txtStatusGame.setText(status.getStatus());
                this.binding.imgStatusGame.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), status.getBackgroundRes()));
                statusShown = Unit.INSTANCE;
            }
            Unit statusResult = statusShown;
            if (statusResult == null) {
                this.binding.txtStatusGame.setText("Offline");
                this.binding.imgStatusGame.setBackground(ContextCompat.getDrawable(this.itemView.getContext(), R.drawable.background_circle_gray));
            }
            final FriendsAdapter friendsAdapter = FriendsAdapter.this;
            View.OnClickListener onClick = it -> {
                viewGame(friendsAdapter, gameData, friendId, it);
            };
            this.binding.getRoot().setOnClickListener(onClick);
            ImageView imgRemove = this.binding.imgFriendRemoveGame;
            Intrinsics.checkNotNullExpressionValue(imgRemove, "binding.imgFriendRemoveGame");
            // The selected flag decides the remove icon's visibility on every bind, so recycled
            // views do not keep another game's state.
            BoardGameUtilsKt.setVisibleOrGone(imgRemove, item.isSelected());
            this.binding.getRoot().setOnLongClickListener(it -> {
                return toggleGameRemove(item, this, it);
            });
            final FriendsAdapter friendsAdapter2 = FriendsAdapter.this;
            View.OnClickListener onRemove = it -> {
                removeGame(item, friendsAdapter2, getBindingAdapterPosition(), it);
            };
            this.binding.imgFriendRemoveGame.setOnClickListener(onRemove);
        }
    }

    /**
     * T only names the item type each subclass binds. The base passes the binding's root view to
     * ViewHolder and keeps no binding, so each subclass holds its own typed binding.
     */
    public static abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
        public BaseHolder(ViewBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
        }
    }

    /**
     * Header rows show the SimpleItem's display name as the section title and have no click
     * handling.
     */
    public final class HeaderHolder extends BaseHolder<SimpleItem> {
        private final FriendTopicItemBinding binding;

        public HeaderHolder(FriendTopicItemBinding binding) {
            super(binding);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public void bind(SimpleItem item, int position) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.txtFriendTopic.setText(item.getDisplayName());
        }
    }
}
