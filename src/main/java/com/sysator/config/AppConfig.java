/*
 * Declares the app's read-only configuration as groups of settings. AppConfig hands out one object
 * per group, and each nested interface lists the typed values in that group: strings, flags, ints,
 * floats and string lists. Callers first fetch a group through its getter and then read values
 * from it. ResourceAppConfig supplies all of these groups from Android resources. Several nested
 * interfaces declare no members and have no getter here.
 */
package com.sysator.config;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AppConfig {
    @NotNull
    ApkSettings getApkSettings();

    @NotNull
    BatchSettings getBatchSettings();

    @NotNull
    ContactsSettings getContactsSettings();

    @NotNull
    YelpSettings getYelpSettings();

    @NotNull
    MapDefaults getMapDefaults();

    @NotNull
    UidSettings getUidSettings();

    @NotNull
    LaunchSettings getLaunchSettings();

    @NotNull
    CameraSettings getCameraSettings();

    @NotNull
    NavigationSettings getNavigationSettings();

    @NotNull
    TrafficTrialSettings getTrafficTrialSettings();

    @NotNull
    OnlinePoisSettings getOnlinePoisSettings();

    @NotNull
    PoiCategories getPoiCategories();

    @NotNull
    PowerSaveSettings getPowerSaveSettings();

    @NotNull
    StoreRestoreSettings getStoreRestoreSettings();

    @NotNull
    TrafficConnectionSettings getTrafficConnectionSettings();

    @NotNull
    FirebaseSettings getFirebaseSettings();

    @NotNull
    AdsSettings getAdsSettings();

    @NotNull
    GoogleAdManagerSettings getGoogleAdManagerSettings();

    @NotNull
    AdMobSettings getAdMobSettings();

    @NotNull
    OnboardSettings getOnboardSettings();

    @NotNull
    AutomotiveSettings getAutomotiveSettings();

    @NotNull
    OperatorSettings getOperatorSettings();

    @NotNull
    AuthenticationSettings getAuthenticationSettings();

    @NotNull
    RemoteConfigSettings getRemoteConfigSettings();

    @NotNull
    StartDemoSettings getStartDemoSettings();

    /**
     * Declares no members and has no getter on AppConfig, so code holding only an AppConfig cannot
     * obtain it. ResourceAppConfig still builds one and keeps it in a private field.
     */
    interface ApplicationQueries {
    }

    /**
     * Like every ReservedNN interface here, it is empty and has no getter. ResourceAppConfig fills
     * a matching final field with a bare anonymous instance.
     */
    interface Reserved01 {
    }

    /**
     * In ResourceAppConfig both flags and the path are looked up again on each call, not cached.
     */
    interface ApkSettings {
        boolean isUpdateServiceEnabled();

        boolean isBundleInApk();

        @NotNull
        String getForceProductsPath();
    }

    interface Reserved02 {
    }

    interface Reserved03 {
    }

    interface BatchSettings {
        boolean isBatchEnabled();

        @NotNull
        String getApiKey();
    }

    interface Reserved04 {
    }

    interface ContactsSettings {
        boolean isEnabled();
    }

    interface Reserved05 {
    }

    interface Reserved06 {
    }

    interface Reserved07 {
    }

    interface YelpSettings {
        boolean isEnabled();

        @NotNull
        String getApiKey();

        @NotNull
        String getApiUrl();
    }

    /**
     * Coordinates come back as plain floats. ResourceAppConfig reads them from dimen resources as
     * raw float values.
     */
    interface MapDefaults {
        float getLatitude();

        float getLongitude();
    }

    interface UidSettings {
        @NotNull
        String getUid();
    }

    interface LaunchSettings {
        @NotNull
        String getVersion();

        @NotNull
        String getLabel();
    }

    interface Reserved08 {
    }

    interface Reserved09 {
    }

    interface Reserved10 {
    }

    /**
     * Ten float values, each read by ResourceAppConfig from its own dimen resource on every call.
     */
    interface CameraSettings {
        float getDefaultZoom();

        float getPedestrianZoom();

        float getLocatorZoom();

        float getMinimumScale();

        float getMaximumScale();

        float getMinimumTilt();

        float getMaximumTilt();

        float getPedestrianTilt();

        float getCarTilt();

        float getLocatorTilt();
    }

    interface Reserved11 {
    }

    interface Reserved12 {
    }

    /**
     * Both values come from integer resources in ResourceAppConfig and are read on each call.
     */
    interface NavigationSettings {
        int getAlternativesCount();

        int getTrafficMaxAlertDistance();
    }

    interface TrafficTrialSettings {
        int getMaxSessionsBeforeInfo();
    }

    interface OnlinePoisSettings {
        boolean isEnabled();

        int getRadius();

        int getDistance();

        float getZoomLevel();

        float getThrottle();
    }

    /**
     * ResourceAppConfig builds both lists once, when the config is constructed, and returns the
     * same List objects afterwards.
     */
    interface PoiCategories {
        @NotNull
        List<String> getCarCategories();

        @NotNull
        List<String> getPedestrianCategories();
    }

    interface PowerSaveSettings {
        int getAutoDimmingDistance();

        int getAutoDimmingTimeout();

        int getNavigationOffTimeout();
    }

    interface Reserved13 {
    }

    interface Reserved14 {
    }

    interface Reserved15 {
    }

    interface Reserved16 {
    }

    interface Reserved17 {
    }

    interface Reserved18 {
    }

    interface Reserved19 {
    }

    interface StoreRestoreSettings {
        boolean isEnabled();
    }

    interface Reserved20 {
    }

    interface TrafficConnectionSettings {
        int getStateCheckTimeout();

        int getUpdatePositionDistance();
    }

    interface Reserved21 {
    }

    interface Reserved22 {
    }

    /**
     * In ResourceAppConfig the flag and the expiration time are two independent resource lookups.
     */
    interface FirebaseSettings {
        boolean isEnabled();

        int getRemoteConfigExpirationTime();
    }

    interface Reserved23 {
    }

    interface AdsSettings {
        boolean isEnabled();

        boolean isTestAds();
    }

    interface GoogleAdManagerSettings {
        boolean isEnabled();
    }

    interface AdMobSettings {
        boolean isEnabled();

        @NotNull
        String getAppId();
    }

    interface OnboardSettings {
        boolean isMapChooserEnabled();

        boolean isTutorialEnabled();
    }

    interface Reserved24 {
    }

    interface AutomotiveSettings {
        boolean isResumeNavigationEnabled();
    }

    interface Reserved25 {
    }

    interface OperatorSettings {
        @NotNull
        String getClientId();

        @NotNull
        String getIdgBaseAddress();

        @NotNull
        String getSdbBaseAddress();
    }

    interface Reserved26 {
    }

    interface Reserved27 {
    }

    /**
     * ResourceAppConfig reads isEnabled from a boolean resource but returns a fixed mode.
     */
    interface AuthenticationSettings {
        boolean isEnabled();

        @NotNull
        ActivationMode getMode();

        /**
         * ResourceAppConfig's getMode always returns NORMAL, so PRIMARY_SDCARD and SDCARD never
         * come from it.
         */
        enum ActivationMode {
            NORMAL,
            PRIMARY_SDCARD,
            SDCARD
        }
    }

    interface Reserved28 {
    }

    interface Reserved29 {
    }

    interface Reserved30 {
    }

    interface RemoteConfigSettings {
        boolean isProduction();
    }

    interface StartDemoSettings {
        boolean isEnabled();
    }
}
