package alrelio.base.sdk.base.activity;

import dagger.internal.Preconditions;

public final class BaseViewModule_GetBaseViewModuleFactory {
  public static BaseViewModule getBaseViewModule(BaseViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getBaseViewModule());
  }
}
