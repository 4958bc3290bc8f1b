package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class ImageLoaderModule_ProvideGlideFactory implements Factory<RequestManager> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  public ImageLoaderModule_ProvideGlideFactory(ImageLoaderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RequestManager get() {
    return provideGlide(module, contextProvider.get());
  }

  public static ImageLoaderModule_ProvideGlideFactory create(ImageLoaderModule module, Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideGlideFactory(module, contextProvider);
  }

  public static RequestManager provideGlide(ImageLoaderModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlide(context));
  }
}
