package app.online;

import java.util.ArrayList;

import v6.a_2;

/**
 * Type token used to parse stored string lists from JSON.
 */
public final class StringListToken extends a_2<ArrayList<String>> {
    StringListToken() {
        super();
    }
}
