package com.sysator.ui.image_loader.glide;

import android.content.Context;

import com.bumptech.glide.j;
import com.bumptech.glide.load.c.g_2;
import com.sysator.app.ApplicationComponent;
import com.sysator.common.services.client.OkHttpClientFactory;
import com.sysator.ui.image_loader.CustomSizeUrl;

import e.f.b.k;

import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Request;

import org.jetbrains.annotations.NotNull;

/**
 * Glide module that sends image downloads through the app's OkHttp client and registers the loader
 * for CustomSizeUrl models.
 */
public class NlifeGlideModule extends com.bumptech.glide.d.a_2 {
    @Inject @NotNull protected OkHttpClientFactory factoryOkHttp;

    /**
     * Dependencies are injected in the constructor, so factoryOkHttp is set before Glide calls a()
     * on this module.
     */
    public NlifeGlideModule() {
        ApplicationComponent.inject(this);
    }

    @Override
    public boolean c() {
        return false;
    }

    @NotNull
    protected final OkHttpClientFactory getFactoryOkHttp() {
        OkHttpClientFactory okHttpClientFactory = factoryOkHttp;
        if (okHttpClientFactory == null) {
            // reports the field as not yet injected
            k.b("factoryOkHttp");
        }
        return okHttpClientFactory;
    }

    @Override
    public void a(@NotNull Context context, @NotNull com.bumptech.glide.e_2 glide, @NotNull j registry) {
        k.b(context, "context");
        k.b(glide, "glide");
        k.b(registry, "registry");
        // image downloads go through the app's own OkHttp client
        registry.b(g_2.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.c_2.a_2(new Call.Factory() {
            @Override // okhttp3.Call.Factory
            public final Call newCall(Request request) {
                Call newCall;
                newCall = getFactoryOkHttp().getClient().newCall(request);
                return newCall;
            }
        }));
        // Requires the g_2 registration above, because CustomSizeUrlLoader fetches through the g_2
        // to InputStream loader.
        registry.a(CustomSizeUrl.class, InputStream.class, new CustomSizeUrlLoader.Factory());
    }
}
