/*
 * Mutable record of a title, an int icon and an action, with a non-null title and action enforced
 * by its constructor and setters.
 */
package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

@Keep
public final class ProfileItem {
    private String title;
    private int icon;
    private Function0<Unit> action;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final Function0<Unit> getAction() {
        return this.action;
    }

    /**
     * Only replaces the stored function; this class never invokes the action itself.
     */
    public final void setAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }

    public ProfileItem(String title, int icon, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(action, "action");
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    /**
     * Defaults to an empty title, icon 0 and the shared no-op action, so getAction can be invoked
     * without a null check.
     */
    public ProfileItem() {
        this.title = "";
        this.action = NoOpAction.INSTANCE;
    }
}
