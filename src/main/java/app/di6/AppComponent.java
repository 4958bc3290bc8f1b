package app.di6;

import app.di3.ActivityComponent;
import app.di3.ViewModule;
import app.payment3.PaymentPresenter;
import app.payment3.PaymentInteractorFactory;
import app.payment3.PaymentPresenter_MembersInjector;

/**
 * Builds the payment component from the screen's activity component and a view module, and
 * injects a PaymentPresenter with a new interactor.
 */
public final class AppComponent {
  private final ActivityComponent baseActivityComponent;

  private final ViewModule activityModule;

  private AppComponent(ActivityComponent baseActivityComponent, ViewModule activityModule) {
    this.baseActivityComponent = baseActivityComponent;
    this.activityModule = activityModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(PaymentPresenter target) {
    PaymentPresenter_MembersInjector.injectInteractor(target,
        PaymentInteractorFactory.newInstance(baseActivityComponent.getRemoteDataSource(),
            baseActivityComponent.getSchedulerProvider(), activityModule.provideBaseView(),
            baseActivityComponent.getContext()));
  }

  public static final class Builder {
    private ActivityComponent baseActivityComponent;

    private ViewModule activityModule;

    private Builder() {
    }

    public Builder baseActivityComponent(ActivityComponent baseActivityComponent) {
      this.baseActivityComponent = dagger.internal.Preconditions.checkNotNull(baseActivityComponent);
      return this;
    }

    public Builder activityModule(ViewModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public AppComponent build() {
      dagger.internal.Preconditions.checkBuilderRequirement(baseActivityComponent, ActivityComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ViewModule.class);
      return new AppComponent(baseActivityComponent, activityModule);
    }
  }
}
