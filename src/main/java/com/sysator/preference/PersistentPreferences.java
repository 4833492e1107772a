/*
 * Implements AppPreferences over one PreferenceStore named "persistent", so every handle reads and
 * writes the same SharedPreferences file and emits on the same change stream. Each group is an
 * anonymous class whose fields build their handles once, while the outer object is constructed.
 * Its methods then return those same instances, so callers can keep a handle or subscribe to it
 * and still see later writes. Keys are area-prefixed strings such as "map_viewer." or "ines.", and
 * they must stay unique across the whole file, since two handles with one key would share one
 * stored value.
 */
package com.sysator.preference;

import org.jetbrains.annotations.NotNull;

/**
 * Constructing an instance opens the file and registers a change listener through PreferenceStore,
 * so App2.getInstance() must be usable at that point. A second instance gets its own store and
 * listener over the same file.
 */
public final class PersistentPreferences implements AppPreferences {

    /**
     * Declared before every group field on purpose: field initializers run top to bottom, and each
     * anonymous group reads preferenceStore while it is being built. If it were moved below any
     * group, it would still be null there and construction would fail with NullPointerException.
     */
    private final PreferenceStore preferenceStore = new PreferenceStore("persistent");

    @NotNull
    private final LastLocationPreferences lastLocation = new LastLocationPreferences() {
        @NotNull
        private final NullableFloatPreference latitude = preferenceStore.optionalString("map.last_latitude");

        @NotNull
        private final NullableFloatPreference longitude = preferenceStore.optionalString("map.last_longitude");

        @NotNull
        @Override
        public NullableFloatPreference latitude() {
            return latitude;
        }

        @NotNull
        @Override
        public NullableFloatPreference longitude() {
            return longitude;
        }

    };


    /**
     * Three flags and one enum. The compass fields further down are initialized at construction
     * like the rest.
     */
    @NotNull
    private final MapViewerPreferences mapViewer = new MapViewerPreferences() {
        @NotNull
        private final BooleanPreference dashboardMode = preferenceStore.booleanPreference("map_viewer.dashboard_mode", false);

        @NotNull
        private final EnumPreference<LockMode> lockMode = new EnumPreference<>(preferenceStore.getChanges(), preferenceStore.getPreferences(), "map_viewer.lock_mode", LockMode.UNLOCKED, LockMode.class);

        @NotNull
        private final BooleanPreference requestLocationServices = preferenceStore.booleanPreference("map_viewer.request_location_services", true);

        @NotNull
        @Override
        public BooleanPreference dashboardMode() {
            return dashboardMode;
        }

        @NotNull
        @Override
        public EnumPreference<LockMode> lockMode() {
            return lockMode;
        }

        @NotNull
        @Override
        public BooleanPreference requestLocationServices() {
            return requestLocationServices;
        }

        @NotNull
        private final BooleanPreference compassLock = preferenceStore.booleanPreference("map_viewer.compass_lock", false);

        @NotNull
        private final BooleanPreference compassHint = preferenceStore.booleanPreference("map_viewer.compass_hint", false);

        @NotNull
        @Override
        public BooleanPreference compassLock() {
            return compassLock;
        }

        @NotNull
        @Override
        public BooleanPreference compassHint() {
            return compassHint;
        }
    };

    @NotNull
    private final TokenPreferences tokens = new TokenPreferences() {
        @NotNull
        private final Object tokens = new Object() {
            @NotNull
            private final StringPreference token = preferenceStore.stringPreference("connectors.foursquare.token", "");

            @NotNull
            private final StringPreference avatar = preferenceStore.stringPreference("connectors.foursquare.avatar", "");

            @NotNull
            private final IntPreference tokenExpireDate = preferenceStore.intPreference("connectors.foursquare.token_expire_date", 0);

            @NotNull
            private final StringPreference userName = preferenceStore.stringPreference("connectors.foursquare.user_name", "");
        };

    };

