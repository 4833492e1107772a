package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.service.TransitionBroadcastReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransitionReceiverMembersInjector implements MembersInjector<TransitionBroadcastReceiver>
  {
   
  private Provider<LocationSensorTracker> trackerProvider;
   
  public TransitionReceiverMembersInjector(Provider<LocationSensorTracker> trackerProvider)
  {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(TransitionBroadcastReceiver instance)
  {
    injectHandler(instance, this.trackerProvider.get());
  }

  public static void injectHandler(TransitionBroadcastReceiver instance, LocationSensorTracker handler) {
    instance.transitionHandler = handler;
  }
}
