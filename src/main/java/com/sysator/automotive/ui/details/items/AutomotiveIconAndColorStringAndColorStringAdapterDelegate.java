/*
 * Renders a list row with an optional icon and two text lines, each of whose color can be
 * overridden per item. Callers fill a Builder and call build() to get an immutable Model. The
 * delegate registers for Model items with the double-string row layout, and createViewHolder wraps
 * each inflated row in a VH. bind then copies one Model onto a possibly recycled VH. Each VH saves
 * the layout's own text colors on its first bind, so that a later item with no color can undo a
 * color set by an earlier item.
 */
package com.sysator.automotive.ui.details.items;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveIconAndColorStringAndColorStringAdapterDelegate extends BaseDelegate<AutomotiveIconAndColorStringAndColorStringAdapterDelegate.Model, AutomotiveIconAndColorStringAndColorStringAdapterDelegate.VH>
{
	static class VH extends BaseDelegate.BaseViewHolder
	{
		@BindView(R.id.icon) ImageView icon;
		@BindView(R.id.title_text) TextView title;
		@BindView(R.id.second_title_text) TextView secondTitle;
		/**
		 * Null until the first bind fills both fields; after that they hold the layout's original
		 * color state lists and are never replaced.
		 */
		ColorStateList titleDefaultColors;
		ColorStateList secondTitleDefaultColors;

		VH(final View itemView)
		{
			super(itemView);
		}
	}

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
		/**
		 * Resource ids use 0 for unset, because bind tests each one with > 0: an iconRes of 0
		 * hides the icon, and a title resource of 0 falls back to the CharSequence text.
		 */
		int iconRes = 0;
		/**
		 * Null means no override, so bind restores the layout's default color for that line.
		 */
		Integer titleColor = null;
		int titleRes = 0;
		Integer secondTitleColor = null;
		int secondTitleRes = 0;
		CharSequence title = null;
		CharSequence secondTitle = null;
		OnClickListener clickListener = null;

        public Model build()
        {
            return new Model(iconRes, titleColor, titleRes, title, secondTitleColor, secondTitleRes, secondTitle, clickListener);
        }

        public Builder setIconRes(int iconRes)
        {
            this.iconRes = iconRes;
            return this;
        }

		public Builder setTitleColor(Integer titleColor)
		{
			this.titleColor = titleColor;
			return this;
		}

		public Builder setTitleRes(int titleRes)
		{
			this.titleRes = titleRes;
			return this;
		}

		public Builder setSecondTitleColor(Integer secondTitleColor)
		{
			this.secondTitleColor = secondTitleColor;
			return this;
		}

		public Builder setSecondTitleRes(int secondTitleRes)
		{
			this.secondTitleRes = secondTitleRes;
			return this;
		}

		public Builder setClickListener(OnClickListener clickListener)
		{
			this.clickListener = clickListener;
			return this;
		}
    }

    public static class Model
    {
        final int iconRes;
		final int titleRes;
		final Integer titleColor;
		final int secondTitleRes;
		final Integer secondTitleColor;
		final CharSequence title;
		final CharSequence secondTitle;
		final OnClickListener clickListener;

		/**
		 * Each line's arguments come in the order color, resource, text, unlike the field order,
		 * and build() passes them in this same order.
		 */
		protected Model(final int iconRes, final Integer titleColor, final int titleRes, final CharSequence title, final Integer secondTitleColor, final int secondTitleRes, final CharSequence secondTitle, final OnClickListener clickListener)
        {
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

	public AutomotiveIconAndColorStringAndColorStringAdapterDelegate(final Context context)
    {
        super(Model.class, R.layout.automotive_details_single_row_double_string);
        this.context = context;
    }

    @Override
    protected VH createViewHolder(final View itemView)
    {
        return new VH(itemView);
    }

    @Override
    public void bind(final VH vh, final Model item)
    {
        // Visibility is set on every bind in both directions because a recycled row keeps the
        // previous item's state.
        vh.icon.setVisibility(item.iconRes > 0 ? View.VISIBLE : View.GONE);

		if (item.iconRes > 0)
		{
			vh.icon.setImageResource(item.iconRes);
		}

		// A positive string resource wins over the CharSequence. With titleRes 0 and title null,
		// the view is given null and shows no text.
		if (item.titleRes > 0)
		{
			vh.title.setText(item.titleRes);
		}
		else
		{
			vh.title.setText(item.title);
		}

		if (item.secondTitleRes > 0)
		{
			vh.secondTitle.setText(item.secondTitleRes);
		}
		else
		{
			vh.secondTitle.setText(item.secondTitle);
		}

		// A null color restores the layout's original text colors captured on the first bind.
		if (vh.titleDefaultColors == null)
		{
			vh.titleDefaultColors = vh.title.getTextColors();
			vh.secondTitleDefaultColors = vh.secondTitle.getTextColors();
		}

		// setTextColor(int) replaces the whole color state list with a single color, which is why
		// the defaults saved above are needed to reverse it.
		if (item.titleColor != null)
		{
			vh.title.setTextColor(item.titleColor);
		}
		else
		{
			vh.title.setTextColor(vh.titleDefaultColors);
		}

		if (item.secondTitleColor != null)
		{
			vh.secondTitle.setTextColor(item.secondTitleColor);
		}
		else
		{
			vh.secondTitle.setTextColor(vh.secondTitleDefaultColors);
		}

		// The listener goes on the second line only, while clickability is set on the root view. A
		// null listener removes any listener left from an earlier item.
		vh.secondTitle.setOnClickListener(item.clickListener);
		vh.getRootView().setClickable(item.clickListener != null);
    }
}
