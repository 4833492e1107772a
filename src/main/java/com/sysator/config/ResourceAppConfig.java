/*
 * Serves AppConfig from one Android Resources object passed to the constructor. The constructor
 * builds every settings group as an anonymous inner object and stores it in a final field, and the
 * public getters just return those objects. Scalar values (strings, booleans, ints, floats) are
 * looked up through private helpers on each call, so nothing is cached. The string-array groups,
 * by contrast, turn their arrays into lists once, during construction. All lookups share the
 * single resources field, which must be set before any group object is created.
 */
package com.sysator.config;

import android.content.res.Resources;
import android.util.TypedValue;

import com.sysator.androidtmndrive.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Anonymous inner classes reach the outer private helpers through the enclosing instance. As a
 * result, each group object keeps this config, and with it the Resources, alive.
 */
public final class ResourceAppConfig implements AppConfig {

    /**
     * Every group reads through this field. It is set by the constructor's first statement and
     * never reassigned.
     */
    private final Resources resources;

    /**
     * Order matters here. resources is assigned before any group is created because the
     * ApplicationQueries, PoiCategories and AutomotiveSettings initializer blocks call
     * getStringArray immediately, and that dereferences this field; with the assignment moved
     * lower they would throw NullPointerException. A missing array id also fails here, since
     * Resources.getStringArray throws Resources.NotFoundException, so a bad resource set shows up
     * at construction rather than on first use.
     */
    public ResourceAppConfig(@NotNull Resources resources) {
        this.resources = resources;
        // Reads two string arrays during construction and keeps them as lists. The interface
        // declares no methods, so the lists are held only in this object's private fields.
        applicationQueries = new AppConfig.ApplicationQueries() {

            @NotNull
            private final List<String> schemes;
            @NotNull
            private final List<String> brandingSchemes;

            {
                // This runs as the anonymous object is constructed, inside ResourceAppConfig's
                // constructor, so the lookup happens once per config instance.
                String[] schemesArray = getStringArray(R.array.moca_ios_application_queries_schemes);
                // ArraysKt.toList keeps the array's element order, and an empty array becomes an
                // empty list, never null.
                schemes = kotlin.collections.ArraysKt.toList(schemesArray);
                String[] brandingSchemesArray = getStringArray(R.array.moca_ios_branding_application_queries_schemes);
                brandingSchemes = kotlin.collections.ArraysKt.toList(brandingSchemesArray);
            }

        };
        // Empty objects like this one only give the matching final field a value; they read
        // nothing.
        reserved01 = new AppConfig.Reserved01() {
        };
        // Like the other scalar groups, each method here re-reads its resource on every call, and
        // nothing is stored in the object.
        apkSettings = new AppConfig.ApkSettings() {

            @Override
            public boolean isUpdateServiceEnabled() {
                return getBoolean(R.bool.moca_android_apk_update_service_enabled);
            }

            @Override
            public boolean isBundleInApk() {
                return getBoolean(R.bool.moca_android_bundle_in_apk);
            }

            @NotNull
            @Override
            public String getForceProductsPath() {
                return getString(R.string.moca_android_force_products_path);
            }

        };
        reserved02 = new AppConfig.Reserved02() {
        };
        reserved03 = new AppConfig.Reserved03() {
        };
        // The enabled flag and the API key are independent reads. isBatchEnabled returning false
        // does not stop getApiKey from returning the stored key.
        batchSettings = new AppConfig.BatchSettings() {

            @Override
            public boolean isBatchEnabled() {
                return getBoolean(R.bool.moca_batch_enabled);
            }

            @NotNull
            @Override
            public String getApiKey() {
                return getString(R.string.moca_batch_api_key_android);
            }

        };
        reserved04 = new AppConfig.Reserved04() {
        };
        contactsSettings = new AppConfig.ContactsSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_contacts_enabled);
            }

        };
        reserved05 = new AppConfig.Reserved05() {
        };
        reserved06 = new AppConfig.Reserved06() {
        };
        reserved07 = new AppConfig.Reserved07() {
        };
        // Flag, key and URL are three independent lookups. A false flag in resources leaves
        // getApiKey and getApiUrl returning their strings unchanged.
        yelpSettings = new AppConfig.YelpSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_yelp_enabled);
            }

            @NotNull
            @Override
            public String getApiKey() {
                return getString(R.string.moca_yelp_api_key);
            }

            @NotNull
            @Override
            public String getApiUrl() {
                return getString(R.string.moca_yelp_api_url);
            }

        };
        // Latitude and longitude live in dimen resources but go through getFloat, so a float-typed
        // entry such as 38.7 returns 38.7f with no density scaling.
        mapDefaults = new AppConfig.MapDefaults() {

            @Override
            public float getLatitude() {
                return getFloat(R.dimen.moca_general_default_coordinates_latitude);
            }

            @Override
            public float getLongitude() {
                return getFloat(R.dimen.moca_general_default_coordinates_longitude);
            }

        };
        // The uid is a string resource read fresh on each call rather than stored.
        uidSettings = new AppConfig.UidSettings() {

            @NotNull
            @Override
            public String getUid() {
                return getString(R.string.moca_ines_uid_android);
            }

        };
        // Version and label are separate string resources, each fetched per call.
        launchSettings = new AppConfig.LaunchSettings() {

            @NotNull
            @Override
            public String getVersion() {
                return getString(R.string.moca_launch_version);
            }

            @NotNull
            @Override
            public String getLabel() {
                return getString(R.string.moca_launch_label);
            }

        };
        reserved08 = new AppConfig.Reserved08() {
        };
        reserved09 = new AppConfig.Reserved09() {
        };
        reserved10 = new AppConfig.Reserved10() {
        };
        // All ten values are raw floats from dimen resources, read through getFloat on each call.
        // Changing a camera default needs only its resource edited.
        cameraSettings = new AppConfig.CameraSettings() {

            @Override
            public float getDefaultZoom() {
                return getFloat(R.dimen.moca_camera_map_viewer_default_zoom);
            }

            @Override
            public float getPedestrianZoom() {
                return getFloat(R.dimen.moca_camera_pedestrian_zoom);
            }

            @Override
            public float getLocatorZoom() {
                return getFloat(R.dimen.moca_camera_locator_viewer_zoom);
            }

            @Override
            public float getMinimumScale() {
                return getFloat(R.dimen.moca_camera_minimum_scale);
            }

            @Override
            public float getMaximumScale() {
                return getFloat(R.dimen.moca_camera_maximum_scale);
            }

            @Override
            public float getMinimumTilt() {
                return getFloat(R.dimen.moca_camera_minimum_tilt);
            }

            @Override
            public float getMaximumTilt() {
                return getFloat(R.dimen.moca_camera_maximum_tilt);
            }

            @Override
            public float getPedestrianTilt() {
                return getFloat(R.dimen.moca_camera_pedestrian_tilt);
            }

            @Override
            public float getCarTilt() {
                return getFloat(R.dimen.moca_camera_car_tilt);
            }

            @Override
            public float getLocatorTilt() {
                return getFloat(R.dimen.moca_camera_locator_viewer_tilt);
            }

        };
        reserved11 = new AppConfig.Reserved11() {
        };
        reserved12 = new AppConfig.Reserved12() {
        };
        // Integer settings go through getInteger, which returns the value exactly as written; a
        // resource written as 3 returns 3.
        navigationSettings = new AppConfig.NavigationSettings() {

            @Override
            public int getAlternativesCount() {
                return getInteger(R.integer.moca_navigation_number_of_alternatives);
            }

            @Override
            public int getTrafficMaxAlertDistance() {
                return getInteger(R.integer.moca_navigation_traffic_max_alert_distance);
            }

        };
        // A single integer resource, fetched through getInteger each time the method runs.
        trafficTrialSettings = new AppConfig.TrafficTrialSettings() {

            @Override
            public int getMaxSessionsBeforeInfo() {
                return getInteger(R.integer.moca_traffic_trials_max_sessions_before_info);
            }

        };
        // Mixes integer resources for radius and distance with float-typed dimen resources for
        // zoom level and throttle. Each getter must keep the helper that matches its resource's
        // type to get the stored number back.
        onlinePoisSettings = new AppConfig.OnlinePoisSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_online_pois_enabled);
            }

            @Override
            public int getRadius() {
                return getInteger(R.integer.moca_online_pois_radius);
            }

            @Override
            public int getDistance() {
                return getInteger(R.integer.moca_online_pois_distance);
            }

            @Override
            public float getZoomLevel() {
                return getFloat(R.dimen.moca_online_pois_zoom_level);
            }

            @Override
            public float getThrottle() {
                // Throttle is a float resource, so a value like 0.5 comes back as 0.5f through
                // getFloat.
                return getFloat(R.dimen.moca_online_pois_throttle);
            }

        };
        // Unlike the scalar groups, this object reads its arrays once, in the initializer, and
        // stores the lists. Every later call therefore returns the same List instance without
        // touching resources.
        poiCategories = new AppConfig.PoiCategories() {

            @NotNull
            private final List<String> sortOrder;
            @NotNull
            private final List<String> carCategories;
            @NotNull
            private final List<String> pedestrianCategories;

            {
                // The three arrays are read in this order during construction, and each list keeps
                // its array's element order.
                String[] sortOrderArray = getStringArray(R.array.moca_pois_categories_sort_order);
                sortOrder = kotlin.collections.ArraysKt.toList(sortOrderArray);
                String[] carCategoriesArray = getStringArray(R.array.moca_pois_navigation_car_categories);
                carCategories = kotlin.collections.ArraysKt.toList(carCategoriesArray);
                String[] pedestrianCategoriesArray = getStringArray(R.array.moca_pois_navigation_pedestrian_categories);
                pedestrianCategories = kotlin.collections.ArraysKt.toList(pedestrianCategoriesArray);
            }

            @NotNull
            @Override
            public List<String> getCarCategories() {
                // Returns the stored list directly, so every caller shares one instance.
                return carCategories;
            }

            @NotNull
            @Override
            public List<String> getPedestrianCategories() {
                return pedestrianCategories;
            }

        };
        // Three integer resources read per call. All go through getInteger, so each must be
        // declared as an integer resource.
        powerSaveSettings = new AppConfig.PowerSaveSettings() {

            @Override
            public int getAutoDimmingDistance() {
                return getInteger(R.integer.moca_power_save_auto_dimming_distance);
            }

            @Override
            public int getAutoDimmingTimeout() {
                return getInteger(R.integer.moca_power_save_auto_dimming_timeout);
            }

            @Override
            public int getNavigationOffTimeout() {
                return getInteger(R.integer.moca_power_save_navigation_off_timeout);
            }

        };
        reserved13 = new AppConfig.Reserved13() {
        };
        reserved14 = new AppConfig.Reserved14() {
        };
        reserved15 = new AppConfig.Reserved15() {
        };
        reserved16 = new AppConfig.Reserved16() {
        };
        reserved17 = new AppConfig.Reserved17() {
        };
        reserved18 = new AppConfig.Reserved18() {
        };
        reserved19 = new AppConfig.Reserved19() {
        };
        // One boolean resource, read each time isEnabled is called.
        storeRestoreSettings = new AppConfig.StoreRestoreSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_store_restore_enabled);
            }

        };
        reserved20 = new AppConfig.Reserved20() {
        };
        // Both values come from integer resources via getInteger, on each call.
        trafficConnectionSettings = new AppConfig.TrafficConnectionSettings() {

            @Override
            public int getStateCheckTimeout() {
                return getInteger(R.integer.moca_traffic_connection_state_check_timeout);
            }

            @Override
            public int getUpdatePositionDistance() {
                return getInteger(R.integer.moca_traffic_update_position_distance);
            }

        };
        reserved21 = new AppConfig.Reserved21() {
        };
        reserved22 = new AppConfig.Reserved22() {
        };
        // Two separate lookups, a boolean flag and an integer expiration time, neither of them
        // cached.
        firebaseSettings = new AppConfig.FirebaseSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_firebase_enabled);
            }

            @Override
            public int getRemoteConfigExpirationTime() {
                return getInteger(R.integer.moca_firebase_remote_config_expiration_time);
            }

        };
        reserved23 = new AppConfig.Reserved23() {
        };
        // isTestAds is read independently of isEnabled, and neither method consults the other.
        adsSettings = new AppConfig.AdsSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_ads_enabled);
            }

            @Override
            public boolean isTestAds() {
                return getBoolean(R.bool.moca_ads_test_ads);
            }

        };
        // A single boolean lookup per call.
        googleAdManagerSettings = new AppConfig.GoogleAdManagerSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_google_ad_manager_enabled);
            }

        };
        // The enabled flag and the app id are independent lookups; the id is returned even when
        // the flag is false.
        adMobSettings = new AppConfig.AdMobSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_admob_enable);
            }

            @NotNull
            @Override
            public String getAppId() {
                return getString(R.string.moca_admob_app_id_android);
            }

        };
        // Both onboarding flags are separate boolean resources read on each call.
        onboardSettings = new AppConfig.OnboardSettings() {

            @Override
            public boolean isMapChooserEnabled() {
                return getBoolean(R.bool.moca_onboard_map_chooser);
            }

            @Override
            public boolean isTutorialEnabled() {
                return getBoolean(R.bool.moca_onboard_tutorial);
            }

        };
        reserved24 = new AppConfig.Reserved24() {
        };
        // The menu-item array is read in the initializer, so a missing array fails the
        // constructor. The interface itself only declares isResumeNavigationEnabled, which reads
        // its boolean per call.
        automotiveSettings = new AppConfig.AutomotiveSettings() {

            @NotNull
            private final List<String> menuItems;

            {
                String[] menuItemsArray = getStringArray(R.array.moca_automotive_menu_items);
                menuItems = kotlin.collections.ArraysKt.toList(menuItemsArray);
            }

            @Override
            public boolean isResumeNavigationEnabled() {
                return getBoolean(R.bool.moca_automotive_resume_navigation_enabled);
            }

        };
        reserved25 = new AppConfig.Reserved25() {
        };
        // Client id and both base addresses are plain string resources, each read on every call.
        operatorSettings = new AppConfig.OperatorSettings() {

            @NotNull
            @Override
            public String getClientId() {
                return getString(R.string.moca_meo_drive_client_id_android);
            }

            @NotNull
            @Override
            public String getIdgBaseAddress() {
                return getString(R.string.moca_meo_drive_idg_base_address);
            }

            @NotNull
            @Override
            public String getSdbBaseAddress() {
                return getString(R.string.moca_meo_drive_sdb_base_address);
            }

        };
        reserved26 = new AppConfig.Reserved26() {
        };
        reserved27 = new AppConfig.Reserved27() {
        };
        // isEnabled reads a boolean resource, while getMode returns a constant and touches no
        // resource.
        authenticationSettings = new AppConfig.AuthenticationSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_authentication_activation_code_enabled);
            }

            @NotNull
            @Override
            public ActivationMode getMode() {
                // Fixed result: this class always reports NORMAL, whatever the resources hold.
                return ActivationMode.NORMAL;
            }

        };
        reserved28 = new AppConfig.Reserved28() {
        };
        reserved29 = new AppConfig.Reserved29() {
        };
        reserved30 = new AppConfig.Reserved30() {
        };
        remoteConfigSettings = new AppConfig.RemoteConfigSettings() {

            @Override
            public boolean isProduction() {
                return getBoolean(R.bool.moca_remote_config_production);
            }

        };
        // One boolean resource, read on each call to isEnabled.
        startDemoSettings = new AppConfig.StartDemoSettings() {

            @Override
            public boolean isEnabled() {
                return getBoolean(R.bool.moca_startdemo_enabled);
            }

        };
    }

    /**
     * These private helpers are shared by every group object through the enclosing instance.
     * Resources.getString throws Resources.NotFoundException for an id it does not know, and that
     * exception reaches the caller of the group method.
     */
    private String getString(int resId) {
        return resources.getString(resId);
    }

    /**
     * Reads a bool resource through the shared Resources, with no default when the id is missing.
     */
    private boolean getBoolean(int resId) {
        return resources.getBoolean(resId);
    }

    /**
     * Resources.getInteger accepts only integer-typed values; pointing it at a float resource
     * throws Resources.NotFoundException.
     */
    private int getInteger(int resId) {
        return resources.getInteger(resId);
    }

    /**
     * Called from initializer blocks while the constructor is still running, so it relies on
     * resources already being set.
     */
    private String[] getStringArray(int resId) {
        return resources.getStringArray(resId);
    }

    // Reads the raw float stored in the resource, not a display-scaled dimension.
    private float getFloat(int resId) {
        // A new TypedValue per call means concurrent reads never share one buffer.
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows a reference to another resource down to the value that holds
        // the float.
        resources.getValue(resId, typedValue, true);
        return typedValue.getFloat();
    }

    /**
     * Returns the object built in the constructor. Every call yields the same instance, and it is
     * never null because the constructor assigns it unconditionally.
     */
    @NotNull
    @Override
    public ApkSettings getApkSettings() {
        return apkSettings;
    }

    @NotNull
    @Override
    public BatchSettings getBatchSettings() {
        return batchSettings;
    }

    @NotNull
    @Override
    public ContactsSettings getContactsSettings() {
        return contactsSettings;
    }

    @NotNull
    @Override
    public YelpSettings getYelpSettings() {
        return yelpSettings;
    }

    @NotNull
    @Override
    public MapDefaults getMapDefaults() {
        return mapDefaults;
    }

    @NotNull
    @Override
    public UidSettings getUidSettings() {
        return uidSettings;
    }

    @NotNull
    @Override
    public LaunchSettings getLaunchSettings() {
        return launchSettings;
    }

    @NotNull
    @Override
    public CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    @NotNull
    @Override
    public NavigationSettings getNavigationSettings() {
        return navigationSettings;
    }

    @NotNull
    @Override
    public TrafficTrialSettings getTrafficTrialSettings() {
        return trafficTrialSettings;
    }

    @NotNull
    @Override
    public OnlinePoisSettings getOnlinePoisSettings() {
        return onlinePoisSettings;
    }

    @NotNull
    @Override
    public PoiCategories getPoiCategories() {
        return poiCategories;
    }

    @NotNull
    @Override
    public PowerSaveSettings getPowerSaveSettings() {
        return powerSaveSettings;
    }

    @NotNull
    @Override
    public StoreRestoreSettings getStoreRestoreSettings() {
        return storeRestoreSettings;
    }

    @NotNull
    @Override
    public TrafficConnectionSettings getTrafficConnectionSettings() {
        return trafficConnectionSettings;
    }

    @NotNull
    @Override
    public FirebaseSettings getFirebaseSettings() {
        return firebaseSettings;
    }

    @NotNull
    @Override
    public AdsSettings getAdsSettings() {
        return adsSettings;
    }

    @NotNull
    @Override
    public GoogleAdManagerSettings getGoogleAdManagerSettings() {
        return googleAdManagerSettings;
    }

    @NotNull
    @Override
    public AdMobSettings getAdMobSettings() {
        return adMobSettings;
    }

    @NotNull
    @Override
    public OnboardSettings getOnboardSettings() {
        return onboardSettings;
    }

    @NotNull
    @Override
    public AutomotiveSettings getAutomotiveSettings() {
        return automotiveSettings;
    }

    @NotNull
    @Override
    public OperatorSettings getOperatorSettings() {
        return operatorSettings;
    }

    @NotNull
    @Override
    public AuthenticationSettings getAuthenticationSettings() {
        return authenticationSettings;
    }

    @NotNull
    @Override
    public RemoteConfigSettings getRemoteConfigSettings() {
        return remoteConfigSettings;
    }

    @NotNull
    @Override
    public StartDemoSettings getStartDemoSettings() {
        return startDemoSettings;
    }

    /**
     * The group fields sit after the methods but are all assigned in the constructor. Being final,
     * each must be assigned exactly once there, so a new group needs a field, an assignment and,
     * if exposed, a getter.
     */
    @NotNull
    private final AppConfig.ApplicationQueries applicationQueries;

    /**
     * Reserved fields hold empty anonymous objects and have no getter.
     */
    @NotNull
    private final AppConfig.Reserved01 reserved01;

    @NotNull
    private final AppConfig.ApkSettings apkSettings;

    @NotNull
    private final AppConfig.Reserved02 reserved02;

    @NotNull
    private final AppConfig.Reserved03 reserved03;

    @NotNull
    private final AppConfig.BatchSettings batchSettings;

    @NotNull
    private final AppConfig.Reserved04 reserved04;

    @NotNull
    private final AppConfig.ContactsSettings contactsSettings;

    @NotNull
    private final AppConfig.Reserved05 reserved05;

    @NotNull
    private final AppConfig.Reserved06 reserved06;

    @NotNull
    private final AppConfig.Reserved07 reserved07;

    @NotNull
    private final AppConfig.YelpSettings yelpSettings;

    @NotNull
    private final AppConfig.MapDefaults mapDefaults;

    @NotNull
    private final AppConfig.UidSettings uidSettings;

    @NotNull
    private final AppConfig.LaunchSettings launchSettings;

    @NotNull
    private final AppConfig.Reserved08 reserved08;

    @NotNull
    private final AppConfig.Reserved09 reserved09;

    @NotNull
    private final AppConfig.Reserved10 reserved10;

    /**
     * Camera values are not stored here; the object only knows which dimen ids to read.
     */
    @NotNull
    private final AppConfig.CameraSettings cameraSettings;

    @NotNull
    private final AppConfig.Reserved11 reserved11;

    @NotNull
    private final AppConfig.Reserved12 reserved12;

    @NotNull
    private final AppConfig.NavigationSettings navigationSettings;

    @NotNull
    private final AppConfig.TrafficTrialSettings trafficTrialSettings;

    @NotNull
    private final AppConfig.OnlinePoisSettings onlinePoisSettings;

    /**
     * Unlike most group fields, this object carries data: the lists built during construction.
     */
    @NotNull
    private final AppConfig.PoiCategories poiCategories;

    @NotNull
    private final AppConfig.PowerSaveSettings powerSaveSettings;

    @NotNull
    private final AppConfig.Reserved13 reserved13;

    @NotNull
    private final AppConfig.Reserved14 reserved14;

    @NotNull
    private final AppConfig.Reserved15 reserved15;

    @NotNull
    private final AppConfig.Reserved16 reserved16;

    @NotNull
    private final AppConfig.Reserved17 reserved17;

    @NotNull
    private final AppConfig.Reserved18 reserved18;

    @NotNull
    private final AppConfig.Reserved19 reserved19;

    @NotNull
    private final AppConfig.StoreRestoreSettings storeRestoreSettings;

    @NotNull
    private final AppConfig.Reserved20 reserved20;

    @NotNull
    private final AppConfig.TrafficConnectionSettings trafficConnectionSettings;

    @NotNull
    private final AppConfig.Reserved21 reserved21;

    @NotNull
    private final AppConfig.Reserved22 reserved22;

    @NotNull
    private final AppConfig.FirebaseSettings firebaseSettings;

    @NotNull
    private final AppConfig.Reserved23 reserved23;

    @NotNull
    private final AppConfig.AdsSettings adsSettings;

    @NotNull
    private final AppConfig.GoogleAdManagerSettings googleAdManagerSettings;

    @NotNull
    private final AppConfig.AdMobSettings adMobSettings;

    @NotNull
    private final AppConfig.OnboardSettings onboardSettings;

    @NotNull
    private final AppConfig.Reserved24 reserved24;

    @NotNull
    private final AppConfig.AutomotiveSettings automotiveSettings;

    @NotNull
    private final AppConfig.Reserved25 reserved25;

    @NotNull
    private final AppConfig.OperatorSettings operatorSettings;

    @NotNull
    private final AppConfig.Reserved26 reserved26;

    @NotNull
    private final AppConfig.Reserved27 reserved27;

    /**
     * Its getMode result is fixed, so only isEnabled depends on resources.
     */
    @NotNull
    private final AppConfig.AuthenticationSettings authenticationSettings;

    @NotNull
    private final AppConfig.Reserved28 reserved28;

    @NotNull
    private final AppConfig.Reserved29 reserved29;

    @NotNull
    private final AppConfig.Reserved30 reserved30;

    @NotNull
    private final AppConfig.RemoteConfigSettings remoteConfigSettings;

    @NotNull
    private final AppConfig.StartDemoSettings startDemoSettings;

}
