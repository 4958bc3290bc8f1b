package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.bumptech.glide.RequestManager;

import app.di2.GlideProvider;

public final class GlideRequestManagerFactory implements Factory<RequestManager> {
  private final GlideProvider module;

  private final Provider<Context> contextProvider;

  public GlideRequestManagerFactory(GlideProvider module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return Preconditions.checkNotNullFromProvides(module.getRequestManager(contextProvider.get()));
  }

  public static GlideRequestManagerFactory create(GlideProvider module, Provider<Context> contextProvider) {
    return new GlideRequestManagerFactory(module, contextProvider);
  }
}
