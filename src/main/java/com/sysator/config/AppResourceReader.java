/*
 * Implements ResourceReader by reading each value from the running application's Resources,
 * obtained through App2 on every call.
 */
package com.sysator.config;

import android.content.res.Resources;
import android.util.TypedValue;

import com.sysator.app.App2;

import org.jetbrains.annotations.NotNull;

public final class AppResourceReader implements ResourceReader {

    /**
     * No Resources reference is kept. Each read asks App2.getInstance() again, so calls need that
     * instance to be available.
     */
    private final Resources getAppResources() {
        App2 app = App2.getInstance();
        return app.getResources();
    }

    @NotNull
    @Override
    public String getString(int id) {
        return getAppResources().getString(id);
    }

    @Override
    public boolean getBoolean(int id) {
        return getAppResources().getBoolean(id);
    }

    @Override
    public int getInteger(int id) {
        return getAppResources().getInteger(id);
    }

    @Override
    public String[] getStringArray(int id) {
        return getAppResources().getStringArray(id);
    }

    // Reads the raw float stored in the resource, not a display-scaled dimension.
    @Override
    public float getFloat(int id) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a resource that points at another resource is followed to its
        // final value before getFloat reads it.
        getAppResources().getValue(id, typedValue, true);
        return typedValue.getFloat();
    }

}
