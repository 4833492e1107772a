/*
 * Decides when to offer the rate-this-app dialog, and answers support availability from a remote
 * support config. Each activity creation bumps a persisted session counter and notes any change of
 * launch version. onSessionStart fetches the config into a BehaviorSubject, and every check reads
 * its latest value, so until the first value arrives support is off, the flow is NORMAL and no
 * dialog is shown. The mark methods record the user's choice and restart the count, and
 * shouldShowRateDialog compares the count with the config threshold for that choice. execute runs
 * the check and opens the dialog on the main thread.
 */
package com.sysator.common.services.support;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.config.ResourceReader;
import com.sysator.file.FileUtils;
import com.sysator.preference.AppPreferences.SupportPreferences;
import com.sysator.preference.AppPreferences.SupportPreferences.SupportActionType;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.support.RateMyAppDialogFragment;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Single;

public class SupportServiceImpl implements SupportService {
    private static final String TAG = "b";
    private final HelpCenterService helpCenterService;
    private final ResourceReader resources;
    private final SupportPreferences preferences;
    private final AccountManager2 userInfoService;
    private final RemoteConfigApi configSource;
    private final AppEnvironment storage;
    /**
     * Set by any mark method to block the dialog for the rest of the run, and cleared again at
     * each activity creation.
     */
    private boolean ratingHandled = false;
    /**
     * Set when the launch version string differs from the stored one, and consumed by the next
     * shouldShowRateDialog.
     */
    private boolean pendingReset = false;
    /**
     * Holds only the latest config. getValue returns null until the fetch started in
     * onSessionStart emits.
     */
    private rx.subjects.BehaviorSubject<JSONObject> remoteConfig = rx.subjects.BehaviorSubject.create();

