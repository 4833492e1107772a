package com.sysator.ui.image_loader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.i;
import com.bumptech.glide.load.d.a.k;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.m;

/**
 * Typed versions of the base option setters. Each one calls the base method and casts the result,
 * so every base method used must return this or a copy of the same runtime class. Otherwise the
 * cast throws ClassCastException.
 */
public final class NlifeRequestOptions extends com.bumptech.glide.f.e_2 implements Cloneable {
    public final NlifeRequestOptions sizeMultiplierTyped(float sizeMultiplier) {
        return (NlifeRequestOptions) super.a(sizeMultiplier);
    }

    public final NlifeRequestOptions useCacheTyped(boolean useCache) {
        return (NlifeRequestOptions) super.a(useCache);
    }

    public final NlifeRequestOptions diskCacheStrategyTyped(com.bumptech.glide.load.b.i diskCacheStrategy) {
        return (NlifeRequestOptions) super.b(diskCacheStrategy);
    }

    public final NlifeRequestOptions priorityTyped(i priority) {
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

    public final NlifeRequestOptions signatureTyped(g_2 signature) {
        return (NlifeRequestOptions) super.b(signature);
    }

    /**
     * The copy keeps the NlifeRequestOptions type only because the base copy preserves the runtime
     * class.
     */
    public final NlifeRequestOptions copyTyped() {
        return (NlifeRequestOptions) super.a();
    }

    public final <T> NlifeRequestOptions optionTyped(com.bumptech.glide.load.i<T> option, T value) {
        return (NlifeRequestOptions) super.a(option, value);
    }

    public final NlifeRequestOptions resourceClassTyped(Class<?> resourceClass) {
        return (NlifeRequestOptions) super.b(resourceClass);
    }

    public final NlifeRequestOptions decodeFormatTyped(com.bumptech.glide.load.b_2 decodeFormat) {
        return (NlifeRequestOptions) super.a(decodeFormat);
    }

    public final NlifeRequestOptions downsampleStrategyTyped(k downsampleStrategy) {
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

    public final NlifeRequestOptions transformationTyped(m<Bitmap> transformation) {
        return (NlifeRequestOptions) super.a(transformation);
    }

    /**
     * SafeVarargs is allowed here only because the method is final. The array is passed straight
     * to the base method.
     */
    @SafeVarargs
    public final NlifeRequestOptions transformationsTyped(m<Bitmap>... transformations) {
        return (NlifeRequestOptions) super.a(transformations);
    }

    public final NlifeRequestOptions dontAnimateTyped() {
        return (NlifeRequestOptions) super.i();
    }

    public final NlifeRequestOptions applyOptionsTyped(com.bumptech.glide.f.e_2 options) {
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
    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a() {
        return copyTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(float sizeMultiplier) {
        return sizeMultiplierTyped(sizeMultiplier);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(int resourceId) {
        return placeholderIdTyped(resourceId);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(int width, int height) {
        return overrideSizeTyped(width, height);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(Drawable drawable) {
        return placeholderTyped(drawable);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(com.bumptech.glide.f.e_2 options) {
        return applyOptionsTyped(options);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(i priority) {
        return priorityTyped(priority);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(com.bumptech.glide.load.b_2 decodeFormat) {
        return decodeFormatTyped(decodeFormat);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(boolean useCache) {
        return useCacheTyped(useCache);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(k downsampleStrategy) {
        return downsampleStrategyTyped(downsampleStrategy);
    }

    /**
     * Raw types drop the check that option and value have matching types. A mismatch is passed
     * through unchecked.
     */
    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(com.bumptech.glide.load.i option, Object value) {
        return optionTyped(option, value);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(m transformation) {
        return transformationTyped(transformation);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 a(m[] transformations) {
        return transformationsTyped(transformations);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 b(int resourceId) {
        return errorIdTyped(resourceId);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 b(com.bumptech.glide.load.b.i diskCacheStrategy) {
        return diskCacheStrategyTyped(diskCacheStrategy);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 b(g_2 signature) {
        return signatureTyped(signature);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 b(Class resourceClass) {
        return resourceClassTyped(resourceClass);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 b(boolean onlyRetrieveFromCache) {
        return onlyRetrieveFromCacheTyped(onlyRetrieveFromCache);
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 c(int resourceId) {
        return fallbackIdTyped(resourceId);
    }

    /**
     * Returns a typed copy and never throws CloneNotSupportedException itself.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 d() {
        return centerCropTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 e() {
        return fitCenterTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 f() {
        return centerInsideTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 g() {
        return circleCropTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 h() {
        return optionalCenterCropTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 i() {
        return dontAnimateTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 j() {
        return dontTransformTyped();
    }

    @Override // com.bumptech.glide.f.e_2
    public com.bumptech.glide.f.e_2 k() {
        return optionalFitCenterTyped();
    }
}
