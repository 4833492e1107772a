/*
 * Subclasses Glide's RequestOptions so each setter returns NlifeRequestOptions, which lets
 * NlifeRequestBuilder and NlifeRequestManager keep their options typed. Each *Typed method calls
 * the base setter through super and casts the result. Each override of a base setter forwards to
 * its *Typed twin, so calls made against the base type, including Glide's own apply and clone,
 * also end here. The casts hold because the base setters return this object or a clone, and
 * cloning goes through Object.clone, which keeps the runtime class.
 */
package com.sysator.ui.image_loader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

/**
 * The *Typed methods must call super and not the unqualified setter, because the unqualified name
 * resolves to the override below and would loop until the stack overflows.
 */
public final class NlifeRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Glide scales the target size by this factor and rejects values outside 0 to 1; e.g. 0.5 on a
     * 200x100 target loads at 100x50, which is also the size CustomSizeUrlLoader receives.
     */
    public final NlifeRequestOptions sizeMultiplierTyped(float sizeMultiplier) {
        return (NlifeRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * Sets useUnlimitedSourceGeneratorsPool, which chooses the executor pool that Glide runs
     * source fetches on; no cache setting is changed here.
     */
    public final NlifeRequestOptions useCacheTyped(boolean useCache) {
        return (NlifeRequestOptions) super.useUnlimitedSourceGeneratorsPool(useCache);
    }

    /**
     * E.g. NONE neither reads nor writes the disk cache, while ALL keeps both the source data and
     * the decoded result.
     */
    public final NlifeRequestOptions diskCacheStrategyTyped(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (NlifeRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final NlifeRequestOptions priorityTyped(Priority priority) {
        return (NlifeRequestOptions) super.priority(priority);
    }

    public final NlifeRequestOptions placeholderTyped(Drawable drawable) {
        return (NlifeRequestOptions) super.placeholder(drawable);
    }

    public final NlifeRequestOptions placeholderIdTyped(int resourceId) {
        return (NlifeRequestOptions) super.placeholder(resourceId);
    }

    public final NlifeRequestOptions errorIdTyped(int resourceId) {
        return (NlifeRequestOptions) super.error(resourceId);
    }

    public final NlifeRequestOptions fallbackIdTyped(int resourceId) {
        return (NlifeRequestOptions) super.fallback(resourceId);
    }

    /**
     * When true, a load that is found in neither the memory cache nor the disk cache fails instead
     * of fetching from the source.
     */
    public final NlifeRequestOptions onlyRetrieveFromCacheTyped(boolean onlyRetrieveFromCache) {
        return (NlifeRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Replaces the measured target size; e.g. override(300, 200) makes CustomSizeUrlLoader call
     * buildUrl with width 300 and height 200, whatever the size of the view.
     */
    public final NlifeRequestOptions overrideSizeTyped(int width, int height) {
        return (NlifeRequestOptions) super.override(width, height);
    }

    /**
     * The key is mixed into the cache keys, so changing it makes Glide miss entries cached under
     * the old signature for the same model.
     */
    public final NlifeRequestOptions signatureTyped(Key signature) {
        return (NlifeRequestOptions) super.signature(signature);
    }

    /**
     * super.clone() copies through Object.clone, so the copy is an NlifeRequestOptions and the
     * cast holds; the clone override below routes Glide's own copies through here as well.
     */
    public final NlifeRequestOptions copyTyped() {
        return (NlifeRequestOptions) super.clone();
    }

    /**
     * Stores the value under the option key and replaces any earlier value for the same option.
     */
    public final <T> NlifeRequestOptions optionTyped(com.bumptech.glide.load.Option<T> option, T value) {
        return (NlifeRequestOptions) super.set(option, value);
    }

    /**
     * Sets the resource class that the load decodes to.
     */
    public final NlifeRequestOptions resourceClassTyped(Class<?> resourceClass) {
        return (NlifeRequestOptions) super.decode(resourceClass);
    }

    public final NlifeRequestOptions decodeFormatTyped(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (NlifeRequestOptions) super.format(decodeFormat);
    }

    public final NlifeRequestOptions downsampleStrategyTyped(DownsampleStrategy downsampleStrategy) {
        return (NlifeRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * Fills the target and crops the overflow; e.g. a 400x200 image in a 100x100 target is scaled
     * to 200x100, and 50 pixels are cut from each side.
     */
    public final NlifeRequestOptions centerCropTyped() {
        return (NlifeRequestOptions) super.centerCrop();
    }

    public final NlifeRequestOptions fitCenterTyped() {
        return (NlifeRequestOptions) super.fitCenter();
    }

    /**
     * Works like fitCenter but only shrinks, so an image already smaller than the target keeps its
     * size.
     */
    public final NlifeRequestOptions centerInsideTyped() {
        return (NlifeRequestOptions) super.centerInside();
    }

    /**
     * Center-crops the image, then masks the result to a circle.
     */
    public final NlifeRequestOptions circleCropTyped() {
        return (NlifeRequestOptions) super.circleCrop();
    }

    /**
     * The optional variants skip resource types they cannot transform instead of failing the load.
     */
    public final NlifeRequestOptions optionalCenterCropTyped() {
        return (NlifeRequestOptions) super.optionalCenterCrop();
    }

    public final NlifeRequestOptions transformationTyped(Transformation<Bitmap> transformation) {
        return (NlifeRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    public final NlifeRequestOptions transformationsTyped(Transformation<Bitmap>... transformations) {
        return (NlifeRequestOptions) super.transforms(transformations);
    }

    public final NlifeRequestOptions dontAnimateTyped() {
        return (NlifeRequestOptions) super.dontAnimate();
    }

    /**
     * Copies the fields that are set on options onto this object and overwrites those fields.
     * NlifeRequestBuilder and NlifeRequestManager call it on a new instance to turn plain options
     * into typed ones without losing any setting.
     */
    public final NlifeRequestOptions applyOptionsTyped(com.bumptech.glide.request.RequestOptions options) {
        return (NlifeRequestOptions) super.apply(options);
    }

    /**
     * Clears the transformations set so far, including those from centerCropTyped and
     * fitCenterTyped.
     */
    public final NlifeRequestOptions dontTransformTyped() {
        return (NlifeRequestOptions) super.dontTransform();
    }

    public final NlifeRequestOptions optionalFitCenterTyped() {
        return (NlifeRequestOptions) super.optionalFitCenter();
    }

    /**
     * Declared with the base return type to match the base method, but the object returned is
     * always an NlifeRequestOptions from copyTyped.
     */
    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions clone() {
        return copyTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions sizeMultiplier(float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions placeholder(int resourceId) {
        return placeholderIdTyped(resourceId);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions override(int width, int height) {
        return overrideSizeTyped(width, height);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions placeholder(Drawable drawable) {
        return placeholderTyped(drawable);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions apply(com.bumptech.glide.request.RequestOptions options) {
        return applyOptionsTyped(options);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions priority(Priority priority) {
        return priorityTyped(priority);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions format(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return decodeFormatTyped(decodeFormat);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions useUnlimitedSourceGeneratorsPool(boolean useCache) {
        return useCacheTyped(useCache);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        return downsampleStrategyTyped(downsampleStrategy);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions set(com.bumptech.glide.load.Option option, Object value) {
        return optionTyped(option, value);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions transform(Transformation transformation) {
        return transformationTyped(transformation);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions transforms(Transformation[] transformations) {
        return transformationsTyped(transformations);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions error(int resourceId) {
        return errorIdTyped(resourceId);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategyTyped(diskCacheStrategy);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions signature(Key signature) {
        return signatureTyped(signature);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions decode(Class resourceClass) {
        return resourceClassTyped(resourceClass);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions fallback(int resourceId) {
        return fallbackIdTyped(resourceId);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions centerCrop() {
        return centerCropTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions fitCenter() {
        return fitCenterTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions centerInside() {
        return centerInsideTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions circleCrop() {
        return circleCropTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions optionalCenterCrop() {
        return optionalCenterCropTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions dontAnimate() {
        return dontAnimateTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions dontTransform() {
        return dontTransformTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions optionalFitCenter() {
        return optionalFitCenterTyped();
    }
}
