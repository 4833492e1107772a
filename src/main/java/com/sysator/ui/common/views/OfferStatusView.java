/*
 * A one-line status badge for a store offer, built in code: a 12dp icon, a 4dp gap and a
 * single-line label. bind picks the icon, the text and a theme color attribute from the offer's
 * licensing state and install counts. It hides the whole view when no case produces both a color
 * and text. The chosen attribute is resolved from the theme and used for both the label color and
 * the icon tint.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer.InstallStatus;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;

public class OfferStatusView extends LinearLayout {

  ImageView iconView;
  TextView textView;

  public OfferStatusView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(final Context context) {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);

    iconView = new ImageView(context);
    iconView.setLayoutParams(new LayoutParams(DimensionUtils.dpToPxRounded(12, context), DimensionUtils.dpToPxRounded(12, context)));
    final Space space = new Space(context);
    space.setLayoutParams(new LayoutParams(DimensionUtils.dpToPxRounded(4, context), 0));
    textView = new TextView(context);
    textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    textView.setTextColor(ThemeUtils.getThemeColor(getContext(), R.attr.store_price_text_color));
    textView.setSingleLine(true);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    addView(iconView);
    addView(space);
    addView(textView);
  }

  public void bind(final StoreOffer offer, final LicenseManager licenseManager) {
    final Context context = getContext();
    // color and text stay 0 and null unless a branch fills them. The badge shows only when both
    // are set.
    boolean show = false;
    int color = 0;
    String text = null;
    int icon = 0;
    if (offer.hasLicensingOffer()) {

      final InstallStatus status = offer.getOfferStatus();

      // A partial install with nothing installed counts as not installed: PARTIAL with
      // countInstalled 0 gets the not-installed label.
      boolean isNotInstalled = InstallStatus.NOT_INSTALLED == status || ((InstallStatus.PARTIAL == status) && (offer.countInstalled(licenseManager) == 0));

      final StoreItem storeItem = offer.storeOffer;
      // Ads are checked first, so they get no badge even when expired or not installed.
      if (storeItem != null && storeItem.getType() == StoreItem.ItemType.ADS) {
        // hide it for ads
      } else if (offer.licensingOffer.getLicenseState().expired) {
        icon = R.drawable.ic_trialexpired;
        text = context.getString(R.string.expired_lbl);
        color = R.attr.store_warning_color;
      } else if (isNotInstalled) {
        icon = R.drawable.ic_not_installed;
        text = context.getString(R.string.not_installed_lbl);
        color = R.attr.store_error_color;
      } else if (offer.isTrial() || offer.isRental()) {
        long days = offer.getDurationDays();
        long expireDays = offer.getExpiryDays();
        icon = R.drawable.ic_calendar_store;
        // -1 marks an unknown count. If either count is -1, text stays null and the view is
        // hidden, even though an icon and color were chosen. An expireDays of 1 uses the
        // single-day label; 5 fills the period label with 5.
        if (days != -1L && expireDays != -1L) {
          if (expireDays == 1)
            text = context.getString(R.string.product_expiration_day_lbl);
          else
            text = context.getString(R.string.product_expiration_period_lbl, expireDays);
        }
        color = R.attr.store_warning_color;
      } else {

        final int installed = offer.countInstalledOrUpdatable(licenseManager);
        final int all = offer.countAll(licenseManager);

        // Example: UPDATE_AVAILABLE with 2 of 3 items installed or updatable formats
        // installed_count_lbl with 2 and 3. With 3 of 3 it falls to the plain installed label.
        // Other statuses leave text null and hide the view.
        if (InstallStatus.PARTIAL == status || (status == InstallStatus.UPDATE_AVAILABLE && installed != all)) {
          icon = R.drawable.ic_installed;
          text = String.format(context.getString(R.string.installed_count_lbl), installed, all);
          color = R.attr.store_state_action_color;
        } else if (InstallStatus.INSTALLED == status || status == InstallStatus.UPDATE_AVAILABLE) {
          icon = R.drawable.ic_installed;
          text = context.getString(R.string.installed_lbl);
          color = R.attr.store_state_action_color;
        }
      }
    } else {
      final StoreItem item = offer.storeOffer;
      // Offers without licensing get a badge only when the item is a service with no sale options.
      if (item.getType() == StoreItem.ItemType.SERVICE && item.getSaleOptions().isEmpty()) {
        icon = R.drawable.ic_not_compatible;
        text = context.getString(R.string.no_maps_compatible_lbl);
        color = R.attr.store_warning_color;
      }

    }

    if (color != 0 && !TextUtils.isEmpty(text)) {
      show = true;
      textView.setText(text);
      // color holds a theme attribute id, not a color value, so it is resolved before use.
      textView.setTextColor(ThemeUtils.getThemeColor(getContext(), color));
      iconView.setImageResource(icon);
      setTint(ThemeUtils.getThemeColor(getContext(), color));
    }
    if(show){
      setVisibility(View.VISIBLE);
    } else {
      setVisibility(View.GONE);
    }
  }

  private void setTint(int color) {
    // A color of 0 clears the filter. Otherwise the one-argument setColorFilter tints the icon
    // with SRC_ATOP.
    if (color == 0) {
      iconView.clearColorFilter();
    } else {
      iconView.setColorFilter(color);
    }
  }
}
