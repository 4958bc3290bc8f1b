package com.alrelio.threesixty.mmxinfo.joblist;

import Pb.a_2;

public final class JobListActivityMembersInjector implements a_2<MMXJobListActivity> {
  /**
   * Sets the presenter field on the activity directly; the field therefore cannot be private.
   */
  public static void injectPresenter(MMXJobListActivity instance, JobListPresenter presenter) {
    instance.presenter = presenter;
  }
}
