package com.alrelio.threesixty.mmxinfo.requestDetails;

import injection.MembersInjector;

public final class MMXRequestDetailsActivityMembersInjector implements MembersInjector<MMXRequestDetailsActivity> {
  public static void injectPresenter(
      MMXRequestDetailsActivity instance, MMXRequestDetailsPresenter presenter) {
    // The presenter field is package-private so this injector can assign it.
    instance.presenter = presenter;
  }
}
