/*
 * Declares actions that hand work over to other apps: opening URLs, dialing, composing email,
 * opening a market page or the location settings, and sharing text or an arrival time. The boolean
 * methods report whether an activity was started, and shareText reports its end through an Rx
 * Single.
 */
package com.sysator.common.intents;

import android.net.Uri;

import com.sysator.common.services.model.SearchResult;

import java.util.Calendar;

import rx.Single;

public interface ShareService {
    void openUrl(String url, SearchResult result);

    void dial(String externalForm, SearchResult result);

    void shareEmail(final String to, final String body, SearchResult result);

    boolean sendEmail(final String email, final String cc, final String subject, final CharSequence body);

    boolean sendEmailWithAttachment(final String email, final String cc, final String subject, final CharSequence body, final Uri attachment);

    boolean openMarket(final String packageName);

    void openLocationSettings();

    Single<Void> shareText(final String title, final String subject, final String text);

    void shareEta(String title, Calendar c);
}
