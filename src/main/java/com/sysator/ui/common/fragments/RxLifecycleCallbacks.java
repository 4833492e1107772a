/*
 * Turns fragment lifecycle callbacks into a stream of rxlifecycle FragmentEvent values on the
 * older rx (RxJava 1) API, mirroring LifecycleFragmentCallbacks. Each of the ten overridden
 * callbacks pushes its event into one BehaviorSubject, which both transformer methods read.
 * bindToLifecycle ends a stream at the event paired with the current one, and bindUntilEvent ends
 * it at one chosen event.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

public class RxLifecycleCallbacks extends NFragmentCallbacks {
  /**
   * Created empty, so it holds no event until onAttach. After that it replays the latest event to
   * each new subscriber.
   */
  private final rx.subjects.BehaviorSubject<com.trello.rxlifecycle.android.FragmentEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();

  /**
   * The composed stream ends at the first time the subject emits the given event. Because the
   * subject replays its latest value, a subscription made while that event is already the latest
   * ends at once; for example, binding until PAUSE right after onPause ends immediately.
   */
  public <T> rx.Observable.Transformer<T, T> bindUntilEvent(final com.trello.rxlifecycle.android.FragmentEvent event) {
    return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  public <T> rx.Observable.Transformer<T, T> bindToLifecycle() {
    // For example, a subscription made after RESUME ends at PAUSE.
    return com.trello.rxlifecycle.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
  }

  @Override
  public void onAttach(final NFragment fragment, final Activity activity) {
    // The fragment and activity arguments are ignored; only the stage is recorded.
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.ATTACH);
  }

  @Override
  public void onCreate(final NFragment fragment, final Bundle savedInstanceState) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.CREATE);
  }

  @Override
  public void onCreateView(final NFragment fragment, final ViewGroup container, final Bundle savedInstanceState) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.CREATE_VIEW);
  }

  @Override
  public void onStart(final NFragment fragment) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.START);
  }

  @Override
  public void onResume(final NFragment fragment) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.RESUME);
  }

  @Override
  public void onPause(final NFragment fragment) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.PAUSE);
  }

  @Override
  public void onStop(final NFragment fragment) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.STOP);
  }

  @Override
  public void onDestroyView(final NFragment fragment) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.DESTROY_VIEW);
  }

  @Override
  public void onDestroy(final NFragment fragment) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.DESTROY);
  }

  @Override
  public void onDetach(final NFragment fragment) {
    lifecycleSubject.onNext(com.trello.rxlifecycle.android.FragmentEvent.DETACH);
  }
}