    public SupportServiceImpl(
            final App2 app, final HelpCenterService helpCenterService,
            final ResourceReader resources, final SupportPreferences preferences,
            final AccountManager2 userInfoService, final RemoteConfigApi configSource,
            final AppEnvironment storage) {

        this.helpCenterService = helpCenterService;
        this.resources = resources;
        this.preferences = preferences;
        this.userInfoService = userInfoService;
        this.configSource = configSource;
        this.storage = storage;

        // Runs for every activity created, so the session count grows with each activity creation,
        // not only with each app start.
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(final Activity activity, final Bundle bundle) {
                updateLaunchState();
            }
        });
    }

    private void updateLaunchState() {
        // flag a pending reset when the launch version changed
        if (!TextUtils.equals(resources.getString(R.string.moca_launch_version), preferences.lastAppVersion().get())) {
            pendingReset = true;
        }
        preferences.lastAppVersion().set(resources.getString(R.string.moca_launch_version));

        // Stops at Integer.MAX_VALUE, because adding one there would wrap to a negative count.
        int sessions = preferences.lastActionSessionCounter().get();
        if (sessions < Integer.MAX_VALUE) {
            preferences.lastActionSessionCounter().set(sessions + 1);
        }

        // Lets a dialog handled in an earlier activity be considered again.
        ratingHandled = false;
    }

    @Override
    public void onSessionStart() {
        helpCenterService.clearCache();
        // Each call adds a new subscription. A failed fetch only logs the error and leaves any
        // earlier config in place.
        final SupportServiceImpl self = this;

        // The config is fetched on the scheduler returned by rx.schedulers.Schedulers.c() and kept in the subject;
        // the last value wins.
        RxBridge.toV1ObservableFromFlowable(configSource.getSupportConfig())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(self::storeRemoteConfig,
                        error -> Log.e(TAG, "Support config fetch failed", error));
    }

    private void storeRemoteConfig(JSONObject config) {
        remoteConfig.onNext(config);
    }

    private void resetSessionsIfUpdated() {
        // Acts only when the config asks for it. The count restarts at 1 because a count of 0
        // makes shouldShowRateDialog return false.
        JSONObject config = remoteConfig.getValue();
        if (config != null && config.optBoolean("reset_on_update")) {
            preferences.lastActionSessionCounter().set(1);
            preferences.lastActionType().clear();
        }
    }

    @Override public Observable<File> exportDefaultInformation() { return exportInformation(false); }

    @Override public Observable<File> exportInformation(final boolean exportDeviceInfo) {
        // Deferred: nothing is written until something subscribes, and the work runs on the
        // subscribing thread.
        return Observable.fromCallable((Callable<File>) () -> exportInformation2(exportDeviceInfo));
    }

    /**
     * Returns null when the write fails, and the observable emits that null as a value, not as an
     * error.
     */
    private File exportInformation2(boolean exportDeviceInfo) throws Exception {
        File file = new File(storage.filesPath("shared"));
        file.mkdirs();
        File contactFile = new File(file, informationFileName(exportDeviceInfo));

        JSONObject jsonObject = userInfoService.getDeviceInfo();

        if (!FileUtils.writeString(contactFile.getAbsolutePath(), jsonObject.toString())) {
            Log.e("Contact", "Error writing file");
            return null;
        }

        return contactFile;
    }

    /**
     * Example: with the flag set and a ZENDESK flow the name is information_zendesk.txt. With the
     * flag unset, or a NORMAL flow, it is information.txt.
     */
    private String informationFileName(final boolean exportDeviceInfo) {
        if (exportDeviceInfo) {
            final FlowType flowType = getFlowType();
            if (FlowType.NORMAL != flowType) {
                return "information_" + flowType.value + ".txt";
            }
        }
        return "information.txt";
    }

    @Override
    public void markRated() {
        preferences.lastActionType().set(SupportActionType.RATED);
        preferences.lastActionSessionCounter().clear();
        ratingHandled = true;
    }

    @Override
    public void markMaybeLater() {
        // The counter restarts only when switching into MAYBE_LATER, so repeated choices keep
        // counting from the first one. A list such as [3, 10] then offers the dialog again at
        // sessions 3 and 10.
        if (SupportActionType.MAYBE_LATER != preferences.lastActionType().get()) {
            preferences.lastActionSessionCounter().clear();
            preferences.lastActionType().set(SupportActionType.MAYBE_LATER);
        }
        ratingHandled = true;
    }

    @Override
    public void markFeedbackGiven() {
        preferences.lastActionType().set(SupportActionType.FEEDBACK);
        preferences.lastActionSessionCounter().clear();
        ratingHandled = true;
    }

    public boolean shouldShowRateDialog() {
        // Must run before the counter is read, so that a version change can reset the count first.
        if (pendingReset) {
            resetSessionsIfUpdated();
            pendingReset = false;
        }

        final int sessions = preferences.lastActionSessionCounter().get();
        if (SupportActionType.RATED == preferences.lastActionType().get()
                || sessions == 0 || ratingHandled) return false;
        if (!isSupportEnabled()) return false;

        final JSONObject config = remoteConfig.getValue();
        if (config == null) return false;

        // A missing threshold reads as -1, which turns the dialog off for that action.
        final int ratedSessions = config.optInt("not_rated_sessions", -1);
        final int feedbackSessions = config.optInt("feedback_sessions", -1);
        final JSONArray maybeLaterSessions = config.optJSONArray("maybe_later_sessions");

        switch (preferences.lastActionType().get()) {
            case NOT_SET:
                // Once reached, the threshold keeps matching: with not_rated_sessions 5, the
                // dialog is allowed at sessions 5, 6, 7 and later until an action is marked.
                return ratedSessions >= 0 && sessions >= ratedSessions;
            case FEEDBACK:
                return feedbackSessions >= 0 && sessions >= feedbackSessions;
            case MAYBE_LATER:
                // Matches exact session numbers only, unlike the other two cases.
                return containsSession(maybeLaterSessions, sessions);
        }

        return false;
    }

    private boolean containsSession(final JSONArray maybeLaterSessions, final int sessions) {
        if (maybeLaterSessions == null || sessions <= 0) {
            return false;
        }
        for (int i = 0; i < maybeLaterSessions.length(); i++) {
            // Entries that are not numbers read as Integer.MIN_VALUE and never match, since
            // sessions is positive at this point.
            if (maybeLaterSessions.optInt(i, Integer.MIN_VALUE) == sessions) return true;
        }
        return false;
    }

    @Override
    public Observable<Boolean> hasSupportOptions() {
        // Computed once, when the method is called. A config that arrives later does not update
        // this stream.
        final boolean hasContactUs = !TextUtils.isEmpty(resources.getString(R.string.moca_support_contact_us));
        final boolean hasHelpCenter = isSupportEnabled() || !TextUtils.isEmpty(getHelpCenterUrl());
        final SupportServiceImpl self = this;
        // Emits true at once if any option is known locally. Otherwise it follows
        // isHelpCenterEnabled2, with repeated equal values dropped.
        return Observable.just(hasContactUs || hasHelpCenter)
                .flatMap(self::resolveSupportAvailability)
                .distinctUntilChanged();
    }

    private Observable resolveSupportAvailability(final Boolean hasOptions) {
        if (hasOptions) {
            return Observable.just(true);
        } else {
            return canUseHelpCenter();
        }
    }

    @Override
    public Observable<Boolean> canUseHelpCenter() {
        return helpCenterService.isHelpCenterEnabled2();
    }

    @Override
    public String getHelpCenterUrl() {
        return resources.getString(R.string.moca_support_help_center_url);
    }

    @Override
    public boolean isSupportEnabled() {
        final JSONObject config = remoteConfig.getValue();
        return config != null && config.optBoolean("enabled");
    }

    @Override
    public FlowType getFlowType() {
        final JSONObject config = remoteConfig.getValue();
        // Returns NORMAL until the config is loaded and the help center reports itself enabled. A
        // missing or unknown android_flow_type also gives NORMAL.
        if (config != null && helpCenterService.isEnabled()) {
            return FlowType.fromValue(config.optString("android_flow_type", ""));
        } else {
            return FlowType.NORMAL;
        }
    }

    @Override
    public Single<Boolean> execute(FragmentNavigator fragmentNavigator) {
        // shouldShowRateDialog runs right here on the caller's thread, because Single.just takes a
        // ready value, so subscribeOn does not move it. The result is true when the dialog is
        // opened.
        return Single
                .just(shouldShowRateDialog())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(shouldShow -> showRateDialogIfAllowed(fragmentNavigator, shouldShow));
    }

    private static Single showRateDialogIfAllowed(final FragmentNavigator fragmentNavigator, final Boolean shouldShow) {
        if (shouldShow) {
            // Switches to the main thread before opening, as Android fragment transactions
            // require.
            return Single
                    .just(true)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnSuccess((Boolean bool) -> openRateDialog(fragmentNavigator, bool));
        } else {
            return Single.just(false);
        }
    }

    private static void openRateDialog(final FragmentNavigator fragmentNavigator, final Boolean bool) {
        fragmentNavigator.openFragment(RateMyAppDialogFragment.class, RateMyAppDialogFragment.createArguments(true),
                FragmentNavigator.BackStackMode.ON_TOP);
    }

    @Override public void reset() {
        // Takes one off the session count and never goes below 0.
        final int sessions = preferences.lastActionSessionCounter().get();
        if (sessions > 0) {
            preferences.lastActionSessionCounter().set(sessions - 1);
        }
    }
}
