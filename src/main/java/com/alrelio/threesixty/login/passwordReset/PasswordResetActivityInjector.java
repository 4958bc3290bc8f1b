/*
 * Assigns the presenter to a PasswordResetActivity, using the package-private field.
 */
package com.alrelio.threesixty.login.passwordReset;

import app.password.PasswordPresenter;


public final class PasswordResetActivityInjector {
    public static void injectPresenter(PasswordResetActivity instance, PasswordPresenter presenter) {
        instance.presenter = presenter;
    }
}
