package com.alrelio.threesixty.common.ImageUtility;

import Pb.a_2;

/**
 * Sets the presenter field of ShowImageActivity from outside the class.
 */
public final class ShowImageActivityMembersInjector implements a_2<ShowImageActivity> {

    public static void injectPresenter(ShowImageActivity instance, ImagePresenter presenter) {
        instance.presenter = presenter;
    }


}
