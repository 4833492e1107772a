/*
 * Renders a GalleryItem as one row holding a horizontal RecyclerView of thumbnails. createHolder
 * gives each holder its own DelegateAdapter2, backed by a GalleryImageAdapterDelegate that shares
 * this delegate's image loader and account manager. bindItems wraps every entry and playback-state
 * pair of the row in a GalleryImageAdapterDelegate.Item. Each Item carries the row's listener and
 * showVoice flag, and the list is passed to that adapter.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.gallery.preview.GalleryImageAdapterDelegate;
import com.sysator.ui.common.lists.model.ListEntry;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.store.playback.PlaybackState;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery row: an item that contains another RecyclerView, which shows its thumbnails
 * horizontally through a {@link LinearLayoutManager}.
 */
public class GalleryAdapterDelegate extends BaseDelegate {


    private final ImageLoader imageLoader;
    /**
     * Only handed on to each nested GalleryImageAdapterDelegate, which uses it to turn an entry's
     * detail into an image URL.
     */
    private AccountManager2 resolver;

    public GalleryAdapterDelegate(ImageLoader imageLoader, AccountManager2 resolver) {
        super(GalleryItem.class, R.layout.gallery_thumbnails_row);
        this.imageLoader = imageLoader;
        this.resolver = resolver;
    }

    protected VH createHolder(final View parent) {
        VH vh = new VH(parent, new DelegateAdapter2<>(new GalleryImageAdapterDelegate(imageLoader, resolver)));

        vh.recyclerView.setLayoutManager(new LinearLayoutManager(vh.getRootView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        // With a fixed size, adapter updates do not resize the inner strip. Disabling nested
        // scrolling keeps it from taking vertical scroll from the outer list.
        vh.recyclerView.setHasFixedSize(true);
        vh.recyclerView.setNestedScrollingEnabled(false);
        vh.recyclerView.setAdapter(vh.adapter);
        return vh;
    }

    public void bindItems(VH holder,
                          GalleryItem row) {

        List<GalleryImageAdapterDelegate.Item> items = new ArrayList<>();
        for (android.support.v4.util.Pair<ListEntry, PlaybackState> pair : row.pairs) {
            items.add(new GalleryImageAdapterDelegate.Item(pair, row.listener, row.showVoice));
        }

        // Every thumbnail in the row gets the same listener and showVoice flag; row.pairs must be
        // non-null for the loop.
        holder.adapter.updateItems(items);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View parent) {
        return createHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object element) {
        bindItems((VH) holder, (GalleryItem) element);
    }

    /**
     * Row model: each pair couples a list entry with its playback state, which picks the play,
     * stop or spinner overlay in the nested delegate.
     */
    public static class GalleryItem {

        final List<android.support.v4.util.Pair<ListEntry, PlaybackState>> pairs;
        final GalleryImageAdapterDelegate.Listener listener;
        final boolean showVoice;

        public GalleryItem(List<android.support.v4.util.Pair<ListEntry, PlaybackState>> pairs,
                           GalleryImageAdapterDelegate.Listener listener,
                           boolean showVoice) {
            this.pairs = pairs;
            this.listener = listener;
            this.showVoice = showVoice;
        }
    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.gallery_thumbnails_recycler_view) RecyclerView recyclerView;
        DelegateAdapter2<GalleryImageAdapterDelegate.Item> adapter;

        public VH(View view, DelegateAdapter2<GalleryImageAdapterDelegate.Item> adapter) {
            super(view);
            this.adapter = adapter;
        }

    }

}
