/*
 * Renders one roadbook entry as a row in the automotive maneuver list. ManeuverItem wraps a
 * RoadbookEntryOld, and bindItem reads it to set the maneuver icon, two text lines, optional
 * traffic and toll notes, and the turn number. The injected DistanceFormatter formats the
 * distances and durations. Formatted values inside the localized strings are coloured with the
 * theme's primary line colour by finding them in the final text. buildViewHolder and
 * bindViewHolder forward to newViewHolder and bindItem.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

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

public class AutomotiveManeuverAdapterDelegate extends BaseDelegate {

    /**
     * Formats distances and traffic delays. The strings it returns are searched for in the
     * localized text to place the colour spans.
     */
    private final DistanceFormatter formatter;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (ManeuverItem) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    public AutomotiveManeuverAdapterDelegate(DistanceFormatter formatter) {
        super(ManeuverItem.class, R.layout.automotive_maneuver_row);
        this.formatter = formatter;
    }

    protected VH newViewHolder(View itemView) {
        return new VH(itemView);
    }

    public void bindItem(final VH vh, ManeuverItem item) {
        RoadbookEntryOld maneuver = item.maneuver;

        // Rows are reused, so any listener from a previous binding is removed. This method sets no
        // new one.
        vh.layout.setOnClickListener(null);

        // The icon resource is chosen from the maneuver's instruction.
        vh.maneuverIcon.setImageResource(ManeuverIconsKt.getManeuverIcon(maneuver.getManeuver().getInstruction()));

        // When leaving a checkpoint, the checkpoint's favourite title leads and the maneuver text
        // goes second. Otherwise the maneuver text leads, and the second line is the distance
        // sentence.
        if(maneuver.isLeftCheckpoint()) {
            vh.firstTextLine.setText(FavouriteUtilsKt.getFavouriteTitle(maneuver.getCheckpoint()));
            vh.secondTextLine.setText(maneuver.getTranslatedManeuver());
        } else {
            vh.firstTextLine.setText(maneuver.getTranslatedManeuver());

            String dist = this.formatter.formatDistance(Float.valueOf(maneuver.getDistance()));
            // Car and pedestrian routes use different string resources, each formatted with the
            // same distance.
            String text = vh.getContext().getResources().getString(maneuver.isCar() ? R.string.navigation_roadbook_next_maneuver_lbl : R.string.navigation_pedestrian_roadbook_next_maneuver_lbl, dist);
            SpannableString styled = new SpannableString(text);
            // Span bounds come from finding dist in the formatted text. For text "In 300 m" and
            // dist "300 m", start is 3 and end is 3 + 5 = 8. The string resource must contain dist
            // verbatim for these bounds to hold.
            int startIndex = text.indexOf(dist);
            int endIndex = text.indexOf(dist, startIndex) + dist.length();
            styled.setSpan(
                    new ForegroundColorSpan(
                            ThemeUtils.getAttrColor(vh.getContext(), R.attr.automotive_primary_line_text_color)),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            vh.secondTextLine.setText(styled);
        }

        // Set when either the traffic note or the toll note is shown. It decides whether the
        // maneuverInfo container is visible.
        boolean hasInfo = false;
        // The traffic note needs both a positive distance and a positive delay. Zero in either
        // hides it.
        if (maneuver.getTrafficDistance() > 0 && maneuver.getTrafficDelay() > 0) {
            String dist = this.formatter.formatDistance(Float.valueOf(maneuver.getTrafficDistance()));
            String duration = this.formatter.formatDuration(maneuver.getTrafficDelay());
            // The resource is filled with the distance as its first argument and the duration as
            // its second.
            String text = String.format(vh.getContext().getResources().getString(R.string.roadbook_traffic_info_lbl), dist, duration);
            final SpannableString styled = new SpannableString(text);
            int startDistIndex = text.indexOf(dist);
            int endDistIndex = text.indexOf(dist, startDistIndex) + dist.length();
            styled.setSpan(
                    new ForegroundColorSpan(
                            ThemeUtils.getAttrColor(vh.getContext(), R.attr.automotive_primary_line_text_color)),
                    startDistIndex,
                    endDistIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            // The duration gets its own span object, since one span instance attached twice to the
            // same text would only move, not colour both parts.
            int startDurationIndex = text.indexOf(duration);
            int endDurationIndex = text.indexOf(duration, startDurationIndex) + duration.length();
            styled.setSpan(
                    new ForegroundColorSpan(
                            ThemeUtils.getAttrColor(vh.getContext(), R.attr.automotive_primary_line_text_color)
                    ),
                    startDurationIndex,
                    endDurationIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            vh.maneuverTrafficText.setText(styled);
            vh.maneuverTrafficText.setVisibility(View.VISIBLE);
            hasInfo = true;
        } else {
            // The text is cleared as well as hidden, so a reused row keeps no old note.
            vh.maneuverTrafficText.setText("");
            vh.maneuverTrafficText.setVisibility(View.GONE);
        }

        if (maneuver.isToll()) {
            vh.maneuverTollText.setText(R.string.navigation_roadbook_partial_toll_road_lbl);
            vh.maneuverTollText.setVisibility(View.VISIBLE);
            hasInfo = true;
        } else {
            // The toll note is cleared for the same reason as the traffic note.
            vh.maneuverTollText.setText("");
            vh.maneuverTollText.setVisibility(View.GONE);
        }

        // The container is shown only when at least one note is visible. For example, a toll road
        // with no traffic shows just the toll line.
        vh.maneuverInfo.setVisibility(hasInfo ? View.VISIBLE : View.GONE);

        // The number is formatted in the default locale even when it is hidden. Visibility follows
        // hasTurnNumber, not the number's value.
        vh.maneuverTurnNumber.setText(String.format(Locale.getDefault(), "%d", maneuver.getManeuver().getTurnNumber()));
        vh.maneuverTurnNumber.setVisibility(maneuver.getManeuver().hasTurnNumber() ? View.VISIBLE : View.GONE);
        // The go-to icon is hidden in every row bound here.
        vh.maneuverGoToIcon.setVisibility(View.GONE);
    }

    static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(R.id.maneuver_row_btn)
        ViewGroup layout;

        @BindView(R.id.maneuver_icon)
        ImageView maneuverIcon;

        @BindView(R.id.maneuver_first_line)
        TextView firstTextLine;

        @BindView(R.id.maneuver_second_line)
        TextView secondTextLine;

        @BindView(R.id.maneuver_info)
        ViewGroup maneuverInfo;

        @BindView(R.id.maneuver_traffic_text)
        TextView maneuverTrafficText;

        @BindView(R.id.maneuver_toll_text)
        TextView maneuverTollText;

        @BindView(R.id.maneuver_turn_number)
        TextView maneuverTurnNumber;

        @BindView(R.id.maneuver_go_to_icon)
        ImageView maneuverGoToIcon;

        VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Pairs a roadbook entry with a click listener. bindItem reads only the entry.
     */
    public static class ManeuverItem {
        final View.OnClickListener onClickListener;

        final RoadbookEntryOld maneuver;

        public ManeuverItem(RoadbookEntryOld maneuver, View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;

            this.maneuver = maneuver;
        }
    }
}
