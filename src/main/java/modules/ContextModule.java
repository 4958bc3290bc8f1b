package modules;

import android.app.Application;
import android.content.Context;

/**
 * Module of the base SDK's app component: hands out the application as the app-wide Context.
 */
public class ContextModule {
  private final Application application;

  public ContextModule(Application application) {
    this.application = application;
  }

  public Context provideContext() {
    return application;
  }
}
