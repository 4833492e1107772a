package com.sysator.map.category;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.NamedValue;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * The map's own POIs, shown or hidden by category.
 */
public final class StaticPoisGroup extends ServiceObject {

    public StaticPoisGroup(@NotNull NamedValue parent, @NotNull String name, @NotNull MessageSender cor3Mux) {
        super(parent, name, cor3Mux);
    }

    /** Category id to whether it shows; only the changed ones need to be given. */
    public final void setCategoriesVisibility(@NotNull Map<String, Boolean> visibility) {
        sendCommand("SetCategoriesVisibility", visibility);
    }
}
