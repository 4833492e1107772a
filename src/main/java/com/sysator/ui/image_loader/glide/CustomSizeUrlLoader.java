package com.sysator.ui.image_loader.glide;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.sysator.ui.image_loader.CustomSizeUrl;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Turns a CustomSizeUrl into a URL string for the size Glide asks for, then hands that URL to the
 * wrapped GlideUrl loader, which does the download.
 */
public final class CustomSizeUrlLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader {
    @Override
    public boolean handles(Object model) {
        return handlesCustomSizeUrl((CustomSizeUrl) model);
    }

    @Override
    public String getUrl(Object model, int width, int height, Options options) {
        return buildSizedUrl((CustomSizeUrl) model, width, height, options);
    }

    public boolean handlesCustomSizeUrl(@NotNull CustomSizeUrl customSizeUrl) {
        Intrinsics.checkParameterIsNotNull(customSizeUrl, "customSizeUrl");
        // Every CustomSizeUrl is accepted, so no model of this type falls through to another
        // loader.
        return true;
    }

    @NotNull
    protected String buildSizedUrl(@NotNull CustomSizeUrl customSizeUrl, int width, int height, @NotNull Options options) {
        Intrinsics.checkParameterIsNotNull(customSizeUrl, "customSizeUrl");
        Intrinsics.checkParameterIsNotNull(options, "options");
        // width and height are the target size Glide passes in. options is only null-checked and
        // does not change the URL.
        return customSizeUrl.buildUrl(width, height);
    }

    public CustomSizeUrlLoader(@NotNull ModelLoader concreteLoader) {
        super(concreteLoader);
        Intrinsics.checkParameterIsNotNull(concreteLoader, "concreteLoader");
    }

    public static final class Factory implements ModelLoaderFactory<CustomSizeUrl, InputStream> {
        @NotNull
        public CustomSizeUrlLoader createLoader(@NotNull MultiModelLoaderFactory multiFactory) {
            Intrinsics.checkParameterIsNotNull(multiFactory, "multiFactory");
            // This is the GlideUrl to InputStream loader that NlifeGlideModule replaced with the OkHttp
            // one, so sized URLs are downloaded by the same client.
            ModelLoader glideUrlLoader = multiFactory.build(GlideUrl.class, InputStream.class);
            Intrinsics.checkExpressionValueIsNotNull(glideUrlLoader, "multiFactory.build(Glide\u2026 InputStream::class.java)");
            return new CustomSizeUrlLoader(glideUrlLoader);
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public void teardown() {
        }

        @Override // com.bumptech.glide.load.model.ModelLoaderFactory
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return createLoader(multiFactory);
        }
    }
}
