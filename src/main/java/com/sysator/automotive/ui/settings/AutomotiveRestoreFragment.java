/*
 * Shows a confirmation dialog for restoring settings, with a plain title followed by a bold
 * message, a cancel option and a restore option. The restore option carries the result "RESTORE".
 * The dismissWithResult override lets the base dismissal run first and then resets the app
 * settings only when that result arrives.
 */
package com.sysator.automotive.ui.settings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog;

import java.util.Arrays;

public class AutomotiveRestoreFragment extends AutomotiveAbstractDialog {
    @BindView(R.id.dialog_text) TextView text;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final String plainTitle = getString(R.string.settings_general_restore_settings_confirmation_title) + " " +
                getString(R.string.settings_general_restore_settings_confirmation_msg);

        SpannableStringBuilder boldedText = new SpannableStringBuilder(plainTitle);

        // The bold span starts one character past the title's length, which skips the joining
        // space, and runs to the end of the text. For example, with a 7-character title the
        // message starts at index 8.
        boldedText.setSpan(new StyleSpan(Typeface.BOLD),
                getString(R.string.settings_general_restore_settings_confirmation_title).length() + 1, plainTitle.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        text.setText(boldedText);

        addOptionViews(containerForOptions, Arrays.asList(
                new AutomotiveAbstractDialog.Option(
                        getString(R.string.cancel_btn_uppercase)
                ),
                new AutomotiveAbstractDialog.Option(
                        getString(R.string.restore_btn_uppercase),
                        "RESTORE"
                )
        ));
    }

    @Override
    protected void dismissWithResult(String buttonResult, int id){
        super.dismissWithResult(buttonResult, id);
        // Cancel is built without a result string, so only the restore option can match here.
        // Because equals is called on the literal, a null result simply compares false.
        if ("RESTORE".equals(buttonResult)) {
            appSettings.reset();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.automotive_restore_message;
    }
}
