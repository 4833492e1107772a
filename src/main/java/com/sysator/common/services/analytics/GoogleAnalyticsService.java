/*
 * Turns app events into Google Analytics hits: each on... callback pairs a fixed screen category
 * with an event action and goes through a small helper into tagEvent or tagTiming, which build a
 * HitBuilders hit and send it through one shared Tracker. initialize must run before any tracking
 * call, because it creates the tracker and the exception parser that the send paths and
 * trackException dereference. It also puts an ExceptionReporter in front of the existing default
 * uncaught-exception handler so crashes become exception hits. trackScreen remembers the last
 * screen it handled to suppress repeated screen views.
 */
package com.sysator.common.services.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.AnalyticsEvent;
import com.sysator.common.services.analytics.AnalyticsConstants.RouteAvoidance;
import com.sysator.common.services.analytics.AnalyticsConstants.ScreenName;
import com.sysator.common.services.analytics.AnalyticsConstants.TimeDimension;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.model.SearchResult;
import com.sysator.config.ResourceReader;

public class GoogleAnalyticsService extends BaseTracker {
    /**
     * Read only in initialize, to look up the tracking id.
     */
    private final ResourceReader resources;

    /**
     * Formats exception descriptions as the thread name plus the full stack trace; the same
     * instance serves the uncaught-exception reporter and trackException, so crash hits and
     * handled-exception hits share one format.
     */
    class ThreadExceptionParser implements ExceptionParser {

        @Override
        public String getDescription(String threadName, Throwable t) {
            try {
                return "Thread: " + threadName + ", Exception: " + Log.getStackTraceString(t);
            } catch (Throwable error) {
                return "Error on method getStackTraceString() in AnalyticsExceptionParser";
            }
        }
    }

    /**
     * Null until initialize runs; every hit goes through this tracker.
     */
    private Tracker tracker;
    private ExceptionParser exceptionParser;
    /**
     * Starts null, so a first trackScreen(null) matches it and returns at once without logging
     * anything.
     */
    private TrackingLabel currentScreen = null;

    public GoogleAnalyticsService(ResourceReader resources) {
        this.resources = resources;
    }

