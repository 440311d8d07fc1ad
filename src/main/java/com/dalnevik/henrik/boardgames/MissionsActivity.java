/*
 * Shows the mission list and the player's mission points. When checkSavedState allows it, onCreate
 * inflates the layout, builds a MissionAdapter over the achievements for getAppStartId(), and
 * writes the points text. The adapter receives a callback that claims a mission's reward in prefs,
 * rewrites the points text, plays a star burst on the header and redraws the whole list. Every
 * step reads the binding field, so the callback works only after onCreate has set it.
 */
package com.dalnevik.henrik.boardgames;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.game.Mission;
import app.game.MissionAdapter;

import app.ui.binding.MissionsBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;

import java.util.ArrayList;

import kotlin.Unit;

public final class MissionsActivity extends ActivityBaseNew {
    private MissionsBinding binding;

    private final Function1<Mission, Unit> createMissionCallback() {
        // A local Lambda subclass of arity 1; invoke casts its argument to Mission, so the adapter
        // must pass Mission instances, and it always returns Unit.
        final class MissionUpdateHandler extends Lambda implements Function1 {
            public final void handleMissionUpdate(Mission it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The reward is claimed first, so the points that updateMissionPoints reads
                // already include it.
                Companion.getPrefs().claimMissionReward(it);
                MissionsActivity.this.updateMissionPoints();
                MissionsBinding missionsBinding = MissionsActivity.this.binding;
                if (missionsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                PageHeader pageHeader = missionsBinding.missionsHeader;
                Intrinsics.checkNotNullExpressionValue(pageHeader, "binding.headerMissions");
                BoardGameUtilsKt.showStarBurst(pageHeader, MissionsActivity.this);
                MissionsBinding missionsBinding2 = MissionsActivity.this.binding;
                if (missionsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = missionsBinding2.missionsList.getAdapter();
                if (adapter != null) {
                    // Every row is rebound rather than a single item, since the callback is not
                    // given a position.
                    adapter.notifyDataSetChanged();
                }
            }

            MissionUpdateHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object o){
                handleMissionUpdate((Mission) o);
                return Unit.INSTANCE;
            }
        }

        return new MissionUpdateHandler();
    }

    private final void updateMissionPoints() {
        int missionPoints = Companion.getPrefs().getInt("missionPoints");
        MissionsBinding missionsBinding = this.binding;
        if (missionsBinding != null) {
            // Shows the stored points over a fixed 144; 36 points reads "36 / 144".
            missionsBinding.missionPointsText.setText(missionPoints + " / 144");
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (checkSavedState(bundle)) {
            MissionsBinding inflate = MissionsBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
            // The binding is assigned before setupMissionList and updateMissionPoints run, because
            // both read it.
            this.binding = inflate;
            if (inflate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ConstraintLayout root = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            setContentView(root);

            setupMissionList();
            updateMissionPoints();
        }
    }

    private final void setupMissionList() {
        MissionsBinding missionsBinding = this.binding;
        if (missionsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView recyclerView = missionsBinding.missionsList;
        ArrayList<Mission> achievements = BoardGameUtilsKt.getAchievements(getAppStartId());
        Function1<Mission, Unit> missionCallback = createMissionCallback();

        // Each adapter gets a fresh callback, which refers back to this activity through
        // MissionsActivity.this.
        recyclerView.setAdapter(new MissionAdapter(achievements, missionCallback));
    }
}
