package com.sysator.app;

import com.sysator.app.di.AppComponentImpl;
import com.sysator.app.di.ComponentHolder;
import com.sysator.app.di.DefaultAppModule;
import com.sysator.app.di.VendorAppComponent;

import org.jetbrains.annotations.NotNull;

/**
 * The application of the vendor build: the phone app, with its graph built as the vendor
 * component (which has an inject method for this class).
 */
public class VendorApplication extends App2 {

    @NotNull
    @Override
    protected ComponentHolder createComponent() {
        VendorAppComponent component = AppComponentImpl.builder()
                .applicationModule(new DefaultAppModule(this)).build();
        return new ComponentHolder(VendorAppComponent.class, component);
    }
}
