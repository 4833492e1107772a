/*
 * Backs every settings group with one shared preference store. Each group is an anonymous class
 * whose fields create preference objects from that store, each under a key prefixed with the group
 * name and with a default value. Getters only return those prebuilt objects, so all reading,
 * writing and change tracking goes through the store. A behavior subject carries a Unit for each
 * reset, and reset clears the store's backing preferences before emitting on both the subject and
 * the store's change stream. Field initializers run top to bottom, so the store must exist before
 * any group is built.
 */
package com.sysator.config;

import kotlin.Unit;

import com.sysator.preference.BooleanPreference;
import com.sysator.preference.EnumPreference;
import com.sysator.preference.FloatPreference;
import com.sysator.preference.IntPreference;
import com.sysator.preference.PreferenceStore;
import com.sysator.preference.StringListPreference;
import com.sysator.preference.StringPreference;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.jetbrains.annotations.NotNull;

public final class AppSettingsImpl implements AppSettings {
    /**
     * Holds the current state, so each new subscriber receives a Unit at once and another after
     * every reset().
     */
    @NotNull
    private final BehaviorSubject<Unit> state = BehaviorSubject.createDefault(Unit.INSTANCE);
    /**
     * Must stay declared above every group field. Each anonymous group's own field initializers
     * call store while AppSettingsImpl is still initializing its fields in order, so a later
     * declaration would leave store null at that point and throw a NullPointerException during
     * construction.
     */
    private final PreferenceStore store = new PreferenceStore("moca");

    /**
     * Keys here share the alerts. prefix, so alerts.traffic is a separate stored value from the
     * traffic.* keys of the traffic group, even though the names overlap. All five alert
     * preferences default to true.
     */
    private final AlertSettings alerts = new AlertSettings() {
        private final BooleanPreference onScreenSafetyCameras = store.booleanPreference("alerts.on_screen_safety_cameras", true);
        private final BooleanPreference soundSafetyCameras = store.booleanPreference("alerts.sound_safety_cameras", true);
        private final BooleanPreference onScreenSpeedLimit = store.booleanPreference("alerts.on_screen_speed_limit", true);
        private final BooleanPreference soundSpeedLimit = store.booleanPreference("alerts.sound_speed_limit", true);
        // This field shadows the outer traffic group inside this anonymous class, so getTraffic
        // below returns the alert preference, not the TrafficSettings object.
        private final BooleanPreference traffic = store.booleanPreference("alerts.traffic", true);

        @Override
        public BooleanPreference getOnScreenSafetyCameras() {
            return onScreenSafetyCameras;
        }

        @Override
        public BooleanPreference getSoundSafetyCameras() {
            return soundSafetyCameras;
        }

        @Override
        public BooleanPreference getOnScreenSpeedLimit() {
            return onScreenSpeedLimit;
        }

        @Override
        public BooleanPreference getSoundSpeedLimit() {
            return soundSpeedLimit;
        }

        @Override
        public BooleanPreference getTraffic() {
            return traffic;
        }
    };
    private final FavouritesSettings favourites = new FavouritesSettings() {
        private final BooleanPreference favouritesLayerVisible = store.booleanPreference("favourites.favourites_layer_visible", true);

        @Override
        public BooleanPreference getFavouritesLayerVisible() {
            return favouritesLayerVisible;
        }
    };
    private final YelpSettings yelp = new YelpSettings() {
        private final BooleanPreference visibleOnPlaces = store.booleanPreference("yelp.visible_on_places", false);
    };

