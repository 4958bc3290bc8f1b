package di;

import app.prefs.AlrelioPreferences;

import com.alrelio.threesixty.android.AlrelioApp;

/**
 * Sets the preferences field of the application.
 */
public final class AlrelioAppMembersInjector {
  public static void injectAlrelioPref(AlrelioApp instance, AlrelioPreferences alrelioPref) {
    instance.setAlrelioPref(alrelioPref);
  }
}
