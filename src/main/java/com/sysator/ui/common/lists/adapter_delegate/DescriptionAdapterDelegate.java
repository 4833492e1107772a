/*
 * Shows a titled description row whose text switches between a collapsed view limited to six lines
 * and an expanded view with the full text. bindItem sets the icon, title and toggle text from a
 * DescriptionItem and cross-fades the two description views according to its expanded flag. A
 * header tap is passed to the item's listener. The collapsed view's ellipsize callback hides the
 * toggle text when the result is false, and a hidden toggle also disables header taps.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.views.EllipsizeTextView;

/**
 * Row with an icon, a title and a description that can be shown collapsed or expanded.
 *
 */
public class DescriptionAdapterDelegate extends BaseDelegate {

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return newHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (DescriptionItem) item);
    }

    public DescriptionAdapterDelegate() {
        super(DescriptionItem.class, R.layout.details_description);
    }

    protected VH newHolder(View view) {
        VH vh = new VH(view);

        // Registered here and again on each bind; onEllipsizeChanged may remove it until the next
        // bind.
        vh.descriptionCollapsed.setOnEllipsizeListener(result -> {
            onEllipsizeChanged(vh, result);
        });

        return vh;
    }

    /**
     * When the collapsed text does not need ellipsizing, the expand/collapse control is hidden and
     * the listener is dropped until bindItem shows the control and attaches the listener again.
     */
    private static void onEllipsizeChanged(VH vh, boolean result) {
        // A true result changes nothing, so the control and listener stay as bindItem left them.
        if (!result) {
            vh.other.setVisibility(View.GONE);
            vh.descriptionCollapsed.setOnEllipsizeListener(null);
        }
    }

    public void bindItem(VH vh, DescriptionItem item) {
        // Zero or negative icon ids mean no icon. A null color clears any filter the view already
        // had.
        vh.icon.setVisibility(item.iconRes > 0 ? View.VISIBLE : View.GONE);
        if (item.iconRes > 0) {
            vh.icon.setImageResource(item.iconRes);

            if (item.iconColor != null) {
                vh.icon.setColorFilter(item.iconColor);
            } else {
                vh.icon.clearColorFilter();
            }
        }

        // With a zero or negative title id, the title keeps whatever text it last had.
        if (item.titleRes > 0) {
            vh.title.setText(item.titleRes);
        }

        // Shown and given its listener again before the new text is set, which undoes what
        // onEllipsizeChanged may have done for the item this holder showed before.
        vh.other.setVisibility(View.VISIBLE);
        vh.descriptionCollapsed.setOnEllipsizeListener(result -> onEllipsizeChanged(vh, result));
        vh.descriptionCollapsed.setText(item.description);
        vh.descriptionCollapsed.setMaxLines(6);
        vh.descriptionExpanded.setText(item.description);

        // With expanded true, the toggle shows expandedOtherText and fadeToCollapsed brings
        // descriptionCollapsed in while descriptionExpanded fades out. With false, the toggle
        // shows collapsedOtherText and fadeToExpanded does the reverse.
        if (item.expanded) {
            vh.other.setText(item.expandedOtherText);
            fadeToCollapsed(vh);
        } else {
            vh.other.setText(item.collapsedOtherText);
            fadeToExpanded(vh);
        }

        // Replaced on every bind so the lambda holds this item, not one from an earlier bind.
        vh.header.setOnClickListener(v -> {
            onHeaderClick(item, vh, v);
        });
    }

    /**
     * Ignores the tap when the item has no listener or the toggle text is hidden, for example
     * after the collapsed view reported false from its ellipsize check. Otherwise the listener
     * gets the adapter position read at tap time.
     */
    private static void onHeaderClick(DescriptionItem item, VH vh, View v) {
        if (item.listener == null || vh.other.getVisibility() != View.VISIBLE) {
            return;
        }
        item.listener.onClick(vh.getAdapterPosition(), item);
    }

    /**
     * Clears view animations on both views, then fades descriptionExpanded from 0 to 1 and
     * descriptionCollapsed to 0 over 300 ms, hiding descriptionCollapsed when its fade ends. If
     * the fade-in is cancelled, descriptionCollapsed is shown again and descriptionExpanded is
     * hidden.
     */
    private void fadeToExpanded(final VH vh) {
        vh.descriptionExpanded.clearAnimation();
        vh.descriptionCollapsed.clearAnimation();

        // Alpha is zeroed before the view is made visible, so it does not flash at full opacity
        // before the fade starts.
        vh.descriptionExpanded.setAlpha(0);
        vh.descriptionExpanded.setVisibility(View.VISIBLE);
        vh.descriptionExpanded.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        vh.descriptionExpanded.setVisibility(View.GONE);
                        vh.descriptionCollapsed.setVisibility(View.VISIBLE);
                    }
                });

        vh.descriptionCollapsed.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        vh.descriptionCollapsed.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Works like fadeToExpanded with the roles swapped. descriptionCollapsed fades in from 0, and
     * descriptionExpanded fades out and is hidden at the end. A cancelled fade-in restores
     * descriptionExpanded.
     */
    private void fadeToCollapsed(final VH vh) {
        vh.descriptionExpanded.clearAnimation();
        vh.descriptionCollapsed.clearAnimation();

        vh.descriptionCollapsed.setAlpha(0);
        vh.descriptionCollapsed.setVisibility(View.VISIBLE);
        vh.descriptionCollapsed.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        vh.descriptionCollapsed.setVisibility(View.GONE);
                        vh.descriptionExpanded.setVisibility(View.VISIBLE);
                    }
                });

        vh.descriptionExpanded.animate()
                .alpha(0f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        vh.descriptionExpanded.setVisibility(View.GONE);
                    }
                });

    }

    static class VH extends BaseViewHolder {

        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView title;
        @BindView(R.id.other_text) TextView other;
        @BindView(R.id.description_collapsed) EllipsizeTextView descriptionCollapsed;
        @BindView(R.id.description_expanded) TextView descriptionExpanded;
        @BindView(R.id.row_header) LinearLayout header;

        VH(View view) {
            super(view);
        }
    }

    /**
     * Immutable row data. The int fields are resource ids, and description is the plain text shown
     * in both description views.
     */
    public static class DescriptionItem {

        public final int titleRes;
        public final int iconRes;
        public final Integer iconColor;
        public final int expandedOtherText;
        public final int collapsedOtherText;
        public final ClickListener listener;
        public final String description;
        public final boolean expanded;

        public DescriptionItem(
                int titleRes,
                int iconRes,
                Integer iconColor,
                int expandedOtherText,
                int collapsedOtherText,
                ClickListener listener,
                String description,
                boolean expanded) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.iconColor = iconColor;
            this.expandedOtherText = expandedOtherText;
            this.collapsedOtherText = collapsedOtherText;
            this.description = description;
            this.listener = listener;
            this.expanded = expanded;
        }

        /**
         * Copies every field and replaces only expanded. For example, an item with expanded false
         * gives a new item with expanded true, which when bound shows expandedOtherText and runs
         * fadeToCollapsed.
         */
        public DescriptionItem withExpanded(boolean expanded) {
            return new DescriptionItem(
                    this.titleRes,
                    this.iconRes,
                    this.iconColor,
                    this.expandedOtherText,
                    this.collapsedOtherText,
                    this.listener,
                    this.description,
                    expanded
            );
        }
    }

    public interface ClickListener {
        /**
         * Receives the adapter position at tap time and the item bound to the tapped row.
         */
        void onClick(int position, DescriptionItem item);
    }

}
