/*
 * Contract for a named value that creates navigation monitors by name.
 */
package com.sysator.guidance;

import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;

public interface NavigationMonitorFactory extends NamedValue {

    @NotNull
    NavigationMonitor createNavigationMonitor(@NotNull String name);
}
