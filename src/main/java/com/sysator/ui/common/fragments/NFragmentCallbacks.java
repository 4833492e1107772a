/*
 * Adapter with an empty body for each NFragmentListener method, so a listener overrides only the
 * events it needs. NFragment builds its pending-result, screen-tracking, layout-ready and
 * active-state listeners on it.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * It declares no abstract method, so an anonymous subclass may override any subset of the events,
 * even none.
 */
public abstract class NFragmentCallbacks implements NFragmentListener {
    @Override
    public void onDestroyView(@NotNull NFragment nFragment) {
    }

    @Override
    public void onAttach(@NotNull NFragment nFragment,@NotNull Activity activity) {
    }

    @Override
    public void onCreate(@NotNull NFragment nFragment,@Nullable Bundle bundle) {
    }

    @Override
    public void onViewCreated(@NotNull NFragment nFragment,@NotNull View view,@Nullable Bundle bundle) {
    }

    @Override
    public void onCreateView(@NotNull NFragment nFragment,@NotNull ViewGroup container,@Nullable Bundle bundle) {
    }

    @Override
    public void onResume(@NotNull NFragment nFragment) {
    }

    @Override
    public void onSaveInstanceState(@NotNull NFragment nFragment,@NotNull Bundle bundle) {
    }

    /**
     * onActive can come more than once in a single resume, once for each call to activate.
     */
    @Override
    public void onActive(@NotNull NFragment nFragment) {
    }

    @Override
    public void onActivityCreated(@NotNull NFragment nFragment,@Nullable Bundle bundle) {
    }

    @Override
    public void onStop(@NotNull NFragment nFragment) {
    }

    @Override
    public void onPause(@NotNull NFragment nFragment) {
    }

    @Override
    public void onDetach(@NotNull NFragment nFragment){
    }

    @Override
    public void onDestroy(@NotNull NFragment nFragment) {
    }

    @Override
    public void onStart(@NotNull NFragment nFragment) {
    }

    /**
     * onDismiss reaches a listener after the fragment's own onDismiss and after its children's
     * dismissal.
     */
    @Override
    public void onDismiss(@NotNull NFragment nFragment) {
    }

    @Override
    public void onReady(@NotNull NFragment nFragment) {
    }
}
