/*
 * Loads place icons into ImageViews through Glide-backed request managers and tints them.
 * loadWithTint sets a tint from details.visible at once, builds a transformation chain from
 * details.rating and details.reviewCount, and loads details.name as a bitmap. On success it
 * reapplies the tint from details.enabled. With no name it clears the view's request and shows
 * details.priority. The remaining short methods forward to getLoader, getDefaultLoader, load,
 * loadWithTint or getTransitionOptions.
 */
package com.sysator.ui.image_loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.Transformation;
import com.sysator.app.App2;
import com.sysator.common.services.model.PlaceDetails;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.image_loader.transformations.NoTransformation;
import com.sysator.ui.image_loader.transformations.ZoomToTransformation;
import com.sysator.ui.image_loader.glide.GlideHelper;
import com.sysator.ui.image_loader.glide.NlifeRequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageLoader {

    public void init(final Context context) {}

    public NlifeRequestManager getLoader(Context context) {
        // A null context falls back to the application context. getDefaultLoader passes
        // App2.getAppContext() back here, so that context is expected to be non-null.
        return context != null ? GlideHelper.with(context) : getDefaultLoader();
    }

    public NlifeRequestManager getDefaultLoader() {
        return getLoader(App2.getAppContext());
    }

    public void load(final ImageView view, final PlaceDetails details) {
        // The tint is the theme's search_result_icon_color attribute, resolved against the view's
        // own context.
        loadWithTint(view, details, ThemeUtils.getThemeColor(view.getContext(), com.sysator.androidtmndrive.R.attr.search_result_icon_color));
    }

    public void loadWithTint(final ImageView view, final PlaceDetails details, final int tint) {
        // The tint from details.visible is set now, so the placeholder or current image shows the
        // right filter before the asynchronous load ends.
        applyTint(view, details.visible, tint);

        if (details.name != null) {
            List<Transformation<Bitmap>> transformList = new ArrayList<>();

            // When rating is set, the image is zoomed by that factor; otherwise it is
            // center-cropped. For example, rating 0.5 draws the image at half the output size,
            // centered.
            if (details.rating != null) {
                transformList.add(new ZoomToTransformation(details.rating.floatValue()));
            } else {
                transformList.add(new CenterCrop());
            }

            // When reviewCount is set, it goes to MaskTransformation as its mask id and is applied
            // after the zoom or crop.
            if (details.reviewCount != null) {
                transformList.add(new jp.wasabeef.glide.transformations.MaskTransformation(details.reviewCount.intValue()));
            }

            // details.priority serves as both the placeholder and the error image. The listener
            // reapplies the tint from details.enabled only on success, so a failed load keeps the
            // tint taken from details.visible.
            getDefaultLoader().asBitmap().load(details.name).apply(new com.bumptech.glide.request.RequestOptions().placeholder(details.priority).error(details.priority).transforms(toTransformArray(transformList))).listener(new ImageLoadListener<Bitmap>() {
                @Override
                public void onLoadFinished(boolean loaded) {
                    if (loaded) {
                        applyTint(view, details.enabled, tint);
                    }
                }
            }).into(view);
        } else {
            // Clearing cancels any earlier request for this view, so a late result cannot
            // overwrite the resource set next.
            getDefaultLoader().clear(view);
            view.setImageResource(details.priority);
        }
    }

    public Transformation<Bitmap>[] toTransformArray(List<Transformation<Bitmap>> transforms) {
        // An empty list becomes a one-element array holding NoTransformation, so the request
        // options always get at least one transformation.
        if(transforms.isEmpty()) {
            return toTransformArray(Collections.singletonList((Transformation<Bitmap>) new NoTransformation()));
        }

        // A raw Transformation array is used because Java cannot create a generic array directly.
        return transforms.toArray(new Transformation[transforms.size()]);
    }

    /**
     * Image loading is asynchronous, need to set color filter depending on the state of enabled
     *
     * @param view  which image view to set the color filter to
     * @param enabled if true, sets color filter to the given tint, else removes any color filter
     * @param tint  color used for the color filter
     */
    private void applyTint(ImageView view, boolean enabled, int tint) {
        if (enabled) {
            view.setColorFilter(tint);
        } else {
            view.clearColorFilter();
        }
    }

    public BitmapTransitionOptions getTransitionOptions() {
        // The result is a Glide cross-fade for bitmap loads.
        return BitmapTransitionOptions.withCrossFade();
    }

    // The names callers use for the members above.

    public NlifeRequestManager requestsFor(Context context) {
        return getLoader(context);
    }

    public NlifeRequestManager request() {
        return getDefaultLoader();
    }

    public NlifeRequestManager requests() {
        return getDefaultLoader();
    }

    public NlifeRequestManager getRequests() {
        return getDefaultLoader();
    }

    public NlifeRequestManager getRequestManager() {
        return getDefaultLoader();
    }

    public NlifeRequestManager with() {
        return getDefaultLoader();
    }

    public void loadIcon(final ImageView view, final PlaceDetails details) {
        load(view, details);
    }

    public void loadIcon(final ImageView view, final PlaceDetails details, final int tint) {
        loadWithTint(view, details, tint);
    }

    public void loadTintedIcon(final ImageView view, final PlaceDetails details, final int tint) {
        loadWithTint(view, details, tint);
    }

    public BitmapTransitionOptions getOptions() {
        return getTransitionOptions();
    }

    public BitmapTransitionOptions getDefaultOptions() {
        return getTransitionOptions();
    }
}
