// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.access.AnonymousIdentity (no registry serves the SDK).
package com.zendesk.sdk.model.access;

/**
 * A user known by optional name, email and external id; all may be empty.
 */
public class AnonymousIdentity implements Identity {

    private String name;
    private String email;
    private String externalId;

    public String getName() {
        return name;
    }

    public String getExternalId() {
        return externalId;
    }

    public static class Builder {

        private final AnonymousIdentity identity = new AnonymousIdentity();

        public Builder withNameIdentifier(String name) {
            identity.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            identity.email = email;
            return this;
        }

        public Builder withExternalIdentifier(String externalId) {
            identity.externalId = externalId;
            return this;
        }

        public Identity build() {
            return identity;
        }
    }
}
