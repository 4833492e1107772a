// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (firebase-config: no registry serves it).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    /**
     * Unlike the real class, no isDeveloperModeEnabled() getter reads this back.
     */
    private final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public static class Builder {
        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
