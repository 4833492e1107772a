/*
 * Holds named int constants in the nested StringIds class; nothing here reads or changes them. The
 * literal values rise in the same order as the names sorted alphabetically, so no two names share
 * a value. This includes the three x_nm_ names, which sort last and carry the highest values. Most
 * constants are initialized in place, which makes them compile-time constants, while the three
 * x_nm_ ones are assigned in a static block and so are read from this class at run time.
 */
package io.vallelin.network2;

/**
 * Final, with no fields of its own; all values sit in the nested StringIds class.
 */
public final class ResourceIds {

    /**
     * Static nested, so the constants are reached as ResourceIds.StringIds followed by the name,
     * with no instance of either class.
     */
    public static final class StringIds {

        /**
         * Blank finals: Java requires each to be assigned exactly once, which the static block
         * below does; dropping or repeating one of those assignments is a compile error.
         */
        public static final int x_nm_beacons;
        public static final int x_nm_url_with_stage;
        public static final int x_nm_wr_url;
        /**
         * Literal initializers make these constant variables, so other classes that use them
         * compile the number in and see a changed value only after they are recompiled too.
         */
        public static final int abc_action_bar_home_description = 2131623938;
        public static final int abc_action_bar_home_description_format = 2131623939;
        public static final int abc_action_bar_home_subtitle_description_format = 2131623940;
        public static final int abc_action_bar_up_description = 2131623941;
        public static final int abc_action_menu_overflow_description = 2131623942;
        public static final int abc_action_mode_done = 2131623943;
        public static final int abc_activity_chooser_view_see_all = 2131623944;
        public static final int abc_activitychooserview_choose_application = 2131623945;
        public static final int abc_capital_off = 2131623946;
        public static final int abc_capital_on = 2131623947;
        public static final int abc_font_family_body_1_material = 2131623948;
        public static final int abc_font_family_body_2_material = 2131623949;
        public static final int abc_font_family_button_material = 2131623950;
        public static final int abc_font_family_caption_material = 2131623951;
        public static final int abc_font_family_display_1_material = 2131623952;
        public static final int abc_font_family_display_2_material = 2131623953;
        public static final int abc_font_family_display_3_material = 2131623954;
        public static final int abc_font_family_display_4_material = 2131623955;
        public static final int abc_font_family_headline_material = 2131623956;
        public static final int abc_font_family_menu_material = 2131623957;
        public static final int abc_font_family_subhead_material = 2131623958;
        public static final int abc_font_family_title_material = 2131623959;
        public static final int abc_search_hint = 2131623960;
        public static final int abc_searchview_description_clear = 2131623961;
        public static final int abc_searchview_description_query = 2131623962;
        public static final int abc_searchview_description_search = 2131623963;
        public static final int abc_searchview_description_submit = 2131623964;
        public static final int abc_searchview_description_voice = 2131623965;
        public static final int abc_shareactionprovider_share_with = 2131623966;
        public static final int abc_shareactionprovider_share_with_application = 2131623967;
        public static final int abc_toolbar_collapse_description = 2131623968;
        /**
         * Values jump between some neighbours, so the list does not cover every number in its
         * range.
         */
        public static final int app_name = 2131624021;
        public static final int base_log_url = 2131624025;
        public static final int base_url = 2131624026;
        public static final int batch_max_size = 2131624027;
        public static final int batch_size = 2131624028;
        /**
         * This group of names, like the abc_ group above, sits on consecutive values, each one
         * higher than the last.
         */
        public static final int common_google_play_services_enable_button = 2131624063;
        public static final int common_google_play_services_enable_text = 2131624064;
        public static final int common_google_play_services_enable_title = 2131624065;
        public static final int common_google_play_services_install_button = 2131624066;
        public static final int common_google_play_services_install_text = 2131624067;
        public static final int common_google_play_services_install_title = 2131624068;
        public static final int common_google_play_services_notification_channel_name = 2131624069;
        public static final int common_google_play_services_notification_ticker = 2131624070;
        public static final int common_google_play_services_unknown_issue = 2131624071;
        public static final int common_google_play_services_unsupported_text = 2131624072;
        public static final int common_google_play_services_update_button = 2131624073;
        public static final int common_google_play_services_update_text = 2131624074;
        public static final int common_google_play_services_update_title = 2131624075;
        public static final int common_google_play_services_updating_text = 2131624076;
        public static final int common_google_play_services_wear_update_text = 2131624077;
        public static final int common_open_on_phone = 2131624078;
        public static final int common_signin_button_text = 2131624079;
        public static final int common_signin_button_text_long = 2131624080;
        public static final int environment = 2131624169;
        public static final int fcm_fallback_notification_channel_label = 2131624203;
        public static final int flush_interval_seconds = 2131624209;
        public static final int log_level = 2131624300;
        public static final int logcat_enabled = 2131624301;
        public static final int remote_log_enabled = 2131624521;
        public static final int s1 = 2131624589;
        public static final int s2 = 2131624590;
        public static final int s3 = 2131624591;
        public static final int s4 = 2131624592;
        public static final int s5 = 2131624593;
        public static final int s6 = 2131624594;
        public static final int s7 = 2131624595;
        public static final int sdk_version = 2131624600;
        public static final int search_menu_title = 2131624606;
        public static final int status_bar_notification_info_overflow = 2131624791;

        static {
            // Runs once, when StringIds is initialized, for example on the first read of one of
            // these three fields. Reading only literal-initialized constants does not trigger it,
            // because those are not field accesses at run time.
            x_nm_beacons = 2131624963;
            x_nm_url_with_stage = 2131624964;
            x_nm_wr_url = 2131624965;
        }
    }
}
