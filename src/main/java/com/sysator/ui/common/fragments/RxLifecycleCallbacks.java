package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Publishes each lifecycle callback as an event on lifecycleSubject so subscriptions can be tied
 * to the fragment's lifecycle.
 */
public class RxLifecycleCallbacks extends NFragmentCallbacks {
  private final rx.h.a_2<com.g.a.a.b_2> lifecycleSubject = rx.h.a_2.u();

  /**
   * Ends the bound stream when the given event is published.
   */
  public <T> rx.f_2.c_2<T, T> bindUntilEvent(final com.g.a.a.b_2 event) {
    return com.g.a.d_2.a(lifecycleSubject, event);
  }

  /**
   * Ends the bound stream at the event that closes the stage current when binding happens.
   */
  public <T> rx.f_2.c_2<T, T> bindToLifecycle() {
    return com.g.a.a.c_2.a(lifecycleSubject);
  }

  @Override
  public void onAttach2(final NFragment fragment, final Activity activity) {
    lifecycleSubject.a(com.g.a.a.b_2.ATTACH);
  }

  @Override
  public void onCreate2(final NFragment fragment, final Bundle savedInstanceState) {
    lifecycleSubject.a(com.g.a.a.b_2.CREATE);
  }

  @Override
  public void onCreateView2(final NFragment fragment, final ViewGroup container, final Bundle savedInstanceState) {
    lifecycleSubject.a(com.g.a.a.b_2.CREATE_VIEW);
  }

  @Override
  public void onStart2(final NFragment fragment) {
    lifecycleSubject.a(com.g.a.a.b_2.START);
  }

  @Override
  public void onResume2(final NFragment fragment) {
    lifecycleSubject.a(com.g.a.a.b_2.RESUME);
  }

  @Override
  public void onPause2(final NFragment fragment) {
    lifecycleSubject.a(com.g.a.a.b_2.PAUSE);
  }

  @Override
  public void onStop2(final NFragment fragment) {
    lifecycleSubject.a(com.g.a.a.b_2.STOP);
  }

  @Override
  public void onDestroyView2(final NFragment fragment) {
    lifecycleSubject.a(com.g.a.a.b_2.DESTROY_VIEW);
  }

  @Override
  public void onDestroy2(final NFragment fragment) {
    lifecycleSubject.a(com.g.a.a.b_2.DESTROY);
  }

  @Override
  public void onDetach2(final NFragment fragment) {
    lifecycleSubject.a(com.g.a.a.b_2.DETACH);
  }
}
