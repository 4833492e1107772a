/*
 * Declares a typed settings contract. One root interface hands out a group object for each area,
 * and each group hands out preference objects that read and write a single stored value. Enum
 * types nested in the groups define the allowed choices for enum-valued preferences. observeState
 * and reset let callers react when every setting is wiped at once.
 */
package com.sysator.config;

import kotlin.Unit;

import com.sysator.preference.BooleanPreference;
import com.sysator.preference.EnumPreference;
import com.sysator.preference.FloatPreference;
import com.sysator.preference.IntPreference;
import com.sysator.preference.StringListPreference;
import com.sysator.preference.StringPreference;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface AppSettings {

    /**
     * Both scale factors are float preferences, and the shown implementation gives each a default
     * of 1f.
     */
    interface GeneralSettings {

        BooleanPreference getPowerSave();
        FloatPreference getUiScaleFactor();
        FloatPreference getCor3ScaleFactor();
    }

    /**
     * Each group getter returns the same group object on every call in the shown implementation,
     * so callers may keep the reference instead of asking again.
     */
    @NotNull
    AlertSettings getAlerts();

    @NotNull
    PoiSettings getPois();

    @NotNull
    GeneralSettings getGeneral();

    @NotNull
    TrafficSettings getTraffic();

    @NotNull
    UnitSettings getUnits();

    @NotNull
    VoiceSettings getVoice();

    @NotNull
    MapSettings getMap();

    @NotNull
    LocatorSettings getLocator();

    @NotNull
    FavouritesSettings getFavourites();


    interface PoiSettings {

        StringListPreference getMainMapVisibleCategories();
    }

    interface TrafficSettings {
        BooleanPreference getTrafficLayerVisible();
    }

    interface UnitSettings {

        EnumPreference<DistanceUnit> getDistance();

        /**
         * AUTOMATIC is the default choice the implementation stores for the units.distance key.
         */
        enum DistanceUnit {AUTOMATIC, METRIC, MILES}
    }

    interface LocatorSettings {

        StringPreference getLocator();
    }

    interface VoiceSettings {
        BooleanPreference getNavigationInstructions();

        BooleanPreference getNavigationSpeakStreetNames();

        StringPreference getVoice();

        IntPreference getVolume();

        enum VoiceSoundMode {SOUND_ON, ALERTS_ONLY, SOUND_OFF}
    }

    interface MapSettings {

        @NotNull
        BooleanPreference getBuildings();

        @NotNull
        BooleanPreference getMap3dPerspective();

        @NotNull
        EnumPreference<MapColorScheme> getMapColors();

        enum MapColorScheme {AUTOMATIC, DAY, NIGHT}
    }


    interface AlertSettings {
        BooleanPreference getOnScreenSafetyCameras();

        BooleanPreference getSoundSafetyCameras();

        BooleanPreference getOnScreenSpeedLimit();

        BooleanPreference getSoundSpeedLimit();

        BooleanPreference getTraffic();
    }

    interface FavouritesSettings {
        BooleanPreference getFavouritesLayerVisible();
    }

    interface NavigationSettings {
    }

    interface InesSettings {
    }

    interface YelpSettings {
    }

    interface DeveloperSettings {
    }

    interface WdwSettings {
    }

    /**
     * Emits Unit at once and each time reset() runs. It is not tied to individual preference edits.
     */
    @NotNull
    Observable<Unit> observeState();

    /**
     * Wipes every stored setting and then notifies observeState subscribers. The group and
     * preference objects handed out earlier keep their identity, so callers need not fetch them
     * again after a reset.
     */
    void reset();
}
