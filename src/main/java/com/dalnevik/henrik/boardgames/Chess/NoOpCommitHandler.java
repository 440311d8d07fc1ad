/*
 * A move handler that does nothing: invoking its shared INSTANCE checks that the argument is a
 * non-null Move and returns Unit. ActivityChessGame uses it as the default commit handler until an
 * online game installs its own.
 */
package com.dalnevik.henrik.boardgames.Chess;

import com.dalnevik.henrik.boardgames.Helpclasses.Move;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpCommitHandler extends Lambda implements Function1 {
    public static final NoOpCommitHandler INSTANCE = new NoOpCommitHandler();

    NoOpCommitHandler() {
        super(1);
    }


    public final void handle(Move it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object value) {
        handle((Move)value);
        return Unit.INSTANCE;
    }
}
