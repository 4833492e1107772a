/*
 * Holds one module's enabled flag and platform key as read from JSON.
 */
package io.vallelin.b.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Module configuration entity
 */
public class VndConfig implements Serializable {

    @SerializedName("enabled")
    int enabled = 0;

    @SerializedName("apiKey")
    PlatformKey apiKey;

    public boolean isEnabled() {
        // Only the exact value 1 counts as enabled: the default 0 is off, and so are values such
        // as 2 or -1.
        return this.enabled == 1;
    }

    @Override
    public String toString() {
        return "VndConfig{" +
                "en=" + enabled +
                ", ak=" + apiKey +
                '}';
    }
}
