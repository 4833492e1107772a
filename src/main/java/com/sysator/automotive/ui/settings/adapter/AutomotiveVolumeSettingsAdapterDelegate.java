/*
 * Draws a volume row: a seek bar between a down icon and an up icon, reporting to the item's
 * listener. The bar starts at the item's progress. Dragging reports once, when the finger lifts.
 * Each icon tap moves the bar by a fixed step, clamped to 0–100, and reports only when the value
 * actually changes.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveVolumeSettingsAdapterDelegate extends BaseDelegate {

    public AutomotiveVolumeSettingsAdapterDelegate() {
        super(VolumeItem.class, R.layout.automotive_settings_volume_row);
    }

    @Override
    protected BaseDelegate.BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        VH vh = (VH) holder;
        VolumeItem dataItem = (VolumeItem) item;
        bindVolume(vh, dataItem);
    }

    public static VolumeBuilder newBuilder() {
        return new VolumeBuilder();
    }


    public void bindVolume(VH vh, VolumeItem item) {
        // This runs before the listeners are replaced. Any listener left by a recycled holder's
        // old item has an empty onProgressChanged, so setting the progress here reports nothing.
        vh.seekbar.setProgress(item.progress);
        // Both lambdas capture this bind's holder and item. Icon steps read the bar's current
        // position, not the item's initial progress.
        vh.iconDown.setOnClickListener(v -> decrementVolume(vh, item, v));
        vh.iconUp.setOnClickListener(v -> incrementVolume(vh, item, v));
        vh.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only the end of a touch is reported, so a drag gives one call with the final value.
            // Programmatic setProgress calls and intermediate drag positions give none.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (item.listener != null) {
                    item.listener.onVolumeChanged(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * The amount, in seek bar progress units, that one tap on an icon moves the bar.
     */
    private static final int PROGRESS_STEP = 10;

    private void decrementVolume(final VH vh, VolumeItem item, View v) {
        adjustVolume(vh, item, -PROGRESS_STEP);
    }

    private void incrementVolume(final VH vh, VolumeItem item, View v) {
        adjustVolume(vh, item, PROGRESS_STEP);
    }

    /**
     * Returns without a callback when clamping leaves the value unchanged, so taps at either end
     * are silent.
     */
    private void adjustVolume(final VH vh, VolumeItem item, int delta) {
        int current = vh.seekbar.getProgress();
        int MIN_VOLUME = 0;
        int MAX_VOLUME = 100;
        // Clamps to 0–100. For example, 95 + 10 = 105 becomes 100, and 5 − 10 = −5 becomes 0. At
        // 100, up gives 100 again, which fails the check below.
        int newProgress = Math.max(MIN_VOLUME, Math.min(delta + current, MAX_VOLUME));
        if (newProgress != current) {
            vh.seekbar.setProgress(newProgress);
            if (item.listener != null) {
                item.listener.onVolumeChanged(newProgress);
            }
        }
    }

    public static class VH extends BaseViewHolder {
        @BindView(R.id.seekbar) AppCompatSeekBar seekbar;
        @BindView(R.id.icon_up) View iconUp;
        @BindView(R.id.icon_down) View iconDown;

        VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Defaults give progress 0 and no listener. Without a listener the bar still moves, but no
     * change is reported.
     */
    public static class VolumeBuilder {

        public int progress = 0;
        public VolumeListener listener = null;

        public VolumeItem build() {
            return new VolumeItem(progress, listener);
        }

        public VolumeBuilder setProgress(int progress) {
            this.progress = progress;
            return this;
        }

        public VolumeBuilder setListener(VolumeListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public static class VolumeItem {

        final int progress;
        final VolumeListener listener;

        protected VolumeItem(int progress, VolumeListener listener) {
            this.progress = progress;
            this.listener = listener;

        }

    }

    /**
     * Receives the new progress, from icon taps and at the end of a drag.
     */
    public interface VolumeListener {
        void onVolumeChanged(int value);
    }

}
