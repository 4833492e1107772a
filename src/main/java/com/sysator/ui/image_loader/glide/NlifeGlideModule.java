package com.sysator.ui.image_loader.glide;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.sysator.app.App2;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.ui.image_loader.CustomSizeUrl;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * Glide module that sends image downloads through the app's OkHttp client and registers the loader
 * for CustomSizeUrl models.
 */
public class NlifeGlideModule extends com.bumptech.glide.module.AppGlideModule {
    @Inject @NotNull protected OkHttpClientFactory factoryOkHttp;

    /**
     * Dependencies are injected in the constructor, so factoryOkHttp is set before Glide calls registerComponents
     * on this module.
     */
    public NlifeGlideModule() {
        App2.getAppComponent().inject(this);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NotNull
    protected final OkHttpClientFactory getFactoryOkHttp() {
        OkHttpClientFactory okHttpClientFactory = factoryOkHttp;
        if (okHttpClientFactory == null) {
            // reports the field as not yet injected
            Intrinsics.throwUninitializedPropertyAccessException("factoryOkHttp");
        }
        return okHttpClientFactory;
    }

    @Override
    public void registerComponents(@NotNull Context context, @NotNull com.bumptech.glide.Glide glide, @NotNull Registry registry) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(glide, "glide");
        Intrinsics.checkParameterIsNotNull(registry, "registry");
        // image downloads go through the app's own OkHttp client
        registry.replace(GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(new Call.Factory() {
            @Override // okhttp3.Call.Factory
            public final Call newCall(Request request) {
                return getFactoryOkHttp().getClient().newCall(request);
            }
        }));
        // Requires the GlideUrl registration above, because CustomSizeUrlLoader fetches through the GlideUrl
        // to InputStream loader.
        registry.append(CustomSizeUrl.class, InputStream.class, new CustomSizeUrlLoader.Factory());
    }
}
