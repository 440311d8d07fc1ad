/*
 * Holds one username entry: the uid that owns the name and the name as stored. The empty
 * constructor leaves both fields null, the two-argument one sets both, and afterwards they are
 * only read.
 */
package com.dalnevik.henrik.boardgames.account;

import androidx.annotation.Keep;

/**
 * The entry under usernames/<name>: who holds that username.
 */
@Keep
public final class UsernameNode {
    private String uid;
    private String username;

    public UsernameNode() {
    }

    public UsernameNode(String uid, String username) {
        this.uid = uid;
        this.username = username;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getUsername() {
        return this.username;
    }
}
