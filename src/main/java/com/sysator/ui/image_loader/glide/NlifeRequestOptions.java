package com.sysator.ui.image_loader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;

/**
 * Typed versions of the base option setters. Each one calls the base method and casts the result,
 * so every base method used must return this or a copy of the same runtime class. Otherwise the
 * cast throws ClassCastException.
 */
public final class NlifeRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    public final NlifeRequestOptions sizeMultiplierTyped(float sizeMultiplier) {
        return (NlifeRequestOptions) super.a(sizeMultiplier);
    }

    public final NlifeRequestOptions useCacheTyped(boolean useCache) {
        return (NlifeRequestOptions) super.a(useCache);
    }

    public final NlifeRequestOptions diskCacheStrategyTyped(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (NlifeRequestOptions) super.b(diskCacheStrategy);
    }

    public final NlifeRequestOptions priorityTyped(Priority priority) {
        return (NlifeRequestOptions) super.a(priority);
    }

    public final NlifeRequestOptions placeholderTyped(Drawable drawable) {
        return (NlifeRequestOptions) super.a(drawable);
    }

    public final NlifeRequestOptions placeholderIdTyped(int resourceId) {
        return (NlifeRequestOptions) super.a(resourceId);
    }

    public final NlifeRequestOptions errorIdTyped(int resourceId) {
        return (NlifeRequestOptions) super.b(resourceId);
    }

    public final NlifeRequestOptions fallbackIdTyped(int resourceId) {
        return (NlifeRequestOptions) super.c(resourceId);
    }

    public final NlifeRequestOptions onlyRetrieveFromCacheTyped(boolean onlyRetrieveFromCache) {
        return (NlifeRequestOptions) super.b(onlyRetrieveFromCache);
    }

    public final NlifeRequestOptions overrideSizeTyped(int width, int height) {
        return (NlifeRequestOptions) super.a(width, height);
    }

    public final NlifeRequestOptions signatureTyped(Key signature) {
        return (NlifeRequestOptions) super.b(signature);
    }

    /**
     * The copy keeps the NlifeRequestOptions type only because the base copy preserves the runtime
     * class.
     */
    public final NlifeRequestOptions copyTyped() {
        return (NlifeRequestOptions) super.a();
    }

    public final <T> NlifeRequestOptions optionTyped(com.bumptech.glide.load.Option<T> option, T value) {
        return (NlifeRequestOptions) super.a(option, value);
    }

    public final NlifeRequestOptions resourceClassTyped(Class<?> resourceClass) {
        return (NlifeRequestOptions) super.b(resourceClass);
    }

    public final NlifeRequestOptions decodeFormatTyped(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return (NlifeRequestOptions) super.a(decodeFormat);
    }

    public final NlifeRequestOptions downsampleStrategyTyped(DownsampleStrategy downsampleStrategy) {
        return (NlifeRequestOptions) super.a(downsampleStrategy);
    }

    public final NlifeRequestOptions centerCropTyped() {
        return (NlifeRequestOptions) super.d();
    }

    public final NlifeRequestOptions fitCenterTyped() {
        return (NlifeRequestOptions) super.e();
    }

    public final NlifeRequestOptions centerInsideTyped() {
        return (NlifeRequestOptions) super.f();
    }

    public final NlifeRequestOptions circleCropTyped() {
        return (NlifeRequestOptions) super.g();
    }

    public final NlifeRequestOptions optionalCenterCropTyped() {
        return (NlifeRequestOptions) super.h();
    }

    public final NlifeRequestOptions transformationTyped(Transformation<Bitmap> transformation) {
        return (NlifeRequestOptions) super.a(transformation);
    }

    /**
     * SafeVarargs is allowed here only because the method is final. The array is passed straight
     * to the base method.
     */
    @SafeVarargs
    public final NlifeRequestOptions transformationsTyped(Transformation<Bitmap>... transformations) {
        return (NlifeRequestOptions) super.a(transformations);
    }

    public final NlifeRequestOptions dontAnimateTyped() {
        return (NlifeRequestOptions) super.i();
    }

    public final NlifeRequestOptions applyOptionsTyped(com.bumptech.glide.request.RequestOptions options) {
        return (NlifeRequestOptions) super.a(options);
    }

    public final NlifeRequestOptions dontTransformTyped() {
        return (NlifeRequestOptions) super.j();
    }

    public final NlifeRequestOptions optionalFitCenterTyped() {
        return (NlifeRequestOptions) super.k();
    }

    /**
     * The overrides from here on send the base signatures to the typed methods, so a chain that
     * starts in base code still returns NlifeRequestOptions. The typed methods call super
     * directly, which keeps these two groups from calling each other forever.
     */
    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a() {
        return copyTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(int resourceId) {
        return placeholderIdTyped(resourceId);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(int width, int height) {
        return overrideSizeTyped(width, height);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(Drawable drawable) {
        return placeholderTyped(drawable);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(com.bumptech.glide.request.RequestOptions options) {
        return applyOptionsTyped(options);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(Priority priority) {
        return priorityTyped(priority);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(com.bumptech.glide.load.DecodeFormat decodeFormat) {
        return decodeFormatTyped(decodeFormat);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(boolean useCache) {
        return useCacheTyped(useCache);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(DownsampleStrategy downsampleStrategy) {
        return downsampleStrategyTyped(downsampleStrategy);
    }

    /**
     * Raw types drop the check that option and value have matching types. A mismatch is passed
     * through unchecked.
     */
    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(com.bumptech.glide.load.Option option, Object value) {
        return optionTyped(option, value);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(Transformation transformation) {
        return transformationTyped(transformation);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions a(Transformation[] transformations) {
        return transformationsTyped(transformations);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions b(int resourceId) {
        return errorIdTyped(resourceId);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions b(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategyTyped(diskCacheStrategy);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions b(Key signature) {
        return signatureTyped(signature);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions b(Class resourceClass) {
        return resourceClassTyped(resourceClass);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions c(int resourceId) {
        return fallbackIdTyped(resourceId);
    }

    /**
     * Returns a typed copy and never throws CloneNotSupportedException itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions d() {
        return centerCropTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions e() {
        return fitCenterTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions f() {
        return centerInsideTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions g() {
        return circleCropTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions h() {
        return optionalCenterCropTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions Priority() {
        return dontAnimateTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions j() {
        return dontTransformTyped();
    }

    @Override // com.bumptech.glide.request.RequestOptions
    public com.bumptech.glide.request.RequestOptions DownsampleStrategy() {
        return optionalFitCenterTyped();
    }
}
