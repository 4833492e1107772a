package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adapter with empty bodies for every NFragmentListener callback, so a listener only overrides the
 * events it uses.
 */
public abstract class NFragmentCallbacks implements NFragmentListener {
    @Override
    public void onDestroyView2(@NotNull NFragment nFragment) {
    }

    @Override
    public void onAttach2(@NotNull NFragment nFragment,@NotNull Activity activity) {
    }

    @Override
    public void onCreate2(@NotNull NFragment nFragment,@Nullable Bundle bundle) {
    }

    @Override
    public void onViewCreated2(@NotNull NFragment nFragment,@NotNull View view,@Nullable Bundle bundle) {
    }

    @Override
    public void onCreateView2(@NotNull NFragment nFragment,@NotNull ViewGroup container,@Nullable Bundle bundle) {
    }

    @Override
    public void onResume2(@NotNull NFragment nFragment) {
    }

    @Override
    public void onSaveInstanceState2(@NotNull NFragment nFragment,@NotNull Bundle bundle) {
    }

    @Override
    public void onActive(@NotNull NFragment nFragment) {
    }

    @Override
    public void onActivityCreated2(@NotNull NFragment nFragment,@Nullable Bundle bundle) {
    }

    @Override
    public void onStop2(@NotNull NFragment nFragment) {
    }

    @Override
    public void onPause2(@NotNull NFragment nFragment) {
    }

    @Override
    public void onDetach2(@NotNull NFragment nFragment){
    }

    @Override
    public void onDestroy2(@NotNull NFragment nFragment) {
    }

    @Override
    public void onStart2(@NotNull NFragment nFragment) {
    }

    @Override
    public void onDismiss2(@NotNull NFragment nFragment) {
    }

    @Override
    public void onReady(@NotNull NFragment nFragment) {
    }
}