    @NotNull
    private final InesPreferences ines = new InesPreferences() {
        @NotNull
        private final StringPreference lastDeviceInformation = preferenceStore.stringPreference("ines.last_device_information", "");

        @NotNull
        private final StringPreference token = preferenceStore.stringPreference("ines.token", "");

        @NotNull
        private final StringPreference lastLicensedBundleId = preferenceStore.stringPreference("ines.last_licensed_bundle_id", "");

        @NotNull
        private final StringPreference urlEndpoints = preferenceStore.stringPreference("ines.url_endpoints", "");

        @NotNull
        private final StringPreference accountName = preferenceStore.stringPreference("ines.account_name", "");

        @NotNull
        private final StringPreference accountEmail = preferenceStore.stringPreference("ines.account_email", "");

        @NotNull
        private final StringPreference lastGpuExtension = preferenceStore.stringPreference("ines.lastGpuExtension", "");

        @NotNull
        private final BooleanPreference shouldGuaranteeLicense = preferenceStore.booleanPreference("ines.shouldGuaranteeLicense", false);

        @NotNull
        private final BooleanPreference verifyUpdates = preferenceStore.booleanPreference("ines.verifyUpdates", false);

        @NotNull
        private final StringPreference activationCode = preferenceStore.stringPreference("ines.activationCode", "");

        @NotNull
        @Override
        public StringPreference lastDeviceInformation() {
            return lastDeviceInformation;
        }

        @NotNull
        @Override
        public StringPreference token() {
            return token;
        }

        @NotNull
        @Override
        public StringPreference lastLicensedBundleId() {
            return lastLicensedBundleId;
        }

        @NotNull
        @Override
        public StringPreference urlEndpoints() {
            return urlEndpoints;
        }

        @NotNull
        @Override
        public StringPreference accountName() {
            return accountName;
        }

        @NotNull
        @Override
        public StringPreference accountEmail() {
            return accountEmail;
        }

        @NotNull
        @Override
        public StringPreference lastGpuExtension() {
            return lastGpuExtension;
        }

        @NotNull
        @Override
        public BooleanPreference shouldGuaranteeLicense() {
            return shouldGuaranteeLicense;
        }

        @NotNull
        @Override
        public BooleanPreference verifyUpdates() {
            return verifyUpdates;
        }

        @NotNull
        @Override
        public StringPreference activationCode() {
            return activationCode;
        }
    };

    @NotNull
    private final AdsPreferences ads = new AdsPreferences() {
        @NotNull
        private final IntPreference sessionCount = preferenceStore.intPreference("ads.session_count", 0);

        @NotNull
        @Override
        public IntPreference sessionCount() {
            return sessionCount;
        }
    };

    @NotNull
    private final CameraPreferences camera = new CameraPreferences() {
        @NotNull
        private final NullableFloatPreference lat = preferenceStore.optionalString("camera.lat");

        @NotNull
        private final NullableFloatPreference lon = preferenceStore.optionalString("camera.lon");

        @NotNull
        private final NullableFloatPreference rotation = preferenceStore.optionalString("camera.rotation");

        @NotNull
        private final NullableFloatPreference tilt = preferenceStore.optionalString("camera.tilt");

        @NotNull
        private final NullableFloatPreference zoom = preferenceStore.optionalString("camera.zoom");

        @NotNull
        @Override
        public NullableFloatPreference lat() {
            return lat;
        }

        @NotNull
        @Override
        public NullableFloatPreference lon() {
            return lon;
        }

        @NotNull
        @Override
        public NullableFloatPreference rotation() {
            return rotation;
        }

        @NotNull
        @Override
        public NullableFloatPreference tilt() {
            return tilt;
        }

        @NotNull
        @Override
        public NullableFloatPreference zoom() {
            return zoom;
        }
    };

    @NotNull
    private final OnboardingPreferences onboarding = new OnboardingPreferences() {
        @NotNull
        private final BooleanPreference done = preferenceStore.booleanPreference("startup.onboarding_done", false);

        @NotNull
        @Override
        public BooleanPreference done() {
            return done;
        }
    };

