/*
 * Full-screen dialog that sends feedback through a FeedbackPresenter and shows progress, then
 * success or failure. The presenter is built from the email arguments made by createArguments. It
 * reports through showStatus, which turns the outcome and the current connectivity into a Status.
 * The icon, button, title and subtitle getters all read that Status, and dismissing the dialog
 * sends back whether it was SUCCESS.
 */
package com.sysator.ui.support;

import android.os.Bundle;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.FullScreenDialogFragment;

public class FeedbackProcessingFragment extends FullScreenDialogFragment<FeedbackPresenter> implements FeedbackPresenter.ProgressListener {

    /**
     * These keys must match the ones createPresenter reads from getArguments().
     */
    public static Bundle createArguments(final String emailAddress, final String emailBody) {
        return new Bundles.Builder()
                .putString("emailAddress", emailAddress)
                .putString("emailBody", emailBody)
                .getBundle();
    }

    private FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(getArguments().getString("emailAddress"),
                getString(R.string.feedback_email_subject),
                getArguments().getString("emailBody"));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The factory is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setPresenterFactory(this::createPresenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return null;
    }

    enum Status {
        WORKING, SUCCESS, ERROR, NO_NETWORK
    }

    /**
     * The generated StateSaver persists this field, so the shown result survives recreation. It
     * starts as WORKING while the send is in progress.
     */
    @State
    Status status = Status.WORKING;

    @Override
    public void showStatus(boolean result) {
        if (result) {
            status = Status.SUCCESS;
        } else {
            // A failure becomes NO_NETWORK if the device is offline when the callback arrives, and
            // ERROR otherwise. For example, a send that fails while offline shows the no-internet
            // call to action as its subtitle.
            if (!connectivityMonitor.isConnected()) {
                status = Status.NO_NETWORK;
            } else {
                status = Status.ERROR;
            }
        }
        showContent();
    }

    @Override
    protected void dismissDialog() {
        // The returned "result" is true only for SUCCESS. ERROR, NO_NETWORK and a still-WORKING
        // status all give false.
        requestDismiss();
        sendResult(new Bundles.Builder()
                .putBoolean("result", status == Status.SUCCESS)
                .getBundle());
    }


    @Override
    protected int getResultIcon() {
        return status == Status.SUCCESS ? R.drawable.ic_feedback_correct : R.drawable.ic_feedback_error;
    }

    @Override
    protected int getOkButtonIcon() {
        return status == Status.SUCCESS ? R.drawable.ic_full_screen_success_btn : R.drawable.ic_full_screen_error_btn;
    }

    @Override
    protected int getTitleRes() {
        // ERROR and NO_NETWORK share a title but have different subtitles. WORKING falls to the
        // default and gets the progress texts.
        switch (status) {
            case SUCCESS:
                return R.string.support_feedback_success_title;
            case ERROR:
            case NO_NETWORK:
                return R.string.support_feedback_error_title;
            default:
                return R.string.support_feedback_progress_title;
        }
    }

    @Override
    protected int getSubtitleRes() {
        switch (status) {
            case SUCCESS:
                return R.string.support_feedback_success_msg;
            case ERROR:
                return R.string.support_feedback_error_msg;
            case NO_NETWORK:
                return R.string.no_internet_connection_call_to_action;
            default:
                return R.string.support_feedback_progress_msg;
        }
    }
}
