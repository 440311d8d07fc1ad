package com.dalnevik.henrik.boardgames.Helpclasses;

import androidx.annotation.Keep;

import b8.a_2;

import c8.i_2;

import r7.u_2;

/**
 * Title and action are never null: both constructors and setters supply or check a value.
 */
@Keep
public final class ProfileItem {
    private String title;
    private int icon;
    private a_2<u_2> action;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        i_2.e(title, "<set-?>");
        this.title = title;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final a_2<u_2> getAction() {
        return this.action;
    }

    public final void setAction(a_2<u_2> action) {
        i_2.e(action, "<set-?>");
        this.action = action;
    }

    public ProfileItem(String title, int icon, a_2<u_2> action) {
        i_2.e(title, "title");
        i_2.e(action, "action");
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    /**
     * Defaults to an empty title, icon 0 and an action that does nothing.
     */
    public ProfileItem() {
        this.title = "";
        this.action = NoOpAction.INSTANCE;
    }
}
