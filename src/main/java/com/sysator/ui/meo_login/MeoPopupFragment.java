/*
 * Shows a dialog that asks the user to sign in to MEO. Once its view exists it fills in the base
 * dialog's icon, title, message and button labels. Pressing confirm closes the dialog and opens
 * MeoWebFragment in LOGIN mode on top of the back stack. MeoPopupFragment_ViewBinding assigns the
 * message view and sends the confirm button's clicks to onConfirm.
 */
package com.sysator.ui.meo_login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NDialogFragment;

public class MeoPopupFragment extends NDialogFragment {

    @BindView(R.id.message)
    TextView message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setImage(R.drawable.ic_id_meo);
        setTitle(R.string.meo_login_title);
        showMessage(getString(R.string.meo_login_msg));
        setConfirmText(getString(R.string.sign_in_btn_uppercase));
        setCancelText(R.string.later_btn_uppercase);
    }

    public void showMessage(String text) {
        // Null or empty text sets the view to GONE so it takes no space. The text is set either
        // way, so a hidden view holds the empty value.
        message.setVisibility(TextUtils.isEmpty(text)? View.GONE : View.VISIBLE);
        message.setText(text);
    }

    @OnClick(R.id.confirm_button)
    @Override
    public void onConfirm() {
        dismissDialog();
        // LOGIN makes MeoWebFragment load the sign-in URL and show the sign-in header.
        pushFragment(MeoWebFragment.class, MeoWebFragment.createArguments(MeoWebFragment.MeoWebAction.LOGIN), FragmentNavigator.BackStackMode.ON_TOP);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.meo_login_dialog;
    }
}
