/*
 * Implements ShareService by building platform Intents and starting them on the current activity
 * obtained from App2, tracking an analytics event when a SearchResult is supplied. Most actions go
 * through startIntent, which returns false when there is no current activity or no app can handle
 * the intent. shareText instead builds a chooser of per-app share targets and runs it through the
 * IntentLauncher, so the caller gets a Single tied to the chooser's result.
 */
package com.sysator.common.intents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.Settings;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.model.SearchResult;
import com.sysator.config.ResourceReader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Single;

public class ShareServiceImpl implements ShareService {
    private final AnalyticsSink analytics;
    private final ResourceReader flags;
    private final IntentLauncher launcher;

    public ShareServiceImpl(AnalyticsSink analytics, ResourceReader flags, IntentLauncher launcher) {
        this.analytics = analytics;
        this.flags = flags;
        this.launcher = launcher;
    }

    @Override
    public void openUrl(final String url, final SearchResult result) {
        // Tracking is optional: with a null result no event is tracked, but the URL is still
        // opened.
        if (result != null) {
            analytics.trackWebsiteOpened(result);
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }
        startIntent(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void dial(final String externalForm, final SearchResult result) {
        if (result != null) {
            analytics.trackCallStarted(result);
        }
        // The number is prefixed with tel:, and ACTION_DIAL only opens the dialer with the number
        // filled in; it does not place the call.
        startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + externalForm)));
    }

    @Override
    public void shareEmail(final String to, final String subject, final SearchResult result) {
        if (result != null) {
            analytics.trackEmailStarted(result);
        }
        // The second argument is passed on as the email subject, with no cc and no body, and the
        // boolean result of sendEmail is dropped.
        sendEmail(to, null, subject, null);
    }

    @Override
    public boolean sendEmail(final String email, final String cc, final String subject, final CharSequence body) {
        return sendEmailWithAttachment(email, cc, subject, body, null);
    }

    @Override
    public boolean sendEmailWithAttachment(final String email, final String cc, final String subject, final CharSequence body, final Uri attachment) {
        // Each extra is added only when its value is non-null, so missing fields are left out of
        // the intent rather than sent as null.
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        if (email != null) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        }
        if (cc != null) {
            emailIntent.putExtra(Intent.EXTRA_CC, new String[] {cc});
        }
        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        if (body != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (attachment != null) {
            // Only when there is an attachment are the stream extra and
            // FLAG_GRANT_READ_URI_PERMISSION added, so the receiving app can read that URI.
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_STREAM, attachment);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        emailIntent.setType("message/rfc822");
        return startIntent(emailIntent);
    }

    /**
     * Starts the intent from App2's current activity and returns true if startActivity succeeds.
     * If there is no current activity, or ActivityNotFoundException is thrown because no app
     * handles the intent, it returns false instead of throwing.
     */
    public boolean startIntent(final Intent intent) {
        final Activity activity = App2.getInstance().getCurrentActivity();
        if (activity != null) {
            try {
                activity.startActivity(intent);
                return true;
            }
            catch (ActivityNotFoundException e) {
            }
        }
        return false;
    }

    @Override
    public boolean openMarket(final String packageName) {
        // Wraps the package name in a market details URI. A false result means there was no
        // current activity or no app handled the URI.
        return startIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    @Override
    public void openLocationSettings() {
        // FLAG_ACTIVITY_NO_HISTORY keeps the settings screen out of the activity history once the
        // user leaves it.
        startIntent(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
    }

    @Override
    public Single<Void> shareText(final String title, final String subject, final String text) {
        // Share targets from these four packages are left out of the chooser.
        final Set<String> bannedPackages = new HashSet<>();
        bannedPackages.add("com.facebook.katana");
        bannedPackages.add("com.facebook.lite");
        bannedPackages.add("com.facebook.orca");
        bannedPackages.add("com.skype.raider");

        final Map<ComponentName, LabeledIntent> targets = new HashMap<>();

        final PackageManager packageManager = App2.getInstance().getPackageManager();
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Queries every activity that accepts a text/plain ACTION_SEND. Each one becomes its own
        // LabeledIntent carrying the subject, the text and an explicit package and component, so
        // picking it launches exactly that target.
        for (final ResolveInfo resInfo : packageManager.queryIntentActivities(shareIntent, 0)) {
            final String packageName = resInfo.activityInfo.packageName;
            final ComponentName component = new ComponentName(packageName, resInfo.activityInfo.name);
            // throttle duplicates
            if (!targets.containsKey(component)) {
                if (bannedPackages.contains(packageName)) {
                    continue;
                }
                final Intent targetShareIntent = new Intent(shareIntent);
                if (subject != null) {
                    targetShareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                }
                targetShareIntent.putExtra(Intent.EXTRA_TEXT, text);
                targetShareIntent.setPackage(packageName);
                targetShareIntent.setComponent(component);
                // Targets are keyed by ComponentName, so an activity reported twice is added only
                // once. The label comes from loadLabel and the icon from the ResolveInfo.
                targets.put(component, new LabeledIntent(targetShareIntent, resInfo.resolvePackageName, resInfo.loadLabel(packageManager), resInfo.icon));
            }
        }

        final List<LabeledIntent> settingsIntents = new ArrayList<>(targets.values());
        // Targets are sorted by label, ignoring case; for example, "mail" sorts before "Notes".
        Collections.sort(settingsIntents, ShareServiceImpl::compareLabels);

        final Intent settingsIntent;
        // With no eligible targets, the plain shareIntent is offered through the system chooser.
        // Otherwise the first sorted target becomes the chooser's main intent and the rest go into
        // EXTRA_INITIAL_INTENTS. For example, targets A, B and C give A as the main intent and [B,
        // C] as initial intents; remove(0) keeps A from being listed twice.
        if (settingsIntents.isEmpty()) {
            settingsIntent = Intent.createChooser(shareIntent, title);
        } else {
            settingsIntent = Intent.createChooser(settingsIntents.remove(0), title);
            settingsIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, settingsIntents.toArray(new Parcelable[0]));
        }
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Every ActivityResult is mapped to null by ignoreResult, so the Single only signals that
        // the chooser flow has ended.
        return launcher.startActivityForResult(settingsIntent).map(ShareServiceImpl::ignoreResult);
    }

    private static int compareLabels(final LabeledIntent o1, final LabeledIntent o2) {
        return o1.getNonLocalizedLabel().toString().compareToIgnoreCase(o2.getNonLocalizedLabel().toString());
    }

    private static Void ignoreResult(final IntentLauncher.ActivityResult activityResult) {
        return null;
    }

    @Override
    public void shareEta(final String eta, final Calendar arrivalTime) {
        // The hour (0-23) and the minute are passed as separate format arguments, together with
        // eta and the link string read from flags. For example, an arrival at 14:05 passes 14 and
        // 5.
        final int hourOfDay = arrivalTime.get(Calendar.HOUR_OF_DAY);
        final int minute = arrivalTime.get(Calendar.MINUTE);
        final String text = App2.getInstance().getString(R.string.share_eta_text_plain, eta, hourOfDay, minute, flags.getString(R.string.moca_share_eta_link));
        final String subject = App2.getInstance().getString(R.string.share_eta_email_subject);
        analytics.trackEtaShared();
        // The Single returned by shareText is subscribed here and its value discarded.
        shareText(App2.getInstance().getString(R.string.share_eta_menu_btn), subject, text).subscribe();
    }
}
