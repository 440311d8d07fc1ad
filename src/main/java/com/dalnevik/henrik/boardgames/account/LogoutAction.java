/*
 * Wraps the account screen's logout as a no-argument callback; invoking it calls logOut(false) on
 * the activity, and the confirmation dialog invokes it only after the user confirms.
 */
package com.dalnevik.henrik.boardgames.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogoutAction extends Lambda<Unit> implements Function0<Unit> {
    final ActivityAccount account;

    LogoutAction(ActivityAccount account) {
        super(0);
        this.account = account;
    }

    @Override
    public Unit invoke() {
        logout();
        return Unit.INSTANCE;
    }

    public final void logout() {
        // Passes false, whereas DeleteAccountAction calls logOut(true) after deleting the account.
        account.logOut(false);
    }
}
