/*
 * Holds integer resource ids as static final fields of a nested holder class, so other code can
 * name a resource string by a constant instead of a bare number. The outer class has no members of
 * its own and only encloses ResourceIds. Every field but one is set in its declaration by a
 * constant expression, so the Java compiler copies those values into each class that reads them,
 * and such readers must be recompiled if a value here changes.
 */
package io.vallelin.network;

/**
 * Declared final so it cannot be subclassed; it holds no state and serves only as a namespace for
 * ResourceIds.
 */
public final class AppResources {

    /**
     * String resource ids used by this module.
     */
    public static final class ResourceIds {
        
        /**
         * The abc_ entries form one run in which each value is one greater than the previous; each
         * value is written out literally, so adding or removing an entry does not renumber the
         * others.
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
         * From here on the values do not continue the run above; each is an independent literal,
         * and nothing in this class checks for duplicates across fields.
         */
        public static final int app_name = 2131624021;
        public static final int search_menu_title = 2131624606;
        public static final int status_bar_notification_info_overflow = 2131624791;

        /**
         * This id is assigned in a static block, so it is not a compile-time constant. Its text
         * comes from the resources, and this class does not hold it.
         */
        public static final int client_already_initialized;

        static {
            // Runs once, when ResourceIds is first initialized; reading this field triggers that
            // initialization at runtime, while the literal constants above are inlined where they
            // are used.
            client_already_initialized = 2131624044;
        }

    }
    
    
}
