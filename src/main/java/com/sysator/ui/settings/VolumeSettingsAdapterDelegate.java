/*
 * Renders volume rows, each made of a title, an optional subtitle and a seek bar. A VolumeItem
 * holds the starting progress and a VolumeListener; bindItem moves the bar to that progress and
 * then installs a listener that reports only the value at the end of a drag. Items come from
 * builder(), whose fields give the defaults.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class VolumeSettingsAdapterDelegate extends BaseDelegate<VolumeSettingsAdapterDelegate.VolumeItem, VolumeSettingsAdapterDelegate.VH> {

  @Override
  protected VH createViewHolder(View layout) {
    return new VH(layout);
  }

  @Override
  public void bindItem(VH viewHolder, VolumeItem item) {
    // An empty title clears the TextView, so a recycled holder does not keep an earlier row's
    // title.
    if (!TextUtils.isEmpty(item.title)) {
      viewHolder.title.setText(item.title);
    } else {
      viewHolder.title.setText(null);
    }
    if (!TextUtils.isEmpty(item.subtitle)) {
      viewHolder.subtitle.setVisibility(View.VISIBLE);
      viewHolder.subtitle.setText(item.subtitle);
    } else {
      viewHolder.subtitle.setVisibility(View.GONE);
    }

    // Setting progress here is not reported, because the listener from any earlier bind ignores
    // onProgressChanged and setProgress does not start a drag; SeekBar also clamps the value to
    // its 0..max range.
    viewHolder.seekbar.setProgress(item.progress);
    // A new listener on each bind captures this item, so a recycled holder reports to the row it
    // now shows.
    viewHolder.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the position when the drag ends is reported; for example, a drag from 20 through 35
        // to 60 calls onVolumeChanged(60) once.
        if (item.listener != null) {
          item.listener.onVolumeChanged(seekBar.getProgress());
        }
      }
    });
  }

  public VolumeSettingsAdapterDelegate() {
    super(VolumeItem.class, R.layout.settings_volume_row);
  }

  public static VolumeBuilder builder() {
    return new VolumeBuilder();
  }

  public static class VolumeBuilder {
    public String title = null;
    public String subtitle = null;
    /**
     * progress defaults to 0, so a row built without volume() starts with the bar at 0.
     */
    public int progress = 0;
    public VolumeListener listener = null;

    public VolumeItem build() {
      return new VolumeItem(title, subtitle, progress, listener);
    }

    public VolumeBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public VolumeBuilder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public VolumeBuilder setProgress(int progress) {
      this.progress = progress;
      return this;
    }

    // The settings screens' builder names (VolumeSettingsFragment).
    public VolumeBuilder title(String title) {
      return setTitle(title);
    }

    public VolumeBuilder message(String subtitle) {
      return setSubtitle(subtitle);
    }

    public VolumeBuilder volume(int progress) {
      return setProgress(progress);
    }

    /**
     * Despite its name, this only stores the listener on the builder; it is not a callback.
     */
    public VolumeBuilder onVolumeChanged(VolumeListener listener) {
      return setListener(listener);
    }

    public VolumeBuilder setListener(VolumeListener listener) {
      this.listener = listener;
      return this;
    }
  }

  public static class VolumeItem {
    final String title;
    final String subtitle;
    final int progress;
    final VolumeListener listener;

    protected VolumeItem(
      String title,
      String subtitle,
      int progress,
      VolumeListener listener) {
      this.title = title;
      this.subtitle = subtitle;
      this.progress = progress;
      this.listener = listener;
    }
  }

  public static class VH extends BaseDelegate.BaseViewHolder {

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.subtitle_text)
    TextView subtitle;

    @BindView(R.id.seekbar)
    AppCompatSeekBar seekbar;

    VH(View itemView) {
      super(itemView);
    }
  }

  /**
   * Receives the seek bar's position after each drag ends.
   */
  public interface VolumeListener {
    void onVolumeChanged(int progress);
  }
}
