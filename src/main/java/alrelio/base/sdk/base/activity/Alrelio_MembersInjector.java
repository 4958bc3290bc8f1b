package alrelio.base.sdk.base.activity;

import alrelio.base.sdk.data.AlrelioPref;

/**
 * Sets the preferences that Alrelio reads once it is created.
 */
public final class Alrelio_MembersInjector {
  public static void injectSetAlrelioPref(Alrelio instance, AlrelioPref alrelioPref) {
    instance.setAlrelioPref(alrelioPref);
  }
}
