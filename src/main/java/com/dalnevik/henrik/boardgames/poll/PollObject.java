/*
 * A data holder for one poll: the question text, a map from option key to vote count, and the
 * total vote count. The no-argument constructor plus the setters let DataSnapshot.getValue build
 * it from the database. In that case question starts as "What is this?", totalVotes starts at 0
 * and options stays null until it is set.
 */
package com.dalnevik.henrik.boardgames.poll;

import androidx.annotation.Keep;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PollObject {
    private HashMap<String, Long> options;
    private String question;
    /**
     * Kept separately from the option counts and never recomputed from the map.
     */
    private long totalVotes;

    /**
     * A public no-argument constructor is required for database deserialization. options is left
     * null here.
     */
    public PollObject() {
        this.question = "What is this?";
    }

    public final HashMap<String, Long> getOptions() {
        return this.options;
    }

    public final String getQuestion() {
        return this.question;
    }

    public final long getTotalVotes() {
        return this.totalVotes;
    }

    public final void setOptions(HashMap<String, Long> options) {
        this.options = options;
    }

    public final void setQuestion(String question) {
        // Throws on null, so a question can never be set back to null.
        Intrinsics.checkNotNullParameter(question, "<set-?>");
        this.question = question;
    }

    public final void setTotalVotes(long totalVotes) {
        this.totalVotes = totalVotes;
    }

    /**
     * Both question and options must be non-null, or the constructor throws before it assigns
     * anything.
     */
    public PollObject(String question, long totalVotes, HashMap<String, Long> options) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(options, "options");
        this.question = question;
        this.totalVotes = totalVotes;
        this.options = options;
    }
}
