/*
 * A Kotlin function of one argument that returns the given Device unchanged, shared through a
 * single stateless instance whose invoke forwards to identity.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.Device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Identity mapper for a device
 */
final class DeviceIdentityMapper extends Lambda<Device> implements Function1<Device, Device> {
    public static final DeviceIdentityMapper INSTANCE = new DeviceIdentityMapper();

    @NotNull
    @Override
    public Device invoke(@NotNull final Device it) {
        return identity(it);
    }

    DeviceIdentityMapper() {
        // Passes arity 1 to the Kotlin Lambda base class, matching the single Device parameter of
        // invoke.
        super(1);
    }

    @NotNull
    public final Device identity(@NotNull final Device it) {
        return it;
    }


}
