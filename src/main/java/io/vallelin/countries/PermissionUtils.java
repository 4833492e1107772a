/*
 * Wraps ContextCompat permission checks as a single check, its negation, a fine-or-coarse location
 * check and an all-of check over several permissions. Each result depends only on whether the
 * platform reports PERMISSION_GRANTED at call time.
 */
package io.vallelin.countries;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.Context;
import android.content.pm.PackageManager;

import org.jetbrains.annotations.NotNull;

public final class PermissionUtils {

    public static final boolean hasPermission(@NotNull Context context,
                                                     @NotNull String permission) {
        // Any result other than PERMISSION_GRANTED counts as denied.
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    public static final boolean lacksPermission(@NotNull Context context,
                                                       @NotNull String permission) {
        return !hasPermission(context, permission);
    }


    /**
     * Determines whether either fine or coarse location access is granted.
     *
     * @param context - current context
     * @return access is granted
     */
    public static final boolean hasLocationPermission(@NotNull final Context context) {
        // The non-short-circuit | always runs both checks, and the result is true if either
        // permission is granted.
        return hasPermission(context, ACCESS_FINE_LOCATION)
                | hasPermission(context, ACCESS_COARSE_LOCATION);
    }



    public static final boolean hasAllPermissions(@NotNull final Context context,
                                                  @NotNull final String... permissions) {
        // Stops at the first permission not granted and returns false; an empty argument list
        // returns true.
        for (final String permission : permissions){
            if (lacksPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
