package com.sysator.map.category;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;

import org.jetbrains.annotations.NotNull;

/**
 * A group of the user's map categories (favourites, reports, ads POIs).
 */
public final class Categories extends ServiceObject {

    public Categories(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    public final void setDisplayOptions(boolean showLabels, boolean clustered, boolean selectable, float iconScale, int iconSize) {
        sendCommand("SetDisplayOptions", showLabels, clustered, selectable, iconScale, iconSize);
    }

    /** Creates (or finds again) the named category of the group. */
    @NotNull
    public final Category createCategory(@NotNull String name, int priority) {
        invoke("CreateCategory", new JsonString(name), priority);
        return new Category(this, name, getMux());
    }
}
