package app.di3;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  private ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }

  public static ActivityFactory provideActivity(ActivityModule module) {
    return new ActivityFactory(module);
  }
}