    private final GeneralSettings general = new GeneralSettings() {
        private final BooleanPreference powerSave = store.booleanPreference("general.power_save", false);
        // Both scale factors are given 1f as their default under their general.* keys.
        private final FloatPreference uiScaleFactor = store.floatPreference("general.ui_scale_factor", 1f);
        private final FloatPreference cor3ScaleFactor = store.floatPreference("general.cor3_scale_factor", 1f);

        @Override
        public BooleanPreference getPowerSave() {
            return powerSave;
        }

        @Override
        public FloatPreference getUiScaleFactor() {
            return uiScaleFactor;
        }

        @Override
        public FloatPreference getCor3ScaleFactor() {
            return cor3ScaleFactor;
        }
    };
    private final InesSettings ines = new InesSettings() {
        private final BooleanPreference signInDontShowAgain = store.booleanPreference("ines.sign_in_dont_show_again", false);
    };
    @NotNull
    private final AppSettings.MapSettings map = new MapSettings() {
        private final com.sysator.preference.BooleanPreference buildings = store.booleanPreference("map.buildings", true);
        private final com.sysator.preference.BooleanPreference map3dPerspective = store.booleanPreference("map.map_3d_perspective", true);
        // Enum preferences are built with the constructor rather than a store helper. The
        // constructor gets the store's change stream, its backing preferences, the key, AUTOMATIC
        // as the default and the enum class.
        @NotNull
        private final com.sysator.preference.EnumPreference<AppSettings.MapSettings.MapColorScheme> mapColors = new EnumPreference<>(store.getChanges(), store.getPreferences(), "map.map_colors", AppSettings.MapSettings.MapColorScheme.AUTOMATIC, AppSettings.MapSettings.MapColorScheme.class);
        private final BooleanPreference poiIconsEnabled = store.booleanPreference("map.poi_icons_enabled", true);

        @NotNull
        @Override
        public com.sysator.preference.BooleanPreference getBuildings() {
            return buildings;
        }

        @NotNull
        @Override
        public com.sysator.preference.BooleanPreference getMap3dPerspective() {
            return map3dPerspective;
        }

        @NotNull
        @Override
        public com.sysator.preference.EnumPreference<AppSettings.MapSettings.MapColorScheme> getMapColors() {
            return mapColors;
        }

    };
    private final NavigationSettings navigation = new NavigationSettings() {
        private final BooleanPreference routeOptionFerries = store.booleanPreference("navigation.route_option_ferries", true);
        private final BooleanPreference routeOptionFreeway = store.booleanPreference("navigation.route_option_freeway", true);
        private final BooleanPreference routeOptionMode = store.booleanPreference("navigation.route_option_mode", true);
        private final BooleanPreference routeOptionTolls = store.booleanPreference("navigation.route_option_tolls", true);
    };
    private final PoiSettings pois = new PoiSettings() {
        // Holds a list of category code strings, with a fixed list of six codes given as the
        // default for this key. The default list is built once, when the group object is created.
        private final StringListPreference mainMapVisibleCategories = store.stringListPreference("pois.main_map_visible_categories", kotlin.collections.CollectionsKt.listOf(new String[]{"T180", "T216", "T212", "T2", "T259", "T295"}));
        private final StringListPreference mainPlacesVisibleCategories = store.stringListPreference("pois.main_places_visible_categories", kotlin.collections.CollectionsKt.listOf(new String[]{"T180", "T216", "T212", "T2", "T259", "T251", "T191"}));

        @Override
        @NotNull
        public StringListPreference getMainMapVisibleCategories() {
            return mainMapVisibleCategories;
        }
    };

    private final TrafficSettings traffic = new TrafficSettings() {
        private final BooleanPreference enable = store.booleanPreference("traffic.enable", true);
        private final BooleanPreference trafficLayerVisible = store.booleanPreference("traffic.traffic_layer_visible", true);

        @Override
        public BooleanPreference getTrafficLayerVisible() {
            return trafficLayerVisible;
        }
    };
    private final UnitSettings units = new UnitSettings() {
        // Built the same way as the map colors preference, with AUTOMATIC as the default and
        // DistanceUnit.class as its enum type.
        private final EnumPreference<DistanceUnit> distance = new EnumPreference<>(store.getChanges(), store.getPreferences(), "units.distance", DistanceUnit.AUTOMATIC, DistanceUnit.class);

        @Override
        public EnumPreference<DistanceUnit> getDistance() {
            return distance;
        }
    };
    private final VoiceSettings voice = new VoiceSettings() {
        private final BooleanPreference automatic = store.booleanPreference("voice.automatic", true);
        private final BooleanPreference navigationInstructions = store.booleanPreference("voice.navigation_instructions", true);
        private final BooleanPreference navigationSpeakStreetNames = store.booleanPreference("voice.navigation_speak_street_names", true);
        // This field shares the name voice with the outer group field and shadows it inside this
        // class, so getVoice returns this string preference rather than the VoiceSettings object.
        private final StringPreference voice = store.stringPreference("voice.voice", "");
        // Volume is stored as an int under voice.volume, with 100 as the default.
        private final IntPreference volume = store.intPreference("voice.volume", 100);
        private final EnumPreference<VoiceSoundMode> sound = new EnumPreference<>(store.getChanges(), store.getPreferences(), "voice.sound", VoiceSoundMode.SOUND_ON, VoiceSoundMode.class);

        @Override
        public BooleanPreference getNavigationInstructions() {
            return navigationInstructions;
        }

        @Override
        public BooleanPreference getNavigationSpeakStreetNames() {
            return navigationSpeakStreetNames;
        }

        @Override
        public StringPreference getVoice() {
            return voice;
        }

        @Override
        public IntPreference getVolume() {
            return volume;
        }
    };

