/*
 * Holds the fixed vocabulary of analytics names as five nested enums: route avoidance options,
 * screen names, user and system events, tracking labels and a single time dimension. Each constant
 * carries a public final label string set by its constructor, so code reads the text directly
 * rather than calling name() or toString(). The enums share no state and call nothing; they only
 * pair a Java constant with its text. The AnalyticsSink interface's trackEvent passes a
 * TrackingLabel on to trackScreen.
 */
package com.sysator.common.services.analytics;

/**
 * Only a holder for the nested enums, with no fields or methods of its own; Java's implicit public
 * constructor still lets it be instantiated, though an instance offers nothing the static nested
 * types do not.
 */
public class AnalyticsConstants {

    /**
     * Three avoidance options whose labels are the constant names in title case: HIGHWAYS gives
     * "Highways". Because the label differs from name(), valueOf("Highways") throws
     * IllegalArgumentException, so a label must be uppercased before lookup.
     */
    public enum RouteAvoidance {
        FERRIES("Ferries"),
        HIGHWAYS("Highways"),
        TOLLS("Tolls");

        /**
         * Set once in the constructor and never changed, so every read of a constant's label gives
         * the same string; it is exposed as a public field rather than through a getter.
         */
        public final String label;

        /**
         * Enum constructors are implicitly private, so labels can only come from the constant
         * declarations above.
         */
        RouteAvoidance(String label) {
            this.label = label;
        }
    }


    /**
     * Screen labels are the constant names in PascalCase. For each constant, the uppercased label
     * equals name(), so QUICKSEARCH maps to "QuickSearch" and back only through toUpperCase()
     * followed by valueOf. Because constant names are unique, labels are unique within this enum.
     * The same text can still occur in another enum, as "SendFeedback" does here and in
     * AnalyticsEvent.
     */
    public enum ScreenName {
        PEOPLE("People"),
        QUICKSEARCH("QuickSearch"),
        MYPRODUCTS("MyProducts"),
        SENDFEEDBACK("SendFeedback"),
        ROUTEPLANNEREDGECASES("RoutePlannerEdgeCases"),
        NAVIGATION("Navigation"),
        SETTINGS("Settings"),
        CATEGORIES("Categories"),
        EDGECASES("EdgeCases"),
        DETAILS("Details"),
        ONBOARDINGPERMISSIONS("OnboardingPermissions"),
        SUPPORT("Support"),
        DOWNLOAD("Download"),
        AIRPUSHEULA("AirPushEula"),
        ROUTEPLANNER("RoutePlanner"),
        XMODEDIALOG("XModeDialog"),
        ROADBOOK("Roadbook"),
        ROUTING("Routing"),
        SUGGESTIONS("Suggestions"),
        ROUTEPLANNEROPTIONS("RoutePlannerOptions"),
        PARKINGNEARDESTINATION("ParkingNearDestination"),
        MAPINTERACTIONS("MapInteractions"),
        ONBOARDING("Onboarding"),
        ROUTESIMULATION("RouteSimulation"),
        MAINMENU("MainMenu");


        public final String label;

        ScreenName(String label) {
            this.label = label;
        }
    }

