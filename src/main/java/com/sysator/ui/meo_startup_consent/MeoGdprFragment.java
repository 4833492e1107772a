/*
 * Shows a consent page in a scroll-tracking web view, with accept and decline buttons that stay
 * off until the reader reaches the end. onViewCreated reads the page from an asset, fills its
 * theme colour placeholders, loads it and registers the fragment as the bottom listener. The
 * listener sets hasReachedBottom, which the state saver keeps across recreation. Accept records
 * consent and moves on to onboarding, while decline or back ends the process.
 */
package com.sysator.ui.meo_startup_consent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.support.ColorUtilsKt;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;

import javax.inject.Inject;

public class MeoGdprFragment extends NFragment implements ScrollListenerWebView.BottomReachedListener {

   @BindView(R.id.web_view)
   ScrollListenerWebView webView;
   @BindView(R.id.decline)
   Button declineButton;
   @BindView(R.id.accept)
   Button acceptButton;
   @Inject
   AccountAuthService consentService;
   /**
    * The fragment only ever sets this to true; the state saver writes and reads it under the key
    * "hasReachedBottom".
    */
   @State
   boolean hasReachedBottom = false;

   @Override
   protected int getLayoutResId() {
      return R.layout.startup_consent_fragment;
   }

   @Override
   public void onAttach(final Activity activity) {
      super.onAttach(activity);
      // Runs in onAttach, which Android calls before onViewCreated, so the injected services are
      // ready when the page is loaded.
      App2.getInstance().getAppComponent().inject(this);
   }

   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      webView.setListener(this);

      // String.replace swaps every literal occurrence of each placeholder, so a placeholder used
      // several times in the page is filled everywhere.
      String html = assetRepository.readAsset("gdpr.html");
      webView.getSettings().setSavePassword(false);
      webView.clearSslPreferences();
      // Fill the page's colour placeholders from the current theme
      html = html.replace("{text_color}",
         ColorUtilsKt.toHexColor(ThemeUtils.resolveColor(getContext(), R.attr.text_default_color)));
      html = html.replace("{background_color}",
         ColorUtilsKt.toHexColor(ThemeUtils.resolveColor(getContext(), R.attr.deep_level_background_color)));
      ColorUtilsKt.loadHtml(webView, html);
      // Applies the current flag, so a fresh view starts with both buttons disabled.
      updateButtons();
   }

   @Override
   public void onBottomReached() {
      // Repeated calls while the view sits at the bottom change nothing, because the flag only
      // moves to true.
      hasReachedBottom = true;
      updateButtons();
   }

   // Both choices stay disabled until the whole text has been scrolled through
   private void updateButtons() {
      declineButton.setEnabled(hasReachedBottom);
      acceptButton.setEnabled(hasReachedBottom);
   }

   @OnClick(R.id.decline)
   void onDeclineClicked() {
      handleConsent(false);
   }

   @OnClick(R.id.accept)
   void onAcceptClicked() {
      handleConsent(true);
   }

   @Override
   public boolean handleBackPressed() {
      handleConsent(false);
      return false;
   }

   private void handleConsent(boolean accepted) {
      // Declining closes the app
      if (!accepted) {
         // System.exit does not return, so the two lines below run only when accepted is true.
         System.exit(0);
      }
      consentService.setConsent(true);
      startupFlowController.showOnboarding();
   }
}
