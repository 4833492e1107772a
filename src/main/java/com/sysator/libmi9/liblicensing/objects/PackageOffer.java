/*
 * Represents a root offer that owns child offers and condenses their install states into one
 * status. Availability and license state are stored here, and each child reads them back through
 * its parent link.
 */
package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageOffer extends ProductOffer implements Serializable {

    private final InstallStatus status;
    private final List<ProductOffer> children;
    private final LicenseState licenseState;
    private final boolean licensed;

    @JniTarget
    public PackageOffer(long id, String name, String description, OfferType offerType, String key, GroupType groupType,
                        List<String> tags, List<ChildOffer> children, LicenseState licenseState, boolean licensed) {
        super(id, name, description, offerType, key, groupType, tags);
        // Each child is rebuilt with this as its parent instead of being stored as passed, and
        // children must not be null. The children read this offer's fields only when asked, which
        // is after construction ends.
        this.children = new ArrayList<ProductOffer>(children.size());
        for (ChildOffer childOffer : children)
            this.children.add(new ChildOffer(childOffer, this));
        this.licenseState = licenseState;
        this.licensed = licensed;
        // Runs last because it reads the filled children list, and the result is cached.
        status = computeStatus();
    }

    private InstallStatus computeStatus() {
        int notInstalled = 0;
        int installed = 0;
        for (ProductOffer child : children) {
            if (child.getStatus() == InstallStatus.UPDATE_AVAILABLE)
                return InstallStatus.UPDATE_AVAILABLE;
            if (child.getStatus() == InstallStatus.NOT_INSTALLED)
                notInstalled++;
            else if (child.getStatus() == InstallStatus.INSTALLED)
                installed++;
        }
        // Example: INSTALLED plus NOT_SET counts 1 installed of 2, so the result is PARTIAL. An
        // empty list counts 0 of 0, so the result is INSTALLED.
        if (notInstalled > 0 && installed == 0)
            return InstallStatus.NOT_INSTALLED;
        else if (notInstalled == 0 && installed == children.size())
            return InstallStatus.INSTALLED;
        return InstallStatus.PARTIAL;
    }

    @Override
    public InstallStatus getStatus() {
        return status;
    }

    @Override
    public List<ProductOffer> getChildren() {
        return children;
    }

    @Override
    public boolean isAvailable() {
        return licensed;
    }

    @Override
    public LicenseState getLicenseState() {
        return licenseState;
    }

    @Override
    public ProductOffer getParent() {
        return null;
    }

}