    /**
     * Event labels follow the same PascalCase rule as ScreenName and keep acronyms in capitals:
     * SHAREETA gives "ShareETA" and WAITINGFORGPS gives "WaitingForGPS". The constants are in no
     * sorted order. Adding one in the middle shifts ordinal() and the position in values() of
     * every constant after it, while the labels stay the same.
     */
    public enum AnalyticsEvent {
        TOGGLE("Toggle"),
        TOGGLESPEED("ToggleSpeed"),
        LISTCLICKPURCHASE("ListClickPurchase"),
        CLICKALLOWCONTACTS("ClickAllowContacts"),
        LOCATIONNOTALLOWED("LocationNotAllowed"),
        CLICKRESULT("ClickResult"),
        EDGECASENOCONTACTS("EdgeCaseNoContacts"),
        SHAREETA("ShareETA"),
        SERVICEUNAVAILABLE("ServiceUnavailable"),
        LISTCLICKPLACE("ListClickPlace"),
        SAMESTARTDESTINATION("SameStartDestination"),
        SWITCHSTARTEND("SwitchStartEnd"),
        CLICKSTARTSIMULATION("ClickStartSimulation"),
        RATEAPP("RateApp"),
        ACCEPT("Accept"),
        CLICKVIEWALLREVIEWS("ClickViewAllReviews"),
        LISTCLICKUPDATE("ListClickUpdate"),
        SHOWPLACESRESULTS("ShowPlacesResults"),
        SENDFEEDBACK("SendFeedback"),
        CLICKENABLELOCATION("ClickEnableLocation"),
        ENABLEVOICESEARCH("EnableVoiceSearch"),
        WAITINGFORGPS("WaitingForGPS"),
        SHOWOPTIONS("ShowOptions"),
        LISTCLICKADDRESS("ListClickAddress"),
        LISTCLICKPEOPLE("ListClickPeople"),
        NORESULTSFORLOCATION("NoResultsForLocation"),
        TAP("Tap"),
        STOPPED("Stopped"),
        CLICKALLOWLOCATION("ClickAllowLocation"),
        REROUTE("Reroute"),
        GOTOSTORE("GoToStore"),
        RATEMAYBELATER("RateMaybeLater"),
        CLICKTOCALL("ClickToCall"),
        CLICKTOSHARE("ClickToShare"),
        LISTCLICKRECENT("ListClickRecent"),
        DECLINE("Decline"),
        CLICKSTOPSIMULATION("ClickStopSimulation"),
        STARTED("Started"),
        LISTCLICKONLINEPLACE("ListClickOnlinePlace"),
        LISTCLICKFAVOURITE("ListClickFavourite"),
        NOLOCATIONSERVICES("NoLocationServices"),
        STARTNAVIGATION("StartNavigation"),
        LISTCLICKPARKING("ListClickParking"),
        SHOWADDRESSRESULTS("ShowAddressResults"),
        NOMAPSUGGESTED("NoMapSuggested"),
        CLICKTOREROUTE("ClickToReroute"),
        CONTACTUS("ContactUs"),
        EDGECASENOPERMISSION("EdgeCaseNoPermission"),
        SELECTMAP("SelectMap"),
        NOROUTESFOUND("NoRoutesFound"),
        FAILED("Failed"),
        FINISHED("Finished"),
        CLICKTOSAVEFAVOURITE("ClickToSaveFavourite"),
        NORESULTSHELPCENTER("NoResultsHelpCenter"),
        LONGPRESS("LongPress"),
        RATEDISMISS("RateDismiss"),
        OPENROUTESIMULATION("OpenRouteSimulation"),
        NORESULTS("NoResults"),
        CHOOSEDIFFERENTSTARTEND("ChooseDifferentStartEnd"),
        SUGGESTEDROUTE("SuggestedRoute"),
        SETWORK("SetWork"),
        CLICKVIEWALL("ClickViewAll"),
        SHOWONLINEPLACESRESULTS("ShowOnlinePlacesResults"),
        SHOWPEOPLERESULTS("ShowPeopleResults"),
        SELECTMODECAR("SelectModeCar"),
        CLICKCATEGORY("ClickCategory"),
        TAPNORTHUP("TapNorthUp"),
        SWIPEMANEUVERS("SwipeManeuvers"),
        CLICKUPDATEALL("ClickUpdateAll"),
        SETHOME("SetHome"),
        OPENMANEUVER("OpenManeuver"),
        CLICKALLOW("ClickAllow"),
        CANCELLED("Cancelled"),
        SELECTMODEPEDESTRIAN("SelectModePedestrian"),
        NOINTERNET("NoInternet"),
        CLICKTOEMAIL("ClickToEmail"),
        STOPNAVIGATION("StopNavigation"),
        CALCULATINGROUTE("CalculatingRoute"),
        CLICKTOWEB("ClickToWeb"),
        HIDEOPTIONS("HideOptions");


        public final String label;

        AnalyticsEvent(String label) {
            this.label = label;
        }
    }

