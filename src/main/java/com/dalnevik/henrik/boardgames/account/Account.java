/*
 * Holds one user's account record as mutable string fields. Username, password and country are
 * required: the full constructor and their setters reject null, and their getters throw an
 * uninitialized-property exception while the field is still null, as it is after the no-argument
 * constructor. Banned, email, device token and country ISO are optional and pass through
 * unchecked, so they may be null.
 */
package com.dalnevik.henrik.boardgames.account;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The required fields are public, so code that assigns them directly skips the null checks the
 * setters make and can still leave a getter to throw.
 */
@Keep
public final class Account {
    public String country;
    public String password;
    public String username;
    private String banned;
    private String email;
    private String deviceToken;
    private String countryISO;

    // Default-argument constructor: each set bit in mask replaces that optional argument with null
    public Account(String username, String password, String banned, String email, String deviceToken,
            String country, String countryISO, int mask, DefaultConstructorMarker marker) {
        // For example, mask 0x0C has bits 4 and 8 set, so banned and email become null while
        // deviceToken and countryISO pass through. Username, password and country have no bit
        // here, so they are always taken as given and then checked by the full constructor.
        this(username, password, (mask & 4) != 0 ? null : banned, (mask & 8) != 0 ? null : email,
                (mask & 0x10) != 0 ? null : deviceToken, country, (mask & 0x40) != 0 ? null : countryISO);
    }

    public Account(String username, String password, String banned, String email, String deviceToken,
            String country, String countryISO) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(country, "country");
        setUsername(username);
        setPassword(password);
        this.banned = banned;
        this.email = email;
        this.deviceToken = deviceToken;
        setCountry(country);
        this.countryISO = countryISO;
    }

    /**
     * Leaves every field null; getUsername, getPassword and getCountry throw until the matching
     * setter or public field fills them.
     */
    public Account() {}

    public final void setCountry(String country) {
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        this.country = country;
    }

    public final void setPassword(String password) {
        Intrinsics.checkNotNullParameter(password, "<set-?>");
        this.password = password;
    }

    public final void setUsername(String username) {
        Intrinsics.checkNotNullParameter(username, "<set-?>");
        this.username = username;
    }

    public final String getBanned() {
        return banned;
    }

    /**
     * Returns a value or throws, never null, so callers need no null check but must not read it
     * before country is set.
     */
    public final String getCountry() {
        String country = this.country;
        if (country != null) {
            return country;
        }
        Intrinsics.throwUninitializedPropertyAccessException("country");
        return null;
    }

    public final String getCountryISO() {
        return countryISO;
    }

    public final String getDeviceToken() {
        return deviceToken;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPassword() {
        String password = this.password;
        if (password != null) {
            return password;
        }
        Intrinsics.throwUninitializedPropertyAccessException("password");
        return null;
    }

    public final String getUsername() {
        String username = this.username;
        if (username != null) {
            return username;
        }
        Intrinsics.throwUninitializedPropertyAccessException("username");
        return null;
    }

    public final void setBanned(String banned) {
        this.banned = banned;
    }

    public final void setCountryISO(String countryISO) {
        this.countryISO = countryISO;
    }

    public final void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public final void setEmail(String email) {
        this.email = email;
    }
}