    @Override
    public void initialize(Context context) {
        // Obtain the GoogleAnalytics instance.
        final GoogleAnalytics anal = GoogleAnalytics.getInstance(context);

        // With dry run off, hits are dispatched to Google Analytics rather than kept local.
        anal.setDryRun(false);

        // The property id comes from a string resource, so each build flavour can point at its own
        // property.
        tracker = anal.newTracker(resources.getString(R.string.moca_google_analytic_tracking_id));

        // Set up the tracker to report uncaught exceptions.
        exceptionParser = new GoogleAnalyticsService.ThreadExceptionParser();
        // Passing the handler that is current at this moment lets the reporter forward the crash
        // to it after reporting, so existing crash handling still runs.
        ExceptionReporter exceptionReporter = new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), context);
        // Replaces the reporter's default description with the thread-plus-stack-trace format.
        exceptionReporter.setExceptionParser(exceptionParser);
        // Installed only after tracker and parser exist, so a crash reported through it always has
        // both.
        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);

    }

    /**
     * Label and value are passed as null, so tagEvent leaves both out of the hit.
     */
    private void sendAction(ScreenName category, AnalyticsEvent action) {
        tagEvent(category.label, action.label, null, null);
    }

    /**
     * Used for free-text labels such as category names or map keys; a null label is simply
     * omitted.
     */
    private void sendActionWithLabel(ScreenName category, AnalyticsEvent action, String label) {
        tagEvent(category.label, action.label, label, null);
    }

    /**
     * The value is sent as the event value; callers widen ints (list positions, speed multipliers)
     * to long.
     */
    private void sendActionWithValue(ScreenName category, AnalyticsEvent action, Long value) {
        tagEvent(category.label, action.label, null, value);
    }
    
    /**
     * A null parameter gives no label. Example: onFerriesToggle(false) sends category
     * ROUTEPLANNEROPTIONS.label, action TOGGLE.label, label FERRIES.label, value 0.
     */
    private void sendActionWithParameter(ScreenName category, AnalyticsEvent action, RouteAvoidance parameter, Long value) {
        tagEvent(category.label, action.label, parameter != null ? parameter.label : null, value);
    }

    /**
     * Category and action are always set; label and value are added only when non-null, so callers
     * pass null to leave them out. Public, so code outside this class can send events with raw
     * strings that are not from the constants.
     */
    public void tagEvent(final String category, final String action, final String label, final Long value) {
        // Logged under tag GAv4 before sending; missing parts print as null.
        Log.d("GAv4", "tagEvent cat:" + category + " act:" + action + " lab:" + label + " val:" + value);

        final HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
            .setCategory(category)
            .setAction(action);

        if (label != null) {
            eventBuilder.setLabel(label);
        }

        if (value != null) {
            eventBuilder.setValue(value.longValue());
        }

        // Throws if initialize has not yet created the tracker.
        tracker.send(eventBuilder.build());
    }

    /**
     * Timing hits use the screen label as category and the duration as value; the variable comes
     * from the TimeDimension label when one is given, and the label is optional.
     */
    private void tagTiming(final ScreenName screen, final long duration, final TimeDimension n, final String label) {
        Log.d("GAv4", "tagTiming cat:" + screen.label + " duration:" + duration + " n:" + n + " label:" + label);
        
        final HitBuilders.TimingBuilder timingBuilder = new HitBuilders.TimingBuilder()
            .setCategory(screen.label)
            .setValue(duration);
        
        // Both callers pass DURATION, but a null dimension still yields a valid hit without a
        // variable.
        if (n != null) {
            timingBuilder.setVariable(n.label);
        }

        if (label != null) {
            timingBuilder.setLabel(label);
        }

        tracker.send(timingBuilder.build());
    }

    /**
     * Sends a bare app-view hit; it carries whatever screen name trackScreen last set on the
     * tracker.
     */
    @Override
    public void trackAppView() {
        tracker.send(new HitBuilders.AppViewBuilder()
                .build());
    }

    @Override
    public void trackException(Throwable e, boolean isFatal) {
        // Uses the name of the calling thread, which is the thread that reports the exception and
        // not necessarily the one that threw it.
        final String description = exceptionParser.getDescription(Thread.currentThread().getName(), e);
        // isFatal is passed through unchanged; the uncaught-exception path reports through the
        // ExceptionReporter instead of this method.
        tracker.send(new HitBuilders.ExceptionBuilder()
                .setDescription(description)
                .setFatal(isFatal)
                .build());
    }

    @Override
    public void trackScreen(TrackingLabel screen) {
        // Reference comparison: calling again with the same label object returns without logging
        // or sending.
        if (screen == currentScreen) {
            return; // Don't track the same screen twice
        }

        Log.d("GAv4", "tagScreen " + (screen == null ? null : screen.label));

        // Updated even when screen is null, so null clears the memory. Example: A, null, A sends
        // two screen views for A, while A, A sends one.
        currentScreen = screen;

        if (screen != null) {
            // The tracker keeps this screen name and attaches it to later hits, including events
            // and timings.
            tracker.setScreenName(screen.label);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void onNavigationStart(SearchResult target) {
        // The target is not used; only the action is sent.
        sendAction(ScreenName.NAVIGATION, AnalyticsEvent.STARTNAVIGATION);
    }

    @Override
    public void onNavigationDuration(final long duration) {
        // Navigation and routing durations go into separate categories but share one timing
        // variable.
        tagTiming(ScreenName.NAVIGATION, duration, TimeDimension.DURATION, null);
    }
    
    @Override
    public void onRoutingDuration(final long duration) {
        tagTiming(ScreenName.ROUTING, duration, TimeDimension.DURATION, null);
    }

    @Override
    public void onNavigationStop() {
        sendAction(ScreenName.NAVIGATION, AnalyticsEvent.STOPNAVIGATION);
    }

    @Override
    public void onSelectMap() {
        sendAction(ScreenName.MAINMENU, AnalyticsEvent.SELECTMAP);
    }

    @Override
    public void onShowAddressResults() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.SHOWADDRESSRESULTS);
    }

    @Override
    public void onShowPlacesResults() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.SHOWPLACESRESULTS);
    }

    @Override
    public void onShowPeopleResults() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.SHOWPEOPLERESULTS);
    }
    
    @Override
    public void onShowOnlinePlacesResults() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.SHOWONLINEPLACESRESULTS);
    }

    @Override
    public void onNoResults(String label) {
        // Null or empty labels send no event at all.
        if (TextUtils.isEmpty(label)) {
            return;
        }

        sendActionWithLabel(ScreenName.EDGECASES, AnalyticsEvent.NORESULTS, label);
    }
    
    @Override
    public void onServiceUnavailable() {
        sendAction(ScreenName.EDGECASES, AnalyticsEvent.SERVICEUNAVAILABLE);
    }

    @Override
    public void onAddressClick(int position) {
        // The clicked list position becomes the event value. Example: position 3 sends value 3
        // under QUICKSEARCH / LISTCLICKADDRESS.
        sendActionWithValue(ScreenName.QUICKSEARCH, AnalyticsEvent.LISTCLICKADDRESS, (long)position);
    }

    @Override
    public void onPlaceClick(int position) {
        sendActionWithValue(ScreenName.QUICKSEARCH, AnalyticsEvent.LISTCLICKPLACE, (long)position);
    }

    @Override
    public void onPeopleClick(int position) {
        sendActionWithValue(ScreenName.QUICKSEARCH, AnalyticsEvent.LISTCLICKPEOPLE, (long)position);
    }
    
    @Override
    public void onOnlinePlaceClick(int position) {
        sendActionWithValue(ScreenName.QUICKSEARCH, AnalyticsEvent.LISTCLICKONLINEPLACE, (long)position);
    }
    
    @Override
    public void onEnableVoiceSearch() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.ENABLEVOICESEARCH);
    }

    @Override
    public void onAllowContacts() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.CLICKALLOWCONTACTS);
    }

    @Override
    public void onEnableLocation() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.CLICKENABLELOCATION);
    }

    @Override
    public void onAllowLocation() {
        sendAction(ScreenName.QUICKSEARCH, AnalyticsEvent.CLICKALLOWLOCATION);
    }

    @Override
    public void onCalculatingRoute() {
        sendAction(ScreenName.ROUTEPLANNER, AnalyticsEvent.CALCULATINGROUTE);
    }

    @Override
    public void onSwitchStartEnd() {
        sendAction(ScreenName.ROUTEPLANNER, AnalyticsEvent.SWITCHSTARTEND);
    }

    @Override
    public void onSelectCarMode() {
        sendAction(ScreenName.ROUTEPLANNER, AnalyticsEvent.SELECTMODECAR);
    }

    @Override
    public void onSelectPedestrianMode() {
        sendAction(ScreenName.ROUTEPLANNER, AnalyticsEvent.SELECTMODEPEDESTRIAN);
    }

    @Override
    public void onShowRouteOptions() {
        sendAction(ScreenName.ROUTEPLANNEROPTIONS, AnalyticsEvent.SHOWOPTIONS);
    }

    @Override
    public void onHideRouteOptions() {
        sendAction(ScreenName.ROUTEPLANNEROPTIONS, AnalyticsEvent.HIDEOPTIONS);
    }
    
    @Override
    public void onTollsToggle(boolean isEnabled) {
        // The toggle state is encoded as value 1 for enabled and 0 for disabled, with the avoided
        // road type as label.
        sendActionWithParameter(ScreenName.ROUTEPLANNEROPTIONS, AnalyticsEvent.TOGGLE, RouteAvoidance.TOLLS, isEnabled ? 1L : 0L);
    }

    @Override
    public void onHighwaysToggle(boolean isEnabled) {
        sendActionWithParameter(ScreenName.ROUTEPLANNEROPTIONS, AnalyticsEvent.TOGGLE, RouteAvoidance.HIGHWAYS, isEnabled ? 1L : 0L);
    }

    @Override
    public void onFerriesToggle(boolean isEnabled) {
        sendActionWithParameter(ScreenName.ROUTEPLANNEROPTIONS, AnalyticsEvent.TOGGLE, RouteAvoidance.FERRIES, isEnabled ? 1L : 0L);
    }

    @Override
    public void onSameStartDestination() {
        sendAction(ScreenName.ROUTEPLANNEREDGECASES, AnalyticsEvent.SAMESTARTDESTINATION);
    }

    @Override
    public void onNoRoutesFound() {
        sendAction(ScreenName.ROUTEPLANNEREDGECASES, AnalyticsEvent.NOROUTESFOUND);
    }

    @Override
    public void onNoLocationServices() {
        sendAction(ScreenName.EDGECASES, AnalyticsEvent.NOLOCATIONSERVICES);
    }

    @Override
    public void onWaitingForGps() {
        sendAction(ScreenName.EDGECASES, AnalyticsEvent.WAITINGFORGPS);
    }

    @Override
    public void onNoInternet() {
        sendAction(ScreenName.EDGECASES, AnalyticsEvent.NOINTERNET);
    }

    @Override
    public void onNoResultsForLocation() {
        sendAction(ScreenName.EDGECASES, AnalyticsEvent.NORESULTSFORLOCATION);
    }

    @Override
    public void onOpenRouteSimulation() {
        sendAction(ScreenName.ROADBOOK, AnalyticsEvent.OPENROUTESIMULATION);
    }

    @Override
    public void onOpenManeuver() {
        sendAction(ScreenName.ROADBOOK, AnalyticsEvent.OPENMANEUVER);
    }

    @Override
    public void onStartSimulation() {
        sendAction(ScreenName.ROUTESIMULATION, AnalyticsEvent.CLICKSTARTSIMULATION);
    }

    @Override
    public void onStopSimulation() {
        sendAction(ScreenName.ROUTESIMULATION, AnalyticsEvent.CLICKSTOPSIMULATION);
    }

    @Override
    public void onSimulationSpeedToggle(int speedMultiplier) {
        // The multiplier itself is the event value, so reports can tell speeds apart.
        sendActionWithValue(ScreenName.ROUTESIMULATION, AnalyticsEvent.TOGGLESPEED, (long)speedMultiplier);
    }

    @Override
    public void onSwipeManeuvers() {
        sendAction(ScreenName.ROUTESIMULATION, AnalyticsEvent.SWIPEMANEUVERS);
    }

    @Override
    public void onClickToCall() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.CLICKTOCALL);
    }

    @Override
    public void onClickToEmail() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.CLICKTOEMAIL);
    }

    @Override
    public void onClickToWeb() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.CLICKTOWEB);
    }

    @Override
    public void onViewAllReviews() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.CLICKVIEWALLREVIEWS);
    }

    @Override
    public void onSaveFavourite(int position) {
        // The position is sent as the value even though the category is DETAILS rather than a list
        // screen.
        sendActionWithValue(ScreenName.DETAILS, AnalyticsEvent.CLICKTOSAVEFAVOURITE, (long)position);
    }

    @Override
    public void onShare() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.CLICKTOSHARE);
    }

    @Override
    public void onSetHome() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.SETHOME);
    }

    @Override
    public void onSetWork() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.SETWORK);
    }

    @Override
    public void onChooseDifferentStartEnd() {
        sendAction(ScreenName.DETAILS, AnalyticsEvent.CHOOSEDIFFERENTSTARTEND);
    }

    @Override
    public void onResultClick(String categoryLabel) {
        // The category label passed in becomes the event label; a null one is omitted.
        sendActionWithLabel(ScreenName.SUGGESTIONS, AnalyticsEvent.CLICKRESULT, categoryLabel);
    }

    @Override
    public void onViewAllClick(String categoryLabel) {
        sendActionWithLabel(ScreenName.SUGGESTIONS, AnalyticsEvent.CLICKVIEWALL, categoryLabel);
    }

    @Override
    public void onCategoryClick(String categoryLabel) {
        sendActionWithLabel(ScreenName.CATEGORIES, AnalyticsEvent.CLICKCATEGORY, categoryLabel);
    }

    @Override
    public void onNoContacts() {
        sendAction(ScreenName.PEOPLE, AnalyticsEvent.EDGECASENOCONTACTS);
    }

    @Override
    public void onNoContactsPermission() {
        sendAction(ScreenName.PEOPLE, AnalyticsEvent.EDGECASENOPERMISSION);
    }

    @Override
    public void onRecentClick(int position) {
        sendActionWithValue(ScreenName.QUICKSEARCH, AnalyticsEvent.LISTCLICKRECENT, (long)position);
    }

    @Override
    public void onFavouriteClick(int position) {
        sendActionWithValue(ScreenName.QUICKSEARCH, AnalyticsEvent.LISTCLICKFAVOURITE, (long)position);
    }

    @Override
    public void onClickReroute() {
        sendAction(ScreenName.NAVIGATION, AnalyticsEvent.CLICKTOREROUTE);
    }

    @Override
    public void onSuggestedRoute() {
        sendAction(ScreenName.NAVIGATION, AnalyticsEvent.SUGGESTEDROUTE);
    }

    @Override
    public void onReroute() {
        sendAction(ScreenName.NAVIGATION, AnalyticsEvent.REROUTE);
    }
    
    @Override
    public void onShareEta() {
        sendAction(ScreenName.NAVIGATION, AnalyticsEvent.SHAREETA);
    }

    @Override
    public void onParkingClick(int position) {
        // Only category and action are sent; the position argument does not reach the hit.
        sendAction(ScreenName.PARKINGNEARDESTINATION, AnalyticsEvent.LISTCLICKPARKING);
    }

    @Override
    public void onTapNorthUp() {
        sendAction(ScreenName.MAPINTERACTIONS, AnalyticsEvent.TAPNORTHUP);
    }

    @Override
    public void onLongPress() {
        sendAction(ScreenName.MAPINTERACTIONS, AnalyticsEvent.LONGPRESS);
    }

    @Override
    public void onTap(SearchResult target) {
        // The tapped target is not used in the hit.
        sendAction(ScreenName.MAPINTERACTIONS, AnalyticsEvent.TAP);
    }

    @Override
    public void onNoMapSuggested() {
        sendAction(ScreenName.ONBOARDING, AnalyticsEvent.NOMAPSUGGESTED);
    }

    @Override
    public void onDownloadStarted(String mapKey) {
        // The map key is the event label, so download events can be grouped per map; a null key
        // omits the label.
        sendActionWithLabel(ScreenName.DOWNLOAD, AnalyticsEvent.STARTED, mapKey);
    }

    @Override
    public void onDownloadStopped(String mapKey) {
        sendActionWithLabel(ScreenName.DOWNLOAD, AnalyticsEvent.STOPPED, mapKey);
    }

    @Override
    public void onDownloadFinished(String mapKey) {
        sendActionWithLabel(ScreenName.DOWNLOAD, AnalyticsEvent.FINISHED, mapKey);
    }

    @Override
    public void onDownloadFailed(String mapKey) {
        sendActionWithLabel(ScreenName.DOWNLOAD, AnalyticsEvent.FAILED, mapKey);
    }

    @Override
    public void onGotoStore() {
        sendAction(ScreenName.SETTINGS, AnalyticsEvent.GOTOSTORE);
    }

    @Override
    public void onRateApp() {
        sendAction(ScreenName.SUPPORT, AnalyticsEvent.RATEAPP);
    }
    
    @Override
    public void onContactUs() {
        sendAction(ScreenName.SUPPORT, AnalyticsEvent.CONTACTUS);
    }

    @Override
    public void onRateMaybeLater() {
        sendAction(ScreenName.SUPPORT, AnalyticsEvent.RATEMAYBELATER);
    }

    @Override
    public void onRateDismiss() {
        sendAction(ScreenName.SUPPORT, AnalyticsEvent.RATEDISMISS);
    }

    @Override
    public void onSendFeedback() {
        sendAction(ScreenName.SUPPORT, AnalyticsEvent.SENDFEEDBACK);
    }

    @Override
    public void onFeedbackStarted() {
        // Feedback events reuse the STARTED, FINISHED and FAILED actions of the download events,
        // and only the SENDFEEDBACK category tells them apart.
        sendAction(ScreenName.SENDFEEDBACK, AnalyticsEvent.STARTED);
    }

    @Override
    public void onFeedbackFinished() {
        sendAction(ScreenName.SENDFEEDBACK, AnalyticsEvent.FINISHED);
    }

    @Override
    public void onFeedbackFailed() {
        sendAction(ScreenName.SENDFEEDBACK, AnalyticsEvent.FAILED);
    }

}
