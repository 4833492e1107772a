package com.sysator.map.category;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the items of one user index on the map.
 */
public final class IndexManagerGroup extends ServiceObject {

    public IndexManagerGroup(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    /** The same display options as Categories.setDisplayOptions. */
    public final void setOptions(boolean showLabels, boolean clustered, boolean selectable, float iconScale, int iconSize) {
        sendCommand("SetDisplayOptions", showLabels, clustered, selectable, iconScale, iconSize);
    }
}
