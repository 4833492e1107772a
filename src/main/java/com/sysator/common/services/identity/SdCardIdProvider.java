/*
 * DeviceIdSource whose stable id is the CID of the "mmcblk0" card found by SdCardIdLookup. The
 * lookup runs lazily on the first getStableId call and its result is reused afterwards. The
 * hardware and fallback ids come from DeviceIdDefaults and are null.
 */
package com.sysator.common.services.identity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SdCardIdProvider implements DeviceIdSource {
    /**
     * Kotlin's default lazy is synchronized, so the card lookup runs once even with concurrent
     * callers; a null result is cached as well.
     */
    private final Lazy lazyId = LazyKt.lazy((Function0) SdCardIdLookup.INSTANCE);

    // property metadata for the lazily computed id
    static final KProperty[] delegates = new KProperty[] {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SdCardIdProvider.class), "lazyId", "getLazyId()Ljava/lang/String;"))};

    @Override
    @Nullable
    public String getHardwareId() {
        return DeviceIdSource.DeviceIdDefaults.defaultHardwareId(this);
    }

    @Override
    @Nullable
    public String getFallbackId() {
        return DeviceIdSource.DeviceIdDefaults.defaultFallbackId(this);
    }

    @Override
    @NotNull
    public String getStableId() {
        String id = this.getLazyId();
        if(id == null) {
            // Because the null lookup result is cached, every later call on this instance throws
            // too.
            throw new RuntimeException("Unable to read id, check permissions");
        } else {
            return id;
        }
    }

    private String getLazyId() {
        Lazy lazy = this.lazyId;
        KProperty property = delegates[0];
        return (String)lazy.getValue();
    }
}
