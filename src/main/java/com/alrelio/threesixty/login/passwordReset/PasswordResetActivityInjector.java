package com.alrelio.threesixty.login.passwordReset;

import app.password.PasswordPresenter;

import inject.MembersInjector;

public final class PasswordResetActivityInjector implements MembersInjector<PasswordResetActivity> {
    /**
     * Sets the package-private presenter field; it must run before any click reaches
     * onResetClicked.
     */
    public static void injectPresenter(PasswordResetActivity instance, PasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