    @NotNull
    private final TrafficPreferences traffic = new TrafficPreferences() {
        @NotNull
        private final IntPreference trialSessionCount = preferenceStore.intPreference("traffic.trialSessionCount", 0);

        @NotNull
        private final BooleanPreference trialInfoShown = preferenceStore.booleanPreference("traffic.trialInfoShown", false);

        @NotNull
        private final BooleanPreference trialLastWeekShown = preferenceStore.booleanPreference("traffic.trialLastWeekShown", false);

        @NotNull
        private final BooleanPreference trialExpiredShown = preferenceStore.booleanPreference("traffic.trialExpiredShown", false);

        @NotNull
        private final BooleanPreference catalogLoadedOnce = preferenceStore.booleanPreference("traffic.catalogLoadedOnce", false);

        @NotNull
        private final BooleanPreference brandingWithTraffic = preferenceStore.booleanPreference("traffic.brandingWithTraffic", false);

        @NotNull
        @Override
        public IntPreference trialSessionCount() {
            return trialSessionCount;
        }

        @NotNull
        @Override
        public BooleanPreference trialInfoShown() {
            return trialInfoShown;
        }

        @NotNull
        @Override
        public BooleanPreference trialLastWeekShown() {
            return trialLastWeekShown;
        }

        @NotNull
        @Override
        public BooleanPreference trialExpiredShown() {
            return trialExpiredShown;
        }

        @NotNull
        @Override
        public BooleanPreference catalogLoadedOnce() {
            return catalogLoadedOnce;
        }

        @NotNull
        @Override
        public BooleanPreference brandingWithTraffic() {
            return brandingWithTraffic;
        }
    };

    @NotNull
    private final StorePreferences store = new StorePreferences() {
        // Reads false until it is first set.
        @NotNull
        private final BooleanPreference firstActivationPopupShown = preferenceStore.booleanPreference("store.firstActivationPopupShown", false);

        @NotNull
        @Override
        public BooleanPreference firstActivationPopupShown() {
            return firstActivationPopupShown;
        }
    };

    @NotNull
    private final SupportPreferences support = new SupportPreferences() {
        @NotNull
        private final IntPreference lastActionSessionCounter = preferenceStore.intPreference("support.lastActionSessionCounter", 0);

        @NotNull
        private final StringPreference lastAppVersion = preferenceStore.stringPreference("support.lastAppVersion", "");

        @NotNull
        private final EnumPreference<SupportActionType> lastActionType = new EnumPreference<>(preferenceStore.getChanges(), preferenceStore.getPreferences(), "support.lastActionType", SupportActionType.NOT_SET, SupportActionType.class);

        @NotNull
        private final StringPreference userEmail = preferenceStore.stringPreference("support.userEmail", "");

        @NotNull
        @Override
        public IntPreference lastActionSessionCounter() {
            return lastActionSessionCounter;
        }

        @NotNull
        @Override
        public StringPreference lastAppVersion() {
            return lastAppVersion;
        }

        @NotNull
        @Override
        public EnumPreference<SupportActionType> lastActionType() {
            return lastActionType;
        }

        @NotNull
        @Override
        public StringPreference userEmail() {
            return userEmail;
        }
    };

    @NotNull
    private final RemoteConfigPreferences remoteConfig = new RemoteConfigPreferences() {
        // A single string handle that holds "" until it is written. Any format inside the string
        // is left to callers.
        @NotNull
        private final StringPreference config = preferenceStore.stringPreference("remote_config.config", "");

        @NotNull
        @Override
        public StringPreference config() {
            return config;
        }
    };

    @NotNull
    private final MeoLoginPreferences meoLogin = new MeoLoginPreferences() {
        @NotNull
        private final StringPreference token = preferenceStore.stringPreference("meo.login.token", "");

        @NotNull
        private final BooleanPreference popupShown = preferenceStore.booleanPreference("meo.login.popup_shown", false);

        @NotNull
        private final BooleanPreference gdprAccepted = preferenceStore.booleanPreference("meo.login.gdpr_accepted", false);

        @NotNull
        @Override
        public StringPreference token() {
            return token;
        }

        @NotNull
        @Override
        public BooleanPreference popupShown() {
            return popupShown;
        }

        @NotNull
        @Override
        public BooleanPreference gdprAccepted() {
            return gdprAccepted;
        }
    };

    @NotNull
    private final DebugPreferences debug = new DebugPreferences() {
        @NotNull
        private final BooleanPreference debugText = preferenceStore.booleanPreference("debug.debug_text", false);

        // The only float handle in the file. It defaults to 1f rather than 0, so an unset speed
        // reads 1.
        @NotNull
        private final FloatPreference navDemoSpeed = preferenceStore.floatPreference("debug.nav_demo_speed", 1f);

        @NotNull
        private final BooleanPreference debugAdsPoi = preferenceStore.booleanPreference("debug.debug_ads_poi", false);

        @NotNull
        @Override
        public BooleanPreference debugText() {
            return debugText;
        }

        @NotNull
        @Override
        public FloatPreference navDemoSpeed() {
            return navDemoSpeed;
        }

        @NotNull
        @Override
        public BooleanPreference debugAdsPoi() {
            return debugAdsPoi;
        }

        @NotNull
        private final StringPreference debugTenant = preferenceStore.stringPreference("debug.tenant", "");

        @NotNull
        @Override
        public StringPreference debugTenant() {
            return debugTenant;
        }
    };

