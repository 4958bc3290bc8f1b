/*
 * Assigns a TrackPresenter to TrackActivity's package-private presenter field from outside the
 * activity.
 */
package com.alrelio.threesixty.requestFulfilment.track;


public final class TrackActivityInjector {
    public static void injectPresenter(final TrackActivity activity, final TrackPresenter presenter) {
        activity.presenter = presenter;
    }
}
