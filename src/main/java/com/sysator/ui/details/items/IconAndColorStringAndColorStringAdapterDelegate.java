/*
 * Renders rows with an optional icon and two texts, each text with an optional color, for a
 * RecyclerView delegate adapter. Items are built with Builder; bindViewHolder casts each one and
 * calls bindRow, which applies icon, texts, colors and click handling. Each view holder keeps its
 * layout's original text colors, captured on its first bind, so items without a color fall back to
 * them.
 */
package com.sysator.ui.details.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class IconAndColorStringAndColorStringAdapterDelegate extends BaseDelegate {

    /**
     * The two ColorStateList fields start null and are filled together on the holder's first bind.
     */
    static class VH extends BaseViewHolder {

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.title_text)
        TextView title;

        @BindView(R.id.second_title_text)
        TextView secondTitle;

        ColorStateList titleColors;

        ColorStateList secondTitleColors;

        VH(View itemView) {
            super(itemView);
        }

    }

    /**
     * A resource id above 0 wins over the plain text. Null colors keep the layout's default
     * color.
     */
    public static class Item {

        final int iconRes;
        final Integer titleColor;
        final int titleRes;
        final Integer secondTitleColor;
        final int secondTitleRes;
        final CharSequence title;
        final CharSequence secondTitle;
        final View.OnClickListener clickListener;

        protected Item(int iconRes, Integer titleColor, int titleRes, CharSequence title, Integer secondTitleColor,
                       int secondTitleRes,
                       CharSequence secondTitle, View.OnClickListener clickListener) {
            this.iconRes = iconRes;
            this.titleColor = titleColor;
            this.titleRes = titleRes;
            this.secondTitleColor = secondTitleColor;
            this.secondTitleRes = secondTitleRes;
            this.title = title;
            this.secondTitle = secondTitle;
            this.clickListener = clickListener;
        }
    }

    private Context context;

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts hold because the constructor registers this delegate for Item.class and
        // holders come from createViewHolder.
        bindRow((VH) holder, (Item) item);
    }

    /**
     * Routes holder creation through createViewHolder, which is protected and can be overridden to
     * return a different VH.
     */
    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return  createViewHolder(view);
    }

    public IconAndColorStringAndColorStringAdapterDelegate(Context context) {
        super(Item.class, R.layout.details_single_row_double_string);
        this.context = context;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    public void bindRow(final VH holder, final Item item) {
        // An icon id of 0 or below hides the icon, and a positive id shows it and sets the image,
        // so a recycled row never keeps an earlier icon visible.
        holder.icon.setVisibility(item.iconRes > 0 ? View.VISIBLE : View.GONE);
        if (item.iconRes > 0) {
            holder.icon.setImageResource(item.iconRes);
        }

        // Builder has no setter for the plain-text fields, so items built with it show the
        // resource text, or empty text when the resource id stays 0.
        if (item.titleRes > 0) {
            holder.title.setText(item.titleRes);
        } else {
            holder.title.setText(item.title);
        }

        if (item.secondTitleRes > 0) {
            holder.secondTitle.setText(item.secondTitleRes);
        } else {
            holder.secondTitle.setText(item.secondTitle);
        }

        // Colors are applied only when set. Otherwise the layout's colors, captured on the first
        // bind, are restored so a recycled row does not keep its previous item's color.
        if (holder.titleColors == null) {
            holder.titleColors = holder.title.getTextColors();
            holder.secondTitleColors = holder.secondTitle.getTextColors();
        }
        if (item.titleColor != null) {
            holder.title.setTextColor(item.titleColor);
        } else {
            holder.title.setTextColor(holder.titleColors);
        }
        if (item.secondTitleColor != null) {
            holder.secondTitle.setTextColor(item.secondTitleColor);
        } else {
            holder.secondTitle.setTextColor(holder.secondTitleColors);
        }

        // setOnClickListener(null) does not reset clickability, so setClickable is called
        // explicitly; without it a recycled row from a clickable item would still react to
        // touches.
        holder.getRootView().setOnClickListener(item.clickListener);
        holder.getRootView().setClickable(item.clickListener != null);
    }

    /**
     * Defaults give no icon, no text resources and the layout's colors; the "status" methods set
     * the first text and the "action" methods set the second.
     */
    public static class Builder {

        int iconRes = 0;

        Integer titleColor = null;
        int titleRes = 0;

        Integer secondTitleColor = null;
        int secondTitleRes = 0;

        CharSequence title = null;
        CharSequence secondTitle = null;

        View.OnClickListener clickListener = null;

        public Item build() {
            return new Item(iconRes, titleColor, titleRes, title, secondTitleColor, secondTitleRes, secondTitle,
                            clickListener);
        }
        public Builder icon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        /**
         * Passing null clears an earlier color, so the row keeps the layout color.
         */
        public Builder statusTextColor(Integer titleColor) {
            this.titleColor = titleColor;
            return this;
        }


        public Builder statusText(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder actionTextColor(Integer secondTitleColor) {
            this.secondTitleColor = secondTitleColor;
            return this;
        }

        /**
         * Leaving this at 0 shows an empty second text, since the builder never sets secondTitle.
         */
        public Builder actionText(int secondTitleRes) {
            this.secondTitleRes = secondTitleRes;
            return this;
        }


        public Builder onClick(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

    }
}
