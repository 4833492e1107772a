/*
 * Forwards Glide's option, component-registration and manifest-parsing calls to one
 * NlifeGlideModule made with this object, so that module decides all three.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sysator.ui.image_loader.glide.NlifeGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Hands Glide the app's module, NlifeGlideModule, and its request manager factory. Glide loads it
 * by name at its first use.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final NlifeGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new NlifeGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When the app module returns true, Glide also reads modules declared in the manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module found through manifest parsing is excluded.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        // Each call makes a new factory, which builds NlifeRequestManager instances, so every
        // manager Glide hands out has that type.
        return new GeneratedRequestManagerFactory();
    }
}
