/*
 * Lists three legal-document rows; tapping one asks apiService for that document's URL and, once a
 * URL is emitted, pushes an AutomotiveWebViewFragment with a header and tracking label. The three
 * click handlers differ only in the header resource, URL source and label they pass to
 * showWhenLoaded, which chains the fetch to showWebPage. The list screen reports under its own
 * label, while each opened page is reported under a per-document label.
 */
package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsAdapterDelegate;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import static com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS;
import static com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS_LEGAL_NOTICES;
import static com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS_PRIVACY_POLICY;
import static com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS_TERMS;

public class AboutLegalTermsFragment extends AutomotiveSettingsFragment {

    /**
     * Covers only this list screen; each document page gets its own label through showWebPage.
     */
    @Override
    protected TrackingLabel getScreenLabel() {
        return SETTINGS_ABOUT_LEGAL_TERMS;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBackTitle(R.string.settings_about_legal_terms_header);
        // The adapter is built here, so rebuildItems must run after onViewCreated or itemAdapter is
        // still unset.
        itemAdapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new AutomotiveSettingsAdapterDelegate())
                .build();
        settingsList.setAdapter(itemAdapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        // Row order here is the on-screen order: terms, privacy policy, legal notices.
        List itemData = new ArrayList<>();
        itemData.add(AutomotiveSettingsAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_about_eula_btn))
                .setOnClickListener(this::showEula)
                .build());
        // This row's handler, onMainMenuClicked, opens the privacy policy page.
        itemData.add(AutomotiveSettingsAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_about_privacy_policy_btn))
                .setOnClickListener(this::onMainMenuClicked)
                .build());
        itemData.add(AutomotiveSettingsAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_about_legal_notices_btn))
                .setOnClickListener(this::showLegalNotices)
                .build());
        itemAdapter.setItems(itemData);
    }

    /**
     * Each handler ignores the tapped View; which document opens is fixed by the handler bound to
     * the row in rebuildItems.
     */
    private void showEula(View itemView) {
        showWhenLoaded(R.string.about_settings_eula_header, apiService.termsAndConditionsUrl(), SETTINGS_ABOUT_LEGAL_TERMS_TERMS);
    }

    private void onMainMenuClicked(View itemView) {
        showWhenLoaded(R.string.about_settings_privacy_policy_header, apiService.privacyPolicyUrl(), SETTINGS_ABOUT_LEGAL_TERMS_PRIVACY_POLICY);
    }

    private void showLegalNotices(View itemView) {
        showWhenLoaded(R.string.about_settings_legal_notices_header, apiService.legalNoticesUrl(), SETTINGS_ABOUT_LEGAL_TERMS_LEGAL_NOTICES);
    }

    /**
     * The URL is requested on each tap. Nothing is pushed until the Single emits, and the
     * subscription has only an onNext handler, so a URL that is never emitted leaves the screen
     * unchanged. Errors pass through RxUtils.ignoreErrors and then applyRxDefaults before
     * subscribe.
     */
    private void showWhenLoaded(int headerRes, rx.Single<String> url, TrackingLabel trackingLabel) {
        url.toObservable()
                .compose(RxUtils.ignoreErrors())
                .compose(applyRxDefaults())
                .subscribe(u -> showWebPage(headerRes, trackingLabel, u));
    }

    /**
     * The header string is resolved only at push time and travels with the URL and label as the
     * web view fragment's arguments.
     */
    private void showWebPage(int headerRes, TrackingLabel trackingLabel, String url) {
        pushFragment(
                AutomotiveWebViewFragment.class,
                AutomotiveWebViewFragment.newArguments(getString(headerRes), url, trackingLabel)
        );
    }
}
