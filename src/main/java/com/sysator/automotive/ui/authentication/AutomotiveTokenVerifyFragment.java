package com.sysator.automotive.ui.authentication;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.PresenterFragment;

/**
 * Shows a spinner while the entered code is verified; on failure it says so and offers to enter
 * the code again. On success the startup flow replaces this screen.
 */
@nucleus5.factory.RequiresPresenter(AutomotiveTokenVerifyFragment2.class)
public class AutomotiveTokenVerifyFragment extends PresenterFragment<AutomotiveTokenVerifyFragment2>
        implements AutomotiveTokenVerifyFragment2.VerifyView {

    @BindView(R.id.token_verify_spinner) View spinner;
    @BindView(R.id.token_verify_message) TextView message;
    @BindView(R.id.token_verify_back_btn) View backButton;

    @Override
    public void showVerifying() {
        spinner.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.GONE);
        message.setText(R.string.automotive_token_verify_progress);
    }

    @Override
    public void showVerifyFailed() {
        spinner.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        message.setText(R.string.automotive_token_verify_failed);
    }

    @OnClick(R.id.token_verify_back_btn)
    void onBackClicked() {
        requestDismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_token_verify_layout;
    }
}
