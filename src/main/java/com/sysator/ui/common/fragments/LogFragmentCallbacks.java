package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Logs every fragment lifecycle callback under the "NFragment" tag, each line prefixed with the
 * fragment's tag label so interleaved fragments can be told apart.
 */
public class LogFragmentCallbacks implements NFragmentListener {
  @Override
  public void onCreateView2(final NFragment fragment, final ViewGroup container, final Bundle savedInstanceState) {
    // Only records whether a container was passed, since a null container means the view is not
    // being attached to a parent yet.
    Log.d("NFragment", fragment.getTagLabel() + ".onCreateView(container is " + (container == null ? "null)" : "not null)"));
  }

  @Override
  public void onViewCreated2(final NFragment fragment, final View view, final Bundle savedInstanceState) {
    Log.d("NFragment", fragment.getTagLabel() + ".onViewCreated()");
  }

  @Override
  public void onStop2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onStop()");
  }

  @Override
  public void onPause2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onPause()");
  }

  @Override
  public void onResume2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onResume()");
  }

  @Override
  public void onAttach2(final NFragment fragment, final Activity activity) {
    Log.d("NFragment", fragment.getTagLabel() + ".onAttach(activity=" + activity+ ")");
  }

  @Override
  public void onDetach2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDetach()");
  }

  @Override
  public void onCreate2(final NFragment fragment, final Bundle savedInstanceState) {
    Log.d("NFragment", fragment.getTagLabel() + ".onCreate()");
  }

  @Override
  public void onDestroyView2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDestroyView()");
  }

  @Override
  public void onDestroy2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDestroy()");
  }

  @Override
  public void onActivityCreated2(final NFragment fragment, final Bundle savedInstanceState) {
    Log.d("NFragment", fragment.getTagLabel() + ".onActivityCreated()");
  }

  @Override
  public void onSaveInstanceState2(final NFragment fragment, final Bundle outState) {
    Log.d("NFragment", fragment.getTagLabel() + ".onSaveInstanceState()");
  }

  @Override
  public void onStart2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onStart()");
  }

  @Override
  public void onActive(final NFragment fragment) {
    // The message reads "onShow" although the callback is onActive, so search the log for onShow
    // when tracing activation.
    Log.d("NFragment", fragment.getTagLabel() + ".onShow()");
  }

  @Override
  public void onDismiss2(final NFragment fragment) {
    Log.d("NFragment", fragment.getTagLabel() + ".onDismiss()");
  }

  @Override
  public void onReady(final NFragment fragment) {
    // Logged as "onFirstGlobalLayout" because onReady stands for the first layout pass of the
    // fragment's view.
    Log.d("NFragment", fragment.getTagLabel() + ".onFirstGlobalLayout()");
  }
}
