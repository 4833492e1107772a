/*
 * Shows a dialog about the traffic trial state. Callers build its arguments with createArguments.
 * onCreate reads the TrafficStatus and ProductOffer back, rejects a missing status and passes the
 * status to licensingController. onViewCreated then fills the title, message, image and buttons
 * for that status, using an expiry date computed from the offer's license days. Confirming opens
 * the traffic store offer for LAST_WEEK, EXPIRED and NOT_INSTALLED and dismisses for any other
 * status; the status field also picks the analytics label, so onCreate must run before these.
 */
package com.sysator.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.licensing.TrafficLayerController.TrafficStatus;
import com.sysator.support.Bundles;
import com.sysator.libmi9.liblicensing.objects.LicenseState;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NDialogFragment;
import com.sysator.ui.store.StoreOfferDetailsFragment;

import java.util.Calendar;
import java.util.Date;

public class TrafficWarningDialogFragment extends NDialogFragment {
    @BindView(R.id.message)
    TextView message;

    /**
     * Set in onCreate and non-null afterwards, because a missing argument throws there.
     */
    private TrafficStatus warning;
    /**
     * Read unconditionally in onViewCreated, so callers must supply an offer in the arguments.
     */
    private ProductOffer trafficOffer;

    /**
     * The keys must match the ones onCreate reads back with getSerializable.
     */
    public static Bundle createArguments(final TrafficStatus warning, final ProductOffer trafficOffer) {
        return Bundles.newBuilder().put("warning", warning).put("trafficOffer", trafficOffer).build();
    }

    @Override
    protected TrackingLabel getScreenLabel() {
        // Any status other than the three trial cases, such as NOT_INSTALLED, falls back to the
        // parent's label.
        switch (warning) {
            case INFO:
                return TrackingLabel.TRAFFIC_TRIAL_INFO;
            case LAST_WEEK:
                return TrackingLabel.TRAFFIC_TRIAL_WARNING;
            case EXPIRED:
                return TrackingLabel.TRAFFIC_TRIAL_EXPIRED;
            default:
                return super.getScreenLabel();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        warning = (TrafficStatus) getArguments().getSerializable("warning");
        if (warning == null) {
            throw new IllegalArgumentException("warning == null");
        }

        trafficOffer = (ProductOffer) getArguments().getSerializable( "trafficOffer");

        // Passes the shown status to the inherited licensingController each time the fragment is
        // created.
        licensingController.setStatus(warning);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String offerName = trafficOffer.getName();
        final LicenseState offerLicense = trafficOffer.getLicenseState();
        // Days left in the license, narrowed to int: endDay 120 and currentDay 113 give 7.
        final int remainingDays = (int) (offerLicense.endDay - offerLicense.currentDay);

        // Counts forward from today in the device calendar, so 7 remaining days yields the date
        // one week from now, formatted in the user's medium date style.
        final Calendar expirationCalendar = Calendar.getInstance();
        expirationCalendar.add(Calendar.DAY_OF_MONTH, remainingDays);
        final String expirationDate = DateFormat.getMediumDateFormat(getContext()).format(new Date(expirationCalendar.getTimeInMillis()));

        // Statuses other than these three keep the dialog's default content. Only INFO shows the
        // offer name, only INFO and LAST_WEEK show the date, and INFO sets no cancel label.
        switch (warning) {
            case INFO:
                setTitle(getString(R.string.traffic_trial_info_title));
                setMessage(getString(R.string.traffic_trial_info_msg, offerName, expirationDate));
                setImage(R.drawable.ic_traffic_msg_info);
                setCancelText((CharSequence) null);
                setConfirmText(getString(R.string.got_it_btn_uppercase));
                break;
            case LAST_WEEK:
                setTitle(getString(R.string.traffic_trial_warning_title));
                setMessage(getString(R.string.traffic_trial_warning_msg, expirationDate));
                setImage(R.drawable.ic_traffic_msg_warning);
                setCancelText(getString(R.string.cancel_btn_uppercase));
                setConfirmText(getString(R.string.ok_btn));
                break;
            case EXPIRED:
                setTitle(getString(R.string.traffic_trial_expired_title));
                setMessage(getString(R.string.traffic_trial_expired_msg));
                setImage(R.drawable.ic_traffic_msg_expire);
                setCancelText(getString(R.string.cancel_btn_uppercase));
                setConfirmText(getString(R.string.ok_btn));
                break;
        }
    }

    public void setMessage(final String newMessage) {
        // TextUtils.isEmpty treats null as empty, so null or empty text hides the view with GONE
        // and it takes no layout space.
        message.setVisibility(!TextUtils.isEmpty(newMessage) ? View.VISIBLE : View.GONE);
        message.setText(newMessage);
    }

    /**
     * Reached through the ViewBinding's debounced listener on the confirm button.
     */
    @OnClick(R.id.confirm_button)
    @Override
    public void onConfirm() {
        switch (warning) {
            case LAST_WEEK:
            case EXPIRED:
            case NOT_INSTALLED:
                // These statuses send the user to the traffic offer in the store instead of just
                // closing the dialog.
                fragmentStack.showFragment(StoreOfferDetailsFragment.class, StoreOfferDetailsFragment.trafficOfferArguments(), FragmentNavigator.BackStackMode.REPLACE);
                break;
            default:
                // INFO and any other status just close the dialog.
                requestDismiss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain the message and confirm_button ids, because the ViewBinding
        // requires both.
        return R.layout.traffic_subscription_dialog;
    }
}
