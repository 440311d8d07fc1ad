/*
 * Runs EmojiCompat over an EditText's text as the user types. onTextChanged processes only the
 * inserted range when the library reports state 1. In states 0 and 3 it instead registers a lazily
 * created callback that reprocesses the whole text once initialization finishes. That callback
 * holds the view only weakly, and refreshEmojiSpans saves and restores the selection around each
 * full pass. setEnabled switches the watcher on or off, drops any pending callback, and on
 * re-enabling reprocesses the whole text at once.
 */
package emoji.widget;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Text watcher that processes emoji in an {@link EditText} as its text changes.
 */
final class EmojiTextWatcher implements TextWatcher {

    /**
     * Created on first need by getSpanWatcher and then reused, so repeated registrations and the
     * unregister in setEnabled all refer to the same object.
     */
    private EmojiCompat.InitCallback spanWatcher;

    /**
     * Passed as the per-change emoji limit in onTextChanged; nothing in this class changes it from
     * this value.
     */
    private int maxEmojiCount = Integer.MAX_VALUE;

    private int emojiSpanFlags = 0;

    private final EditText editText;

    /**
     * When true, shouldSkipEmoji ignores whether EmojiCompat is configured and only looks at the
     * enabled flag.
     */
    private final boolean bypassEmojiCheck;

    private boolean enabled;

    EmojiTextWatcher(final EditText editText, boolean bypassEmojiCheck) {
        this.editText = editText;
        this.bypassEmojiCheck = bypassEmojiCheck;
        this.enabled = true;
    }

    private EmojiCompat.InitCallback getSpanWatcher() {
        if (spanWatcher == null) {
            spanWatcher = new WeakEditTextRefresher(editText);
        }
        return spanWatcher;
    }

    /**
     * Does nothing unless the state is 1 and the view is non-null and attached; the null check
     * matters because the weak callback passes null once its view has been collected.
     */
    static void refreshEmojiSpans(EditText editText, int emojiCompatState) {
        if (emojiCompatState == 1 && editText != null && editText.isAttachedToWindow()) {
            final Editable editable = editText.getEditableText();
            // The bounds are read before processing so they can be reapplied once process has
            // rewritten spans in the editable.
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);

            EmojiCompat.get().process(editable);

            // restore the selection the text had before processing
            EmojiInputFilter.updateSelection(editable, selectionStart, selectionEnd);
        }
    }

    public void setEnabled(boolean enabled) {
        // On a real change only: any registered callback is unregistered in both directions, and
        // re-enabling instead refreshes immediately, which is a no-op unless the state is 1.
        if (this.enabled != enabled) {
            if (spanWatcher != null) {
                EmojiCompat.get().unregisterInitCallback(spanWatcher);
            }
            this.enabled = enabled;

            if (enabled) {
                refreshEmojiSpans(editText, EmojiCompat.get().getLoadState());
            }

        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before,
            int count) {
        if (editText.isInEditMode() || shouldSkipEmoji()) {
            return;
        }

        // Skips changes that shrank the text: typing one character gives before 0 and count 1 and
        // is processed, while deleting one gives before 1 and count 0 and is ignored.
        if (before <= count && charSequence instanceof Spannable) {
            final Spannable spannable = (Spannable) charSequence;
            final int emojiCompatState = EmojiCompat.get().getLoadState();
            switch (emojiCompatState) {
                case 0:
                case 3:
                    // The range is not kept; the callback later reprocesses the entire text
                    // instead.
                    EmojiCompat.get().registerInitCallback(getSpanWatcher());
                    break;

                case 1:
                    // Scans only start to start plus count, so for a three-character paste at
                    // index 5 just 5 to 8 is processed.
                    EmojiCompat.get().process(
                            spannable,
                            start, start + count, maxEmojiCount, emojiSpanFlags
                    );
                    break;

                default:
                    //do nothing
                    break;
            }
        }
    }

    /**
     * Returns true when this watcher is disabled, or when EmojiCompat is not configured
     * and the configuration check is not bypassed.
     */
    private boolean shouldSkipEmoji() {
        return !enabled || (!bypassEmojiCheck && !EmojiCompat.isConfigured());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
            int after) {
    }

    /**
     * Keeps only a weak reference, so a callback left registered with EmojiCompat does not keep
     * the EditText alive.
     */
    private static class WeakEditTextRefresher extends EmojiCompat.InitCallback {

        private final Reference<EditText> textRef;

        WeakEditTextRefresher(EditText editText) {
            textRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Passes 1 directly instead of reading the load state, so the refresh still requires a
            // non-null, attached view.
            refreshEmojiSpans(textRef.get(), 1);
        }
    }

}
