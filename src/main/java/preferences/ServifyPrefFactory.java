package preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Builds the SDK preferences from the app-wide Context.
 */
public final class ServifyPrefFactory implements Factory<AlrelioPref> {
  private final Provider<Context> contextProvider;

  public ServifyPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlrelioPref get() {
    return newInstance(contextProvider.get());
  }

  public static ServifyPrefFactory create(Provider<Context> contextProvider) {
    return new ServifyPrefFactory(contextProvider);
  }

  public static AlrelioPref newInstance(Context context) {
    return new AlrelioPref(context);
  }
}
