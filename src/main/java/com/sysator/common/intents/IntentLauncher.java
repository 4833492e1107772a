/*
 * Defines an Rx-based contract for starting activities and intent senders and for requesting
 * permissions, with each outcome delivered as a Single of an ActivityResult or PermissionResult
 * value object. ActivityCallbacks is the host-side half: onActivityResult and
 * onRequestPermissionsResult receive the platform callbacks, and getLauncher exposes the matching
 * launcher. registerActivityCallback returns an int id, and unregisterActivityCallback takes that
 * id back.
 */
package com.sysator.common.intents;

import android.content.Intent;
import android.content.IntentSender;

import java.util.Set;

import rx.Single;

public interface IntentLauncher {
    /**
     * The returned id is the only handle for removing this callback later through
     * unregisterActivityCallback, so callers need to keep it.
     */
    int registerActivityCallback(rx.functions.Action1<ActivityResult> activityResultRx);

    rx.Observable<Boolean> checkPermission(String permission);

    Single<ActivityResult> startActivityForResult(Intent intent);

    Single<ActivityResult> startIntentSenderForResult(IntentSender intentSender);

    Single<PermissionResult> requestPermissions(String... permissions);

    void unregisterActivityCallback(int callbackId);

    class LauncherException extends RuntimeException { }

    class PermissionResult {
        public final Set<String> permissions;
        public final boolean granted;

        public PermissionResult(Set<String> permissions, boolean granted) {
            this.permissions = permissions;
            this.granted = granted;
        }
    }

    class ActivityResult {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    interface ActivityCallbacks {
        IntentLauncher getLauncher();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
