package com.sysator.config;

import static org.junit.Assert.assertEquals;

import com.sysator.ui.common.fragments.NFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings changed through the settings the app's component gives its screens, read back from the store afresh. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /** A screen only for its injected settings; never shown. */
    public static class Screen extends NFragment {
        AppSettings settings() {
            return appSettings;
        }
    }

    @Test
    public void changedSettingsSurviveARereadFromTheStore() {
        AppSettings settings = new Screen().settings();
        settings.getPois().getMainMapVisibleCategories().setValue(Arrays.asList("T2", "T180"));
        settings.getVoice().getVolume().setValue(40);
        settings.getAlerts().getTraffic().setValue(false);

        AppSettings reread = new AppSettingsImpl();
        assertEquals(Arrays.asList("T2", "T180"), reread.getPois().getMainMapVisibleCategories().getValue());
        assertEquals(40, (int) reread.getVoice().getVolume().getValue());
        assertEquals(false, reread.getAlerts().getTraffic().getValue());
    }
}
