package com.sysator.lib.licensing.products;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The core's licensing object: the products (map, voice, style files) the core may load.
 */
public interface LicensingObject {
    /** Registers the products ({sku, uri} each); emits the skus the core loaded. */
    @NotNull
    Flowable<String> addProducts(@NotNull List<Map<String, String>> products);

    /** Unloads the products; the skus removed, or null when the call failed. */
    @Nullable
    List<String> removeProducts(@NotNull List<String> skus);
}
