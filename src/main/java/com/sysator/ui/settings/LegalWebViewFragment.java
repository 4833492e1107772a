/*
 * Shows one of three legal documents in a web view. The LegalDocument passed through newArguments
 * is read back in onCreate, where it picks the screen's tracking label and its action bar title.
 * loadInitialUrl turns the loading state on and asks apiService for that document's URL. On
 * success it loads the URL with an Accept-Language header taken from the default locale; on
 * failure it clears the loading state and shows the error state.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LegalWebViewFragment extends WebViewFragment
{
	private LegalDocument section;

	public static Bundle newArguments(final LegalDocument section) {
		// Both values passed to createArgs are empty, because the URL that gets loaded comes later
		// from the API request in loadInitialUrl.
		final Bundle args = WebViewFragment.createArgs("", "");
		args.putSerializable("ARG_SECTION", section);
		return args;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must hold ARG_SECTION from onProgress. Without it, section is null, and
		// getScreenLabel, onViewCreated and loadInitialUrl then throw.
		section = (LegalDocument)getArguments().getSerializable("ARG_SECTION");
	}

	@Override
	protected AnalyticsConstants.TrackingLabel getScreenLabel() {
		return section.termsType;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (actionBar != null)
			actionBar.setTitle(section.titleRes);
	}

	@Override
	protected void loadInitialUrl() {
		rx.Single<String> request = null;
		// The three cases cover every LegalDocument constant, so for a non-null section, request
		// is always set before it is used below.
		switch (section) {
			case TERMS_AND_CONDITIONS:
				request = apiService.termsAndConditionsUrl();
				break;
			case PRIVACY_POLICY:
				request = apiService.privacyPolicyUrl();
				break;
			case LEGAL_NOTICES:
				request = apiService.legalNoticesUrl();
				break;
		}

		setLoading(true);
		// Resolve the document URL first, then load it in the web view
		request.toObservable().compose(applyRxDefaults()).subscribe(this::loadDocument, this::showLoadError);
	}

	private void loadDocument(final String url) {
		final Map<String, String> headers = new HashMap<>();
		// For example, a default locale of English (United States) sends "en-US".
		headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
		getWebView().loadUrl(url, headers);
	}

	/**
	 * The Throwable is not inspected, so every failure leads to the same error state.
	 */
	private void showLoadError(final Throwable error) {
		setLoading(false);
		showErrorState(true);
	}

	public enum LegalDocument
	{
		TERMS_AND_CONDITIONS(R.string.about_settings_eula_header, TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS_TERMS),
		PRIVACY_POLICY(R.string.about_settings_privacy_policy_header, TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS_PRIVACY_POLICY),
		LEGAL_NOTICES(R.string.about_settings_legal_notices_header, TrackingLabel.SETTINGS_ABOUT_LEGAL_TERMS_LEGAL_NOTICES);

		/**
		 * titleRes becomes the action bar title in onViewCreated, and termsType is returned as the
		 * screen's tracking label.
		 */
		private final int titleRes;
		private TrackingLabel termsType;

		LegalDocument(final int titleRes, final TrackingLabel termsType) {
			this.titleRes = titleRes;
			this.termsType = termsType;
		}
	}
}
