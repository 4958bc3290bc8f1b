package com.alrelio.threesixty.requestFulfilment.parts.addPart.detail;

import partdetail.PartDetailPresenter;

import inject.MembersInjector;

/**
 * Injects the presenter into {@link PartDetailActivity}.
 */
public final class PartDetailActivityInjector implements MembersInjector<PartDetailActivity> {
  public static void injectPresenter(PartDetailActivity instance, PartDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
