/*
 * Presents a store item, a licensing offer or both as one offer. The constructor rejects the case
 * where both are null, so each shared getter can read the StoreItem when present and fall back to
 * the ProductOffer otherwise. License-only queries answer false, 0 or NOT_SET when there is no
 * licensing offer. The file counts delegate to LicenseManager.countFilesFor with a status filter.
 */
package com.sysator.common.services.store.item;

import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.libmi9.liblicensing.objects.LicenseState;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import java.io.Serializable;
import java.util.EnumSet;

public class StoreOffer implements Serializable {

    public final StoreItem storeOffer;
    public final ProductOffer licensingOffer;

    public StoreOffer(StoreItem storeOffer) {
        this(storeOffer, null);
    }

    public StoreOffer(ProductOffer licensingOffer) {
        this((StoreItem) null, licensingOffer);
    }

    /**
     * Requires at least one side to be set. The single-argument constructors pass null for the
     * other side and rely on this check.
     */
    public StoreOffer(StoreItem storeOffer, ProductOffer licensingOffer) {
        if (licensingOffer == null && storeOffer == null)
            throw new IllegalArgumentException("StoreOffer and LicensingOffer shouldn't both be null");
        this.storeOffer = storeOffer;
        this.licensingOffer = licensingOffer;
    }

    /**
     * Equal only when both sides match, so a store-only offer never equals a licensing-only offer
     * with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StoreOffer that = (StoreOffer) o;

        if (storeOffer != null ? !storeOffer.equals(that.storeOffer) : that.storeOffer != null)
            return false;
        return licensingOffer != null ? licensingOffer.equals(that.licensingOffer) : that.licensingOffer == null;

    }

    @Override
    public int hashCode() {
        int result = storeOffer != null ? storeOffer.hashCode() : 0;
        result = 31 * result + (licensingOffer != null ? licensingOffer.hashCode() : 0);
        return result;
    }

    /**
     * Because of the constructor's check, the fallback runs only when licensingOffer is non-null,
     * so neither branch dereferences a null field.
     */
    public long getId() {
        return storeOffer != null ? storeOffer.getId() : licensingOffer.getId();
    }

    public String getTitle() {
        return storeOffer != null ? storeOffer.getName() : licensingOffer.getName();
    }

    public String getDescription() {
        return storeOffer != null ? storeOffer.getDescription() : licensingOffer.getDescription();
    }

    public String getPackageName() {
        return storeOffer != null ? storeOffer.getIconUrl() : licensingOffer.getKey();
    }

    public boolean hasLicensingOffer() { return licensingOffer != null; }

    public boolean isTrial() {
        return licensingOffer != null
                && LicenseState.LicenseType.TRIAL == licensingOffer.getLicenseState().type;
    }

    public boolean isRental() {
        return licensingOffer != null
                && LicenseState.LicenseType.RENTAL == licensingOffer.getLicenseState().type;
    }

    /**
     * Both day counts come from the licensing offer's license state and are 0 when only a store
     * item is present.
     */
    public long getDurationDays() {
        return licensingOffer != null ? licensingOffer.getLicenseState().durationDays : 0;
    }

    public long getExpiryDays() {
        return licensingOffer != null ? licensingOffer.getLicenseState().expiryDays : 0;
    }

    /**
     * Counts only the licensing offer's direct children with UPDATE_AVAILABLE, not deeper
     * descendants; children INSTALLED, UPDATE_AVAILABLE and UPDATE_AVAILABLE give 2.
     */
    public int countUpdatesAvailable() {
        if (licensingOffer != null) {
            int count = 0;
            for (ProductOffer p : licensingOffer.getChildren()) {
                if (p.getStatus() == ProductOffer.InstallStatus.UPDATE_AVAILABLE) count++;
            }
            return count;
        } else return 0;
    }

    @Deprecated
    public int countAll(LicenseManager licenseManager) {
        if (licensingOffer != null) {
            return licenseManager.countFilesFor(licensingOffer, null);
        } else return 0;
    }

    @Deprecated
    public int countInstalledOrUpdatable(LicenseManager licenseManager) {
        if (licensingOffer != null) {
            return licenseManager.countFilesFor(licensingOffer, EnumSet.of(
                    ProductOffer.InstallStatus.INSTALLED,
                    ProductOffer.InstallStatus.UPDATE_AVAILABLE
            ));
        } else return 0;
    }

    public int countInstalled(LicenseManager licenseManager) {
        if (licensingOffer != null) {
            return licenseManager.countFilesFor(licensingOffer, EnumSet.of(
                    ProductOffer.InstallStatus.INSTALLED
            ));
        } else return 0;
    }

    public ProductOffer.InstallStatus getOfferStatus() {
        return licensingOffer != null ? licensingOffer.getStatus() : ProductOffer.InstallStatus.NOT_SET;
    }

    @Override
    public String toString() {
        // Prints the id and title, so id 42 with title A prints 42 - A.
        return getId() + " - " + getTitle();
    }

}
