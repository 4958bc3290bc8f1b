package com.alrelio.threesixty.requestFulfilment.track;

import inject.Injector;

/**
 * Field injection for TrackActivity; writes straight to the package-private presenter field.
 */
public final class TrackActivityInjector implements Injector<TrackActivity> {
    public static void injectPresenter(final TrackActivity activity, final TrackPresenter presenter) {
        activity.presenter = presenter;
    }
}
