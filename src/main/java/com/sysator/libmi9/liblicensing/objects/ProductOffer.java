/*
 * Abstract base that holds the descriptive fields shared by every offer and leaves install status,
 * parent and child links, availability and license state to subclasses. In the shown subclasses a
 * package is the root holding children and a child is a leaf pointing back to it, so getParent and
 * getChildren walk a two-level tree.
 */
package com.sysator.libmi9.liblicensing.objects;

import com.sysator.common.base.JniTarget;

import java.io.Serializable;
import java.util.List;

public abstract class ProductOffer implements Serializable {

    protected final long id;
    protected final String name;
    protected final String description;
    protected final OfferType offerType;
    protected final String key;
    protected final GroupType groupType;
    protected final List<String> tags;

    @JniTarget
    public ProductOffer(long id, String name, String description, OfferType offerType, String key, GroupType groupType,
                        List<String> tags) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.offerType = offerType;
        this.key = key;
        this.groupType = groupType;
        // Stored by reference; the list is not copied.
        this.tags = tags;
    }

    @Override
    public String toString() {
        // Id 42 with name Maps prints as 42 - Maps.
        return id + " - " + name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public OfferType getOfferType() {
        return offerType;
    }

    public String getKey() {
        return key;
    }

    public GroupType getGroupType() {
        return groupType;
    }

    public abstract InstallStatus getStatus();

    public abstract List<? extends ProductOffer> getChildren();

    public abstract ProductOffer getParent();

    public abstract boolean isAvailable();

    public abstract LicenseState getLicenseState();

    /**
     * NOT_SET covers an unmapped state, and PARTIAL comes from a package whose children are in
     * mixed states.
     */
    public enum InstallStatus {
        NOT_SET,
        INSTALLED, NOT_INSTALLED,
        UPDATE_AVAILABLE,
        PARTIAL
    }

    @JniTarget
    public enum OfferType {
        UNKNOWN,
        VOICE,
        MAP,
        RESOURCE,
        SERVICE,
        ADS,
        LOCATOR,
        MIXED
    }

    @JniTarget
    public enum GroupType {
        NONE, _3DC, TRAFFIC, SPEED_CAMERA, POI, MAP
    }

}
