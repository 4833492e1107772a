/*
 * Supplies the application Context and builds BLE scanners from it for the injection graph.
 * provideContext returns the stored Context each time, while provideBleScanner makes a new
 * BleScanner on every call.
 */
package io.vallelin.a.module;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import io.vallelin.network.ble.BleScanner;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Dagger AppModule entity
 */
public final class AppModule {

    private final Context context;

    public AppModule(@NotNull Context context) {
        // A null context fails here at construction.
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @Singleton
    @NotNull public final Context provideContext() {
        return this.context;
    }

    @Singleton
    @NotNull public final BleScanner provideBleScanner() {
        return new BleScanner(context);
    }

}
