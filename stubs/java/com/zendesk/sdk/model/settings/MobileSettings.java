// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.settings.MobileSettings (no registry serves the SDK).
package com.zendesk.sdk.model.settings;

/**
 * The account's mobile SDK settings as the server sends them:
 * {"sdk": {"authentication": "anonymous|jwt", "help_center": {"enabled": b, "locale": "en-us"}}}.
 */
public class MobileSettings {

    Sdk sdk;

    static class Sdk {
        String authentication;
        HelpCenter helpCenter;
    }

    static class HelpCenter {
        boolean enabled;
        String locale;
    }
}
