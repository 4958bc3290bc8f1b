/*
 * Builds the activity-level ActivityComponent from an ActivityModule and an AppComponent, and both
 * must be set on the Builder before build(). The activity, context helper, bottom sheet dialog and
 * AnalyticsManager are each created once per component through DoubleCheck providers. Context,
 * Glide, repository, schedulers and preferences are fetched from the AppComponent on every call.
 * The AnalyticsManager is built from the cached activity provider and a preferences provider that
 * reads from the AppComponent.
 */
package app.di3;

import analytics.AnalyticsManager;
import analytics.RequestProcessorFactory;

import app.di.AppComponent;
import app.tradein.repository.AlrelioRepository;
import scheduler.SchedulerProvider;

import app.prefs.AlrelioPreferences;
import app.util.DeviceIdHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class DaggerBottomSheetComponent {
  /**
   * Returns a new, empty Builder for each call.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter passes its argument through dagger.internal.Preconditions.checkNotNull, and the last value set is kept.
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class when a setter
     * was never called, so a half-configured builder fails here instead of inside a provider
     * later.
     */
    public ActivityComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new BottomSheetComponentImpl(activityModule, appComponent);
    }
  }

  private static final class BottomSheetComponentImpl implements ActivityComponent {
    private final BottomSheetComponentImpl bottomSheetComponentImpl = this;

    private javax.inject.Provider<Activity> activityProvider;

    private javax.inject.Provider<AnalyticsManager> requestProcessorProvider;

    private javax.inject.Provider<com.google.android.material.bottomsheet.BottomSheetDialog> bottomSheetProvider;

    private final AppComponent appComponent;

    private final ActivityModule activityModule;

    private javax.inject.Provider<AlrelioPreferences> appPrefsProvider;

    private javax.inject.Provider<DeviceIdHelper> contextProvider;

    /**
     * Keeps both inputs for the getters that delegate on each call, then creates the cached
     * providers once; the constructor is private, so instances come only from Builder.build().
     */
    private BottomSheetComponentImpl(ActivityModule activityModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.activityModule = activityModuleParam;
      initialize(activityModuleParam, appComponentParam);
    }

    private void initialize(final ActivityModule activityModuleParam,
        final AppComponent appComponentParam) {
      // DoubleCheck.provider keeps the first value from the wrapped factory, so every later get on
      // this component returns that same instance.
      this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.provideActivity(activityModuleParam));
      this.contextProvider = dagger.internal.DoubleCheck.provider(PlanUtils.provideContext(activityModuleParam));
      this.bottomSheetProvider = dagger.internal.DoubleCheck.provider(BottomSheetFactory.provideBottomSheet(activityModuleParam));
      // Not wrapped in dagger.internal.DoubleCheck.provider, so preferences are read from the app component on every get.
      this.appPrefsProvider = new PrefsProvider(appComponentParam);
      // Created last because it takes activityProvider and appPrefsProvider as inputs; placed
      // above them, it would receive fields that are still null.
      this.requestProcessorProvider = dagger.internal.DoubleCheck.provider(RequestProcessorFactory.create(activityProvider, appPrefsProvider));
    }

    @Override
    public Dialog loadindDialog() {
      // Not cached here: each call goes back to LoadingDialogFactory with the module and the
      // shared activity.
      return LoadingDialogFactory.provideLoadingDialog(activityModule, activityProvider.get());
    }

    @Override
    public Context getContext() {
      // checkNotNullFromComponent throws NullPointerException if the app component returns null;
      // the other delegating getters below use the same guard.
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
    }

    @Override
    public AnalyticsManager getRequestProcessor() {
      return requestProcessorProvider.get();
    }

    @Override
    public com.google.android.material.bottomsheet.BottomSheetDialog getBottomSheet() {
      return bottomSheetProvider.get();
    }

    @Override
    public Activity getActivity() {
      return activityProvider.get();
    }

    @Override
    public Context getActivityContext() {
      // Unlike getActivity, this is not memoized, so the module factory runs on each call.
      return ActivityContextFactory.provideActivityContext(activityModule);
    }

    @Override
    public com.bumptech.glide.RequestManager getGlide() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getGlide());
    }

    @Override
    public AlrelioRepository getRemoteDataSource() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRemoteDataSource());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
    }

    @Override
    public AlrelioPreferences getAlrelioPref() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
    }

    /**
     * Adapts AppComponent.getAlrelioPref to the Provider interface so RequestProcessorFactory can
     * take it alongside activityProvider.
     */
    private static final class PrefsProvider implements javax.inject.Provider<AlrelioPreferences> {
      private final AppComponent appComponent;

      PrefsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AlrelioPreferences get() {
        return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAlrelioPref());
      }
    }
  }
}
