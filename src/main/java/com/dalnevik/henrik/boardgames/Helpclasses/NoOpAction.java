package com.dalnevik.henrik.boardgames.Helpclasses;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * A shared action that returns Unit.INSTANCE and has no side effect, used as ProfileItem's default.
 */
final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void doNothing() {
    }

    @Override
    public Unit invoke() {
        this.doNothing();
        return Unit.INSTANCE;
    }

    NoOpAction() {
        super(0);
    }
}
