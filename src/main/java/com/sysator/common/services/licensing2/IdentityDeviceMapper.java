/*
 * A Kotlin one-argument function that hands back the same Device it receives, through a single
 * shared instance whose invoke delegates to identity.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.Device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Identity mapper for a device
 */
final class IdentityDeviceMapper extends Lambda<Device> implements Function1<Device, Device> {

    public static final IdentityDeviceMapper INSTANCE = new IdentityDeviceMapper();

    @NotNull
    @Override
    public Device invoke(@NotNull final Device it) {
        return identity(it);
    }

    IdentityDeviceMapper() {
        // Arity 1 for the Lambda base class matches invoke taking one Device.
        super(1);
    }

    @NotNull
    public final Device identity(@NotNull final Device it) {
        return it;
    }
}
