/*
 * Launches activities, intent senders and runtime permission requests from the app's current
 * activity, and turns each one into an RxJava 1 Single. Every launch takes a request code from a
 * RequestCodeGenerator and stores a callback under it. The hosting code must pass onActivityResult
 * and onRequestPermissionsResult on to this class, which removes the callback, frees the code and
 * delivers the result. Permission requests pass through requestLane.serialize. requestPermissions
 * falls back to the app's settings screen when checkPermissionsGranted rejects an answer.
 */
package com.sysator.common.intents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.sysator.app.App2;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ticketing.RxTicketLine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.Single;
import rx.SingleSubscriber;

public class PermissionManager implements IntentLauncher, IntentLauncher.ActivityCallbacks {

    /**
     * Callbacks waiting for results, keyed by request code; both maps are read and changed only
     * while holding the lock on this.
     */
    private final Map<Integer, rx.functions.Action1<ActivityResult>> activityCallbacks = new HashMap<>();
    private final Map<Integer, rx.functions.Action1<PermissionResult>> permissionCallbacks = new HashMap<>();
    /**
     * The two pools are separate, so an activity request and a permission request can hold the
     * same number at once.
     */
    private final PermissionManager.RequestCodeGenerator activityCodes = new PermissionManager.RequestCodeGenerator();
    private final PermissionManager.RequestCodeGenerator permissionCodes = new PermissionManager.RequestCodeGenerator();
    private final RxTicketLine requestLane = new RxTicketLine("permissionRequestsLine");

    private final Context context;
    /**
     * Emits the name of each permission reported as granted in onRequestPermissionsResult, which
     * checkPermission reacts to.
     */
    private final rx.subjects.PublishSubject<String> permissionResults = rx.subjects.PublishSubject.create();
    /**
     * Fired by onDestroy, and makes each active checkPermission stream read its permission again.
     */
    private final rx.subjects.PublishSubject<Void> readySubject = rx.subjects.PublishSubject.create();

    public PermissionManager(Context context) {
        this.context = context;
    }

    @Override
    public int registerActivityCallback(rx.functions.Action1<ActivityResult> callback) {
        // The launch methods already hold this lock when they call in, which works because Java
        // monitors are reentrant.
        synchronized (this) {
            Integer code = activityCodes.nextCode();
            activityCallbacks.put(code, callback);
            return code;
        }
    }

    @Override
    public void unregisterActivityCallback(int code) {
        synchronized (this) {
            activityCallbacks.remove(code);
            activityCodes.releaseCode(code);
        }
    }

    @Override
    public Single<ActivityResult> startActivityForResult(final Intent intent) {
        // Nothing is launched until something subscribes, and each subscription launches the
        // intent again under a fresh code.
        return Single.create((Single.OnSubscribe<ActivityResult>) subscriber -> launchIntent(intent, subscriber));
    }

    /**
     * Registering the callback and launching share one lock with onActivityResult, so no result
     * lookup can run between storing the callback and undoing it after a failed launch. If no
     * activity can handle the intent, the code is freed and the Single fails instead.
     */
    private void launchIntent(Intent intent, SingleSubscriber subscriber) {
        // A current activity is required; without one the Single fails at once and takes no code.
        Activity activity = App2.getInstance().getCurrentActivity();
        if (activity == null) {
            subscriber.onError(new RuntimeException("No activity to launch intent"));
            return;
        }
        synchronized (this) {
            Integer code = registerActivityCallback(resultCallback(subscriber));
            try {
                activity.startActivityForResult(intent, code);
            } catch (ActivityNotFoundException e) {
                unregisterActivityCallback(code);
                subscriber.onError(e);
            }
        }
    }

    /**
     * Adapts a Single subscriber into a result callback. emitIfActive drops the value if the
     * subscriber has already unsubscribed, but the callback stays registered until its result
     * arrives.
     */
    private static <E> rx.functions.Action1<E> resultCallback(final SingleSubscriber<? super E> subscriber) {
        return value -> emitIfActive(subscriber, value);
    }

