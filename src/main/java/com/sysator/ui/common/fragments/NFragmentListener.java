package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lifecycle events that NFragment forwards to its listeners. The names ending in 2 match the
 * fragment callbacks; onActive, onDismiss2 and onReady are NFragment's own events.
 */
public interface NFragmentListener {
    void onDestroyView2(@NotNull NFragment nFragment);

    void onAttach2(@NotNull NFragment nFragment,@NotNull Activity activity);

    void onCreate2(@NotNull NFragment nFragment,@Nullable Bundle bundle);

    void onViewCreated2(@NotNull NFragment nFragment,@NotNull View view,@Nullable Bundle bundle);

    void onCreateView2(@NotNull NFragment nFragment,@NotNull ViewGroup container,@Nullable Bundle bundle);

    void onResume2(@NotNull NFragment nFragment);

    void onSaveInstanceState2(@NotNull NFragment nFragment, @NotNull Bundle bundle);

    /**
     * Fired by activate(), which runs on every resume while the fragment is interactive.
     */
    void onActive(@NotNull NFragment nFragment);

    void onActivityCreated2(@NotNull NFragment nFragment,@Nullable Bundle bundle);

    void onStop2(@NotNull NFragment nFragment);

    void onPause2(@NotNull NFragment nFragment);

    void onDetach2(@NotNull NFragment nFragment);

    void onDestroy2(@NotNull NFragment nFragment);

    void onStart2(@NotNull NFragment nFragment);

    void onDismiss2(@NotNull NFragment nFragment);

    /**
     * Fired at most once per activation, after the first layout and while the fragment is
     * interactive.
     */
    void onReady(@NotNull NFragment nFragment);
}
