package di;

import app.di7.AlrelioRemoteModule;
import app.di7.AppDependencyInjector;

import dagger.internal.Preconditions;

import alrelio.consumer.mirrortestsdk.android.AlrelioAppComponent;

/**
 * Builds the diagnosis SDK's app component over the base SDK's one.
 */
public final class DaggerAppDependencyInjector {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AlrelioRemoteModule alrelioRemoteModule;

    private alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent;

    private Builder() {
    }

    public Builder alrelioRemoteModule(AlrelioRemoteModule alrelioRemoteModule) {
      this.alrelioRemoteModule = Preconditions.checkNotNull(alrelioRemoteModule);
      return this;
    }

    public Builder alrelioAppComponent(alrelio.base.sdk.android.AlrelioAppComponent alrelioAppComponent) {
      this.alrelioAppComponent = Preconditions.checkNotNull(alrelioAppComponent);
      return this;
    }

    public AlrelioAppComponent build() {
      if (alrelioRemoteModule == null) {
        this.alrelioRemoteModule = new AlrelioRemoteModule();
      }
      Preconditions.checkBuilderRequirement(alrelioAppComponent, alrelio.base.sdk.android.AlrelioAppComponent.class);
      return new AppDependencyInjector(alrelioRemoteModule, alrelioAppComponent);
    }
  }
}
