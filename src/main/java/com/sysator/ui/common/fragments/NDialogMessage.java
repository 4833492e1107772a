/*
 * A message dialog whose title, message, button texts, result key and tracking label all travel in
 * the arguments Bundle built by createArguments. onCreate reads the label for getScreenLabel, and
 * onCreateView fills the frame from the arguments after NDialogFragment has inflated and bound it.
 * Confirming sends a one-entry result Bundle when a result key was given and then dismisses;
 * cancel and root taps keep the base behaviour.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.support.Bundles;

public class NDialogMessage extends NDialogFragment implements NFragment.Marker {
    @BindView(R.id.message)
    TextView messageView;
    /**
     * null when the arguments carry no label, which is what the five-argument createArguments
     * gives.
     */
    private TrackingLabel screen;

    /**
     * Overload without a tracking label, so getScreenLabel() returns null for these dialogs.
     */
    public static Bundle createArguments(String titleResId, String messageId, String okText, String caneclText, String retKey) {
        return createArguments(titleResId, messageId, okText, caneclText, retKey, null);
    }

    public static Bundle createArguments(String titleResId, String messageId, String okText, String cancelText, String retKey, TrackingLabel screen) {
        // Title and message are stored as plain strings under "title" and "msg", not as resource
        // ids; any value may be null and is read back as null.
        return new Bundles.BundleBuilder().putString("title", titleResId).putString("msg", messageId).putString("ok", okText)
                .putString("cancel", cancelText).putString("ret_code", retKey).putSerializable("screen", screen).getBundle();
    }

    @Override
    protected TrackingLabel getScreenLabel() {
        return screen;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the dialog has to be created with a Bundle from
        // createArguments.
        screen = (TrackingLabel) getArguments().getSerializable("screen");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final String titleId = getArguments().getString("title");
        final String messageId = getArguments().getString("msg");
        // A null ok text falls back to the uppercased ok_btn string and a null cancel text to
        // cancel_btn_uppercase. An empty string is not null, so it skips the fallback and then
        // hides the button, as BootErrorDialog does with its cancel text.
        final String ok = getArguments().getString("ok") != null ? getArguments().getString("ok") : getString(R.string.ok_btn).toUpperCase();
        final String cancel = getArguments().getString("cancel") != null ? getArguments().getString("cancel") : getString(
                R.string.cancel_btn_uppercase);
        // These String arguments reach the CharSequence setters, so a null title hides the title
        // row.
        setTitle(titleId);
        setCancelText(cancel);
        setConfirmText(ok);
        setMessage(messageId);

        // Returns the frame built and bound by super rather than a new view.
        return rootView;

    }

    @Override
    @OnClick(R.id.confirm_button)
    public void onConfirm() {
        // Example: with a ret_code of "k", the result Bundle holds k=true; with no key, no result
        // is sent but the dialog still dismisses.
        final String returnCode = getArguments().getString("ret_code");
        if (returnCode != null) {
            sendResult(new Bundles.BundleBuilder().putBoolean(returnCode, true).getBundle());
        }
        dismissDialog();
    }

    protected void setMessage(final CharSequence charSequence) {
        messageView.setText(charSequence);
    }

    protected void setMessage(final int id) {
        messageView.setText(id);
    }

    /**
     * A line under the message that tells the user what to do; hidden while empty.
     */
    protected void setCallToAction(final CharSequence text) {
        // Looked up on each call instead of bound, and it uses rootView, so call it only after
        // onCreateView.
        final TextView callToAction = (TextView) rootView.findViewById(R.id.call_to_action);
        callToAction.setText(text);
        callToAction.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_message;
    }

    // The names callers use for createArguments.

    public static Bundle createBundle(String title, String message, String okText, String cancelText, String retKey) {
        // Each of these aliases forwards to the five-argument form, so dialogs made through them
        // carry no tracking label.
        return createArguments(title, message, okText, cancelText, retKey);
    }

    public static Bundle createArgs(String title, String message, String okText, String cancelText, String retKey) {
        return createArguments(title, message, okText, cancelText, retKey);
    }

    public static Bundle newArguments(String title, String message, String okText, String cancelText, String retKey) {
        return createArguments(title, message, okText, cancelText, retKey);
    }

    public static Bundle messageArgs(String title, String message, String okText, String cancelText, String retKey) {
        return createArguments(title, message, okText, cancelText, retKey);
    }

    public static Bundle createMessageArguments(String title, String message, String okText, String cancelText, String retKey) {
        return createArguments(title, message, okText, cancelText, retKey);
    }
}
