/*
 * Casts Glide's manager for the context to NlifeRequestManager; another manager type throws
 * ClassCastException.
 */
package com.sysator.ui.image_loader.glide;

import android.content.Context;

public final class GlideHelper {
    public static NlifeRequestManager with(Context context) {
        return (NlifeRequestManager) com.bumptech.glide.Glide.with(context);
    }
}
