/*
 * Static helpers that assign the injected presenter and scheduler provider straight into the
 * activity's package-private fields.
 */
package com.alrelio.threesixty.consumer.address.searchArea;


import app.search.SearchAreaPresenter;

import scheduler.SchedulerProvider;

public final class SearchAreaActivity_MembersInjector {

    public static void injectPresenter(SearchAreaActivity instance, SearchAreaPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAnalytics(SearchAreaActivity instance, SchedulerProvider analytics) {
        instance.analytics = analytics;
    }
}
