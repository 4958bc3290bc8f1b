/*
 * Supplies the bottom-sheet dialog by reading the current preferences from its provider on every
 * get() call and passing them to BaseActivityModule.getDialog, so each call builds a new dialog.
 * The result goes through Preconditions.checkNotNull, so a null dialog fails rather than being
 * returned.
 */
package alrelio.base.sdk.base.activity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Dialog;

import alrelio.base.sdk.data.AlrelioPref;

public final class BaseActivityModule_GetDialogFactory implements Provider{
  private final BaseActivityModule module;

  private final Provider<AlrelioPref> alrelioPrefProvider;

  public BaseActivityModule_GetDialogFactory(BaseActivityModule module, Provider<AlrelioPref>
    alrelioPrefProvider){
    this.module = module;
    this.alrelioPrefProvider = alrelioPrefProvider;
  }

  /**
   * Accepts a javax.inject.Provider and adapts it with Providers.asDaggerProvider before storing
   * it.
   */
  public static BaseActivityModule_GetDialogFactory create(BaseActivityModule module,
                                                           javax.inject.Provider<AlrelioPref> alrelioPrefProvider){
    return new BaseActivityModule_GetDialogFactory(module,
            Providers.asDaggerProvider(alrelioPrefProvider)
    );
  }

  public static Dialog getDialog(BaseActivityModule instance, AlrelioPref alrelioPref){
    return Preconditions.checkNotNull(
            instance.getDialog(alrelioPref)
    );
  }

  /**
   * Overload for a provider that is already a dagger Provider, stored as given.
   */
  public static BaseActivityModule_GetDialogFactory create(BaseActivityModule module, Provider<AlrelioPref>
          alrelioPrefProvider){
    return new BaseActivityModule_GetDialogFactory(module, alrelioPrefProvider);
  }

  @Override
  public Dialog get(){
    return getDialog(module, alrelioPrefProvider.get());
  }
}
