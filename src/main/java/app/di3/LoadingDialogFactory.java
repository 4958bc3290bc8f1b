package app.di3;

import android.app.Activity;
import android.app.Dialog;

import dagger.internal.Preconditions;

public final class LoadingDialogFactory {
  public static Dialog provideLoadingDialog(ActivityModule instance, Activity activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoadingDialog(activity));
  }
}