    private static void emitIfActive(SingleSubscriber subscriber, Object value) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.onSuccess(value);
        }
    }

    @Override
    public Single<ActivityResult> startIntentSenderForResult(final IntentSender intentSender) {
        return Single.create((Single.OnSubscribe<ActivityResult>) subscriber -> launchIntentSender(intentSender, subscriber));
    }

    private void launchIntentSender(IntentSender intentSender, SingleSubscriber subscriber) {
        Activity activity = App2.getInstance().getCurrentActivity();
        if (activity == null) {
            subscriber.onError(new RuntimeException("No activity to launch intent sender"));
            return;
        }
        synchronized (this) {
            Integer code = registerActivityCallback(resultCallback(subscriber));
            try {
                // There is no fill-in intent and every flag argument is zero, so the sender's own
                // intent is used unchanged.
                activity.startIntentSenderForResult(intentSender, code, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                unregisterActivityCallback(code);
                subscriber.onError(e);
            }
        }
    }

    /**
     * The granted array is created once per call and shared by every subscription to the returned
     * Single. performPermissionRequest fills it and checkPermissionsGranted reads it.
     */
    public Single<PermissionResult> requestPermissions2(String... permissions) {
        boolean[] granted = new boolean[permissions.length];
        return requestLane.serialize(Single.
                create((Single.OnSubscribe<PermissionResult>) subscriber -> performPermissionRequest(permissions, granted, subscriber))
                .map(result -> checkPermissionsGranted(permissions, granted, result))
                .toObservable()
        ).toSingle();
    }

    private void performPermissionRequest(String[] permissions, boolean[] granted, SingleSubscriber subscriber) {
        Activity activity = App2.getInstance().getCurrentActivity();
        if (activity == null) {
            subscriber.onError(new RuntimeException("No activity found"));
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // Records each permission's rationale flag before asking, to compare it with the flag
            // after the answer.
            granted[i] = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
        }
        // The code is taken and the callback stored before requestPermissions runs, so
        // onRequestPermissionsResult can find it.
        synchronized (this) {
            Integer code = permissionCodes.nextCode();
            permissionCallbacks.put(code, resultCallback(subscriber));
            android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, code);
        }
    }

    /**
     * Fails the request when a permission was not granted and its rationale flag was false both
     * before and after asking. For one denied permission, flags false then false throw
     * LauncherException, while false then true, or true before, let the result through. With no
     * current activity the result passes unchecked.
     */
    private static PermissionResult checkPermissionsGranted(String[] permissions, boolean[] granted, PermissionResult result) {
        Activity activity = App2.getInstance().getCurrentActivity();
        boolean missing = false;
        if (activity != null) {
            for (int i = 0; i < permissions.length; i++) {
                boolean hasAfter = android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                boolean missingPermission =
                        !result.permissions.contains(permissions[i]) && !granted[i] && !hasAfter;
                missing = missing || missingPermission;
            }
        }
        if (missing) {
            throw new IntentLauncher.LauncherException();
        }
        return result;
    }

    @Override
    public Single<PermissionResult> requestPermissions(final String... permissions) {
        // Turns a LauncherException from requestPermissions2 into a trip to the settings screen,
        // and rethrows any other error wrapped in a RuntimeException.
        return requestPermissions2(permissions).toObservable().onErrorResumeNext(error -> openSettingsOnDenied(permissions, error)).toSingle();
    }

    private rx.Observable openSettingsOnDenied(String[] permissions, Throwable error) {
        if (!(error instanceof IntentLauncher.LauncherException)) {
            throw new RuntimeException(error);
        }
        // Opens the system's app details page for this package. Once that screen returns, it
        // rebuilds the result from the real grant state, whatever the result code.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", App2.getInstance().getPackageName(), null));
        return startActivityForResult(intent).map(result -> collectPermissionResult(permissions, result)).toObservable();
    }

    /**
     * Checks each permission with checkSelfPermission, and allGranted stays true only if all of
     * them are granted. So an empty array gives an empty set with allGranted true.
     */
    private static PermissionResult collectPermissionResult(String[] permissions, ActivityResult result) {
        Set<String> granted = new HashSet<>(permissions.length);
        boolean allGranted = true;
        for (String permission : permissions) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(App2.getInstance(), permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                allGranted = false;
            }
        }
        return new PermissionResult(granted, allGranted);
    }

    public boolean hasPermission(String permission) {
        // Reports true below Android 6.0 without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public rx.Observable<Boolean> checkPermission(final String permission) {
        // Re-reads the state once at start, on the ready signal, and whenever this permission is
        // granted; only emits changes, and ends once granted.
        return rx.Observable.merge(
                readySubject,
                permissionResults
                        .filter(name -> matchesPermission(permission, name))
                        .compose(RxUtils.toVoidOperator())
        ).startWith((Void) null)
                .map(ready -> currentPermissionState(permission, ready))
                .distinctUntilChanged()
                .takeUntil(granted -> granted);
    }

    private static Boolean matchesPermission(String permission, String name) {
        return name.equals(permission);
    }

    /**
     * Ignores the trigger value and reads the permission's current state.
     */
    private Boolean currentPermissionState(String permission, Void ready) {
        return hasPermission(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Broadcasts the granted names before looking up the callback, so checkPermission streams
        // update even when no callback is stored for the code. grantResults must be at least as
        // long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permissionResults.onNext(permissions[i]);
            }
        }
        synchronized (this) {
            rx.functions.Action1<PermissionResult> callback = permissionCallbacks.remove(requestCode);
            permissionCodes.releaseCode(requestCode);
            if (callback == null) {
                return;
            }
            Set<String> granted = new HashSet<>(permissions.length);
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    allGranted = false;
                }
            }
            // The callback, and with it the subscriber's onSuccess, runs while the lock on this is
            // still held.
            callback.call(new PermissionResult(granted, allGranted));
        }
    }

    @Override
    public void onDestroy() {
        readySubject.onNext((Void) null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (this) {
            // Each result is delivered at most once, because the callback is removed before it is
            // called.
            rx.functions.Action1<ActivityResult> callback = activityCallbacks.remove(requestCode);
            activityCodes.releaseCode(requestCode);
            if (callback == null) {
                return;
            }
            callback.call(new ActivityResult(requestCode, resultCode, data));
        }
    }

    @Override
    public IntentLauncher getLauncher() {
        return this;
    }

    /**
     * Hands out request codes, reusing freed ones before issuing new ones. New codes count up from
     * 11: three calls give 11, 12 and 13, then after releaseCode(12) the next call returns 12 and
     * the one after returns 14. When several codes are free, HashSet iteration decides which one
     * comes back first.
     */
    public static class RequestCodeGenerator {
        private final Set<Integer> releasedCodes = new HashSet<>();
        private Integer lastCode = 10;

        Integer nextCode() {
            synchronized (releasedCodes) {
                if (releasedCodes.isEmpty()) {
                    return ++lastCode;
                } else {
                    Iterator<Integer> iterator = releasedCodes.iterator();
                    // noinspection ConstantConditions
                    Integer code = iterator.next();
                    iterator.remove();
                    return code;
                }
            }
        }

        void releaseCode(Integer code) {
            synchronized (releasedCodes) {
                releasedCodes.add(code);
            }
        }
    }
}
