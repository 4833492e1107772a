package com.sysator.automotive.ui.authentication;

import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NFragment;

/**
 * Shown when the app needs an activation and has no licence: explains it and leads to the code
 * entry.
 */
public class AutomotiveActivationRequiredFragment extends NFragment {

    @OnClick(R.id.activation_enter_code_btn)
    void onEnterCodeClicked() {
        pushFragment(AutomotiveEnterCodeFragment.class);
    }

    @Override
    public boolean handleBackPressed() {
        // Without a licence there is nothing to go back to, so back leaves the app.
        getActivity().finish();
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_activation_required_layout;
    }
}
