/*
 * Assigns the presenter to an MMXIssuesActivity through its package-private field.
 */
package com.alrelio.threesixty.mmxinfo.Issue;


public final class MMXIssuesActivityInjector {
    public static void injectPresenter(MMXIssuesActivity instance, MMXRepairJobPresenter presenter) {
        instance.presenter = presenter;
    }
}
