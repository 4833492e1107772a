package com.sysator.common.services.licensing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sysator.libmi9.liblicensing.LibLicensingMi9;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The licence check stays in force: a licence the library does not accept licenses, offers and removes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicensingServiceTest {

    @Test
    public void refusedLicenceLeavesNothingLicensed() {
        LicensingServiceImpl licensing = new LicensingServiceImpl(new LibLicensingMi9());
        assertTrue(licensing.isLicenseValid());
        assertFalse(licensing.registerLicensing("e30=", Collections.<String>emptyList(), Collections.<String>emptyList()).blockingGet());
        assertEquals(Boolean.FALSE, licensing.getRemovedAdsStatus());
        assertTrue(licensing.getPackageOffers().toList().blockingGet().isEmpty());
        assertTrue(licensing.getLicensedFileList().toList().blockingGet().isEmpty());

        // Before any licence is registered the removed-ads state is not known yet.
        assertNull(new LicensingServiceImpl(new LibLicensingMi9()).getRemovedAdsStatus());
    }
}
