/*
 * Contract for remote configuration: refresh starts an update, the JSON getters and observe
 * methods return streams of config sections, and getXModeConfig reads the current XMode settings
 * synchronously. XModeConfig is an immutable pair of flags compared by value.
 */
package com.sysator.common.services.remoteconfig;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface RemoteConfigApi {

    final class XModeConfig {

        private final boolean enabled;
        private final boolean showConsent;

        public XModeConfig(boolean enabled, boolean showConsent) {
            this.enabled = enabled;
            this.showConsent = showConsent;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final boolean shouldShowConsent() {
            return showConsent;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            } else if (o instanceof XModeConfig) {
                XModeConfig other = (XModeConfig) o;
                // Equal only when both flags match; an object of any other type gives false.
                if (this.enabled == other.enabled && this.showConsent == other.showConsent) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            boolean enabled = this.enabled;
            // Hash is 31 * enabled + showConsent, with each flag counted as 0 or 1, so (true,
            // false) gives 31 and (false, true) gives 1.
            int result = (enabled) ? 1 : 0;
            result *= 31;
            enabled = this.showConsent;
            return result + (enabled ? 1 : 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "XModeConfig(isEnabled=" + this.enabled + ", shouldShowConsent=" + this.showConsent + ")";
        }
    }

    void refresh();

    @NotNull
    Flowable<JSONObject> getAdsConfig();

    @NotNull
    Flowable<JSONObject> getSupportConfig();

    @NotNull
    Flowable<JSONObject> getSdksConfig();

    @NotNull
    Flowable<Boolean> observeFenronorEnabled();

    @NotNull
    Flowable<XModeConfig> observeXModeConfig();

    @NotNull
    XModeConfig getXModeConfig();
}
