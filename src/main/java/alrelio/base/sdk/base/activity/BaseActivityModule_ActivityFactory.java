/*
 * Supplies the wrapped AppCompatActivity: get() delegates to the static activity method, which
 * calls module.activity() and rejects a null result through Preconditions.checkNotNull.
 */
package alrelio.base.sdk.base.activity;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import androidx.appcompat.app.AppCompatActivity;

public final class BaseActivityModule_ActivityFactory implements Provider{
  private final BaseActivityModule module;

  public BaseActivityModule_ActivityFactory(BaseActivityModule module){
    this.module = module;
  }

  public static AppCompatActivity activity(BaseActivityModule module){
    return Preconditions.checkNotNull(
            module.activity()
    );
  }

  public static BaseActivityModule_ActivityFactory create(BaseActivityModule module){
    return new BaseActivityModule_ActivityFactory(module);
  }


  @Override
  public AppCompatActivity get(){
    return activity(module);
  }
}
