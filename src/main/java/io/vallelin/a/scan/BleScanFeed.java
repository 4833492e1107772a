/*
 * Exposes BLE scan results as an RxJava Observable by delegating to the injected BleScanner. The
 * feed holds no state beyond that scanner.
 */
package io.vallelin.a.scan;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.vallelin.network.ble.BleScanData;
import io.vallelin.network.ble.BleScanner;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public class BleScanFeed {

    @NotNull private final BleScanner bleScanner;

    @Inject
    public BleScanFeed(@NotNull BleScanner bleScanner) {
        // A null scanner fails at construction rather than on the first results call.
        Intrinsics.checkParameterIsNotNull(bleScanner, "bleScanner");
        this.bleScanner = bleScanner;
    }

    // ======
    // PUBLIC API
    // ======

    @NotNull
    public final Observable<BleScanData> results() {
      // Each call asks the scanner for its scan stream again; nothing is cached here.
      return bleScanner.scan();
    }
}
