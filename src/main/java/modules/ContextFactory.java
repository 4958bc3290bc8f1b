package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.di2.AppContextHolder;

public final class ContextFactory implements Factory<Context> {
  private final AppContextHolder module;

  public ContextFactory(AppContextHolder module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.getContext());
  }

  public static ContextFactory create(AppContextHolder module) {
    return new ContextFactory(module);
  }
}
