/*
 * Contract for observers of an NFragment's lifecycle. NFragment calls each method from the
 * matching lifecycle override and from activate, notifyReady and dismissAll, passing itself as the
 * first argument.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lifecycle events that NFragment forwards to its listeners. Most names match the
 * fragment callbacks; onActive, onDismiss and onReady are NFragment's own events.
 */
public interface NFragmentListener {
    void onDestroyView(@NotNull NFragment nFragment);

    void onAttach(@NotNull NFragment nFragment,@NotNull Activity activity);

    void onCreate(@NotNull NFragment nFragment,@Nullable Bundle bundle);

    void onViewCreated(@NotNull NFragment nFragment,@NotNull View view,@Nullable Bundle bundle);

    /**
     * Called before the layout from getLayoutResId is inflated.
     */
    void onCreateView(@NotNull NFragment nFragment,@NotNull ViewGroup container,@Nullable Bundle bundle);

    void onResume(@NotNull NFragment nFragment);

    /**
     * Called after the base save and before StateSaver writes its fields.
     */
    void onSaveInstanceState(@NotNull NFragment nFragment, @NotNull Bundle bundle);

    /**
     * Sent from activate after onResume while the fragment is interactive, and again on any later
     * activate call.
     */
    void onActive(@NotNull NFragment nFragment);

    void onActivityCreated(@NotNull NFragment nFragment,@Nullable Bundle bundle);

    void onStop(@NotNull NFragment nFragment);

    void onPause(@NotNull NFragment nFragment);

    void onDetach(@NotNull NFragment nFragment);

    void onDestroy(@NotNull NFragment nFragment);

    void onStart(@NotNull NFragment nFragment);

    void onDismiss(@NotNull NFragment nFragment);

    /**
     * Sent at most once per activation, after the view has been laid out.
     */
    void onReady(@NotNull NFragment nFragment);
}
