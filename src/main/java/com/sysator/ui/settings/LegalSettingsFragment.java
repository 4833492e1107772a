/*
 * Shows the legal-terms settings screen as a list built by rebuildItems: two header rows, then
 * terms, legal notices and privacy policy rows, plus a data-and-ads row only when the injected
 * XModeManager reports it is available. Dependencies are injected in onAttach and the adapter is
 * created in onViewCreated, and rebuildItems reads both, so it must not run before those two
 * steps. Each document row opens LegalWebViewFragment with a LegalDocument value, and the ads row
 * opens XModeConsentDialogFragment.
 */
package com.sysator.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.main.XModeConsentDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class LegalSettingsFragment extends SettingsFragment {

    /**
     * Read in rebuildItems to decide whether the ads row exists and whether it shows the on or off
     * label; it stays null until onAttach injects it.
     */
    @Inject XModeManager adsPreferences;


    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection happens on attach, so adsPreferences is set before rebuildItems reads it.
        App2.getInstance().getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setToolbarTitle(R.string.settings_about_legal_terms_header);
        adapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new SettingsHeaderAdapterDelegate())
                .addDelegate(new SettingsAdapterDelegate())
                .build();
        settingsList.setAdapter(adapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        final List items = new ArrayList<>();
        // addHeader adds header rows to items and records entries in this map; the map is then
        // passed to itemDecoration together with the finished list.
        final HashMap<Object, ItemDrawer> drawers = new HashMap<>();
        addHeader(getString(R.string.settings_about_terms_privacy_terms_service_lbl), items, drawers);
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_eula_btn))
                .clickListener(this::onTermsClick).build());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_legal_notices_btn))
                .clickListener(this::onLegalNoticesClick).build());
        addHeader(getString(R.string.settings_about_terms_privacy_privacy_lbl), items, drawers);
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_privacy_policy_btn))
                .clickListener(this::onPrivacyPolicyClick).build());
        // When ads preferences are unavailable the list has four rows instead of five; the on/off
        // label reflects isEnabled at build time, so it changes only when rebuildItems runs again.
        if (adsPreferences.isAvailable()) {
            items.add(SettingsAdapterDelegate.builder()
                    .title(getString(R.string.settings_about_terms_privacy_data_ads_btn))
                    .value(adsPreferences.isEnabled() ? getString(R.string.settings_on_btn)
                            : getString(R.string.settings_off_btn))
                    .clickListener(this::openAdsConsent).build());
        }
        itemDecoration.setDrawers(drawers);
        adapter.setItems(items);
    }

    private void onTermsClick(View view) {
        openFragment(LegalWebViewFragment.class, LegalWebViewFragment.newArguments(LegalWebViewFragment.LegalDocument.TERMS_AND_CONDITIONS));
    }

    private void onLegalNoticesClick(View view) {
        openFragment(LegalWebViewFragment.class, LegalWebViewFragment.newArguments(LegalWebViewFragment.LegalDocument.LEGAL_NOTICES));
    }

    private void onPrivacyPolicyClick(View view) {
        openFragment(LegalWebViewFragment.class, LegalWebViewFragment.newArguments(LegalWebViewFragment.LegalDocument.PRIVACY_POLICY));
    }

    private void openAdsConsent(View view) {
        // The consent dialog is opened without arguments, unlike the document rows, which pass a
        // LegalDocument.
        openFragment(XModeConsentDialogFragment.class);
    }
}
