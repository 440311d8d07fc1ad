/*
 * Builds MainActivity through Robolectric's full setup, then walks the window's decor view tree
 * twice: once to gather and print the visible texts, once to draw it into a PNG. The test passes
 * when the gathered texts mention the four entry choices.
 */
package com.dalnevik.henrik.boardgames;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: App, then the launcher activity, as Android does. Prints the texts shown on the entry
 * screen and writes a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Walks depth-first, parent before children, into out and returns that same list. A view that
     * is not VISIBLE cuts off its whole subtree, so texts inside a hidden layout are skipped.
     * Empty TextViews add nothing.
     */
    static List<String> shownTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    public static void screenshot(View root, String file) throws Exception {
        // EXACTLY specs fix the root at 1080x1920 whatever its content asks for. Measure and
        // layout must come before draw, or the views keep zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist; otherwise FileOutputStream throws and the test
        // fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void entryScreenShowsItsChoices() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        List<String> texts = shownTexts(root, new ArrayList<>());
        System.out.println("Entry screen: " + texts);
        screenshot(root, "target/start.png");
        // Lowercasing makes the checks case-insensitive. A phrase split over two views, such as
        // "log" and "in", reads "log|in" and fails to match. The joined string also serves as each
        // assertion's failure message.
        String all = String.join("|", texts).toLowerCase();
        assertTrue(all, all.contains("chess"));
        assertTrue(all, all.contains("guest"));
        assertTrue(all, all.contains("log in"));
        assertTrue(all, all.contains("create account"));
    }
}
