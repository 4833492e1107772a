/*
 * Serializable contact entries built from a SearchResult's phones, emails and websites, each
 * wrapping a single non-null string. getText gives the string to display, which is the same value
 * passed to the constructor. Equality and hash codes depend only on that value and the subclass,
 * so a phone and an email with the same text are never equal.
 */
package com.sysator.common.services.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ContactInfo implements Serializable {

    /**
     * A private constructor means only the nested classes below can extend ContactInfo.
     */
    private ContactInfo() {}

    @NotNull
    public abstract CharSequence getText();

    /**
     * Represents a URL. e.g. web site.
     */
    public static final class WebsiteInfo extends ContactInfo {
        @NotNull
        private final String url;

        @NotNull
        private final String urlText;

        public WebsiteInfo(@NotNull final String url) {
            // Throws when url is null, so the field is never null afterwards.
            Intrinsics.checkParameterIsNotNull(url, "url");
            this.url = url;
            // The display copy starts as the same string, and getText returns it through
            // getUrlCopy.
            this.urlText = url;
        }

        @NotNull
        public final String getUrlValue() {
            return url;
        }

        @NotNull
        public String getUrlCopy() {
            return urlText;
        }

        @Override
        public CharSequence getText() {
            return getUrlCopy();
        }

        @Override
        public boolean equals(final @Nullable Object o) {
            if (this == o) return true;
            // instanceof also rejects null, so equals(null) is false.
            if (!(o instanceof WebsiteInfo)) return false;

            WebsiteInfo website = (WebsiteInfo) o;

            // Only the raw url is compared; urlText is ignored.
            return Intrinsics.areEqual(url, website.url);
        }

        @Override
        public int hashCode() {
            return url != null ? url.hashCode() : 0;
        }

        @NotNull
        @Override
        public String toString() {
            return "Website(url=" + url + ")";
        }
    }

    /**
     * Represents a phone number.
     */
    public static final class PhoneInfo extends ContactInfo {
        @NotNull
        private final String phone;
        @NotNull
        private final String phoneText;

        public PhoneInfo(@NotNull final String phone) {
            // Rejects null the same way as WebsiteInfo, so phone and phoneText both hold the given
            // string.
            Intrinsics.checkParameterIsNotNull(phone, "phone");
            this.phone = phone;
            this.phoneText = phone;
        }

        @NotNull
        public final String getPhoneValue() {
            return phone;
        }

        @NotNull
        public String getPhoneCopy() {
            return phoneText;
        }

        @Override
        public CharSequence getText() {
            return getPhoneCopy();
        }

        @Override
        public boolean equals(final @Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof PhoneInfo)) return false;

            PhoneInfo phoneInfo = (PhoneInfo) o;

            // Two PhoneInfo objects are equal when their phone strings are equal, which matches
            // hashCode because it hashes the same field.
            return Intrinsics.areEqual(phone, phoneInfo.phone);
        }

        @Override
        public int hashCode() {
            return phone != null ? phone.hashCode() : 0;
        }

        @NotNull
        @Override
        public String toString() {
            return "Phone(phone=" + phone + ")";
        }
    }

    /**
     * Represents an email.
     */
    public static final class EmailInfo extends ContactInfo {
        @NotNull
        private final String email;
        @NotNull
        private final String emailText;

        public EmailInfo(@NotNull final String email) {
            // Rejects a null email before either field is set.
            Intrinsics.checkParameterIsNotNull(email, "email");
            this.email = email;
            this.emailText = email;
        }

        @NotNull
        public final String getEmailValue() {
            return email;
        }

        @NotNull
        public String getEmailCopy() {
            return emailText;
        }

        @Override
        public CharSequence getText() {
            return getEmailCopy();
        }

        @Override
        public boolean equals(final @Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof EmailInfo)) return false;

            EmailInfo emailInfo = (EmailInfo) o;

            // Compared by the email string alone, matching hashCode.
            return Intrinsics.areEqual(email, emailInfo.email);
        }

        @Override
        public int hashCode() {
            return email != null ? email.hashCode() : 0;
        }

        @NotNull
        @Override
        public String toString() {
            return "Email(email=" + email + ")";
        }
    }
}
