/*
 * Checks two offer filters on offers built in memory. NotDuplicateOfferFilter is expected to keep
 * a package and drop a part that repeats the package's id. InstalledVoiceFilter is expected to
 * accept a voice package whose part is installed or outdated, and to reject both a missing voice
 * and a map package.
 */
package com.sysator.common.services.licensing2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sysator.libmi9.liblicensing.objects.ChildOffer;
import com.sysator.libmi9.liblicensing.objects.ChildOffer.InstallationState;
import com.sysator.libmi9.liblicensing.objects.LicenseState;
import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer.OfferType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/** Which offers the store lists and which voices can be picked. */
public class OfferFiltersTest {

    /**
     * Only the id, type and installation state vary; the name, key, MAP group and empty list stay
     * fixed, so the cases differ by those three alone.
     */
    private static ChildOffer part(long id, OfferType type, InstallationState state) {
        return new ChildOffer(id, "part", "", type, "k", ProductOffer.GroupType.MAP, Collections.<String>emptyList(), state);
    }

    /**
     * Every package gets the same trial licence state, so no case turns on the licence.
     */
    private static PackageOffer pack(long id, OfferType type, ChildOffer... parts) {
        return new PackageOffer(id, "pack", "", type, "k", ProductOffer.GroupType.MAP, Collections.<String>emptyList(),
                Arrays.asList(parts), new LicenseState(LicenseState.LicenseType.TRIAL, false, false, 30, 30, 3, 30), true);
    }

    @Test
    public void listedOffersAndPickableVoices() throws Exception {
        // The package and its first part both carry id 1001, and the second part carries 1002.
        PackageOffer sweden = pack(1001, OfferType.MAP, part(1001, OfferType.MAP, InstallationState.OK),
                part(1002, OfferType.MAP, InstallationState.OK));
        // A part repeating its package is listed once, as the package.
        assertTrue(NotDuplicateOfferFilter.INSTANCE.test(sweden));
        // This part shares id 1001 with its package, so it is not listed again.
        assertFalse(NotDuplicateOfferFilter.INSTANCE.test(sweden.getChildren().get(0)));
        // Id 1002 is not the package's, so this part is listed.
        assertTrue(NotDuplicateOfferFilter.INSTANCE.test(sweden.getChildren().get(1)));

        // Only voices on the device can be picked, current or with an update waiting.
        assertTrue(InstalledVoiceFilter.INSTANCE.test(pack(2001, OfferType.VOICE, part(2, OfferType.VOICE, InstallationState.OUTDATED))));
        // Same shape as the accepted voice, but the part is MISSING, so the voice is not on the
        // device.
        assertFalse(InstalledVoiceFilter.INSTANCE.test(pack(2002, OfferType.VOICE, part(3, OfferType.VOICE, InstallationState.MISSING))));
        // Its parts are installed (OK), so the rejection rests on its MAP type.
        assertFalse(InstalledVoiceFilter.INSTANCE.test(sweden));
    }
}
