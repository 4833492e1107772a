/*
 * Renders one row per selectable voice. A VoiceItem holds a title, an optional subtitle, whether
 * it is the selected voice, an enabled flag and a click listener. bindItem dims disabled rows,
 * shows the subtitle only when it is non-empty, gives the same listener to the row and to its
 * radio button, and sets the radio state from selected on every bind.
 */
package com.sysator.ui.settings;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class VoiceSettingsAdapterDelegate extends BaseDelegate<VoiceSettingsAdapterDelegate.VoiceItem, VoiceSettingsAdapterDelegate.VH> {

  @Override
  protected VH createViewHolder(View layout) {
    return new VH(layout);
  }

  @Override
  public void bindItem(VH viewHolder, VoiceItem item) {
    // Same dimming as toggle rows: full opacity when enabled, otherwise 30% with disabledView
    // shown.
    if (item.enabled) {
      viewHolder.root.setAlpha(1f);
      viewHolder.disabledView.setVisibility(View.GONE);
    } else {
      viewHolder.root.setAlpha(0.3f);
      viewHolder.disabledView.setVisibility(View.VISIBLE);
    }
    viewHolder.title.setText(item.title);

    if (!TextUtils.isEmpty(item.subtitle)) {
      viewHolder.subtitle.setVisibility(View.VISIBLE);
      viewHolder.subtitle.setText(item.subtitle);
    } else {
      viewHolder.subtitle.setVisibility(View.GONE);
    }
    // Row and radio button share one listener, so a tap on either reaches it; a null listener
    // removes whatever listener a recycled holder had.
    viewHolder.root.setOnClickListener(item.clickListener);
    viewHolder.voiceSelected.setOnClickListener(item.clickListener);
    // Checking by id or clearing the group on every bind stops a recycled holder from showing an
    // earlier row's selection.
    if (item.selected) {
      viewHolder.groupSelector.check(R.id.voice_selected);
    } else {
      viewHolder.groupSelector.clearCheck();
    }
  }

  public VoiceSettingsAdapterDelegate() {
    super(VoiceItem.class, R.layout.settings_voice_row);
  }

  public static VoiceBuilder builder() {
    return new VoiceBuilder();
  }

  public static class VoiceBuilder {
    public String title = null;
    public String subtitle = null;
    public boolean selected = false;
    /**
     * Unlike the other builders, enabled starts as false, so a row built without enabled(true) is
     * drawn dimmed with the overlay shown.
     */
    public boolean enabled = false;
    public View.OnClickListener clickListener = null;


    public VoiceItem build() {
      return new VoiceItem(title, subtitle, selected, enabled, clickListener);
    }

    // The settings screens' builder name.
    public VoiceBuilder title(String title) {
      return setTitle(title);
    }

    public VoiceBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public VoiceBuilder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public VoiceBuilder setSelected(boolean selected) {
      this.selected = selected;
      return this;
    }

    public VoiceBuilder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public VoiceBuilder setClickListener(View.OnClickListener onClickListener) {
      this.clickListener = onClickListener;
      return this;
    }

    public VoiceBuilder subtitle(String subtitle) {
      return setSubtitle(subtitle);
    }

    public VoiceBuilder selected(boolean selected) {
      return setSelected(selected);
    }

    public VoiceBuilder enabled(boolean enabled) {
      return setEnabled(enabled);
    }

    /**
     * Short-name twin of setClickListener.
     */
    public VoiceBuilder onClick(View.OnClickListener onClickListener) {
      return setClickListener(onClickListener);
    }
  }

  public static class VoiceItem {
    final String title;
    final String subtitle;
    final boolean selected;
    final boolean enabled;
    final View.OnClickListener clickListener;

    protected VoiceItem(
      String title,
      String subtitle,
      boolean selected,
      boolean enabled,
      View.OnClickListener clickListener
    ) {
      this.title = title;
      this.subtitle = subtitle;
      this.selected = selected;
      this.enabled = enabled;
      this.clickListener = clickListener;
    }
  }

  public static class VH extends BaseDelegate.BaseViewHolder {

    @BindView(R.id.root)
    View root;

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.subtitle_text)
    TextView subtitle;

    @BindView(R.id.radiogroup_voice_selector)
    RadioGroup groupSelector;

    @BindView(R.id.voice_selected)
    RadioButton voiceSelected;

    @BindView(R.id.disabled_view)
    View disabledView;

    VH(View itemView) {
      super(itemView);
    }
  }
}
