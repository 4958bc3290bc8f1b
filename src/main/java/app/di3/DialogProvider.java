/*
 * Supplies the BaseView2 from ViewModule.provideBaseView as a javax.inject Provider, calling the
 * module on every get and throwing NullPointerException if it returns null.
 */
package app.di3;

import base.BaseView2;

public final class DialogProvider implements javax.inject.Provider<BaseView2> {
  private final ViewModule module;

  public DialogProvider(ViewModule module) {
    this.module = module;
  }

  @Override
  public BaseView2 get() {
    return provideDialog(module);
  }

  public static DialogProvider create(ViewModule module) {
    return new DialogProvider(module);
  }

  public static BaseView2 provideDialog(ViewModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideBaseView());
  }
}
