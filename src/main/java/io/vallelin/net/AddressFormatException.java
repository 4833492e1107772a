/*
 * Checked exception whose message is the fixed description of its ErrorType. The IPv6 hex-group
 * checks in AppSettings throw it and catch it there to return false.
 */
package io.vallelin.net;

import org.jetbrains.annotations.NotNull;

public final class AddressFormatException extends Exception {

    @NotNull
    private final ErrorType error;

    @NotNull
    private final String message;


    public AddressFormatException(@NotNull ErrorType error) {
        super();
        this.error = error;
        // The message is fixed at construction, and getLocalizedMessage reads the same description
        // again, so both return identical text.
        this.message = this.error.getDescription();
    }

    @Override
    @NotNull
    public String getMessage() {
        return this.message;
    }

    @Override
    @NotNull
    public String getLocalizedMessage() {
        return this.error.getDescription();
    }


    /**
     * Each constant overrides the abstract getDescription with its own constant text.
     */
    public enum ErrorType {

        /**
         * Too many hex digits per group
         */
        MAX_HEX_DIGITS {

            @NotNull
            @Override
            public String getDescription() {
                return "Too many hex digits per group";
            }

        },

        /**
         * Invalid number format
         */
        NUMBER_FORMAT {

            @NotNull
            @Override
            public String getDescription() {
                return "Invalid number format";
            }

        },

        /**
         * Octet Int was below 0 or exceeded Short bounds
         */
        OUTSIDE_SHORT_BOUNDS {

            @NotNull
            @Override
            public String getDescription() {
                return "Octet Int was below 0 or exceeded Short bounds";
            }

        };


        @NotNull
        public abstract String getDescription();

    }


}
