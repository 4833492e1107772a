/*
 * Declares the app's settings as typed preference handles, grouped into nested interfaces by
 * feature area and reached through one getter per group on the top-level interface. Callers get
 * handle objects (boolean, int, long, float, string, enum or nullable float) rather than raw
 * values, and read, write or observe through them. PersistentPreferences implements every group
 * over one SharedPreferences file, so all handles share storage and one change stream.
 */
package com.sysator.preference;

import org.jetbrains.annotations.NotNull;

public interface AppPreferences {

    @NotNull
    LastLocationPreferences getLastLocation();

    @NotNull
    MapViewerPreferences getMapViewer();

    @NotNull
    InesPreferences getInes();

    @NotNull
    AdsPreferences getAds();

    @NotNull
    CameraPreferences getCamera();

    @NotNull
    OnboardingPreferences getOnboarding();

    @NotNull
    TrafficPreferences getTraffic();

    @NotNull
    StorePreferences getStore();

    @NotNull
    SupportPreferences getSupport();

    @NotNull
    RemoteConfigPreferences getRemoteConfig();

    @NotNull
    MeoLoginPreferences getMeoLogin();

    @NotNull
    DebugPreferences getDebug();

    @NotNull
    SdksPreferences getSdks();

    @NotNull
    ApkUpdatePreferences getApkUpdate();

    @NotNull
    TripPreferences getTrip();

    /**
     * Both coordinates are NullableFloatPreference handles, and PersistentPreferences creates them
     * without a default value.
     */
    public interface LastLocationPreferences {
        @NotNull
        NullableFloatPreference latitude();

        @NotNull
        NullableFloatPreference longitude();
    }


    public interface MapViewerPreferences {
        /**
         * Stored by constant name through EnumPreference, so renaming a constant leaves an older
         * stored name that no longer matches, and getValue falls back to the default, which is
         * UNLOCKED in PersistentPreferences. Reordering constants is harmless because ordinals are
         * never stored.
         */
        enum LockMode {
            UNLOCKED,
            LOCKED,
            LOCKED_WITH_COMPASS
        }

        @NotNull
        BooleanPreference dashboardMode();

        @NotNull
        EnumPreference<LockMode> lockMode();


        @NotNull
        BooleanPreference requestLocationServices();

        /**
         * Set while the compass lock (map turning with the heading) is on.
         */
        @NotNull
        BooleanPreference compassLock();

        /**
         * One-shot: while set, the map viewer steps the lock mode once on its next start and clears it.
         */
        @NotNull
        BooleanPreference compassHint();
    }

    /**
     * Ten handles: the eight strings default to the empty string in PersistentPreferences and the
     * two flags to false, so an unset value reads "" rather than null.
     */
    public interface InesPreferences {
        @NotNull
        StringPreference lastDeviceInformation();

        @NotNull
        StringPreference token();

        @NotNull
        StringPreference lastLicensedBundleId();

        @NotNull
        StringPreference urlEndpoints();

        @NotNull
        StringPreference accountName();

        @NotNull
        StringPreference accountEmail();

        @NotNull
        StringPreference lastGpuExtension();

        @NotNull
        BooleanPreference shouldGuaranteeLicense();

        @NotNull
        BooleanPreference verifyUpdates();

        @NotNull
        StringPreference activationCode();
    }

    public interface AdsPreferences {
        @NotNull
        IntPreference sessionCount();
    }

    /**
     * Five separate keys, one per camera value, so each is read and written on its own.
     */
    public interface CameraPreferences {
        @NotNull
        NullableFloatPreference lat();

        @NotNull
        NullableFloatPreference lon();

        @NotNull
        NullableFloatPreference tilt();

        @NotNull
        NullableFloatPreference rotation();

        @NotNull
        NullableFloatPreference zoom();
    }

    public interface OnboardingPreferences {
        @NotNull
        BooleanPreference done();
    }

    public interface TokenPreferences {
    }

    /**
     * In PersistentPreferences the trial counter starts at 0 and every flag at false.
     */
    public interface TrafficPreferences {
        @NotNull
        IntPreference trialSessionCount();

        @NotNull
        BooleanPreference trialInfoShown();

        @NotNull
        BooleanPreference trialLastWeekShown();

        @NotNull
        BooleanPreference trialExpiredShown();

        @NotNull
        BooleanPreference catalogLoadedOnce();

        @NotNull
        BooleanPreference brandingWithTraffic();
    }

    public interface StorePreferences {
        @NotNull
        BooleanPreference firstActivationPopupShown();
    }

    public interface SupportPreferences {
        /**
         * Also stored by name. NOT_SET is the default PersistentPreferences supplies, so it reads
         * back when no action was ever written or the stored name no longer matches a constant.
         */
        enum SupportActionType {
            NOT_SET,
            RATED,
            FEEDBACK,
            MAYBE_LATER
        }

        @NotNull
        IntPreference lastActionSessionCounter();

        @NotNull
        StringPreference lastAppVersion();

        @NotNull
        EnumPreference<SupportActionType> lastActionType();

        @NotNull
        StringPreference userEmail();
    }

    public interface RemoteConfigPreferences {
        @NotNull
        StringPreference config();
    }

    /**
     * token here is a different key from InesPreferences.token. Both are string handles in the
     * same file, kept apart only by their key prefixes.
     */
    public interface MeoLoginPreferences {
        @NotNull
        StringPreference token();

        @NotNull
        BooleanPreference popupShown();

        @NotNull
        BooleanPreference gdprAccepted();
    }

    /**
     * navDemoSpeed is the only float handle in the whole interface, and PersistentPreferences
     * gives it a default of 1.
     */
    public interface DebugPreferences {
        @NotNull
        BooleanPreference debugText();

        @NotNull
        FloatPreference navDemoSpeed();

        @NotNull
        BooleanPreference debugAdsPoi();

        /**
         * Tenant sent to the backend in place of the app's own; empty for none.
         */
        @NotNull
        StringPreference debugTenant();
    }

    public interface SdksPreferences {
        @NotNull
        BooleanPreference xModeUserHasAnsweredConsent();

        @NotNull
        BooleanPreference xModeHasConsent();
    }

    /**
     * apkUpdateSize is a LongPreference, so values beyond the int range fit. The two versions are
     * strings that default to empty in PersistentPreferences.
     */
    public interface ApkUpdatePreferences {
        @NotNull
        StringPreference popupShownVersion();

        @NotNull
        StringPreference apkUpdateVersion();

        @NotNull
        LongPreference apkUpdateSize();

    }

    public interface TripPreferences {
        @NotNull
        StringPreference tripData();
    }
}
