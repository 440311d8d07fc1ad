/*
 * Shows a list of highlights: onCreate inflates the layout, builds a fixed list of three Highlight
 * entries and hands it to a HighlightAdapter on the recycler view. The adapter also gets a cell
 * size of one eighth of the screen width. One entry's position string is first passed through
 * translateNotation, which rewrites FEN piece letters into the letter codes the other entries
 * already use.
 */
package com.dalnevik.henrik.boardgames.highlights;

import android.os.Bundle;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.dalnevik.henrik.boardgames.ActivityBaseNew;
import com.dalnevik.henrik.boardgames.Helpclasses.Highlight;

import app.ui.binding.HighlightsActivityBinding;

import app.highlights.HighlightAdapter;

import java.util.ArrayList;

public final class ActivityHighlights extends ActivityBaseNew {
    /**
     * Assigned in onCreate; getHighlightsBinding throws while it is null.
     */
    public HighlightsActivityBinding binding;

    public final void setHighlightsBinding(HighlightsActivityBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    // Maps FEN piece letters to the app's own piece codes
    public final String translateNotation(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Replacements run in order, each over the whole string and case-sensitive, and that order
        // matters. Lowercase sources are replaced before any uppercase replacement produces
        // lowercase letters, so 'B' becomes 'r' only after 'r' has already turned into 's', and
        // the new 'r' is left alone. Digits and '/' pass through unchanged, so "Q4pk1" becomes
        // "t4ah1".
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(str, 'p', 'a', false), 'r', 's', false), 'n', 'd', false), 'b', 'f', false), 'q', 'g', false), 'k', 'h', false), 'P', 'q', false), 'R', 'w', false), 'N', 'e', false), 'B', 'r', false), 'Q', 't', false), 'K', 'y', false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkSavedState(savedInstanceState)) {
            HighlightsActivityBinding highlightsBinding = HighlightsActivityBinding.inflate(getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(highlightsBinding, "inflate(layoutInflater)");
            setHighlightsBinding(highlightsBinding);
            setContentView(getHighlightsBinding().getRoot());

            // Only this entry starts from FEN; the other two position strings are already in the
            // translated form.
            String fen = translateNotation("8/2p5/Q4pk1/p1Pp4/5n2/PP3PK1/2q4N/8");
            ArrayList<Highlight> highlights = new ArrayList<>();

            highlights.add(new Highlight("Blunder", 1667128964228L, "s4sh1/2aa3a/fa1d4/a4aar/4a1q1/8/2qq1q2/gey4w", "0010/7773", "pawnpusher/1337/tester/1331"));
            highlights.add(new Highlight("Funny", 1666138964228L, "s4sh1/2aa3a/fa1d4/a4aar/4a1q1/8/2qq1q2/gey4w", "0010/7773/1727", "rookmover/1000/testaa/1010"));

            highlights.add(new Highlight("Test", 1666138964228L, fen, "7777","rookmover/1000/testaa/1010"));

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Integer division: a 1080-pixel-wide screen gives 135, so eight cells fill the width.
            int viewSize = displayMetrics.widthPixels / 8;

            HighlightAdapter adapter= new HighlightAdapter(highlights, viewSize);
            getHighlightsBinding().recyclerView.setAdapter(adapter);
        }
    }

    public final HighlightsActivityBinding getHighlightsBinding() {
        HighlightsActivityBinding highlightsActivityBinding = binding;
        if (highlightsActivityBinding != null)
            return highlightsActivityBinding;
        // Always throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }
}
