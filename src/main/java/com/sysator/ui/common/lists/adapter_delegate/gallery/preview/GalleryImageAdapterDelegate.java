/*
 * Binds one gallery thumbnail: it loads the image through the shared image loader, shows or hides
 * the caption, and with voice enabled shows a play, stop or loading overlay for the entry's
 * playback state. Overlay clicks reach the item's Listener as onPlay, onStop or onItemClick,
 * depending on that state and the showVoice flag. The constructor chooses the layout to inflate,
 * so PreviewImageAdapterDelegate reuses this binding with another layout that must hold the same
 * view ids.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery.preview;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.model.ListEntry;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.image_loader.glide.NlifeRequestBuilder;
import com.sysator.ui.store.playback.PlaybackState;

public class GalleryImageAdapterDelegate extends BaseDelegate {

    /**
     * Used only to report an entry that has neither a detail URL nor an image resource.
     */
    private static final Logger2 logger = LoggerFactory.forClass(GalleryImageAdapterDelegate.class)
            .setBroadcast(false)
            .build();

    protected final ImageLoader imageLoader;
    /**
     * Turns an entry's detail string into the URL the image is loaded from.
     */
    private final AccountManager2 resolver;

    public GalleryImageAdapterDelegate(ImageLoader imageLoader, AccountManager2 resolver) {
        this(imageLoader, resolver, R.layout.gallery_thumbnail_with_voice_row_item);
    }

    /**
     * By using this constructor, we can instruct the delegate which layout to inflate (this is needed
     * for the preview or the gallery use case).
     */
    GalleryImageAdapterDelegate(ImageLoader imageLoader, AccountManager2 resolver, int layoutRes) {
        super(Item.class, layoutRes);
        this.imageLoader = imageLoader;
        this.resolver = resolver;
    }

    protected VH createHolder(final View parent) {
        return new VH(parent);
    }

    /**
     * element.pair must hold a non-null entry and, when showVoice is true, a non-null state, since
     * a switch on a null enum throws.
     */
    public void bindItem(final VH holder, Item element) {
        ListEntry entry = element.pair.first;
        PlaybackState state = element.pair.second;

        //build image request
        NlifeRequestBuilder<Bitmap> glideRequest = imageLoader.getDefaultLoader().asBitmap();

        // Source priority: a non-empty detail is resolved to a URL. Otherwise a non-zero
        // getFirstCount is loaded as a drawable resource. Otherwise an error is logged and a theme
        // color chosen by getRank becomes the fallback.
        if (!TextUtils.isEmpty(entry.getDetail())) {
            glideRequest = glideRequest.loadUrl(resolver.getImageUrl(entry.getDetail()));

        } else if (entry.getFirstCount() != 0) {
            glideRequest = glideRequest.loadResource(entry.getFirstCount());

        } else {
            logger.error("ContentData did not contain URL or Resource ID for image! Error!");
            glideRequest = glideRequest.fallbackDrawable(new ColorDrawable(
                    ThemeUtils.getThemeColor(holder.getContext(), entry.getRank())));
        }

        // The rank-based theme color is passed as thumbnailDrawable for every source, not only the
        // fallback case; CenterCrop scales the bitmap to fill the thumbnail and crops the
        // overflow.
        glideRequest.thumbnailDrawable(new ColorDrawable(ThemeUtils.getThemeColor(holder.getContext(), entry.getRank())))
                .errorId(entry.getSecondCount())
                .transform(new CenterCrop())
                .into(holder.thumbnail);

        //title
        if (TextUtils.isEmpty(entry.getTitle())) {
            holder.thumbnailSubtitle.setText(null);
            holder.thumbnailSubtitle.setVisibility(View.GONE);
        } else {
            holder.thumbnailSubtitle.setText(entry.getTitle());
            holder.thumbnailSubtitle.setVisibility(View.VISIBLE);
        }

        if (element.showVoice) {
            //state
            switch (state) {
                case NOT_PLAYING:
                case PAUSED:
                case STOPPED:
                    holder.thumbnailActionBtn.setImageResource(R.drawable.ic_voice_preview_overlay_play);
                    holder.spinner.setVisibility(View.GONE);
                    holder.thumbnailActionBtn.setVisibility(View.VISIBLE);
                    break;
                case PLAYING:
                    holder.thumbnailActionBtn.setImageResource(R.drawable.ic_voice_preview_overlay_stop);
                    holder.spinner.setVisibility(View.GONE);
                    holder.thumbnailActionBtn.setVisibility(View.VISIBLE);
                    break;
                case LOADING:
                    holder.thumbnailActionBtn.setImageDrawable(null);
                    holder.thumbnailActionBtn.setVisibility(View.GONE);
                    holder.spinner.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.thumbnailActionBtn.setImageDrawable(null);
                    holder.thumbnailActionBtn.setVisibility(View.GONE);
                    holder.spinner.setVisibility(View.GONE);
                    break;
            }

            // Clickability follows the same states: for example, PLAYING with a listener makes the
            // overlay call onStop, while LOADING or an unknown state turns clicks off. A null
            // listener disables clicks in every state.
            if (element.listener == null) {
                holder.thumbnailOverlay.setClickable(false);
            } else {
                holder.thumbnailOverlay.setClickable(true);
                switch (state) {
                    case NOT_PLAYING:
                    case PAUSED:
                    case STOPPED:
                        holder.thumbnailOverlay.setOnClickListener(v -> play(element, v));
                        break;
                    case PLAYING:
                        holder.thumbnailOverlay.setOnClickListener(v -> stop(element, v));
                        break;
                    default:
                        holder.thumbnailOverlay.setClickable(false);
                }
            }
        } else {
            //handle click
            holder.spinner.setVisibility(View.GONE);
            holder.thumbnailActionBtn.setVisibility(View.GONE);

            if (element.listener == null) {
                holder.thumbnailOverlay.setClickable(false);
            } else {
                holder.thumbnailOverlay.setClickable(true);
                holder.thumbnailOverlay.setOnClickListener(v -> select(element, v));
            }
        }
    }

    /**
     * item.listener is non-null here because these handlers are installed only after the null
     * check; the View argument is unused and just fits the click lambda.
     */
    private static void play(Item item, View v) {
        item.listener.onPlay(item);
    }

    private static void stop(Item item, View v) {
        item.listener.onStop(item);
    }

    private static void select(Item item, View v) {
        item.listener.onItemClick(item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View parent) {
        return createHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object element) {
        bindItem((VH) holder, (Item) element);
    }

    /**
     * Receives thumbnail clicks: onItemClick when voice is off, and onPlay or onStop when it is
     * on, chosen from the state at bind time.
     */
    public interface Listener {
        void onItemClick(Item item);

        void onPlay(Item item);

        void onStop(Item item);
    }

    /**
     * Every callback is empty; passing it instead of null keeps the overlay clickable while the
     * clicks do nothing.
     */
    public static class NoOpListener implements Listener {

        @Override
        public void onItemClick(Item item) {}

        @Override
        public void onPlay(Item item) {}

        @Override
        public void onStop(Item item) {}
    }

    /**
     * showVoice chooses between the voice overlay and a plain selectable thumbnail for this item.
     */
    public static class Item {
        public final Pair<ListEntry, PlaybackState> pair;
        protected final Listener listener;
        protected final boolean showVoice;

        public Item(Pair<ListEntry, PlaybackState> pair,
                    Listener listener,
                    boolean showVoice) {
            this.pair = pair;
            this.listener = listener;
            this.showVoice = showVoice;
        }
    }

    protected static class VH extends BaseViewHolder {

        @BindView(R.id.gallery_with_voice_thumbnail) ImageView thumbnail;
        @BindView(R.id.gallery_with_voice_subtitle) TextView thumbnailSubtitle;
        @BindView(R.id.gallery_with_voice_thumbnail_overlay) View thumbnailOverlay;
        @BindView(R.id.gallery_with_voice_action_btn) ImageView thumbnailActionBtn;
        @BindView(R.id.gallery_with_voice_playing_spinner) NSpinner spinner;

        VH(View view) {
            super(view);
        }
    }
}