    /**
     * Unlike the other enums, each label here is exactly the constant's name, so valueOf(label)
     * returns the constant: ROUTE_PLANNER round-trips through "ROUTE_PLANNER". Many names share a
     * leading part such as SETTINGS_ or DOWNLOADS_, so a prefix test on the label groups them.
     * AnalyticsSink.trackEvent hands these values to trackScreen, the same call clearPending makes
     * with null.
     */
    public enum TrackingLabel {
        DIFFERENT_START_POINT_WARNING("DIFFERENT_START_POINT_WARNING"),
        DETAILS_MINIMIZED("DETAILS_MINIMIZED"),
        ONBOARDING_STORAGE_PERMISSION("ONBOARDING_STORAGE_PERMISSION"),
        SETTINGS_ABOUT_VERSION("SETTINGS_ABOUT_VERSION"),
        SETTINGS_MAP_VIEW_OPTIONS("SETTINGS_MAP_VIEW_OPTIONS"),
        WDW_FEATURE("WDW_FEATURE"),
        ONBOARDING_TUTORIAL_SUGGESTIONS("ONBOARDING_TUTORIAL_SUGGESTIONS"),
        SETTINGS_GENERAL_DISTANCE_UNITS("SETTINGS_GENERAL_DISTANCE_UNITS"),
        QUICK_SEARCH("QUICK_SEARCH"),
        RECENTS_SELECT_ITEMS("RECENTS_SELECT_ITEMS"),
        STOP_NAVIGATION_WARNING("STOP_NAVIGATION_WARNING"),
        ONBOARDING_TUTORIAL_TRAFFIC("ONBOARDING_TUTORIAL_TRAFFIC"),
        RATE_APP("RATE_APP"),
        SETTINGS_SOUND_SOUND_ALERTS("SETTINGS_SOUND_SOUND_ALERTS"),
        BOOT_CONNECTION_ERROR("BOOT_CONNECTION_ERROR"),
        FAVOURITES_SELECT_ITEMS("FAVOURITES_SELECT_ITEMS"),
        AIRPUSH_EULA("AIRPUSH_EULA"),
        ADDRESS_RESOLUTION("ADDRESS_RESOLUTION"),
        SETTINGS_MAP_POI_CATEGORIES("SETTINGS_MAP_POI_CATEGORIES"),
        SUPPORT("SUPPORT"),
        NAVIGATION("NAVIGATION"),
        SETTINGS("SETTINGS"),
        SETTINGS_ABOUT_LEGAL_TERMS_TERMS("SETTINGS_ABOUT_LEGAL_TERMS_TERMS"),
        SETTINGS_ALERTS_CAMERAS("SETTINGS_ALERTS_CAMERAS"),
        ONBOARDING_WELCOME_SCREEN("ONBOARDING_WELCOME_SCREEN"),
        SETTINGS_DISPLAY_MAP_THEME("SETTINGS_DISPLAY_MAP_THEME"),
        DOWNLOADS_RESTORE_PURCHASES("DOWNLOADS_RESTORE_PURCHASES"),
        FAVOURITES_WORK("FAVOURITES_WORK"),
        ONBOARDING_TUTORIAL_NO_COSTS("ONBOARDING_TUTORIAL_NO_COSTS"),
        ONBOARDING_OBB_DOWNLOAD_ERROR_GOOGLE_PLAY("ONBOARDING_OBB_DOWNLOAD_ERROR_GOOGLE_PLAY"),
        DETAILS_OPENING_HOURS("DETAILS_OPENING_HOURS"),
        WDW_BACKGROUND_FEATURE("WDW_BACKGROUND_FEATURE"),
        NEARBY_CATEGORIES_SELECTED_CATEGORY("NEARBY_CATEGORIES_SELECTED_CATEGORY"),
        DOWNLOADS_OSM("DOWNLOADS_OSM"),
        SUPPORT_SEND_FEEDBACK("SUPPORT_SEND_FEEDBACK"),
        ONBOARDING_TUTORIAL_ALLOW_NOTIFICATIONS("ONBOARDING_TUTORIAL_ALLOW_NOTIFICATIONS"),
        ONBOARDING_TUTORIAL_DOWNLOADING("ONBOARDING_TUTORIAL_DOWNLOADING"),
        ROUTE_PLANNER("ROUTE_PLANNER"),
        WDW_IAM_WRONG_WAY_DRIVER("WDW_IAM_WRONG_WAY_DRIVER"),
        ROUTE_OVERVIEW("ROUTE_OVERVIEW"),
        MAP("MAP"),
        DISCARD_CHANGES_WARNING("DISCARD_CHANGES_WARNING"),
        SETTINGS_GENERAL_VOICE("SETTINGS_GENERAL_VOICE"),
        SETTINGS_ABOUT_LEGAL_TERMS_PRIVACY_POLICY("SETTINGS_ABOUT_LEGAL_TERMS_PRIVACY_POLICY"),
        ONBOARDING_CHOOSE_MAP("ONBOARDING_CHOOSE_MAP"),
        ROADBOOK("ROADBOOK"),
        TRAFFIC_TRIAL_WARNING("TRAFFIC_TRIAL_WARNING"),
        DOWNLOADS_MANAGE("DOWNLOADS_MANAGE"),
        ONBOARDING_OBB_DOWNLOAD("ONBOARDING_OBB_DOWNLOAD"),
        DETAILS_GALLERY("DETAILS_GALLERY"),
        SPLASH("SPLASH"),
        WDW_WRONG_WAY_DRIVER_NEARBY("WDW_WRONG_WAY_DRIVER_NEARBY"),
        SETTINGS_ALERTS_SPEED("SETTINGS_ALERTS_SPEED"),
        BOOT_ERROR("BOOT_ERROR"),
        SETTINGS_SOUND_VOLUME("SETTINGS_SOUND_VOLUME"),
        DETAILS_STREET_VIEW("DETAILS_STREET_VIEW"),
        TRAFFIC_TRIAL_EXPIRED("TRAFFIC_TRIAL_EXPIRED"),
        SETTINGS_SOUND_VOICE("SETTINGS_SOUND_VOICE"),
        ROUTE_SIMULATION("ROUTE_SIMULATION"),
        NAVIGATION_OPTIONS("NAVIGATION_OPTIONS"),
        DOWNLOADS_PRODUCT_DETAILS("DOWNLOADS_PRODUCT_DETAILS"),
        SUPPORT_KNOWLEDGE_BASE_ARTICLE("SUPPORT_KNOWLEDGE_BASE_ARTICLE"),
        DETAILS_INTERSECTION("DETAILS_INTERSECTION"),
        ADDRESS_DISAMBIGUATION("ADDRESS_DISAMBIGUATION"),
        DOWNLOADS_MY_PRODUCTS("DOWNLOADS_MY_PRODUCTS"),
        INVALID_EMAIL_WARNING("INVALID_EMAIL_WARNING"),
        FAVOURITES_HOME("FAVOURITES_HOME"),
        DOWNLOADS_STOP_WARNING("DOWNLOADS_STOP_WARNING"),
        ONBOARDING_TUTORIAL_CAMERAS("ONBOARDING_TUTORIAL_CAMERAS"),
        SETTINGS_ABOUT_LEGAL_TERMS("SETTINGS_ABOUT_LEGAL_TERMS"),
        SETTINGS_DISPLAY_MAP_DISTANCE_UNITS("SETTINGS_DISPLAY_MAP_DISTANCE_UNITS"),
        XMODE_CONSENT_DIALOG("XMODE_CONSENT_DIALOG"),
        DOWNLOADS_UPDATES("DOWNLOADS_UPDATES"),
        SETTINGS_MAP_THEME("SETTINGS_MAP_THEME"),
        SETTINGS_DISPLAY_MAP_POI_CATEGORIES("SETTINGS_DISPLAY_MAP_POI_CATEGORIES"),
        SETTINGS_SOUND_NAVIGATION("SETTINGS_SOUND_NAVIGATION"),
        DETAILS_MAXIMIZED("DETAILS_MAXIMIZED"),
        SETTINGS_DISPLAY_MAP_VISUAL_ALERTS("SETTINGS_DISPLAY_MAP_VISUAL_ALERTS"),
        SETTINGS_DISPLAY_MAP_MAP_DETAILS("SETTINGS_DISPLAY_MAP_MAP_DETAILS"),
        DOWNLOADS_NO_SPACE_AVAILABLE("DOWNLOADS_NO_SPACE_AVAILABLE"),
        MAIN_MENU("MAIN_MENU"),
        NEARBY("NEARBY"),
        NEARBY_SUGGESTIONS_SELECTED_SECTION("NEARBY_SUGGESTIONS_SELECTED_SECTION"),
        SETTINGS_GENERAL_VOLUME("SETTINGS_GENERAL_VOLUME"),
        DOWNLOADS_OTHERS("DOWNLOADS_OTHERS"),
        SETTINGS_RESTORE_SETTINGS_WARNING("SETTINGS_RESTORE_SETTINGS_WARNING"),
        SUPPORT_KNOWLEDGE_BASE("SUPPORT_KNOWLEDGE_BASE"),
        SETTINGS_ABOUT_LEGAL_TERMS_ONLINE_TERMS("SETTINGS_ABOUT_LEGAL_TERMS_ONLINE_TERMS"),
        ONBOARDING_CONNECTION_ERROR_FIRST_LAUNCH("ONBOARDING_CONNECTION_ERROR_FIRST_LAUNCH"),
        WDW_FOLLOW_THESE_STEPS("WDW_FOLLOW_THESE_STEPS"),
        SETTINGS_ABOUT_LEGAL_TERMS_LEGAL_NOTICES("SETTINGS_ABOUT_LEGAL_TERMS_LEGAL_NOTICES"),
        DETAILS_ADD_FAVOURITE("DETAILS_ADD_FAVOURITE"),
        PARKING_NEAR_DESTINATION("PARKING_NEAR_DESTINATION"),
        PEOPLE("PEOPLE"),
        DOWNLOADS_UNINSTALL_WARNING("DOWNLOADS_UNINSTALL_WARNING"),
        TRAFFIC_TRIAL_INFO("TRAFFIC_TRIAL_INFO"),
        SUPPORT_RATE_APP("SUPPORT_RATE_APP"),
        DOWNLOADS("DOWNLOADS"),
        SETTINGS_DISPLAY_MAP_WDW("SETTINGS_DISPLAY_MAP_WDW");

        /**
         * A new constant must repeat its name as the label to keep label equal to name(); a
         * mismatch would still compile and go unnoticed.
         */
        public final String label;

        TrackingLabel(String label) {
            this.label = label;
        }
    }

    /**
     * A single constant, so values() has length one and "Duration" is the only label this enum can
     * supply.
     */
    public enum TimeDimension {
        DURATION("Duration");

        public final String label;

        TimeDimension(String label) {
            this.label = label;
        }
    }
}
