// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config: no registry serves it).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * There is no config backend here: a fetch succeeds and brings no values, so nothing is activated and
 * every key reads as the empty string, as a key without a value does in the SDK.
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /** False: no fetch brought values to activate. */
    public boolean activateFetched() {
        return false;
    }

    public String getString(String key) {
        return "";
    }
}
