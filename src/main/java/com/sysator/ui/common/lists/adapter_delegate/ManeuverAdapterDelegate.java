/*
 * Fills a roadbook row for one maneuver: an icon, two text lines, optional traffic and toll notes,
 * a turn number and a trailing go-to icon. The constructor registers ManeuverItem with the
 * maneuver_row layout, and bindViewHolder casts and hands off to bindItem. bindItem reads
 * everything from the item's RoadbookEntryOld and formats distances and durations through the
 * shared DistanceFormatter. The optional views are set to shown or gone on each bind, so a
 * recycled row does not keep an earlier item's notes. The hideGoToIcon flag, fixed at
 * construction, applies to all rows alike.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

public class ManeuverAdapterDelegate extends BaseDelegate {

    private final DistanceFormatter distanceFormatter;
    /**
     * When true, bindItem installs no click listener on the row and hides the go-to icon while
     * keeping its space.
     */
    private final boolean hideGoToIcon;

    public ManeuverAdapterDelegate(DistanceFormatter distanceFormatter, boolean hideGoToIcon) {
        super(ManeuverItem.class, R.layout.maneuver_row);
        this.distanceFormatter = distanceFormatter;
        this.hideGoToIcon = hideGoToIcon;
    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (ManeuverItem) item);
    }

    public void bindItem(VH vh, ManeuverItem item) {
        RoadbookEntryOld maneuver = item.maneuver;

        // Only items that carry a listener touch the row's click handling, and hideGoToIcon
        // replaces that listener with null.
        if (item.clickListener != null) {
            vh.layout.setOnClickListener(hideGoToIcon ? null : item.clickListener);
        }

        vh.maneuverIcon.setImageResource(ManeuverIconsKt.getManeuverIcon(maneuver.getManeuver().getInstruction()));

        // set text for maneuver
        if (maneuver.isLeftCheckpoint() || maneuver.isRightCheckpoint()) {
            // Checkpoint entries put the checkpoint's title on the first line and the translated
            // instruction below it, without any distance.
            vh.firstTextLine.setText(FavouriteUtilsKt.getFavouriteTitle(maneuver.getCheckpoint()));
            vh.secondTextLine.setText(maneuver.getTranslatedManeuver());
        } else {
            vh.firstTextLine.setText(maneuver.getTranslatedManeuver());
            String distance = distanceFormatter.formatDistance(maneuver.getDistance());
            // isCar picks the car or the pedestrian wording, and the formatted distance is passed
            // as the format argument.
            String nextManeuverTxt = vh.getContext().getResources().getString(
                    maneuver.isCar() ? R.string.navigation_roadbook_next_maneuver_lbl : R.string.navigation_pedestrian_roadbook_next_maneuver_lbl, distance);
            SpannableString s = new SpannableString(nextManeuverTxt);
            // The span covers the first place the formatted distance appears in the localized
            // string. indexOf from start finds that same place again, so end = start + length. For
            // example, with distance "5 km" at index 8, the span is 8..12.
            int start = nextManeuverTxt.indexOf(distance);
            int end = nextManeuverTxt.indexOf(distance, start) + distance.length();
            s.setSpan(new ForegroundColorSpan(ThemeUtils.resolveColor(vh.getContext(), R.attr.roadbook_maneuver_detail_distance_text_color)), start, end,
                      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.secondTextLine.setText(s);
        }

        // Show extra information if needed
        boolean showInfo = false;
        //set traffic info for maneuver
        if (maneuver.getTrafficDistance() > 0 && maneuver.getTrafficDelay() > 0) {
            final String distance = distanceFormatter.formatDistance(maneuver.getTrafficDistance());
            final String details = distanceFormatter.formatDuration(maneuver.getTrafficDelay());
            final String text = String.format(vh.getContext().getResources().getString(R.string.roadbook_traffic_info_lbl), distance, details);
            SpannableString trafficInfo = new SpannableString(text);

            // The distance and the duration get separate colors. For example, with distance "2 km"
            // at index 8 and details "5 min" at index 15, the spans are 8..12 and 15..20.
            int startIndex = text.indexOf(distance);
            int endIndex = text.indexOf(distance, startIndex) + distance.length();
            trafficInfo.setSpan(new ForegroundColorSpan(ThemeUtils.resolveColor(vh.getContext(), R.attr.roadbook_maneuver_detail_distance_text_color)),
                                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            startIndex = text.indexOf(details);
            endIndex = text.indexOf(details, startIndex) + details.length();
            trafficInfo.setSpan(new ForegroundColorSpan(ThemeUtils.resolveColor(vh.getContext(), R.attr.roadbook_maneuver_detail_time_text_color)),
                                startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            vh.maneuverTrafficText.setText(trafficInfo);
            vh.maneuverTrafficText.setVisibility(View.VISIBLE);

            // Either note being shown makes the shared info container visible.
            showInfo = true;
        } else {
            // The text is cleared as well as hidden, so a recycled row holds no stale traffic
            // text.
            vh.maneuverTrafficText.setText("");
            vh.maneuverTrafficText.setVisibility(View.GONE);
        }

        // set toll info for maneuver
        if (maneuver.isToll()) {
            vh.maneuverTollText.setText(R.string.navigation_roadbook_partial_toll_road_lbl);
            vh.maneuverTollText.setVisibility(View.VISIBLE);
            showInfo = true;
        } else {
            vh.maneuverTollText.setText("");
            vh.maneuverTollText.setVisibility(View.GONE);
        }
        // The container is gone only when neither traffic nor toll is shown.
        vh.maneuverInfo.setVisibility(showInfo ? View.VISIBLE : View.GONE);

        // The turn number is formatted with the default locale's digits on every bind, even when
        // hasTurnNumber is false and the view is then hidden.
        vh.maneuverTurnNumber.setText(String.format(Locale.getDefault(), "%d", maneuver.getManeuver().getTurnNumber()));
        vh.maneuverTurnNumber.setVisibility(maneuver.getManeuver().hasTurnNumber() ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        vh.maneuverGoToIcon.setVisibility(hideGoToIcon ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Pairs one roadbook entry with an optional row click listener, which may be null.
     */
    public static class ManeuverItem {
        final View.OnClickListener clickListener;
        final RoadbookEntryOld maneuver;

        public ManeuverItem(RoadbookEntryOld maneuver, View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            this.maneuver = maneuver;
        }
    }

    /**
     * Holds the nine views that the binding class looks up by id when the holder is built.
     */
    static class VH extends BaseViewHolder {
        @BindView(R.id.maneuver_row_btn) ViewGroup layout;
        @BindView(R.id.maneuver_icon) ImageView maneuverIcon;
        @BindView(R.id.maneuver_first_line) TextView firstTextLine;
        @BindView(R.id.maneuver_second_line) TextView secondTextLine;
        @BindView(R.id.maneuver_info) ViewGroup maneuverInfo;
        @BindView(R.id.maneuver_traffic_text) TextView maneuverTrafficText;
        @BindView(R.id.maneuver_toll_text) TextView maneuverTollText;
        @BindView(R.id.maneuver_turn_number) TextView maneuverTurnNumber;
        @BindView(R.id.maneuver_go_to_icon) ImageView maneuverGoToIcon;

        VH(View view) {
            super(view);
        }
    }
}
