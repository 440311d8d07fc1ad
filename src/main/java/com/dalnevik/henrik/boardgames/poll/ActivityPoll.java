/*
 * Shows one poll that is read from the database a single time and lets the user pick one option
 * and vote once. The poll list's adapter is rebuilt from scratch on load, on each option tap and
 * after the vote, with flags that set its mode. State shared across these steps is answered (read
 * from prefs in onCreate), selectedOption (empty until a tap) and pollObject (set only when the
 * load succeeds). Taps and submits only make sense after a successful load, because getPollObject
 * throws until then. A vote sends server-side increments for the chosen option and the total, then
 * records locally that the user has voted.
 */
package com.dalnevik.henrik.boardgames.poll;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import adapter.PollItems;
import adapter.PollOptionsAdapter;

import app.ui.binding.PollBinding;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.BoardGameUtilsKt;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityPoll extends ActivityBaseNew {
    /**
     * Read once in onCreate; it decides whether the submit button or the "you answered" label is
     * visible, and which mode the first adapter uses.
     */
    private boolean answered;
    /**
     * An empty string means no option is chosen yet, and onSubmitClick ignores clicks in that
     * state.
     */
    private String selectedOption = "";
    public PollBinding binding;
    /**
     * Unset until loadPoll succeeds; reading it through getPollObject before then throws.
     */
    public PollObject pollObject;

    private static final void onSubmitClick(ActivityPoll activityPoll, View view) {
        if (!Intrinsics.areEqual(activityPoll.selectedOption, "")) {
            activityPoll.submitVote(activityPoll.selectedOption);
        }
    }

    /**
     * Both increments go in one updateChildren call, so they are applied together.
     * ServerValue.increment adds on the server, so votes made at the same moment by other clients
     * are not overwritten. For example, choosing "A" writes options/A + 1 and totalVotes + 1.
     */
    private final void submitVote(String selected) {
        HashMap<String, Object> updates = new HashMap<>();
        updates.put("options/" + selected, ServerValue.increment(1L));
        updates.put("totalVotes", ServerValue.increment(1L));
        Companion.getDbm().getPollsRef().updateChildren(updates);
        // Marks this poll as voted right after the write is issued; the write itself is not
        // awaited.
        Companion.getPrefs().markPollVoted();
        TextView txtSubmitVote = getBinding().txtSubmitVote;
        Intrinsics.checkNotNullExpressionValue(txtSubmitVote, "binding.txtSubmitVote");
        BoardGameUtilsKt.setVisibleOrGone(txtSubmitVote, false);
        // The adapter is rebuilt with both flags true and the total from the poll as loaded,
        // because pollObject is not read again after the write.
        getBinding().rvPoll.setAdapter(new PollOptionsAdapter(PollItems.toItems(getPollObject()), true, true, this.selectedOption, (int) getPollObject().getTotalVotes(), createOptionSelectListener()));
    }

    public final void setBinding(PollBinding pollBinding) {
        Intrinsics.checkNotNullParameter(pollBinding, "<set-?>");
        this.binding = pollBinding;
    }

    public final void setSelectedOption(String option) {
        Intrinsics.checkNotNullParameter(option, "<set-?>");
        this.selectedOption = option;
    }

    public final void setPollObject(PollObject pollObject) {
        Intrinsics.checkNotNullParameter(pollObject, "<set-?>");
        this.pollObject = pollObject;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PollBinding inflate = PollBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        setBinding(inflate);
        setContentView(getBinding().getRoot());
        // The submit button and the "you answered" label are toggled as opposites from the same
        // flag.
        this.answered = Companion.getPrefs().hasVotedPoll();
        TextView txtSubmitVote = getBinding().txtSubmitVote;
        Intrinsics.checkNotNullExpressionValue(txtSubmitVote, "binding.txtSubmitVote");
        BoardGameUtilsKt.setVisibleOrGone(txtSubmitVote, !this.answered);
        TextView txtPollYouAnswered = getBinding().txtPollYouAnswered;
        Intrinsics.checkNotNullExpressionValue(txtPollYouAnswered, "binding.txtPollYouAnswered");
        BoardGameUtilsKt.setVisibleOrGone(txtPollYouAnswered, this.answered);
        FullscreenLoader loaderPoll = getBinding().loaderPoll;
        Intrinsics.checkNotNullExpressionValue(loaderPoll, "binding.loaderPoll");
        // The loader is shown before the read starts; both load callbacks hide it again.
        FullscreenLoader.setLoading$default(loaderPoll, true, false, 2, null);
        loadPoll();
        getBinding().txtSubmitVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ActivityPoll.onSubmitClick(ActivityPoll.this, view);
            }
        });
    }

    private final void loadPoll() {
        // This is a single read, not a live listener, so votes made elsewhere after loading are
        // not shown.
        Companion.getDbm().getPollsRef().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Intrinsics.checkNotNullParameter(databaseError, "databaseError");
                FullscreenLoader loaderPoll = ActivityPoll.this.getBinding().loaderPoll;
                Intrinsics.checkNotNullExpressionValue(loaderPoll, "binding.loaderPoll");
                FullscreenLoader.setLoading$default(loaderPoll, false, false, 2, null);
                // On failure no adapter is set and pollObject stays unset, so no option can be
                // tapped.
                ActivityPoll.this.getBinding().txtPollQuestion.setText("Error loading poll");
            }

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Intrinsics.checkNotNullParameter(dataSnapshot, "dataSnapshot");
                FullscreenLoader loaderPoll = ActivityPoll.this.getBinding().loaderPoll;
                Intrinsics.checkNotNullExpressionValue(loaderPoll, "binding.loaderPoll");
                FullscreenLoader.setLoading$default(loaderPoll, false, false, 2, null);
                // If the snapshot does not map to a PollObject (for example, the node is empty),
                // the loader is hidden and the screen stays blank.
                PollObject poll = dataSnapshot.getValue(PollObject.class);
                if (poll != null) {
                    ActivityPoll activityPoll = ActivityPoll.this;
                    activityPoll.setPollObject(poll);
                    activityPoll.getBinding().txtPollQuestion.setText(poll.getQuestion());
                    // The second flag passed here is false; it is true only in the rebuild done
                    // after a vote.
                    activityPoll.getBinding().rvPoll.setAdapter(new PollOptionsAdapter(PollItems.toItems(poll), activityPoll.isAnswered(), false, activityPoll.getSelectedOption(), (int) activityPoll.getPollObject().getTotalVotes(), activityPoll.createOptionSelectListener()));
                }
            }
        });
    }

    /**
     * Throws if called before onCreate has set the binding; the return null after the throw is
     * never reached.
     */
    public final PollBinding getBinding() {
        PollBinding pollBinding = this.binding;
        if (pollBinding != null) {
            return pollBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final String getSelectedOption() {
        return this.selectedOption;
    }

    public final boolean isAnswered() {
        return this.answered;
    }

    public final PollObject getPollObject() {
        PollObject pollObject = this.pollObject;
        if (pollObject != null) {
            return pollObject;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pollObject");
        return null;
    }

    /**
     * Each call creates a new listener, and every adapter rebuild passes in a fresh one, so later
     * taps still reach this activity.
     */
    public final Function1<String, Unit> createOptionSelectListener() {
        final class OptionSelectListener extends Lambda<Unit> implements Function1<String, Unit> {
            OptionSelectListener() {
                super(1);
            }

            public final void onOptionSelected(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Makes the submit button focusable, clickable and fully opaque once an option has
                // been tapped.
                ActivityPoll.this.getBinding().txtSubmitVote.setFocusable(true);
                ActivityPoll.this.getBinding().txtSubmitVote.setClickable(true);
                ActivityPoll.this.getBinding().txtSubmitVote.setAlpha(1.0f);
                ActivityPoll.this.setSelectedOption(it);
                // Rebuilt with both flags false and the new selectedOption, so the list shows the
                // current choice.
                ActivityPoll.this.getBinding().rvPoll.setAdapter(new PollOptionsAdapter(PollItems.toItems(ActivityPoll.this.getPollObject()), false, false, ActivityPoll.this.getSelectedOption(), (int) ActivityPoll.this.getPollObject().getTotalVotes(), ActivityPoll.this.createOptionSelectListener()));
            }

            @Override
            public Unit invoke(String it) {
                // Adapts the listener to Function1 by calling the handler and returning Unit.
                onOptionSelected(it);
                return Unit.INSTANCE;
            }
        }
        return new OptionSelectListener();
    }
}
