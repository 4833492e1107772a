/*
 * Exposes classic Bluetooth scan results, as DeviceRssi device-and-signal pairs, through an RxJava
 * Observable taken from the injected BtClassicScanner.
 */
package io.vallelin.a.scan;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.vallelin.network.btclassic.BtClassicScanner;
import io.vallelin.a.btclassic.DeviceRssi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

@Singleton
public final class BtClassicScanFeed {

  @NotNull
  private final BtClassicScanner btClassicScanner;

  @Inject
  public BtClassicScanFeed(@NotNull final BtClassicScanner btClassicScanner) {
    // A null scanner fails at construction.
    Intrinsics.checkParameterIsNotNull(btClassicScanner, "btClassicScanner");
    this.btClassicScanner = btClassicScanner;
  }

  // ======
  // PUBLIC API
  // ======

  @NotNull
  public Observable<DeviceRssi> results() {
    // Delegates to the scanner on each call; no stream is stored here.
    return this.btClassicScanner.scan();
  }
  
}
