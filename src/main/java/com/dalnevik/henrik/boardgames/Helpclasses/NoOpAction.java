package com.dalnevik.henrik.boardgames.Helpclasses;

import b8.a_2;

import c8.j_2;

import r7.u_2;

/**
 * A shared action that returns u_2.a and has no side effect, used as ProfileItem's default.
 */
final class NoOpAction extends j_2 implements a_2 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public final void doNothing() {
    }

    @Override
    public Object a() {
        this.doNothing();
        return u_2.a;
    }

    NoOpAction() {
        super(0);
    }
}
