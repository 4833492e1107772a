package com.sysator.ui.image_loader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.TransitionOptions;

/**
 * Request builder whose options stay NlifeRequestOptions, so the typed setters can be chained
 * after any load or apply call.
 */
public class NlifeRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // the option setters replace the builder's options field b with a typed copy carrying the change
    public NlifeRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Fast path: the options field already has the typed class, so the change is applied
        // directly.
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).diskCacheStrategyTyped(diskCacheStrategy);
        } else {
            // Plain base options are copied into a new NlifeRequestOptions first. This keeps every
            // option already set and makes later casts of a() succeed.
            b = new NlifeRequestOptions().applyOptionsTyped(b).diskCacheStrategyTyped(diskCacheStrategy);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> thumbnailDrawable(Drawable drawable) {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).placeholderTyped(drawable);
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).placeholderTyped(drawable);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> placeholderId(int placeHolderId) {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).placeholderIdTyped(placeHolderId);
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).placeholderIdTyped(placeHolderId);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> errorId(int errorId) {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).errorIdTyped(errorId);
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).errorIdTyped(errorId);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> fallbackId(int fallbackId) {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).fallbackIdTyped(fallbackId);
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).fallbackIdTyped(fallbackId);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> decodeFormat(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).decodeFormatTyped(decodeFormat);
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).decodeFormatTyped(decodeFormat);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> centerCropOption() {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).fitCenterTyped();
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).fitCenterTyped();
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> fitCenterOption() {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).circleCropTyped();
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).circleCropTyped();
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> transformations(com.bumptech.glide.load.Transformation<Bitmap> transformations) {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).transformationTyped(transformations);
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).transformationTyped(transformations);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> transformations(com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).transformationsTyped(transformations);
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).transformationsTyped(transformations);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> dontAnimateOption() {
        if (a() instanceof NlifeRequestOptions) {
            b = ((NlifeRequestOptions) a()).dontAnimateTyped();
        } else {
            b = new NlifeRequestOptions().applyOptionsTyped(b).dontAnimateTyped();
        }
        return this;
    }

    /**
     * Like the other typed wrappers below, this depends on the base method returning this builder.
     * The cast fails for any other return value.
     */
    public NlifeRequestBuilder<TranscodeType> applyTyped(com.bumptech.glide.request.RequestOptions requestOptions) {
        return (NlifeRequestBuilder) super.a(requestOptions);
    }

    public NlifeRequestBuilder<TranscodeType> transitionTyped(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (NlifeRequestBuilder) super.a(transitionOptions);
    }

    public NlifeRequestBuilder<TranscodeType> addListenerTyped(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (NlifeRequestBuilder) super.a(requestListener);
    }

    public NlifeRequestBuilder<TranscodeType> loadObjectTyped(Object model) {
        return (NlifeRequestBuilder) super.a(model);
    }

    public NlifeRequestBuilder<TranscodeType> loadDrawableTyped(Drawable drawable) {
        return (NlifeRequestBuilder) super.a(drawable);
    }

    public NlifeRequestBuilder<TranscodeType> loadStringTyped(String string) {
        return (NlifeRequestBuilder) super.a(string);
    }

    public NlifeRequestBuilder<TranscodeType> loadUriTyped(Uri uri) {
        return (NlifeRequestBuilder) super.a(uri);
    }

    public NlifeRequestBuilder<TranscodeType> loadResourceIdTyped(Integer resourceId) {
        return (NlifeRequestBuilder) super.a(resourceId);
    }

    /**
     * The base copy must keep the runtime class for this cast to succeed.
     */
    public NlifeRequestBuilder<TranscodeType> copyTyped() {
        return (NlifeRequestBuilder) super.b();
    }

    /**
     * Base signatures forward to the typed methods, so chains started through the base type still
     * return NlifeRequestBuilder.
     */
    @Override
    public RequestBuilder a(com.bumptech.glide.request.RequestOptions requestOptions) {
        return applyTyped(requestOptions);
    }

    @Override
    public RequestBuilder a(TransitionOptions transitionOptions) {
        return transitionTyped(transitionOptions);
    }

    @Override
    public RequestBuilder a(com.bumptech.glide.request.RequestListener requestListener) {
        return addListenerTyped(requestListener);
    }

    @Override
    public RequestBuilder a(Object model) {
        return loadObjectTyped(model);
    }

    @Override
    public RequestBuilder a(Drawable drawable) {
        return loadDrawableTyped(drawable);
    }

    @Override
    public RequestBuilder a(String string) {
        return loadStringTyped(string);
    }

    @Override
    public RequestBuilder a(Uri uri) {
        return loadUriTyped(uri);
    }

    @Override
    public RequestBuilder a(Integer resourceId) {
        return loadResourceIdTyped(resourceId);
    }

    @Override
    public RequestBuilder b() {
        return copyTyped();
    }

    /**
     * Returns a typed copy and never throws CloneNotSupportedException itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyTyped();
    }

    /**
     * Package-private, so only code in this package, such as NlifeRequestManager, creates
     * builders.
     */
    NlifeRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
