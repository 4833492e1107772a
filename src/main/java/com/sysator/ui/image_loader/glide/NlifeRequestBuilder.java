/*
 * Wraps Glide's RequestBuilder so that each chained call returns NlifeRequestBuilder and the
 * builder's options stay NlifeRequestOptions. The option setters read getMutableOptions(), apply
 * one change through a typed NlifeRequestOptions setter, and store the result in the inherited
 * requestOptions field; plain options are first copied into a new NlifeRequestOptions. The load,
 * apply, transition, listener and clone overrides forward to the *Typed methods, which call the
 * base method and cast its result. The short names such as placeholder, error and loadUrl forward
 * to the longer ones.
 */
package com.sysator.ui.image_loader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.TransitionOptions;

public class NlifeRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    // the option setters replace the builder's options field requestOptions with a typed copy carrying the change
    public NlifeRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        // Tests getMutableOptions() rather than requestOptions: in Glide it hands back a copy
        // while the field still holds the manager's shared default options, so the change is not
        // made on the defaults used by later requests.
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).diskCacheStrategyTyped(diskCacheStrategy);
        } else {
            // Plain base options are copied into a new NlifeRequestOptions first. This keeps every
            // option already set and makes later casts of getMutableOptions() succeed.
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).diskCacheStrategyTyped(diskCacheStrategy);
        }
        return this;
    }

    /**
     * Sets the drawable shown while the load runs, through placeholderTyped; placeholder(Drawable)
     * forwards here.
     */
    public NlifeRequestBuilder<TranscodeType> thumbnailDrawable(Drawable drawable) {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).placeholderTyped(drawable);
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).placeholderTyped(drawable);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> placeholderId(int placeHolderId) {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).placeholderIdTyped(placeHolderId);
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).placeholderIdTyped(placeHolderId);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> errorId(int errorId) {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).errorIdTyped(errorId);
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).errorIdTyped(errorId);
        }
        return this;
    }

    /**
     * The fallback image is shown when the model is null, while the errorId image is shown when a
     * load fails.
     */
    public NlifeRequestBuilder<TranscodeType> fallbackId(int fallbackId) {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).fallbackIdTyped(fallbackId);
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).fallbackIdTyped(fallbackId);
        }
        return this;
    }

    /**
     * The format is a preference for the bitmap config, e.g. PREFER_RGB_565 uses 2 bytes per pixel
     * instead of 4 for ARGB_8888, so a 100x100 bitmap takes 20,000 bytes instead of 40,000.
     */
    public NlifeRequestBuilder<TranscodeType> decodeFormat(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).decodeFormatTyped(decodeFormat);
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).decodeFormatTyped(decodeFormat);
        }
        return this;
    }

    public NlifeRequestBuilder<TranscodeType> centerCropOption() {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).centerCropTyped();
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).centerCropTyped();
        }
        return this;
    }

    /**
     * Scales the image to fit inside the target while keeping its aspect ratio, e.g. a 400x200
     * image in a 100x100 target becomes 100x50.
     */
    public NlifeRequestBuilder<TranscodeType> fitCenterOption() {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).fitCenterTyped();
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).fitCenterTyped();
        }
        return this;
    }

    /**
     * Glide keys transformations by resource class, so this replaces a bitmap transformation set
     * earlier, such as the one from centerCropOption.
     */
    public NlifeRequestBuilder<TranscodeType> transformations(com.bumptech.glide.load.Transformation<Bitmap> transformations) {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).transformationTyped(transformations);
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).transformationTyped(transformations);
        }
        return this;
    }

    /**
     * The transformations are combined into one and run in argument order, so the output of the
     * first is the input of the second.
     */
    public NlifeRequestBuilder<TranscodeType> transformations(com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).transformationsTyped(transformations);
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).transformationsTyped(transformations);
        }
        return this;
    }

    /**
     * In Glide this turns off decoders that give animated resources, so an animated image loads as
     * a static one.
     */
    public NlifeRequestBuilder<TranscodeType> dontAnimateOption() {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).dontAnimateTyped();
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).dontAnimateTyped();
        }
        return this;
    }

    /**
     * Glide merges these options into the builder's mutable options; when those are
     * NlifeRequestOptions, the merge runs through its apply override and the typed class is kept.
     */
    public NlifeRequestBuilder<TranscodeType> applyTyped(com.bumptech.glide.request.RequestOptions requestOptions) {
        return (NlifeRequestBuilder) super.apply(requestOptions);
    }

    /**
     * Sets how the resource appears on arrival; the cast holds because the base method returns
     * this same builder.
     */
    public NlifeRequestBuilder<TranscodeType> transitionTyped(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (NlifeRequestBuilder) super.transition(transitionOptions);
    }

    /**
     * Calls super.listener, which in Glide replaces earlier listeners rather than adding to them.
     */
    public NlifeRequestBuilder<TranscodeType> addListenerTyped(com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (NlifeRequestBuilder) super.listener(requestListener);
    }

    /**
     * A CustomSizeUrl given here is routed by the registry set up in NlifeGlideModule to
     * CustomSizeUrlLoader, which builds the URL for the size of the request.
     */
    public NlifeRequestBuilder<TranscodeType> loadObjectTyped(Object model) {
        return (NlifeRequestBuilder) super.load(model);
    }

    public NlifeRequestBuilder<TranscodeType> loadDrawableTyped(Drawable drawable) {
        return (NlifeRequestBuilder) super.load(drawable);
    }

    public NlifeRequestBuilder<TranscodeType> loadStringTyped(String string) {
        return (NlifeRequestBuilder) super.load(string);
    }

    public NlifeRequestBuilder<TranscodeType> loadUriTyped(Uri uri) {
        return (NlifeRequestBuilder) super.load(uri);
    }

    public NlifeRequestBuilder<TranscodeType> loadResourceIdTyped(Integer resourceId) {
        return (NlifeRequestBuilder) super.load(resourceId);
    }

    /**
     * super.clone() copies through Object.clone, so the copy's runtime class stays
     * NlifeRequestBuilder and the cast holds.
     */
    public NlifeRequestBuilder<TranscodeType> copyTyped() {
        return (NlifeRequestBuilder) super.clone();
    }

    /**
     * These overrides make calls typed against the base class, including Glide's own, return this
     * subclass.
     */
    @Override
    public NlifeRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.RequestOptions requestOptions) {
        return applyTyped(requestOptions);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> transition(TransitionOptions transitionOptions) {
        return transitionTyped(transitionOptions);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener requestListener) {
        return addListenerTyped(requestListener);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> load(Object model) {
        return loadObjectTyped(model);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> load(Drawable drawable) {
        return loadDrawableTyped(drawable);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> load(String string) {
        return loadStringTyped(string);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> load(Uri uri) {
        return loadUriTyped(uri);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> load(Integer resourceId) {
        return loadResourceIdTyped(resourceId);
    }

    @Override
    public NlifeRequestBuilder<TranscodeType> clone() {
        return copyTyped();
    }


    /**
     * Package-private, so builders come from NlifeRequestManager.typedBuilder, which passes in the
     * manager's glide and context.
     */
    NlifeRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // The option setters under the names callers use.

    public NlifeRequestBuilder<TranscodeType> placeholder(int placeHolderId) {
        return placeholderId(placeHolderId);
    }

    public NlifeRequestBuilder<TranscodeType> error(int errorId) {
        return errorId(errorId);
    }

    public NlifeRequestBuilder<TranscodeType> format(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return decodeFormat(decodeFormat);
    }

    /**
     * A String model goes through Glide's string loaders to the GlideUrl loader that
     * NlifeGlideModule replaced, not through CustomSizeUrlLoader, so the URL is used unchanged for
     * any target size.
     */
    public NlifeRequestBuilder<TranscodeType> loadUrl(String url) {
        return loadStringTyped(url);
    }

    /**
     * The int is boxed to Integer so that the Integer overload of load is chosen, which Glide
     * treats as an Android resource id.
     */
    public NlifeRequestBuilder<TranscodeType> loadResource(int resourceId) {
        return loadResourceIdTyped(resourceId);
    }

    /**
     * Goes through apply with a plain RequestOptions that carries only the fallback drawable, so
     * it is merged into the current options instead of taking the typed-copy path of the other
     * setters.
     */
    public NlifeRequestBuilder<TranscodeType> fallbackDrawable(Drawable drawable) {
        return applyTyped(new com.bumptech.glide.request.RequestOptions().fallback(drawable));
    }

    public NlifeRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return thumbnailDrawable(drawable);
    }

    public NlifeRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return transformations(transformation);
    }

    @SafeVarargs
    public final NlifeRequestBuilder<TranscodeType> transforms(com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return transformations(transformations);
    }

    public NlifeRequestBuilder<TranscodeType> dontAnimate() {
        return dontAnimateOption();
    }

    /**
     * Repeats the steps of centerCropOption rather than forwarding to it, so a change to one does
     * not reach the other.
     */
    public NlifeRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof NlifeRequestOptions) {
            requestOptions = ((NlifeRequestOptions) getMutableOptions()).centerCropTyped();
        } else {
            requestOptions = new NlifeRequestOptions().applyOptionsTyped(requestOptions).centerCropTyped();
        }
        return this;
    }
}
