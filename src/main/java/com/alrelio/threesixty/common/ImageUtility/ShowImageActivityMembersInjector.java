/*
 * Assigns the given ImagePresenter to a ShowImageActivity's package-visible presenter field.
 */
package com.alrelio.threesixty.common.ImageUtility;


public final class ShowImageActivityMembersInjector {

    public static void injectPresenter(ShowImageActivity instance, ImagePresenter presenter) {
        instance.presenter = presenter;
    }


}
