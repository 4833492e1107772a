/*
 * Wraps a callback-based BLE scan in an RxJava Observable. Each subscription builds its own
 * BleScanCallback, which forwards every result to the emitter and turns a scan failure into
 * onError. It then starts LeScanner or LollipopBleScanner depending on the API level, or emits an
 * error if Bluetooth is disabled or neither version check matches. Disposing the subscription
 * stops whichever scanner the same checks select, and because of defer each subscriber gets an
 * independent scan started only at subscribe time.
 */
package io.vallelin.network.ble;

import android.content.Context;

import com.google.gson.Gson;

import io.vallelin.a.util.BluetoothState;
import io.vallelin.a.util.VersionChecks;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;

/**
 * Scans for BLE devices, with {@link LeScanner} on the older API levels
 * and with {@link LollipopBleScanner} from Lollipop on.
 */
public class BleScanner {
    @NotNull
    private final Context context;


    /**
     * The context is used only to build LollipopBleScanner, which reaches the Bluetooth system
     * service through it.
     */
    public BleScanner(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }


    @NotNull
    public final Context getContext() {
        return this.context;
    }


    /**
     * @return an observable emitting each scan result; disposing it stops the scan.
     */
    @NotNull
    public Observable<BleScanData> scan() {

        Observable observable = Observable.defer((Callable) (new Callable() {
            @Override
            public Object call() {
                return createObservable();
            }

            public final Observable<BleScanData> createObservable() {
                return Observable.create((ObservableOnSubscribe) (new ObservableOnSubscribe() {
                    @Override
                    public final void subscribe(@NotNull final ObservableEmitter emitter) {
                        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                        // Bridges scanner callbacks to this subscriber: a batch of n results
                        // becomes n separate onNext calls in list order.
                        final BleScanCallback bleScanCallback = new BleScanCallback() {
                            @Override
                            public void onScanResults(@NotNull List<BleScanData> bleScanCallbackData) {
                                Intrinsics.checkParameterIsNotNull(bleScanCallbackData, "bleScanCallbackData");
                                Iterator iterator = bleScanCallbackData.iterator();

                                while (iterator.hasNext()) {
                                    BleScanData scanData = (BleScanData) iterator.next();
                                    emitter.onNext(scanData);
                                }
                            }

                            @Override
                            public void onScanError() {
                                // The platform error code is not passed on, so every failure
                                // reaches the subscriber as the same generic Throwable.
                                emitter.onError(new Throwable("There was an error..."));
                            }
                        };
                        // Built on every path, even when the Lollipop scanner is used, so the
                        // disposal action below can refer to it whichever branch ran.
                        final LeScanner leScanner = new LeScanner(bleScanCallback);

                        // Kotlin Ref holder that lets the disposal action read a scanner assigned
                        // later in this method; it stays null unless the Lollipop branch runs.
                        final Ref.ObjectRef lollipopScannerRef = new Ref.ObjectRef<LollipopBleScanner>();
                        lollipopScannerRef.element = (LollipopBleScanner) null;

                        // When Bluetooth is off, onError is emitted and no scan starts, but the
                        // disposal action below is still registered.
                        if (VersionChecks.isBetweenJellyBeanAndLollipop()) {
                            if (BluetoothState.INSTANCE.isDisabled()) {
                                emitter.onError((Throwable) (new BleNotSupportedException()));
                            } else {
                                // The boolean returned by startScan is not checked, so if the
                                // adapter refuses the scan the subscriber just receives no items.
                                leScanner.startScan();
                            }

                        } else if (VersionChecks.isLollipopOrHigher()) {
                            // Passing a null Gson with mask 4 makes the five-argument constructor
                            // use a new Gson instance.
                            lollipopScannerRef.element = new LollipopBleScanner(BleScanner.this.getContext(), bleScanCallback, (Gson) null, 4, (DefaultConstructorMarker) null);
                            if (BluetoothState.INSTANCE.isDisabled()) {
                                emitter.onError((Throwable) (new BleNotSupportedException()));
                            } else {
                                LollipopBleScanner lollipopScanner = (LollipopBleScanner) lollipopScannerRef.element;
                                lollipopScanner.startScan();
                            }
                        } else {
                            emitter.onError((Throwable) (new BleNotSupportedOnApiException()));
                        }

                        // Reached on every branch, including after onError; the action repeats the
                        // version checks instead of recording which scanner was started.
                        emitter.setDisposable(Disposables.fromAction((Action) (new Action() {
                            @Override
                            public final void run() {
                                if (VersionChecks.isBetweenJellyBeanAndLollipop()) {
                                    leScanner.stopScan();
                                } else if (VersionChecks.isLollipopOrHigher()) {
                                    LollipopBleScanner lollipopScanner = (LollipopBleScanner) lollipopScannerRef.element;
                                    if (lollipopScanner != null) {
                                        lollipopScanner.stopScan();
                                    }
                                } else {
                                    emitter.onError((Throwable) (new BleNotSupportedOnApiException()));
                                }

                            }
                        })));
                    }
                }));
            }
        }));
        // Kotlin runtime check that throws IllegalStateException if defer had returned null.
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.defer {\n     …)\n            }\n        }");
        return observable;
    }
}
