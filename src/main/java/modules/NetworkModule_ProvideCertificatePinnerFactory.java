package modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;

import okhttp3.CertificatePinner;

public final class NetworkModule_ProvideCertificatePinnerFactory implements Factory<CertificatePinner> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideCertificatePinnerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CertificatePinner get() {
    return provideCertificatePinner(module, contextProvider.get());
  }

  public static NetworkModule_ProvideCertificatePinnerFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCertificatePinnerFactory(module, contextProvider);
  }

  public static CertificatePinner provideCertificatePinner(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCertificatePinner(context));
  }
}
