package io.vallelin.locs.xdk.work.workers.loc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.BatteryManager;

import com.google.android.gms.location.LocationResult;

import io.vallelin.countries.BackgroundExecutor;
import io.vallelin.persistence.AppDatabase;
import io.vallelin.persistence.entity.LocXEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Receives the fused location updates the SDK requested (LocationRequests) and stores each
 * location with the battery level in the locx table.
 */
public class LocUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!LocationResult.hasResult(intent)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        final List<LocXEntity> entities = new ArrayList<>();
        long now = System.currentTimeMillis();
        Integer battery = batteryLevel(appContext);
        for (Location location : LocationResult.extractResult(intent).getLocations()) {
            entities.add(toEntity(location, now, battery));
        }
        final PendingResult pendingResult = goAsync();
        // Room does not write on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BackgroundExecutor.runSafely(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        AppDatabase.getInstance(appContext).getEntityDao().insertAll(entities);
                        return Unit.INSTANCE;
                    }
                });
                pendingResult.finish();
            }
        }).start();
    }

    static LocXEntity toEntity(Location location, long capturedAt, Integer battery) {
        LocXEntity entity = new LocXEntity();
        entity.lat = location.getLatitude();
        entity.lng = location.getLongitude();
        entity.alt = location.hasAltitude() ? location.getAltitude() : null;
        entity.horzAcc = location.hasAccuracy() ? location.getAccuracy() : null;
        entity.hdng = location.hasBearing() ? location.getBearing() : null;
        entity.speed = location.hasSpeed() ? location.getSpeed() : null;
        entity.locAt = location.getTime();
        entity.captAt = capturedAt;
        entity.createdAt = capturedAt;
        entity.age = capturedAt - location.getTime();
        entity.provider = location.getProvider();
        entity.bat = battery;
        return entity;
    }

    private static Integer batteryLevel(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return level < 0 || scale <= 0 ? null : level * 100 / scale;
    }
}
