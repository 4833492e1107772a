/*
 * Builds package offers from child offers in chosen installation states. The tests check how the
 * package's install status is worked out from its parts, and that each part's availability follows
 * the package's licensed flag. A part built on its own, outside any package, throws when asked for
 * its licence.
 */
package com.sysator.libmi9.liblicensing.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sysator.libmi9.liblicensing.objects.ChildOffer.InstallationState;
import com.sysator.libmi9.liblicensing.objects.ProductOffer.InstallStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Offers as the licensing library hands them over: a package's install status and licence come from its parts. */
public class PackageOfferTest {

    /**
     * Every package built here shares this one trial licence state; no test checks its numbers.
     */
    private static final LicenseState TRIAL = new LicenseState(LicenseState.LicenseType.TRIAL, false, false, 30, 30, 3, 30);

    private static PackageOffer offer(boolean licensed, InstallationState... parts) {
        List<ChildOffer> children = new ArrayList<>();
        for (InstallationState state : parts) {
            // The id is read before the add, so the parts get ids 2, 3 and so on, and none takes
            // the package's id 1.
            children.add(new ChildOffer(children.size() + 2, "part", "", ProductOffer.OfferType.MAP, "k", ProductOffer.GroupType.MAP,
                    Collections.<String>emptyList(), state));
        }
        return new PackageOffer(1, "Europe", "", ProductOffer.OfferType.MAP, "k", ProductOffer.GroupType.MAP,
                Collections.<String>emptyList(), children, TRIAL, licensed);
    }

    @Test
    public void packageStatusFollowsItsParts() {
        // An outdated part outranks a missing one: MISSING plus OUTDATED gives UPDATE_AVAILABLE.
        assertEquals(InstallStatus.UPDATE_AVAILABLE, offer(true, InstallationState.MISSING, InstallationState.OUTDATED).getStatus());
        assertEquals(InstallStatus.INSTALLED, offer(true, InstallationState.OK, InstallationState.OK).getStatus());
        // With no part OK and none outdated, MISSING plus UNKNOWN counts as not installed.
        assertEquals(InstallStatus.NOT_INSTALLED, offer(true, InstallationState.MISSING, InstallationState.UNKNOWN).getStatus());
        assertEquals(InstallStatus.PARTIAL, offer(true, InstallationState.OK, InstallationState.MISSING).getStatus());
        // Next to an OK part, UNKNOWN counts like MISSING, so the package is PARTIAL.
        assertEquals(InstallStatus.PARTIAL, offer(true, InstallationState.OK, InstallationState.UNKNOWN).getStatus());
    }

    @Test
    public void partsTakeAvailabilityFromTheirPackage() {
        PackageOffer unlicensed = offer(false, InstallationState.OK);
        ProductOffer part = unlicensed.getChildren().get(0);
        // The part's own state is OK, yet it is unavailable because its package is not licensed.
        assertFalse(part.isAvailable());
        assertTrue(offer(true, InstallationState.OK).getChildren().get(0).isAvailable());
    }

    @Test(expected = RuntimeException.class)
    public void partWithoutPackageHasNoLicence() {
        // The expected RuntimeException also accepts any subclass thrown by getLicenseState.
        new ChildOffer(2, "part", "", ProductOffer.OfferType.MAP, "k", ProductOffer.GroupType.MAP,
                Collections.<String>emptyList(), InstallationState.OK).getLicenseState();
    }
}
