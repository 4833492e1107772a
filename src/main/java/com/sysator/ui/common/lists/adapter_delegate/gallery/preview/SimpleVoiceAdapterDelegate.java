/*
 * Renders a voice-only list row: a VoiceItem's entry title beside an icon that shows play, stop or
 * a loading spinner according to the playback state. A click on the whole row reports onPlay or
 * onStop to the item's VoiceListener, chosen from the state at bind time. The row is not clickable
 * while loading, in an unknown state, or without a listener.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery.preview;

import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.model.ListEntry;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.store.playback.PlaybackState;

public class SimpleVoiceAdapterDelegate extends BaseDelegate {


    public SimpleVoiceAdapterDelegate() {
        super(VoiceItem.class, R.layout.gallery_thumbnail_only_voice_row_item);
    }

    protected VH createHolder(final View parent) {
        return new VH(parent);
    }

    /**
     * element.pair must hold a non-null entry and state, since switching on a null state throws; a
     * null title just leaves the text empty.
     */
    public void bindItem(VH holder, VoiceItem element) {
        ListEntry entry = element.pair.first;
        PlaybackState state = element.pair.second;

        holder.voiceTitle.setText(entry.getTitle());

        //state
        switch (state) {
            case NOT_PLAYING:
            case PAUSED:
            case STOPPED:
                holder.voicePlayStatusIcon.setImageResource(R.drawable.ic_voice_preview_play);
                holder.spinner.setVisibility(View.GONE);
                holder.voicePlayStatusIcon.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                holder.voicePlayStatusIcon.setImageResource(R.drawable.ic_voice_preview_stop);
                holder.spinner.setVisibility(View.GONE);
                holder.voicePlayStatusIcon.setVisibility(View.VISIBLE);
                break;
            case LOADING:
                holder.voicePlayStatusIcon.setImageDrawable(null);
                holder.voicePlayStatusIcon.setVisibility(View.GONE);
                holder.spinner.setVisibility(View.VISIBLE);
                break;
            default:
                holder.voicePlayStatusIcon.setImageDrawable(null);
                holder.voicePlayStatusIcon.setVisibility(View.GONE);
                holder.spinner.setVisibility(View.GONE);
                break;
        }

        // Clicks go to the whole itemView, not a separate overlay. For example, PLAYING with a
        // listener makes a tap call onStop; if the row is bound again with PAUSED, the same tap
        // calls onPlay.
        if (element.listener == null) {
            holder.itemView.setClickable(false);
        } else {
            holder.itemView.setClickable(true);
            switch (state) {
                case NOT_PLAYING:
                case PAUSED:
                case STOPPED:
                    holder.itemView.setOnClickListener(v -> play(element, v));
                    break;
                case PLAYING:
                    holder.itemView.setOnClickListener(v -> stop(element, v));
                    break;
                default:
                    holder.itemView.setClickable(false);
            }
        }
    }

    /**
     * item.listener is non-null here because these lambdas are set only after the null check; the
     * View argument is unused.
     */
    private static void play(VoiceItem item, View v) {
        item.listener.onPlay(item);
    }

    private static void stop(VoiceItem item, View v) {
        item.listener.onStop(item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View parent) {
        return createHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object element) {
        bindItem((VH) holder, (VoiceItem) element);
    }

    /**
     * Pairs one entry with its current playback state; a null listener makes the row inert.
     */
    public static class VoiceItem {
        public final Pair<ListEntry, PlaybackState> pair;
        protected final VoiceListener listener;

        public VoiceItem(Pair<ListEntry, PlaybackState> pair,
                         VoiceListener listener)
        {
            this.pair = pair;
            this.listener = listener;
        }
    }

    public interface VoiceListener {
        void onPlay(VoiceItem item);
        void onStop(VoiceItem item);
    }

    protected static class VH extends BaseViewHolder {

        @BindView(R.id.gallery_only_voice_title) TextView voiceTitle;
        @BindView(R.id.gallery_only_voice_icon) ImageView voicePlayStatusIcon;
        @BindView(R.id.gallery_only_voice_loading_spinner) NSpinner spinner;

        VH(View view) {
            super(view);
        }
    }
}
