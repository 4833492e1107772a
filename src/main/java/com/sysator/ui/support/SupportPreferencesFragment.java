package com.sysator.ui.support;

import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.BaseRxFragment;

import javax.inject.Inject;

public class SupportPreferencesFragment extends BaseRxFragment<Object> {

    @Inject
    AppPreferences preferences;

    public SupportPreferencesFragment() {
        super();
    }

    /**
     * Writes straight into the support preference; it is not validated first.
     */
    public void saveEmail(String value) {
        preferences.getSupport().userEmail().set(value);
    }

    public String getSavedEmail() {
        // The stored value is read as a String, so a value of any other type throws
        // ClassCastException.
        return preferences.getSupport().userEmail().get();
    }
}
