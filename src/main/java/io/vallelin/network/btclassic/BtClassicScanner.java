package io.vallelin.network.btclassic;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.vallelin.a.btclassic.DeviceRssi;
import io.vallelin.network.ble.BleNotSupportedException;

import org.jetbrains.annotations.NotNull;

/**
 * Bluetooth classic discovery as a stream: each found device with its signal strength. The
 * discovery runs until the subscriber disposes; it errors when Bluetooth is off or absent.
 */
public class BtClassicScanner {
    @NotNull private final Context context;

    public BtClassicScanner(@NotNull Context context) {
        this.context = context;
    }

    @NotNull
    public Observable<DeviceRssi> scan() {
        return Observable.create(new ObservableOnSubscribe<DeviceRssi>() {
            @SuppressLint("MissingPermission")
            @Override
            public void subscribe(@NotNull final ObservableEmitter<DeviceRssi> emitter) {
                final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter == null || !adapter.isEnabled()) {
                    emitter.onError(new BleNotSupportedException());
                    return;
                }
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                        emitter.onNext(new DeviceRssi(device, rssi));
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
                emitter.setDisposable(Disposables.fromAction(new Action() {
                    @Override
                    public void run() {
                        context.unregisterReceiver(receiver);
                        adapter.cancelDiscovery();
                    }
                }));
                adapter.startDiscovery();
            }
        });
    }
}
