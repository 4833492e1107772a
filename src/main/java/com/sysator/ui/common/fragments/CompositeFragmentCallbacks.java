/*
 * Fans each fragment lifecycle callback out to every registered NFragmentListener, so one listener
 * slot can drive several observers at once. Listeners are kept in a HashSet through addCallback
 * and removeCallback. Each callback method copies that set into an ArrayList and calls the same
 * method on every listener in the copy, passing the arguments through unchanged. The call order
 * among listeners is the HashSet's iteration order, not the order in which they were registered.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CompositeFragmentCallbacks implements NFragmentListener {
  /**
   * Membership follows equals and hashCode, so adding the same listener twice still notifies it
   * once per event. Removing a listener that is not present does nothing.
   */
  private final Set<NFragmentListener> callbacks = new HashSet<>();

  public void addCallback(final NFragmentListener callback) {
    callbacks.add(callback);
  }

  public void removeCallback(final NFragmentListener callback) {
    callbacks.remove(callback);
  }

  @Override
  public void onCreateView(final NFragment fragment, final ViewGroup container, final Bundle savedInstanceState) {
    // The loop iterates a snapshot rather than the live set, so a listener that adds or removes
    // listeners while being notified does not break the HashSet iterator. Such changes apply from
    // the next event on, and a listener removed mid-loop still receives the current event.
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onCreateView(fragment, container, savedInstanceState);
    }
  }

  @Override
  public void onViewCreated(final NFragment fragment, final View view, final Bundle savedInstanceState) {
    // If a listener throws, the loop stops and the listeners after it in iteration order miss this
    // event.
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onViewCreated(fragment, view, savedInstanceState);
    }
  }

  @Override
  public void onStop(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onStop(fragment);
    }
  }

  @Override
  public void onPause(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onPause(fragment);
    }
  }

  @Override
  public void onResume(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onResume(fragment);
    }
  }

  @Override
  public void onAttach(final NFragment fragment, final Activity activity) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onAttach(fragment, activity);
    }
  }

  @Override
  public void onDetach(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onDetach(fragment);
    }
  }

  @Override
  public void onCreate(final NFragment fragment, final Bundle savedInstanceState) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onCreate(fragment, savedInstanceState);
    }
  }

  @Override
  public void onDestroyView(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onDestroyView(fragment);
    }
  }

  @Override
  public void onDestroy(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onDestroy(fragment);
    }
  }

  @Override
  public void onActivityCreated(final NFragment fragment, final Bundle savedInstanceState) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onActivityCreated(fragment, savedInstanceState);
    }
  }

  @Override
  public void onSaveInstanceState(final NFragment fragment, final Bundle outState) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onSaveInstanceState(fragment, outState);
    }
  }

  @Override
  public void onStart(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onStart(fragment);
    }
  }

  @Override
  public void onActive(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onActive(fragment);
    }
  }

  @Override
  public void onDismiss(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onDismiss(fragment);
    }
  }

  @Override
  public void onReady(final NFragment fragment) {
    for (final NFragmentListener callback : new ArrayList<>(callbacks)) {
      callback.onReady(fragment);
    }
  }
}
