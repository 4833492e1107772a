/*
 * Confirmation dialog for restoring settings. It has no title. Its message is a title string and a
 * detail string joined by a space, with only the detail in bold. Confirming calls
 * appSettings.reset() and closes the dialog.
 */
package com.sysator.ui.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.ui.common.fragments.NDialogMessage;

public class RestoreSettingsDialogFragment extends NDialogMessage {

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_RESTORE_SETTINGS_WARNING;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setTitle((CharSequence) null);
        setCancelText(R.string.cancel_btn_uppercase);
        setConfirmText(R.string.restore_btn_uppercase);

        String msg = getString(R.string.settings_general_restore_settings_confirmation_title) + " " + getString(R.string.settings_general_restore_settings_confirmation_msg);

        SpannableStringBuilder strBuilder = new SpannableStringBuilder(msg);
        // The bold range starts one character after the title to skip the joining space. For
        // example, a 10-character title makes the range run from index 11 to msg.length(), so it
        // covers the whole detail text.
        strBuilder.setSpan(
                new StyleSpan(Typeface.BOLD),
                getString(R.string.settings_general_restore_settings_confirmation_title).length() + 1, msg.length(),
                android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        setMessage(strBuilder);
        return rootView;
    }

    @Override
    @OnClick(R.id.confirm_button)
    public void onConfirm() {
        // Settings are reset before the dialog closes. The click reaches this method through the
        // debouncing listener set up in the binding class.
        appSettings.reset();
        dismissDialog();
    }
}
