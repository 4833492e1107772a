/*
 * Shows gallery thumbnails with GalleryImageAdapterDelegate's binding but inflates the preview row
 * layout, which must contain the same five view ids.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery.preview;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.ui.image_loader.ImageLoader;

public class PreviewImageAdapterDelegate extends GalleryImageAdapterDelegate {

    public PreviewImageAdapterDelegate(ImageLoader imageLoader, AccountManager2 resolver) {
        super(imageLoader, resolver, R.layout.preview_thumbnail_row_item);
    }
}
