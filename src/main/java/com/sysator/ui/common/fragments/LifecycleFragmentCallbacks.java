/*
 * Turns fragment lifecycle callbacks into an RxJava 2 stream of RxLifecycle FragmentEvent values,
 * so that subscriptions can end with the fragment. Each of the ten overridden callbacks pushes its
 * matching event into one BehaviorProcessor. bindToLifecycle hands that stream to
 * RxLifecycleAndroid.bindFragment, which yields a transformer that ends a composed stream at the
 * event paired with the latest one seen.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.processors.BehaviorProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LifecycleFragmentCallbacks extends NFragmentCallbacks {
  /**
   * A BehaviorProcessor replays the latest event, so a late subscriber still learns the current
   * lifecycle stage. Before onAttach it holds no event.
   */
  private final BehaviorProcessor<FragmentEvent> lifecycleSubject;

  public LifecycleFragmentCallbacks() {
    BehaviorProcessor<FragmentEvent> behaviorProcessor = BehaviorProcessor.create();
    lifecycleSubject = behaviorProcessor;
  }

  /**
   * bindFragment takes an Observable, so the processor is exposed in that form. The processor
   * still replays its latest event to each new subscriber.
   */
  private final Observable<FragmentEvent> lifecycle() {
    return lifecycleSubject.toObservable();
  }

  /**
   * A stream composed with this transformer completes at the counterpart of the stage that was
   * current when it subscribed. For example, a subscription made after START ends at STOP, and one
   * made after CREATE_VIEW ends at DESTROY_VIEW.
   */
  @NotNull
  public final <T> LifecycleTransformer<T> bindToLifecycle() {
    return RxLifecycleAndroid.bindFragment(lifecycle());
  }

  @Override
  public void onAttach(@NotNull NFragment nFragment, @NotNull Activity activity) {
    // Each callback only records its stage and ignores the fragment and its arguments, so the
    // stream shows the order of calls and nothing about their contents.
    lifecycleSubject.onNext(FragmentEvent.ATTACH);
  }

  @Override
  public void onCreate(@NotNull NFragment nFragment, @Nullable Bundle bundle) {
    lifecycleSubject.onNext(FragmentEvent.CREATE);
  }

  @Override
  public void onCreateView(@NotNull NFragment nFragment, @NotNull ViewGroup viewGroup, @Nullable Bundle bundle) {
    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
  }

  @Override
  public void onStart(@NotNull NFragment nFragment) {
    lifecycleSubject.onNext(FragmentEvent.START);
  }

  @Override
  public void onResume(@NotNull NFragment nFragment) {
    lifecycleSubject.onNext(FragmentEvent.RESUME);
  }

  @Override
  public void onPause(@NotNull NFragment nFragment) {
    lifecycleSubject.onNext(FragmentEvent.PAUSE);
  }

  @Override
  public void onStop(@NotNull NFragment nFragment) {
    lifecycleSubject.onNext(FragmentEvent.STOP);
  }

  @Override
  public void onDestroyView(@NotNull NFragment nFragment) {
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
  }

  @Override
  public void onDestroy(@NotNull NFragment nFragment) {
    lifecycleSubject.onNext(FragmentEvent.DESTROY);
  }

  @Override
  public void onDetach(@NotNull NFragment nFragment) {
    lifecycleSubject.onNext(FragmentEvent.DETACH);
  }
}
