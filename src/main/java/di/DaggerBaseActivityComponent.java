package di;

import app.velsaren.repo.VelsaRenRepository;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import scheduler.SchedulerProvider;

import alrelio.base.sdk.base.activity.BaseActivityModule;
import alrelio.base.sdk.base.activity.BaseActivityModule_ActivityContextFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_ActivityFactory;
import alrelio.base.sdk.base.activity.BaseActivityModule_GetDialogFactory;
import alrelio.base.sdk.data.AlrelioPref;
import alrelio.base.sdk.util.ReadDeviceUtils;
import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent;

/**
 * Builds the diagnosis SDK's activity component from the activity's module and the SDK's app
 * component.
 */
public final class DaggerBaseActivityComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AlrelioAppComponent alrelioAppComponent;

    private Builder() {
    }

    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public Builder alrelioAppComponent(AlrelioAppComponent alrelioAppComponent) {
      this.alrelioAppComponent = Preconditions.checkNotNull(alrelioAppComponent);
      return this;
    }

    public BaseActivityComponent build() {
      Preconditions.checkBuilderRequirement(baseActivityModule, BaseActivityModule.class);
      Preconditions.checkBuilderRequirement(alrelioAppComponent, AlrelioAppComponent.class);
      return new BaseActivityComponentImpl(baseActivityModule, alrelioAppComponent);
    }
  }

  /**
   * The activity, the bottom sheet and the device utilities are made once per component; a
   * loading dialog is made on each call.
   */
  private static final class BaseActivityComponentImpl implements BaseActivityComponent {
    private final BaseActivityModule module;

    private final AlrelioAppComponent appComponent;

    private final Provider<AppCompatActivity> activityProvider;

    private final Provider<Dialog> dialogProvider;

    private final Provider<ReadDeviceUtils> readDeviceUtilsProvider;

    private BaseActivityComponentImpl(BaseActivityModule module, AlrelioAppComponent appComponent) {
      this.module = module;
      this.appComponent = appComponent;
      this.activityProvider = DoubleCheck.provider(BaseActivityModule_ActivityFactory.create(module));
      Provider<AlrelioPref> alrelioPrefProvider = this::getAlrelioPref;
      this.dialogProvider = DoubleCheck.provider(BaseActivityModule_GetDialogFactory.create(module, alrelioPrefProvider));
      this.readDeviceUtilsProvider = DoubleCheck.provider(
          () -> Preconditions.checkNotNullFromProvides(module.getReadDeviceUtils(getAlrelioPref())));
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }

    @Override
    public AppCompatActivity getActivity() {
      return activityProvider.get();
    }

    @Override
    public AlrelioPref getAlrelioPref() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
    }

    @Override
    public VelsaRenRepository getRemoteDataSource() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRemoteDataSource());
    }

    @Override
    public RequestManager getGlide() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGlide());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
    }

    @Override
    public ReadDeviceUtils getReadDeviceUtils() {
      return readDeviceUtilsProvider.get();
    }

    @Override
    public Dialog loadindDialog() {
      return Preconditions.checkNotNullFromProvides(module.loadingDialog(activityProvider.get()));
    }

    @Override
    public Dialog dialog() {
      return dialogProvider.get();
    }

    @Override
    public Context activityContext() {
      return BaseActivityModule_ActivityContextFactory.activityContext(module);
    }
  }
}
