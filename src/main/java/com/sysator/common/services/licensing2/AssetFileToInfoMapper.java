/*
 * Turns a NamedValue into a LicensingService.Product for a reactive map step, reached through one
 * shared stateless INSTANCE; apply only hands off to toAssetInfo.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.licensing2.LicensingService;
import com.sysator.common.base.NamedValue;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class AssetFileToInfoMapper<T, R> implements Function<NamedValue, LicensingService.Product> {
    public static final AssetFileToInfoMapper INSTANCE = new AssetFileToInfoMapper<>();

    @Override
    public LicensingService.Product apply(NamedValue assetFile) {
        return toAssetInfo(assetFile);
    }

    @NotNull
    public final LicensingService.Product toAssetInfo(@NotNull NamedValue assetFile) {
        // The product takes the value's name and its toString text as its description, so a change
        // to NamedValue's toString changes the description.
        String name = assetFile.getName();
        String description = assetFile.toString();
        return new LicensingService.Product(name, description);
    }
}
