/*
 * Connects the app to Branch in both directions. register installs an activity lifecycle callback
 * that opens a Branch session on each activity start and turns any url in the returned link data
 * into a VIEW intent for the deep-link handler. createShareLink expands a place into a details URI
 * and asks Branch for a short link to it. Neither path does real work unless isBranchEnabled
 * holds, and Branch and callback failures go to the error reporter instead of being thrown.
 */
package com.sysator.common.services.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.deeplink.DeepLinkListener;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.Single;
import rx.SingleSubscriber;

public class BranchShareLinkService implements ShareLinkService {

    private static final Logger2 logger = LoggerFactory.forClass(BranchShareLinkService.class).setEnabled(false).build();

    private final ResourceReader config;
    private final AnalyticsSink errorReporter;
    private final DeepLinkListener launcher;
    private final StartupFlowController startupFlow;

    /**
     * Main constructor.
     * @param config ResourceReader object used for application configuration.
     * @param errorReporter AnalyticsSink object to use for error reporting.
     * @param launcher DeepLinkListener to use when a deep-link sent by branch is received.
     */
    public BranchShareLinkService(ResourceReader config, AnalyticsSink errorReporter, DeepLinkListener launcher, StartupFlowController startupFlow) {
        this.config = config;
        this.errorReporter = errorReporter;
        this.launcher = launcher;
        this.startupFlow = startupFlow;
    }

    /**
     * Entry point for starting branch.
     */
    @Override
    public void register() {
        // With Branch disabled no callback is installed, so incoming Branch links are never
        // handled.
        if (!isBranchEnabled()) {
            return;
        }

        App2.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                try {
                    // Session init runs on every activity start, not only the first; its result is
                    // delivered to handleBranchData.
                    Branch.getInstance().initSession((branchLinkData, error) -> handleBranchData(branchLinkData, error), activity);
                } catch (Throwable e) {
                    errorReporter.reportException(e, false);
                }
            }

            private void handleBranchData(JSONObject branchLinkData, BranchError error) {
                try {
                    // The error argument is not inspected, and only a non-empty url in the link
                    // data triggers navigation. A null payload throws into the catch below.
                    final String url = branchLinkData.optString("url");
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    logger.debug("Branch Deep Link: %s", url);
                    final Intent deepLinkIntent = new Intent();
                    deepLinkIntent.setAction(Intent.ACTION_VIEW);
                    deepLinkIntent.setData(Uri.parse(url));
                    launcher.handleIntent(deepLinkIntent, startupFlow.isFlowFinished());
                } catch (Throwable e) {
                    errorReporter.reportException(e, false);
                }
            }
        });
    }

    /**
     * @see ShareLinkService#createShareLink(Context, String, SearchResult)
     */
    @Override
    public Single<String> createShareLink(Context context, String channel, SearchResult searchResult) {

        if (!isBranchEnabled()) {
            // When Branch is disabled, the returned Single fails on subscription instead of
            // throwing here.
            return Single.error(new RuntimeException("Branch not enabled"));
        }

        // Create url containing all deep link data
        final Map<String, Object> params = new HashMap<>();

        // Latitude and longitude are always included, so getCoordinate must be non-null.
        params.put("lat", searchResult.getCoordinate().getLatitude());
        params.put("lon", searchResult.getCoordinate().getLongitude());

        if (!TextUtils.isEmpty(searchResult.getDescription())) {
            params.put("name", searchResult.getDescription());
        }

        if (!TextUtils.isEmpty(searchResult.getDisplayDescription())) {
            params.put("original_name", searchResult.getDisplayDescription());
        }

        // provider is set only for the four listed sources, while id is sent whenever the key is
        // non-empty, so other sources send an id with no provider.
        if (!TextUtils.isEmpty(searchResult.getKey())) {

            if (PlaceSource.FOURSQUARE == searchResult.getSearchSource()) {
                params.put("provider", "foursquare");
            } else if (PlaceSource.YELP == searchResult.getSearchSource()) {
                params.put("provider", "yelp");
            } else if (PlaceSource.COR3 == searchResult.getSearchSource()) {
                params.put("provider", "cor3");
            } else if (PlaceSource.CONTACTS == searchResult.getSearchSource()) {
                params.put("provider", "contact");
            }

            params.put("id", searchResult.getKey());
        }

        if (searchResult.getCity() != null) {
            params.put("formatted_area_address", searchResult.getCity());
        }

        if (searchResult.getRegion() != null) {
            params.put("formatted_address", searchResult.getRegion());
        }

        if (!TextUtils.isEmpty(searchResult.getHours())) {
            // The getHours value travels as poi_category; FixedPlace.getHours returns its
            // poiCategory field, mirroring this naming.
            params.put("poi_category", searchResult.getHours());
        }

        final String url = com.damnhandy.uri.template.UriTemplate.fromTemplate("mi9://map/details?lat={lat}&lon={lon}{&name,original_name,provider,id,formatted_area_address,formatted_address,poi_category}")
                .set(params)
                .expand();

        // init branch
        try {
            // The canonical identifier is the channel argument, while the link's own channel is
            // fixed to android and its feature to share.
            final BranchUniversalObject branchUniversalObject = new BranchUniversalObject().setCanonicalIdentifier(channel).addContentMetadata("url", url);
            final LinkProperties linkProperties = new LinkProperties().setChannel("android").setFeature("share");
            // Single.create defers link generation to subscription, so each subscriber triggers a
            // separate short-URL request.
            return Single.create(subscriber -> startShare(branchUniversalObject, context, linkProperties, subscriber));

        } catch (Throwable e) {
            errorReporter.reportException(e, false);
            return Single.error(e);
        }
    }

    private void startShare(BranchUniversalObject branchUniversalObject, Context context, LinkProperties linkProperties, SingleSubscriber subscriber) {
        branchUniversalObject.generateShortUrl(context, linkProperties, createCallback(subscriber));
    }

    private Branch.BranchLinkCreateListener createCallback(SingleSubscriber<? super String> subscriber) {
        return (url, error) -> notifyResult(subscriber, url, error);
    }

    private static void notifyResult(SingleSubscriber subscriber, String url, BranchError error) {
        if (error == null) {
            subscriber.onSuccess(url);
        } else {
            // A Branch error becomes a RuntimeException carrying only its message.
            subscriber.onError(new RuntimeException(error.getMessage()));
        }
    }

    private boolean isBranchEnabled() {

        // Branch is used only on API level 15 or newer, with the config flag on and a non-empty
        // key configured.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            return false;
        }

        if (!config.getBoolean(R.bool.moca_branch_enabled)) {
            return false;
        }

        return !TextUtils.isEmpty(config.getString(R.string.moca_branch_key));
    }
}
