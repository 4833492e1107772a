package com.sysator.ui.settings;

import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

/**
 * The divider row at the top of the about list; it shows only its layout.
 */
public class AboutItemDelegate extends BaseDelegate<AboutItemDelegate.AboutDivider, AboutItemDelegate.VH> {

  public AboutItemDelegate() {
    super(AboutDivider.class, R.layout.settings_about_divider);
  }

  @Override
  protected VH createViewHolder(View layout) {
    return new VH(layout);
  }

  @Override
  public void bindItem(VH viewHolder, AboutDivider item) {
  }

  public static class AboutDivider {
  }

  public static class VH extends BaseDelegate.BaseViewHolder {
    VH(View itemView) {
      super(itemView);
    }
  }
}
