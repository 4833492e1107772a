/*
 * Wraps a contact as an online search result with source CONTACTS and result type USER, reported
 * as kind CONTACT and therefore in the PEOPLE search category. The public constructor makes a
 * hidden result with no details. withContactDetails and withMapCoordinate each build a new
 * instance through the private copy constructor and leave the receiver unchanged. Both
 * constructors end in applyContactDetails, which builds the image from the subtitle and, once
 * details exist, refills the email, website and phone lists. isVisible becomes true only after
 * details are attached.
 */
package com.sysator.common.contact;

import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchImage;
import com.sysator.common.services.model.SearchResult;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContactResult extends OnlineSearchResult {
    /**
     * Routes the generic coordinate update to withMapCoordinate, so a moved contact stays a
     * ContactResult and keeps its details and visibility.
     */
    @Override
    public SearchResult withCoordinate(GeoPoint point) {
        return withMapCoordinate(point);
    }

    @Nullable
    private final ContactDetails contactDetails;

    @Nullable
    public final ContactDetails getContactDetails() {
        return this.contactDetails;
    }

    /**
     * The same address goes into both city and region, and detailedAddress is left unset, so
     * getDetailedAddress falls back to the region and returns this address.
     */
    public ContactResult(@NotNull String contactId, @Nullable GeoPoint point, @Nullable Float relevance, @NotNull String title, int rank, @Nullable String address, @Nullable String subtitle) {
        super(PlaceSource.CONTACTS, contactId, point, relevance, ResultType.USER, title, rank);
        // These checks run only after super has already received the arguments, because Java
        // requires the super call to come first.
        Intrinsics.checkParameterIsNotNull(contactId, "contactId");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // Null details keep the result invisible and make applyContactDetails leave the email,
        // website and phone lists alone.
        this.contactDetails = null;
        this.city = address;
        this.region = address;
        this.subtitle = subtitle;

        // This call must follow the subtitle assignment, since the image is built from
        // this.subtitle.
        applyContactDetails();
    }

    /**
     * super(original) copies the inherited fields; coordinate, city, region and details are then
     * replaced. The public with* methods pass the receiver's own values for every argument except
     * the one being changed.
     */
    private ContactResult(ContactResult original, GeoPoint geoPoint, String address, String detailedAddress, ContactDetails contactDetails) {
        super(original);
        this.coordinate = geoPoint;
        this.city = address;
        this.region = detailedAddress;
        this.contactDetails = contactDetails;
        applyContactDetails();
    }

    /**
     * Called last in both constructors, after subtitle and contactDetails are set.
     */
    private final void applyContactDetails() {
        final String subtitle = this.subtitle;
        // A null subtitle leaves the image as it is.
        if (subtitle != null) {
            this.image = new SearchImage(new DefaultImage(subtitle));
        }
        final ContactDetails details = this.contactDetails;
        if (details == null) {
            return;
        }
        // Each list is cleared before its value is added, so entries from an earlier application
        // are not kept next to the new ones. A null getter value is still passed on to the add
        // method.
        this.emails.clear();
        this.addEmail(details.getEmail());
        this.websites.clear();
        this.addWebsite(details.getWebsite());
        this.phones.clear();
        this.addPhone(details.getPhoneNumber());
    }

    @NotNull
    public final ContactResult withContactDetails(@NotNull ContactDetails details) {
        Intrinsics.checkParameterIsNotNull(details, "contactDetails");
        final GeoPoint mapCoordinate = this.coordinate;
        // Fails when this result was built with a null point. withContactDetails therefore needs a
        // coordinate, while withMapCoordinate does not.
        Intrinsics.checkExpressionValueIsNotNull(mapCoordinate, "mapCoordinate");
        final String address = this.city;
        final String detailedAddress = this.region;
        return new ContactResult(this, mapCoordinate, address, detailedAddress, details);
    }

    @NotNull
    public ContactResult withMapCoordinate(@NotNull GeoPoint point) {
        Intrinsics.checkParameterIsNotNull(point, "mapCoordinate");
        final String address = this.city;
        final String detailedAddress = this.region;
        // Passes the current details through, so a visible contact stays visible after it moves.
        return new ContactResult(this, point, address, detailedAddress, contactDetails);
    }

    @Override
    public boolean isVisible() {
        // The public constructor alone never yields a visible result; only a copy made by
        // withContactDetails does.
        return this.contactDetails != null;
    }

    @Override
    @NotNull
    public PlaceType getKind() {
        return PlaceType.CONTACT;
    }

    /**
     * Immutable value holding three nullable contact fields; equals and hashCode cover all three.
     */
    public static final class ContactDetails implements Serializable {
        @Nullable
        private final String email;
        @Nullable
        private final String phoneNumber;
        @Nullable
        private final String website;

        public ContactDetails(@Nullable String email, @Nullable String phoneNumber, @Nullable String website) {
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.website = website;
        }

        /**
         * Each set mask bit replaces one argument with null: 0x1 email, 0x2 phone number, 0x4
         * website. The marker is not read.
         */
        public ContactDetails(String email, String phoneNumber, String website, int mask, DefaultConstructorMarker marker) {
            this((mask & 0x1) != 0x0 ? null : email,
                    (mask & 0x2) != 0x0 ? null : phoneNumber,
                    (mask & 0x4) != 0x0 ? null : website);
        }

        public ContactDetails() {
            // Mask 7 sets all three bits, so every field is null.
            this(null, null, null, 7, null);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof ContactDetails) {
                    if (Intrinsics.areEqual(this.email, ((ContactDetails)obj).email) && Intrinsics.areEqual(this.phoneNumber, ((ContactDetails)obj).phoneNumber) && Intrinsics.areEqual(this.website, ((ContactDetails)obj).website)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Nullable
        public final String getEmail() {
            return this.email;
        }

        @Nullable
        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        @Nullable
        public final String getWebsite() {
            return this.website;
        }

        @Override
        public int hashCode() {
            final String email = this.email;
            int hashCode = 0;
            int hashCode2;
            if (email != null) {
                hashCode2 = email.hashCode();
            }
            else {
                hashCode2 = 0;
            }
            final String phoneNumber = this.phoneNumber;
            int hashCode3;
            if (phoneNumber != null) {
                hashCode3 = phoneNumber.hashCode();
            }
            else {
                hashCode3 = 0;
            }
            final String website = this.website;
            if (website != null) {
                hashCode = website.hashCode();
            }
            // A 31-based fold that uses 0 for null fields: all fields null gives 0, and a website
            // alone with hash h gives h.
            return (hashCode2 * 31 + hashCode3) * 31 + hashCode;
        }

        @NotNull
        @Override
        public String toString() {
            return "ContactDetails(email=" + this.email + ", phoneNumber=" + this.phoneNumber + ", website=" + this.website + ")";
        }
    }
}
