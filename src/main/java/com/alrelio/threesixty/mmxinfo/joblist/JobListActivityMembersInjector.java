/*
 * Assigns a given presenter to a job list activity's presenter field for injection.
 */
package com.alrelio.threesixty.mmxinfo.joblist;


public final class JobListActivityMembersInjector {
  public static void injectPresenter(MMXJobListActivity instance, JobListPresenter presenter) {
    instance.presenter = presenter;
  }
}