    @NotNull
    private final SdksPreferences sdks = new SdksPreferences() {
        // Two independent flags, both false on a fresh store. Nothing here ties one to the other,
        // so writing either leaves the other unchanged.
        @NotNull
        private final BooleanPreference xModeUserHasAnsweredConsent = preferenceStore.booleanPreference("sdks.xModeUserHasAnsweredConsent", false);

        @NotNull
        private final BooleanPreference xModeHasConsent = preferenceStore.booleanPreference("sdks.xModeHasConsent", false);


        @NotNull
        @Override
        public BooleanPreference xModeUserHasAnsweredConsent() {
            return xModeUserHasAnsweredConsent;
        }

        @NotNull
        @Override
        public BooleanPreference xModeHasConsent() {
            return xModeHasConsent;
        }
    };

    @NotNull
    private final ApkUpdatePreferences apkUpdate = new ApkUpdatePreferences() {
        @NotNull
        private final StringPreference popupShownVersion = preferenceStore.stringPreference("apkUpdate.popupShownVersion", "");

        @NotNull
        private final StringPreference apkUpdateVersion = preferenceStore.stringPreference("apkUpdate.apkUpdateVersion", "");

        // A long handle with default 0L, so values past the int range are kept whole.
        @NotNull
        private final LongPreference apkUpdateSize = preferenceStore.longPreference("apkUpdate.apkUpdateSize", 0L);

        @NotNull
        @Override
        public StringPreference popupShownVersion() {
            return popupShownVersion;
        }

        @NotNull
        @Override
        public StringPreference apkUpdateVersion() {
            return apkUpdateVersion;
        }

        @NotNull
        @Override
        public LongPreference apkUpdateSize() {
            return apkUpdateSize;
        }
    };

    @NotNull
    private final TripPreferences trip = new TripPreferences() {
        // The key prefix "persistent_trip_data." differs from the group name, and the stored
        // string defaults to "".
        @NotNull
        private final StringPreference tripData = preferenceStore.stringPreference("persistent_trip_data.trip_data", "");

        @NotNull
        @Override
        public StringPreference tripData() {
            return tripData;
        }
    };

    /**
     * Each getter returns the group built at construction, so repeated calls give the same
     * instance and never null.
     */
    @NotNull
    @Override
    public LastLocationPreferences getLastLocation() {
        return lastLocation;
    }


    @NotNull
    @Override
    public MapViewerPreferences getMapViewer() {
        return mapViewer;
    }

    @NotNull
    @Override
    public InesPreferences getInes() {
        return ines;
    }

    @NotNull
    @Override
    public AdsPreferences getAds() {
        return ads;
    }

    @NotNull
    @Override
    public CameraPreferences getCamera() {
        return camera;
    }

    @NotNull
    @Override
    public OnboardingPreferences getOnboarding() {
        return onboarding;
    }


    @NotNull
    @Override
    public TrafficPreferences getTraffic() {
        return traffic;
    }

    @NotNull
    @Override
    public StorePreferences getStore() {
        return store;
    }

    @NotNull
    @Override
    public SupportPreferences getSupport() {
        return support;
    }

    @NotNull
    @Override
    public RemoteConfigPreferences getRemoteConfig() {
        return remoteConfig;
    }

    @NotNull
    @Override
    public MeoLoginPreferences getMeoLogin() {
        return meoLogin;
    }

    @NotNull
    @Override
    public DebugPreferences getDebug() {
        return debug;
    }

    @NotNull
    @Override
    public SdksPreferences getSdks() {
        return sdks;
    }

    @NotNull
    @Override
    public ApkUpdatePreferences getApkUpdate() {
        return apkUpdate;
    }

    /**
     * A new group needs a method in AppPreferences, a field initialized after preferenceStore, and
     * a getter like this one.
     */
    @NotNull
    @Override
    public TripPreferences getTrip() {
        return trip;
    }
}
