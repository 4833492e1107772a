/*
 * Renders on/off settings rows. Each ToggleItem holds a title, an optional subtitle and colour, an
 * enabled flag, a ValueSource that reads the current state and a ToggleListener that receives
 * changes. bindItem draws the item on a recycled VH, reads the state at bind time, and wires the
 * switch so that a user change, from the switch or from a tap anywhere on the row, reaches the
 * listener. setPreference points both ends at one BooleanPreference, so the row reads and writes
 * that preference.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.preference.BooleanPreference;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class SettingsToggleAdapterDelegate extends BaseDelegate<SettingsToggleAdapterDelegate.ToggleItem, SettingsToggleAdapterDelegate.VH> {

  @Override
  protected VH createViewHolder(View layout) {
    return new VH(layout);
  }

  @Override
  public void bindItem(VH viewHolder, ToggleItem item) {
    viewHolder.root.setAlpha(item.enabled ? 1.0f : 0.3f);
    // A disabled row is dimmed and shows disabledView; the switch itself is not disabled here.
    viewHolder.disabledView.setVisibility(item.enabled ? View.GONE : View.VISIBLE);
    viewHolder.extraPaddingTop.setVisibility(item.showExtraPaddingTop ? View.VISIBLE : View.GONE);
    viewHolder.title.setText(item.title);
    // A null titleColor falls back to the theme's primary_line_text_color, so a recycled holder
    // does not keep a previous row's colour.
    viewHolder.title.setTextColor(
      item.titleColor != null ? item.titleColor : ThemeUtils.getAttrColor(viewHolder.getContext(), R.attr.primary_line_text_color)
    );

    // TextUtils.isEmpty treats both null and "" as empty, so either one hides the subtitle.
    if (TextUtils.isEmpty(item.subtitle)) {
      viewHolder.subtitle.setVisibility(View.GONE);
    } else {
      viewHolder.subtitle.setVisibility(View.VISIBLE);
      viewHolder.subtitle.setText(item.subtitle);
    }

    // Detach the listener so that setting the current state is not reported as a change
    viewHolder.toggle.setOnCheckedChangeListener(null);
    // valueSource must be non-null: an item built with neither setValueSource nor setPreference
    // throws NullPointerException here.
    viewHolder.toggle.setChecked(item.valueSource.getValue());
    // The new listener captures this item, so a recycled holder reports changes to the item it now
    // shows, not an earlier one.
    viewHolder.toggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
      dispatchToggle(item, buttonView, isChecked)
    );
    // A tap anywhere on the row flips the switch, which fires the checked-change listener set just
    // above, so the tap also reaches the ToggleListener.
    viewHolder.root.setOnClickListener((view) -> toggleSwitch(viewHolder, view));
  }

  /**
   * The CompoundButton argument is not read; with a null listener the switch still flips but
   * nothing is told.
   */
  private static void dispatchToggle(ToggleItem item, CompoundButton ignored_, boolean isChecked) {
    if (item.listener != null) {
      item.listener.onToggleChanged(isChecked);
    }
  }

  private static void toggleSwitch(VH viewHolder, View ignored_) {
    viewHolder.toggle.toggle();
  }

  public SettingsToggleAdapterDelegate() {
    super(ToggleItem.class, R.layout.settings_row);
  }

  public static ToggleBuilder builder() {
    return new ToggleBuilder();
  }

  public static class ToggleBuilder {
    public String title = null;
    public String subtitle = null;
    public Integer titleColor = null;
    public boolean enabled = true;
    public ValueSource valueSource = null;
    public ToggleListener listener = null;
    public boolean showExtraPaddingTop = false;

    public ToggleItem build() {
      return new ToggleItem(title, subtitle, titleColor, enabled, valueSource, listener, showExtraPaddingTop);
    }

    public ToggleBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public ToggleBuilder setSubtitle(String subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public ToggleBuilder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public ToggleBuilder setValueSource(ValueSource valueSource) {
      this.valueSource = valueSource;
      return this;
    }

    public ToggleBuilder setListener(ToggleListener listener) {
      this.listener = listener;
      return this;
    }

    /**
     * The method references capture this preference object, so reads go to preference.get and
     * writes to preference.set, replacing any earlier setValueSource or setListener.
     */
    public ToggleBuilder setPreference(BooleanPreference preference) {
      setValueSource(preference::get);
      setListener(preference::set);
      return this;
    }

    /* The names the settings screens call; each sets the field of its set- twin. */
    public ToggleBuilder title(String title) {
      return setTitle(title);
    }

    /**
     * Short-name twin of setPreference.
     */
    public ToggleBuilder setting(BooleanPreference preference) {
      return setPreference(preference);
    }
  }

  /**
   * Row data with final fields; only the ValueSource can give a different state from one bind to
   * the next.
   */
  public static class ToggleItem {
    public final String title;
    final String subtitle;
    final Integer titleColor;
    public final boolean enabled;
    final ValueSource valueSource;
    final ToggleListener listener;
    final boolean showExtraPaddingTop;

    protected ToggleItem(
      String title,
      String subtitle,
      Integer titleColor,
      boolean enabled,
      ValueSource valueSource,
      ToggleListener listener,
      boolean showExtraPaddingTop) {
      this.title = title;
      this.subtitle = subtitle;
      this.titleColor = titleColor;
      this.enabled = enabled;
      this.valueSource = valueSource;
      this.listener = listener;
      this.showExtraPaddingTop = showExtraPaddingTop;
    }
  }

  public static class VH extends BaseDelegate.BaseViewHolder {

    @BindView(R.id.extra_padding_top)
    View extraPaddingTop;

    @BindView(R.id.root)
    View root;

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.subtitle_text)
    TextView subtitle;

    @BindView(R.id.setting_toggle)
    SwitchCompat toggle;

    @BindView(R.id.disabled_view)
    View disabledView;

    VH(View itemView) {
      super(itemView);
    }
  }

  /**
   * Called with the switch's new state after the user flips it or taps the row.
   */
  public interface ToggleListener {
    void onToggleChanged(boolean isOn);
  }

  /**
   * Asked for the current on/off state each time a row is bound.
   */
  public interface ValueSource {
    boolean getValue();
  }
}
