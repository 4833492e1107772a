/*
 * Renders settings header rows in a list. BaseDelegate is given HeaderItem as the item class and
 * settings_header as the layout, createViewHolder wraps each inflated layout in a VH, and bindItem
 * copies an item's title, enabled flag and padding flag onto that holder's views. Items come from
 * builder(), whose HeaderBuilder field values act as defaults when a setter is not called.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class SettingsHeaderAdapterDelegate extends BaseDelegate<SettingsHeaderAdapterDelegate.HeaderItem, SettingsHeaderAdapterDelegate.VH> {

  @Override
  protected VH createViewHolder(View layout) {
    return new VH(layout);
  }

  @Override
  public void bindItem(VH viewHolder, HeaderItem item) {
    // A disabled header is dimmed to 30% opacity rather than hidden.
    viewHolder.root.setAlpha(item.enabled ? 1.0f : 0.3f);
    // The extra padding shows by default, since hideExtraPadding starts as false.
    viewHolder.extraPadding.setVisibility(item.hideExtraPadding ? View.GONE : View.VISIBLE);
    viewHolder.title.setText(item.title);
  }

  public SettingsHeaderAdapterDelegate() {
    super(HeaderItem.class, R.layout.settings_header);
  }

  public static HeaderBuilder builder() {
    return new HeaderBuilder();
  }

  public static class HeaderBuilder {
    public String title = null;
    /**
     * No setter here changes padding, so it stays 0 unless the field is assigned directly.
     */
    public int padding = 0;
    public boolean hideExtraPadding = false;
    public boolean enabled = true;

    public HeaderItem build() {
      // Arguments follow HeaderItem's constructor order (title, hideExtraPadding, padding,
      // enabled), not this class's field order; swapping the two booleans would still compile.
      return new HeaderItem(title, hideExtraPadding, padding, enabled);
    }

    // The settings screens' builder name.
    public HeaderBuilder title(String title) {
      return setTitle(title);
    }

    public HeaderBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

    public HeaderBuilder setHideExtraPadding(boolean hideExtraPadding) {
      this.hideExtraPadding = hideExtraPadding;
      return this;
    }

    public HeaderBuilder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    /**
     * Short-name twin of setEnabled.
     */
    public HeaderBuilder enabled(boolean enabled) {
      return setEnabled(enabled);
    }
  }

  public static class HeaderItem {
    public final String title;
    final int padding;
    final boolean hideExtraPadding;
    final boolean enabled;

    protected HeaderItem(
      String title,
      boolean hideExtraPadding,
      int padding,
      boolean enabled) {
      this.title = title;
      this.padding = padding;
      this.hideExtraPadding = hideExtraPadding;
      this.enabled = enabled;
    }
  }

  public static class VH extends BaseDelegate.BaseViewHolder {

    @BindView(R.id.root)
    View root;

    @BindView(R.id.title_text)
    TextView title;

    @BindView(R.id.extra_padding)
    View extraPadding;

    VH(View itemView) {
      super(itemView);
    }
  }
}
