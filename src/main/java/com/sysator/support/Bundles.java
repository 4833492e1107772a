/*
 * Builds Bundles through chained put calls, each of which writes straight into one Bundle and
 * returns the same builder. newBuilder starts on a fresh Bundle, while the second BundleBuilder
 * constructor writes into an existing one, whose owner then sees every put. getBundle and build
 * both hand out that same Bundle, not a snapshot, so puts made after build still change it.
 */
package com.sysator.support;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fluent construction of fragment arguments.
 */
public class Bundles {

    public static BundleBuilder newBuilder() {
        return new BundleBuilder();
    }

    public static class BundleBuilder {
        private final Bundle bundle;

        public BundleBuilder() {
            this(new Bundle());
        }

        /** Adds to the given arguments (the bundle itself, not a copy). */
        public BundleBuilder(Bundle bundle) {
            this.bundle = bundle;
        }

        public BundleBuilder putSerializable(String key, Serializable value) {
            bundle.putSerializable(key, value);
            return this;
        }

        public BundleBuilder putString(String key, String value) {
            bundle.putString(key, value);
            return this;
        }

        public BundleBuilder putBoolean(String key, boolean value) {
            bundle.putBoolean(key, value);
            return this;
        }

        public BundleBuilder putInt(String key, int value) {
            bundle.putInt(key, value);
            return this;
        }

        public BundleBuilder putLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        /**
         * A Parcelable goes in as one, anything else as a Serializable.
         */
        public BundleBuilder put(String key, Object value) {
            // Chooses by runtime type. A Parcelable is stored as one, and anything else is cast to
            // Serializable, so a value that is neither throws ClassCastException. A null value
            // takes the Serializable branch.
            if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else {
                bundle.putSerializable(key, (Serializable) value);
            }
            return this;
        }

        public Bundle getBundle() {
            return bundle;
        }

        public Bundle build() {
            return bundle;
        }
    }

    /**
     * Builder adds nothing to BundleBuilder, and its implicit constructor starts from a new
     * Bundle.
     */
    public static class Builder extends BundleBuilder {
    }
}
