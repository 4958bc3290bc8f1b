package app.di7;

import androidx.databinding.ViewDataBinding;

import di.DaggerActivityDependencyInjector;
import di.DaggerBaseActivityComponent;

import alrelio.base.sdk.android.BaseDependencyInjectorComponent;
import alrelio.base.sdk.base.activity.BaseActivity;
import alrelio.base.sdk.base.activity.BaseActivityModule;
import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.alrelio.Alrelio;
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent;

/**
 * Base of the diagnosis SDK's screens: builds each screen's components on the SDK's app
 * component, which Alrelio.init(...).build() creates.
 */
public abstract class BaseAlrelioActivity<C extends ViewDataBinding>
    extends BaseActivity<BaseActivityComponent, BaseDependencyInjectorComponent, C> {

  @Override
  public BaseActivityComponent createBaseActivityComponent(BaseActivityModule baseActivityModule) {
    // Without an initialised SDK the screen closes (handleIfAlrelioIsNull); a graph of its own
    // keeps it whole until then.
    Alrelio alrelio = Alrelio.getInstance();
    AlrelioAppComponent appComponent = alrelio != null && alrelio.getComponent() != null
        ? alrelio.getComponent() : Alrelio.buildAppComponent(getApplication());
    return DaggerBaseActivityComponent.builder()
        .baseActivityModule(baseActivityModule)
        .alrelioAppComponent(appComponent)
        .build();
  }

  @Override
  public BaseDependencyInjectorComponent initialiseDaggerInjector(BaseViewModule baseViewModule) {
    return DaggerActivityDependencyInjector.builder()
        .baseViewModule(baseViewModule)
        .baseActivityComponent(activityComponent)
        .build();
  }

  @Override
  public void handleIfAlrelioIsNull() {
    if (Alrelio.getInstance() == null) {
      finish();
    }
  }

  /**
   * Hands the expiry to the host app's callback, with result code 401, and closes the screen.
   */
  @Override
  public void accessTokenExpired() {
    Alrelio alrelio = Alrelio.getInstance();
    if (alrelio != null && alrelio.getOnCompletionCallback() != null) {
      alrelio.getOnCompletionCallback().onAccessTokenExpired(401);
    }
    finish();
  }

  @Override
  public boolean isPortraitOrientationOnly() {
    return true;
  }

  public void hideProgress() {
    dismissLoadingDialog();
  }
}
