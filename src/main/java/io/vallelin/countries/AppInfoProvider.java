package io.vallelin.countries;

import org.jetbrains.annotations.NotNull;

public final class AppInfoProvider {

    public static final AppInfoProvider instance = new AppInfoProvider();

    private volatile static String cachedValue;

    private AppInfoProvider() {

    }


    /**
     * Double-checked lazy init: the volatile read avoids locking once set, and the second read
     * under the lock keeps the value computed only once.
     */
    @NotNull
    public final static String getValue() {
        /** Returns cached value else ensures thread safe access. */
        String value = cachedValue;
        if (value == null) {

            /** To make cached value thread-safe and visible, also synchronize on same
             * lock variable used to set it.  **/
            synchronized (instance) {
                value = cachedValue;
                if (value == null) {
                    value = SdkConfigKt.getBaseVersionName();
                    cachedValue = value;
                }
            }
        }

        return value;
    }


}
