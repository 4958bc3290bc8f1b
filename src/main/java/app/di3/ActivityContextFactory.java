package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;

public final class ActivityContextFactory {
  public static Context provideActivityContext(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityContext());
  }
}
