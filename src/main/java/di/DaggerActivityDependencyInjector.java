package di;

import app.di7.ActivityDependencyInjector;

import dagger.internal.Preconditions;

import alrelio.base.sdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.android.BaseActivityComponent;
import alrelio.consumer.mirrortestsdk.android.DependencyInjectorComponent;

/**
 * Builds the diagnosis SDK's screen component from the screen's view module and its activity
 * component.
 */
public final class DaggerActivityDependencyInjector {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseViewModule baseViewModule;

    private BaseActivityComponent baseActivityComponent;

    private Builder() {
    }

    public Builder baseViewModule(BaseViewModule baseViewModule) {
      this.baseViewModule = Preconditions.checkNotNull(baseViewModule);
      return this;
    }

    public Builder baseActivityComponent(BaseActivityComponent baseActivityComponent) {
      this.baseActivityComponent = Preconditions.checkNotNull(baseActivityComponent);
      return this;
    }

    public DependencyInjectorComponent build() {
      Preconditions.checkBuilderRequirement(baseViewModule, BaseViewModule.class);
      Preconditions.checkBuilderRequirement(baseActivityComponent, BaseActivityComponent.class);
      return new ActivityDependencyInjector(baseViewModule, baseActivityComponent);
    }
  }
}
