/*
 * Callback attached to the logout dialog's confirm button; invoking it just runs the logout action
 * it was given, which on the account screen is LogoutAction.
 */
package com.dalnevik.henrik.boardgames.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfirmLogoutAction extends Lambda<Unit> implements Function0<Unit> {
    final Function0<Unit> logoutAction;

    ConfirmLogoutAction(Function0<Unit> logoutAction) {
        super(0);
        this.logoutAction = logoutAction;
    }

    @Override
    public Unit invoke() {
        confirm();
        return Unit.INSTANCE;
    }

    public final void confirm() {
        logoutAction.invoke();
    }
}
