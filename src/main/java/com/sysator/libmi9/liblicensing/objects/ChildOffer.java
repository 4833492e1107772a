/*
 * Represents a leaf offer whose install status is fixed when it is built, mapped from an
 * InstallationState, and whose availability and license state come from a parent offer. The public
 * constructor leaves the parent null, while the copy constructor attaches one, which is how
 * PackageOffer adopts its children. With no parent, isAvailable answers false and getLicenseState
 * throws.
 */
package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ChildOffer extends ProductOffer implements Serializable {

    private final InstallStatus status;
    private final InstallationState state;
    private final ProductOffer parent;

    @JniTarget
    public ChildOffer(long id, String name, String description, OfferType offerType, String key, GroupType groupType,
                      List<String> tags, InstallationState state) {
        this(id, name, description, offerType, key, groupType, tags, state, null);
    }

    /**
     * Copies each field of from, sharing its tags list, and sets the given parent.
     */
    public ChildOffer(ChildOffer from, ProductOffer parent) {
        this(from.id, from.name, from.description, from.offerType, from.key, from.groupType, from.tags, from.state,
                parent);
    }

    private ChildOffer(long id, String name, String description, OfferType offerType, String key, GroupType groupType,
                       List<String> tags, InstallationState state, ProductOffer parent) {
        super(id, name, description, offerType, key, groupType, tags);
        this.parent = parent;
        this.state = state;
        // OK maps to INSTALLED, MISSING to NOT_INSTALLED and OUTDATED to UPDATE_AVAILABLE; UNKNOWN
        // or a null state gives NOT_SET.
        if (state == InstallationState.OK) {
            status = InstallStatus.INSTALLED;
        } else if (state == InstallationState.MISSING) {
            status = InstallStatus.NOT_INSTALLED;
        } else if (state == InstallationState.OUTDATED) {
            status = InstallStatus.UPDATE_AVAILABLE;
        } else {
            status = InstallStatus.NOT_SET;
        }
    }

    @Override
    public InstallStatus getStatus() {
        return status;
    }

    @Override
    public List<ProductOffer> getChildren() {
        return Collections.emptyList();
    }

    @Override
    public ProductOffer getParent() {
        return parent;
    }

    @Override
    public boolean isAvailable() {
        // Asks the parent at each call, so a child created inside its parent's constructor sees
        // the parent's fields once that constructor finishes.
        return parent != null && parent.isAvailable();
    }

    @Override
    public LicenseState getLicenseState() {
        if (parent == null)
            throw new RuntimeException("ChildOffer without a parent");

        return parent.getLicenseState();
    }

    @JniTarget
    public enum InstallationState {
        UNKNOWN,
        MISSING,
        OK,
        OUTDATED
    }

}
