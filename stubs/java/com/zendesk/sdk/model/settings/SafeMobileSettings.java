// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.settings.SafeMobileSettings (no registry serves the SDK).
package com.zendesk.sdk.model.settings;

import com.zendesk.sdk.model.access.AuthenticationType;

/**
 * Reads MobileSettings without null checks at the caller: missing parts read as disabled, empty or null.
 */
public class SafeMobileSettings {

    private final MobileSettings mobileSettings;

    public SafeMobileSettings(MobileSettings mobileSettings) {
        this.mobileSettings = mobileSettings;
    }

    public boolean isHelpCenterEnabled() {
        return helpCenter() != null && helpCenter().enabled;
    }

    public String getHelpCenterLocale() {
        return helpCenter() == null || helpCenter().locale == null ? "" : helpCenter().locale;
    }

    public AuthenticationType getAuthenticationType() {
        return mobileSettings == null || mobileSettings.sdk == null ? null
                : AuthenticationType.fromName(mobileSettings.sdk.authentication);
    }

    private MobileSettings.HelpCenter helpCenter() {
        return mobileSettings == null || mobileSettings.sdk == null ? null : mobileSettings.sdk.helpCenter;
    }
}
