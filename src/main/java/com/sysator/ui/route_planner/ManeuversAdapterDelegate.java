/*
 * Renders roadbook entries as rows for a delegate-based adapter. The base class is given the entry
 * class and the row layout, the adapter hands each item to bindViewHolder, and bindManeuver fills
 * the row. Rows for a left checkpoint show the checkpoint title. Other rows show an optional turn
 * number and a second line containing the formatted distance, coloured in a theme colour resolved
 * once in the constructor.
 */
package com.sysator.ui.route_planner;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.RoadbookEntryOld;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.navigation.ManeuverIconsKt;

import java.util.Locale;

public class ManeuversAdapterDelegate extends BaseDelegate {

  private final DistanceFormatter distanceFormatter;
  private final int distanceColor;

  public ManeuversAdapterDelegate(Context context, DistanceFormatter distanceFormatter) {
    super(RoadbookEntryOld.class, R.layout.route_simulation_maneuver);

    this.distanceFormatter = distanceFormatter;
    this.distanceColor = ThemeUtils.resolveColor(context, R.attr.roadbook_maneuver_detail_distance_text_color);
  }

  @Override
  protected BaseDelegate.BaseViewHolder buildViewHolder(View rootView) {
    return createViewHolder(rootView);
  }

  /**
   * Being protected and separate from buildViewHolder, this lets a subclass return its own holder
   * type.
   */
  protected VH createViewHolder(View rootView) {
    return new VH(rootView);
  }

  @Override
  public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
    // Both casts are unchecked; the item is expected to be a RoadbookEntryOld, the class
    // registered in the constructor.
    VH vh = (VH) holder;
    RoadbookEntryOld roadbookEntry = (RoadbookEntryOld) item;
    bindManeuver(vh, roadbookEntry);
  }

  public void bindManeuver(VH holder, RoadbookEntryOld entry) {
    holder.maneuverIcon.setImageResource(ManeuverIconsKt.getManeuverIcon(entry.getManeuver().getInstruction()));

    // Checkpoint rows show the checkpoint title and hide the turn number view, since a
    // recycled holder may still hold a number from an earlier row.
    if (entry.isLeftCheckpoint()) {
      holder.turnNumber.setVisibility(View.GONE);
      holder.firstLine.setText(FavouriteUtilsKt.getFavouriteTitle(entry.getCheckpoint()));
      holder.secondLine.setText(entry.getTranslatedManeuver());
    } else {
      // The text is set even when the number is then hidden; Locale.getDefault formats the digits
      // for the device locale.
      holder.turnNumber.setText(String.format(Locale.getDefault(), "%d", entry.getManeuver().getTurnNumber()));
      holder.turnNumber.setVisibility(entry.getManeuver().hasTurnNumber() ? View.VISIBLE : View.GONE);
      holder.firstLine.setText(entry.getTranslatedManeuver());

      String distance = distanceFormatter.formatDistance(entry.getDistance());
      Resources resources = holder.getContext().getResources();
      // The string resource takes the distance as its format argument; car and pedestrian entries
      // use different labels.
      String text = resources.getString(entry.isCar() ?
          R.string.navigation_roadbook_next_maneuver_lbl : R.string.navigation_pedestrian_roadbook_next_maneuver_lbl,
        distance);
      SpannableString coloredSpannableString = new SpannableString(text);
      // The span covers the first occurrence of the distance in the formatted text. For example,
      // distance "300 m" inside "In 300 m" gives startIndex 3 and endIndex 3 + 5 = 8, so only "300
      // m" is coloured.
      int startIndex = text.indexOf(distance);
      int endIndex = text.indexOf(distance, startIndex) + distance.length();
      coloredSpannableString.setSpan(new ForegroundColorSpan(distanceColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.secondLine.setText(coloredSpannableString);
    }

  }

  public static class VH extends BaseDelegate.BaseViewHolder {

    @BindView(R.id.touchable_surface)
    ViewGroup touchableSurface;

    @BindView(R.id.maneuver_icon)
    ImageView maneuverIcon;

    @BindView(R.id.maneuver_first_line)
    TextView firstLine;

    @BindView(R.id.maneuver_second_line)
    TextView secondLine;

    @BindView(R.id.maneuver_turn_number)
    TextView turnNumber;

    VH(View rootView) {
      super(rootView);
    }

  }
}
