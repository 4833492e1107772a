/*
 * Dialog shown when a download does not fit in free storage. It reads the required byte count from
 * its arguments and shows only an OK button and a call-to-action that names that size. The screen
 * is tracked under the no-space analytics label.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.support.Bundles;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.fragments.NDialogMessage;

public class NoSpaceDialog extends NDialogMessage {

    @Override
    protected TrackingLabel getScreenLabel() {
        return TrackingLabel.DOWNLOADS_NO_SPACE_AVAILABLE;
    }

    /**
     * Stores the size under "total_size", the same key that onViewCreated reads back.
     */
    public static Bundle createNoSpaceArguments(Long size) {
        return new Bundles.BundleBuilder()
                .putLong("total_size", size)
                .getBundle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the key is missing, Bundle.getLong returns 0.
        final long requiredSize = getArguments().getLong("total_size");

        // Title and message are cleared so that the call-to-action is the dialog's only text.
        setTitle((CharSequence) null);
        setMessage((CharSequence) null);
        setConfirmText(R.string.ok_btn);
        // The byte count is formatted as a short localized size string and inserted into the
        // placeholder of the call-to-action resource.
        setCallToAction(TextHelper.formatInvariant(getString(R.string.downloads_no_space_available_call_to_action), new Object[]{Formatter.formatShortFileSize(getContext(), requiredSize)}));
    }
}
