/*
 * Assigns the presenter directly into SelectProductVariantActivity's package-private field.
 */
package com.alrelio.threesixty.dmi.selectProductVariant;

import app.sku.SkuPresenter;

public final class SelectProductVariantActivityMembersInjector {
  public static void injectPresenter(SelectProductVariantActivity instance, SkuPresenter presenter) {
    instance.presenter = presenter;
  }
}
