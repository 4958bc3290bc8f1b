package app.di3;

import analytics.AnalyticsManager;
import analytics.RequestProcessorFactory;

import app.di.AppComponent;
import repository.RemoteRepository;

import scheduler.SchedulerProvider2;

import prefs.AppPreferences;

import app.util.DeviceIdHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Builds an ActivityComponent backed by one activity module and the app component.
 */
public final class DaggerBottomSheetComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Each setter passes its argument through Qb.b_2.b, and the last value set is kept.
      this.activityModule = Qb.b_2.b(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Qb.b_2.b(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Both dependencies are required; build checks each one is set before any provider is
      // created.
      Qb.b_2.a(activityModule, ActivityModule.class);
      Qb.b_2.a(appComponent, AppComponent.class);
      return new BottomSheetComponentImpl(activityModule, appComponent);
    }
  }

  private static final class BottomSheetComponentImpl implements ActivityComponent {
    /**
     * Self reference kept in the same form as other generated component fields.
     */
    private final BottomSheetComponentImpl bottomSheetComponentImpl = this;

    private Qb.c_2<Activity> activityProvider;

    private Qb.c_2<AnalyticsManager> requestProcessorProvider;

    private Qb.c_2<com.google.android.material.bottomsheet.c_2> bottomSheetProvider;

    private final AppComponent appComponent;

    private final ActivityModule activityModule;

    private Qb.c_2<AppPreferences> appPrefsProvider;

    private Qb.c_2<DeviceIdHelper> contextProvider;

    private BottomSheetComponentImpl(ActivityModule activityModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.activityModule = activityModuleParam;
      initialize(activityModuleParam, appComponentParam);
    }

    /**
     * Order matters: requestProcessorProvider is built from activityProvider and appPrefsProvider,
     * so both must be assigned first.
     */
    private void initialize(final ActivityModule activityModuleParam,
        final AppComponent appComponentParam) {
      this.activityProvider = Qb.a_2.c(ActivityFactory.provideActivity(activityModuleParam));
      this.contextProvider = Qb.a_2.c(PlanUtils.provideContext(activityModuleParam));
      this.bottomSheetProvider = Qb.a_2.c(BottomSheetFactory.provideBottomSheet(activityModuleParam));
      // Not wrapped in Qb.a_2.c, so preferences are read from the app component on every get.
      this.appPrefsProvider = new PrefsProvider(appComponentParam);
      this.requestProcessorProvider = Qb.a_2.c(RequestProcessorFactory.create(activityProvider, appPrefsProvider));
    }

    @Override
    public Dialog loadindDialog() {
      // A new loading dialog is built on each call, while the activity itself comes from the
      // wrapped provider.
      return LoadingDialogFactory.provideLoadingDialog(activityModule, activityProvider.get());
    }

    @Override
    public Context getContext() {
      return Qb.b_2.d(appComponent.getContext());
    }

    @Override
    public AnalyticsManager getRequestProcessor() {
      return requestProcessorProvider.get();
    }

    @Override
    public com.google.android.material.bottomsheet.c_2 getBottomSheet() {
      return bottomSheetProvider.get();
    }

    @Override
    public Activity getActivity() {
      return activityProvider.get();
    }

    @Override
    public Context getActivityContext() {
      // Goes to the factory on each call rather than through a stored provider.
      return ActivityContextFactory.provideActivityContext(activityModule);
    }

    @Override
    public com.bumptech.glide.k_2 getGlide() {
      return Qb.b_2.d(appComponent.getGlide());
    }

    @Override
    public RemoteRepository getRemoteDataSource() {
      return Qb.b_2.d(appComponent.getRemoteDataSource());
    }

    @Override
    public SchedulerProvider2 getSchedulerProvider() {
      return Qb.b_2.d(appComponent.getSchedulerProvider());
    }

    @Override
    public AppPreferences getAlrelioPref() {
      return Qb.b_2.d(appComponent.getAlrelioPref());
    }

    /**
     * Forwards to the app component each time, so it reflects whatever that component returns.
     */
    private static final class PrefsProvider implements Qb.c_2<AppPreferences> {
      private final AppComponent appComponent;

      PrefsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Qb.b_2.d(appComponent.getAlrelioPref());
      }
    }
  }
}
