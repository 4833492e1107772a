/*
 * Immutable name and email pair with value equality; either field may be null, and equals and
 * hashCode treat two null fields as equal, which lets setCredentials detect unchanged credentials
 * and skip writes.
 */
package com.sysator.common.services.account;

public class UserCredentials {
    private final String name, email;

    public UserCredentials(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserCredentials that = (UserCredentials) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return !(email != null ? !email.equals(that.email) : that.email != null);

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Example: with both fields null the hash is 31 * 0 + 0 = 0.
        result = 31 * result + (email != null ? email.hashCode() : 0);
        return result;
    }
}
