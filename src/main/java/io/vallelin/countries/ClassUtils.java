package io.vallelin.countries;

import org.jetbrains.annotations.NotNull;

public final class ClassUtils {

    /**
     * Determines if the passed {@code classPath} exists.
     *
     *
     * @param classPath the full class path {@link Class}
     * @return whether {@code classPath} exists {@link Boolean}
     */
    public final static boolean isClassAvailable(@NotNull String classPath) {
        boolean isAvailable = false;

        try {
            // Loading may also run static initializers; any Throwable, not just
            // ClassNotFoundException, counts as unavailable.
            Class.forName(classPath);
            isAvailable = true;
        } catch (Throwable throwable) {
            io.vallelin.xlog.XLog.logMessage(throwable.getLocalizedMessage());
        }
        return isAvailable;
    }
}