    private final LocatorSettings locator = new LocatorSettings() {
        // This field also shadows the outer locator field of the same name, so getLocator returns
        // this string preference, whose default is LOCATOR_RESOURCES.
        private final StringPreference locator = store.stringPreference("locator.locator", "LOCATOR_RESOURCES");

        @Override
        public StringPreference getLocator() {
            return locator;
        }
    };

    private final DeveloperSettings developer = new DeveloperSettings() {
        private final BooleanPreference enabled = store.booleanPreference("developer.enabled", false);
        private final BooleanPreference logs = store.booleanPreference("developer.logs", false);
        private final BooleanPreference stats = store.booleanPreference("developer.stats", false);
        private final BooleanPreference socket = store.booleanPreference("developer.socket", false);
    };

    private final WdwSettings wdw = new WdwSettings() {
        private final BooleanPreference enabled = store.booleanPreference("wdw.enabled", false);
        private final BooleanPreference background = store.booleanPreference("wdw.background", false);
    };

    /**
     * Exposes the behavior subject through the plain Observable type. Subscribers get the current
     * Unit at once, and this return type offers them no way to push values.
     */
    @Override
    public Observable<Unit> observeState() {
        return getState();
    }

    /**
     * Unlike observeState, returns the subject itself, so any holder of this reference can call
     * onNext and emit a state signal outside reset.
     */
    @NotNull
    public BehaviorSubject<Unit> getState() {
        return state;
    }

    /**
     * The order matters: the clear runs first, so both emissions that follow happen after the
     * stored values are gone.
     */
    @Override
    public void reset() {
        // Removes every key in the backing preferences in one edit, including keys of groups that
        // have no getters. apply updates the in-memory map at once and does not wait for the disk
        // write.
        store.getPreferences().edit().clear().apply();
        // Subscribers of observeState receive a Unit here, before the store's change stream fires
        // on the next line.
        state.onNext(Unit.INSTANCE);
        // Pushes one value onto the store's change stream, the same stream each enum preference
        // was given. Anything subscribed to that stream therefore receives one emission after the
        // wipe.
        store.getChanges().onNext("");
    }

    /**
     * Each group getter returns the single instance built during construction and never creates a
     * new object.
     */
    @NotNull
    @Override
    public AlertSettings getAlerts() {
        return alerts;
    }

    @NotNull
    @Override
    public FavouritesSettings getFavourites() {
        return favourites;
    }

    @NotNull
    @Override
    public GeneralSettings getGeneral() {
        return general;
    }

    @NotNull
    @Override
    public MapSettings getMap() {
        return map;
    }

    @NotNull
    @Override
    public PoiSettings getPois() {
        return pois;
    }

    @NotNull
    @Override
    public TrafficSettings getTraffic() {
        return traffic;
    }

    @NotNull
    @Override
    public UnitSettings getUnits() {
        return units;
    }

    @NotNull
    @Override
    public VoiceSettings getVoice() {
        return voice;
    }

    @NotNull
    @Override
    public LocatorSettings getLocator() {
        return locator;
    }
}
