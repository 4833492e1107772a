/*
 * Supplies the automotive splash layout to the splash screen behavior inherited from
 * SplashFragment.
 */
package com.sysator.automotive.ui.startup;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.startup.SplashFragment;

public class AutomotiveSplashFragment extends SplashFragment {
    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_splash_fragment;
    }
}
