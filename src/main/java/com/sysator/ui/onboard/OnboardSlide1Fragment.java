/*
 * Onboarding slide whose only behaviour is to give its NFragment base the onboard_slide_1 layout
 * id.
 */
package com.sysator.ui.onboard;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NFragment;

public class OnboardSlide1Fragment extends NFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.onboard_slide_1;
    }
}
