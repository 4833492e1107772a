package com.sysator.common.services.startup;

import com.sysator.ui.common.fragments.NFragment;

/**
 * A screen the startup flow shows once the licence is valid and before onboarding: the consent the
 * user must give first. setConsent records the answer.
 */
public interface StartupFlow {

    boolean isConsentRequired();

    void setConsent(boolean consent);

    Class<? extends NFragment> getConsentFragment();
}
