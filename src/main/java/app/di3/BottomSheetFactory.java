package app.di3;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BottomSheetFactory implements Factory<BottomSheetDialog> {
  private final ActivityModule module;

  private BottomSheetFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BottomSheetDialog get() {
    return Preconditions.checkNotNullFromProvides(module.provideBottomSheet());
  }

  public static BottomSheetFactory provideBottomSheet(ActivityModule module) {
    return new BottomSheetFactory(module);
  }
}
