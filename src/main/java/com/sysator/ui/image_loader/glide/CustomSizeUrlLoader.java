package com.sysator.ui.image_loader.glide;

import com.bumptech.glide.load.c.g_2;
import com.bumptech.glide.load.c.n;
import com.bumptech.glide.load.c.o;
import com.bumptech.glide.load.c.r;
import com.bumptech.glide.load.j;
import com.sysator.ui.image_loader.CustomSizeUrl;

import e.f.b.k;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

/**
 * Turns a CustomSizeUrl into a URL string for the size Glide asks for, then hands that URL to the
 * wrapped g_2 loader, which does the download.
 */
public final class CustomSizeUrlLoader extends com.bumptech.glide.load.c.a.a_2 {
    @Override
    public boolean a(Object model) {
        return handlesCustomSizeUrl((CustomSizeUrl) model);
    }

    @Override
    public String b(Object model, int width, int height, j options) {
        return buildSizedUrl((CustomSizeUrl) model, width, height, options);
    }

    public boolean handlesCustomSizeUrl(@NotNull CustomSizeUrl customSizeUrl) {
        k.b(customSizeUrl, "customSizeUrl");
        // Every CustomSizeUrl is accepted, so no model of this type falls through to another
        // loader.
        return true;
    }

    @NotNull
    protected String buildSizedUrl(@NotNull CustomSizeUrl customSizeUrl, int width, int height, @NotNull j options) {
        k.b(customSizeUrl, "customSizeUrl");
        k.b(options, "options");
        // width and height are the target size Glide passes in. options is only null-checked and
        // does not change the URL.
        return customSizeUrl.buildUrl(width, height);
    }

    public CustomSizeUrlLoader(@NotNull n concreteLoader) {
        super(concreteLoader);
        k.b(concreteLoader, "concreteLoader");
    }

    public static final class Factory implements o<CustomSizeUrl, InputStream> {
        @NotNull
        public CustomSizeUrlLoader createLoader(@NotNull r multiFactory) {
            k.b(multiFactory, "multiFactory");
            // This is the g_2 to InputStream loader that NlifeGlideModule replaced with the OkHttp
            // one, so sized URLs are downloaded by the same client.
            n glideUrlLoader = multiFactory.b(g_2.class, InputStream.class);
            k.a(glideUrlLoader, "multiFactory.build(Glide\u2026 InputStream::class.java)");
            return new CustomSizeUrlLoader(glideUrlLoader);
        }

        @Override // com.bumptech.glide.load.c.o
        public void a() {
        }

        @Override // com.bumptech.glide.load.c.o
        public n a(r multiFactory) {
            return createLoader(multiFactory);
        }
    }
}
