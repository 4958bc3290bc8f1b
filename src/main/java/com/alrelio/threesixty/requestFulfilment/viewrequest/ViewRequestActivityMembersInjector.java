/*
 * Assigns the given ServiceRequestPresenter to a ViewRequestActivity's presenter field, replacing
 * any value already there.
 */
package com.alrelio.threesixty.requestFulfilment.viewrequest;


import app.servicerequest.ServiceRequestPresenter;

public final class ViewRequestActivityMembersInjector {
  public static void injectDependency(ViewRequestActivity instance, ServiceRequestPresenter dependency) {
    instance.presenter = dependency;
  }
}
