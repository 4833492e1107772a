/*
 * Reports screen states and search leads to Adobe Mobile analytics. onEvent remembers the last
 * screen so repeated reports of the same screen send nothing. The three result hooks accept only
 * EniroPlace results with branch data, pick a LeadType, and send a trackAction. The action's
 * context map is built from the place's SearchMetadata and the lead's score.
 */
package com.sysator.common.services.analytics;

import android.content.Context;

import com.sysator.common.services.eniro.EniroPlace;
import com.sysator.common.services.eniro.SearchMetadata;
import com.sysator.common.services.model.SearchResult;
import com.sysator.text.TextHelper;

import java.util.HashMap;
import java.util.Map;

public class LeadTracker extends BaseTracker {
    private static final String TAG = "e";

    /**
     * Last screen passed to onEvent; it is not persisted, so a new instance reports its first
     * screen again.
     */
    private AnalyticsConstants.ScreenName currentScreen = null;

    @Override
    public void initialize(Context context) {
        com.adobe.mobile.Config.setContext(context);
        com.adobe.mobile.Config.setDebugLogging(Boolean.valueOf(false));
    }

    @Override
    public void onEvent(AnalyticsConstants.ScreenName screen) {
        // Same screen twice in a row is ignored; a null screen clears the stored value without
        // tracking, so the next non-null screen is always reported.
        if (screen == currentScreen) {
            return;
        }
        currentScreen = screen;

        if (screen != null) {
            com.adobe.mobile.Analytics.trackState(screen.label, null);
        }
    }

    @Override
    public void onCrash() {
        com.adobe.mobile.Config.collectLifecycleData();
    }

    @Override
    public void onResumeSession() {
        com.adobe.mobile.Config.collectLifecycleData();
    }

    @Override
    public void trackResultShown(SearchResult searchResult) {
        if (searchResult instanceof EniroPlace) {
            reportLead(LeadType.PHONECALL, ((EniroPlace) searchResult).getBranchData());
        }
    }

    @Override
    public void trackResultClicked(SearchResult searchResult) {
        if (searchResult instanceof EniroPlace) {
            reportLead(LeadType.EMAIL, ((EniroPlace) searchResult).getBranchData());
        }
    }

    @Override
    public void trackResultDismissed(SearchResult searchResult) {
        if (searchResult instanceof EniroPlace) {
            reportLead(LeadType.HOMEPAGE, ((EniroPlace) searchResult).getBranchData());
        }
    }

    private void reportLead(LeadType leadType, SearchMetadata searchMetadata) {
        // Places without branch data produce no action.
        if (searchMetadata != null) {
            com.adobe.mobile.Analytics.trackAction(leadType.eventName, buildLeadParams(searchMetadata, leadType));
        }
    }

    private Map<String, Object> buildLeadParams(SearchMetadata searchMetadata, LeadType leadType) {
        Map<String, Object> leadParams = new HashMap<>();

        // Keyword and geo are lowercased with the default locale; the other fields pass through
        // unchanged.
        leadParams.put("lead.keyword", searchMetadata.getKeyword().toLowerCase());
        leadParams.put("lead.geo", searchMetadata.getGeo().toLowerCase());
        leadParams.put("lead.locationid", searchMetadata.getLocationId());
        leadParams.put("lead.searchcategory", searchMetadata.getSearchCategory());
        leadParams.put("lead.numberofhits", searchMetadata.getNumberOfHits());
        leadParams.put("lead.typeofsearch", searchMetadata.getTypeOfSearch());
        // With product P, PHONECALL and evars a, b, c this yields
        // ";P;;;event30=0.9;evar5=a|evar6=b|evar7=c", so the lead's score string goes verbatim
        // into event30.
        leadParams.put("&&products", TextHelper.formatInvariant(
            ";%s;;;event30=%s;evar5=%s|evar6=%s|evar7=%s",
            searchMetadata.getProduct(),
            leadType.score,
            searchMetadata.getEvar5(),
            searchMetadata.getEvar6(),
            searchMetadata.getEvar7()));

        return leadParams;
    }

    /**
     * Each constant pairs the Adobe action name with the score string written into event30 of the
     * products entry.
     */
    private enum LeadType {
        PHONECALL("lead.phonecall", "0.9"),
        HOMEPAGE("lead.homepage", "0.3"),
        EMAIL("lead.email", "0.5"),
        ADD_FAVORITE("lead.addfavorite", "0"),
        MAP("lead.map", "0"),
        ROUTE("lead.route", "0.65"),
        LIST_CLICK("lead.listclick", "0"),
        LIST_ROUTE("lead.listroute", "0"),;

        public final String eventName;
        public final String score;

        LeadType(String eventName, String score) {
            this.eventName = eventName;
            this.score = score;
        }
    }

}
