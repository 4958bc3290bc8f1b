/*
 * Assigns the presenter directly into SelectProductActivity's package-private field.
 */
package com.alrelio.threesixty.dmi.selectProduct;

import app.dmi.DmiPresenter;

public final class SelectProductActivityMembersInjector {
  public static void injectPresenter(SelectProductActivity instance, DmiPresenter presenter) {
    instance.presenter = presenter;
  }
}
