/*
 * Logs every NFragmentListener callback at debug level under the tag "NFragment", with the
 * fragment's tag label at the start of each message, so the order of a fragment's lifecycle steps
 * can be traced. It holds no state and passes nothing on. It can run beside other listeners, for
 * example when registered in CompositeFragmentCallbacks.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class LogFragmentCallbacks implements NFragmentListener {
  /**
   * Every method dereferences the fragment to read getTagLabel, so a null fragment throws
   * NullPointerException.
   */
  @Override
  public void onCreateView(final NFragment fragment, final ViewGroup container, final Bundle savedInstanceState) {
    // Only whether the container is null is recorded. The closing parenthesis is part of each
    // branch, so the message reads, for example, "X.onCreateView(container is null)".
    Log.d("NFragment", fragment.getTagLabel() + ".onCreateView(container is " + (container == null ? "null)" : "not null)"));
  }

  @Override
  public void onViewCreated(final NFragment fragment, final View view, final Bundle savedInstanceState) {
    Log.d("NFragment", fragment.getTagLabel() + ".onViewCreated()");
  }

  @Override
  public void onStop(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onStop()");
  }

  @Override
  public void onPause(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onPause()");
  }

  @Override
  public void onResume(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onResume()");
  }

  @Override
  public void onAttach(final NFragment fragment, final Activity activity) {
    // The activity is concatenated, so its toString() text appears in the message.
    Log.d("NFragment", fragment.getTagLabel() + ".onAttach(activity=" + activity+ ")");
  }

  @Override
  public void onDetach(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDetach()");
  }

  @Override
  public void onCreate(final NFragment fragment, final Bundle savedInstanceState) {
    // No method logs savedInstanceState, so these lines cannot show whether a create is a fresh
    // start or a restore.
    Log.d("NFragment", fragment.getTagLabel() + ".onCreate()");
  }

  @Override
  public void onDestroyView(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDestroyView()");
  }

  @Override
  public void onDestroy(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDestroy()");
  }

  @Override
  public void onActivityCreated(final NFragment fragment, final Bundle savedInstanceState) {
    Log.d("NFragment", fragment.getTagLabel() + ".onActivityCreated()");
  }

  @Override
  public void onSaveInstanceState(final NFragment fragment, final Bundle outState) {
    Log.d("NFragment", fragment.getTagLabel() + ".onSaveInstanceState()");
  }

  @Override
  public void onStart(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onStart()");
  }

  @Override
  public void onActive(final NFragment fragment) {
    // This callback logs as "onShow()", not under its own name, so a log search for onActive finds
    // nothing.
    Log.d("NFragment", fragment.getTagLabel() + ".onShow()");
  }

  @Override
  public void onDismiss(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDismiss()");
  }

  @Override
  public void onReady(final NFragment fragment) {
    // This callback logs as "onFirstGlobalLayout()", not as onReady.
    Log.d("NFragment", fragment.getTagLabel() + ".onFirstGlobalLayout()");
  }
}
