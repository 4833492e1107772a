/*
 * Blurs bitmaps with RenderScript's intrinsic blur, as the effect step of SampledTransformation.
 * That base class first draws the source into a bitmap reduced by sampleSize. radius and
 * sampleSize feed the disk cache key, equality and hash, so each setting is cached separately.
 */
package com.sysator.ui.image_loader.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.security.MessageDigest;

public class BlurTransformation extends SampledTransformation {

    public BlurTransformation() {
        super();
    }

    public BlurTransformation(final int radius, final int sampleSize) {
        super(radius, sampleSize);
    }

    @Override
    protected void applyEffect(final Context context, final Bitmap bitmap) {
        // Each call creates and destroys its own RenderScript context, so no state carries over
        // between calls.
        RenderScript rs = RenderScript.create(context);

        // The input wraps the reduced bitmap. The blur writes into a separate output of the same
        // type, which is then copied back into that bitmap in place.
        final Allocation input = Allocation.createFromBitmap(
                rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        final Allocation output = Allocation.createTyped(rs, input.getType());

        // U8_4 matches four bytes per pixel, as in an ARGB_8888 bitmap.
        final ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        scriptIntrinsicBlur.setInput(input);
        // The superclass has already capped radius at 25, and a radius of 0 never reaches here,
        // which keeps the value inside the range the intrinsic blur accepts.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(bitmap);

        rs.destroy();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // For radius 25 and sample size 2, the key text is BlurTransformation25-2.
        messageDigest.update((BlurTransformation.class.getSimpleName() + radius + "-" + sampleSize).getBytes(CHARSET));
    }

    /**
     * Blurs a bitmap outside Glide: the result is a new, downsampled bitmap.
     */
    public Bitmap blur(final Bitmap bitmap, final Context context) {
        // A null pool makes the superclass create a fresh bitmap. With the default settings, a
        // 200x100 input comes back blurred at 100x50.
        return transform(context, null, bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BlurTransformation that = (BlurTransformation) o;
        return radius == that.radius && sampleSize == that.sampleSize;
    }

    @Override
    public int hashCode() {
        int result = BlurTransformation.class.getSimpleName().hashCode();
        // The hash combines the class name, radius and sampleSize, matching the fields equals
        // compares.
        result = 31 * result + radius;
        result = 31 * result + sampleSize;
        return result;
    }
}
