/*
 * Assigns the given presenter to PartDetailActivity's package-visible field, as a plain assignment
 * with no checks.
 */
package com.alrelio.threesixty.requestFulfilment.parts.addPart.detail;

import partdetail.PartDetailPresenter;


/**
 * Injects the presenter into {@link PartDetailActivity}.
 */
public final class PartDetailActivityInjector {
  public static void injectPresenter(PartDetailActivity instance, PartDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
