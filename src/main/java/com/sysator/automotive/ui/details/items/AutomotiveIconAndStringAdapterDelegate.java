/*
 * Renders a list row with an optional left icon, one title and an optional tinted right icon. The
 * row is laid out either as single-line and vertically centered or as multi-line and top-aligned.
 * Callers fill a Builder, whose build() returns an immutable Model. The delegate registers for
 * Model items with the single-row layout, wraps each row in a VH, and in bind applies the Model's
 * text, icons, listener and spacing. Because rows are recycled, bind sets visibility, text,
 * listener, margins, gravity and line mode on every call instead of only for the values an item
 * provides.
 */
package com.sysator.automotive.ui.details.items;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveIconAndStringAdapterDelegate extends BaseDelegate<AutomotiveIconAndStringAdapterDelegate.Model, AutomotiveIconAndStringAdapterDelegate.VH>
{
    static class VH extends BaseDelegate.BaseViewHolder
    {
        @BindView(R.id.icon) ImageView icon;
        @BindView(R.id.title_text) TextView title;
		@BindView(R.id.right_icon) ImageView rightIcon;

        VH(final View itemView)
        {
            super(itemView);
        }
    }

    public static class Model
    {
        final int iconRes;
        final int titleRes;
        final CharSequence title;
        final BufferType bufferType;
        final int rightIconRes;
        final Integer rightIconColor;
        final OnClickListener clickListener;
        final boolean multiLine;

        /**
         * Used for rows with no right icon: passing 0 and null makes bind hide the right icon.
         */
        protected Model(final int iconRes, final int titleRes, final CharSequence title, final BufferType bufferType,
                        final boolean multiLine, final OnClickListener clickListener)
        {
            this(iconRes, titleRes, title, bufferType, 0, null, multiLine, clickListener);
        }

        protected Model(final int iconRes, final int titleRes, final CharSequence title, final BufferType bufferType,
                        final int rightIconRes, final Integer rightIconColor, final boolean multiLine,
                        final OnClickListener clickListener)
        {
            this.iconRes = iconRes;
            this.titleRes = titleRes;
            this.title = title;
            this.bufferType = bufferType;
            this.rightIconRes = rightIconRes;
            this.rightIconColor = rightIconColor;
            this.multiLine = multiLine;
            this.clickListener = clickListener;
        }
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public static class Builder
    {
        int iconRes = 0;
        int titleRes = 0;
        CharSequence title = null;
		BufferType bufferType = null; // not all texts need a BufferType - leaving it null is a valid use case
		int rightIconRes = 0;
		Integer rightIconColor = null;
		boolean multiLine = false;
		OnClickListener clickListener = null;

        public Model build()
        {
            // When no right icon id is set, any right icon color is dropped. This matches bind,
            // which ignores the color whenever the right icon is hidden.
            if (rightIconRes == 0)
            {
                return new Model(iconRes, titleRes, title, bufferType, multiLine, clickListener);
            }
            else
            {
                return new Model(iconRes, titleRes, title, bufferType, rightIconRes, rightIconColor, multiLine, clickListener);
            }
        }

        public Builder setIconRes(int iconRes)
        {
            this.iconRes = iconRes;
            return this;
        }

		/**
		 * Also clears a buffer type left by an earlier setTitleWithBufferType call, so bind uses
		 * plain setText(CharSequence).
		 */
		public Builder setTitle(CharSequence title)
		{
			this.title = title;
			this.bufferType = null; // we only set the bufferType when setTitleWithBufferType() is used
			return this;
		}

		/**
		 * bind passes the buffer type through to TextView.setText; for example,
		 * BufferType.SPANNABLE makes the view hold its text as a Spannable.
		 */
		public Builder setTitleWithBufferType(CharSequence title, BufferType bufferType)
		{
			this.title = title;
			this.bufferType = bufferType;
			return this;
		}

		public Builder setRightIconRes(int rightIconRes)
        {
            this.rightIconRes = rightIconRes;
            return this;
        }

		public Builder setRightIconColor(Integer rightIconColor)
		{
			this.rightIconColor = rightIconColor;
			return this;
		}

        public Builder setClickListener(OnClickListener clickListener)
        {
            this.clickListener = clickListener;
            return this;
        }

		public Builder setMultiLine(boolean multiLine)
		{
			this.multiLine = multiLine;
			return this;
		}
    }

    public AutomotiveIconAndStringAdapterDelegate()
    {
        super(Model.class, R.layout.automotive_details_single_row);
    }

    @Override
    protected VH createViewHolder(final View itemView)
    {
        return new VH(itemView);
    }

    @Override
    public void bind(final VH vh, final Model item)
    {
        vh.icon.setVisibility(item.iconRes > 0 ? View.VISIBLE : View.GONE);

        if (item.iconRes > 0)
        {
            vh.icon.setImageResource(item.iconRes);
        }

        // A positive titleRes beats both other branches, and a buffer type is applied only to
        // CharSequence titles, never to resource text.
        if (item.titleRes > 0)
        {
            vh.title.setText(item.titleRes);
        }
		else if (item.bufferType != null)
		{
			vh.title.setText(item.title, item.bufferType);
		}
        else
        {
            vh.title.setText(item.title);
        }

		vh.rightIcon.setVisibility(item.rightIconRes > 0 ? View.VISIBLE : View.GONE);

		if (item.rightIconRes > 0)
		{
			vh.rightIcon.setImageResource(item.rightIconRes);

			// setColorFilter(int) tints the drawable in SRC_ATOP mode. Clearing the filter in the
			// other branch removes a tint left on this recycled view by an earlier item.
			if (item.rightIconColor != null)
			{
				vh.rightIcon.setColorFilter(item.rightIconColor);
			}
			else
			{
				vh.rightIcon.clearColorFilter();
			}
		}

        // The listener covers the whole row. setOnClickListener with a non-null listener also
        // makes the view clickable, but a null listener does not undo that, so the next line
        // resets clickability explicitly.
        vh.getRootView().setOnClickListener(item.clickListener);
		vh.getRootView().setClickable(item.clickListener != null);

		// These margins apply only in multi-line mode: 20dp above each icon, and 18dp above and
		// 20dp below the title. Single-line rows get 0 for all of them.
		final int spacing2 = DimensionUtils.dpToPx(20f, vh.getContext());
		final int spacing1 = DimensionUtils.dpToPx(18f, vh.getContext());
		final int spacing3 = DimensionUtils.dpToPx(20f, vh.getContext());

		// Multi-line rows pin both icons and the title to the top with fixed top margins, while
		// single-line rows center them vertically with no margin. Both branches set every value,
		// so a recycled row never keeps the other mode's layout.
		ThemeUtils.setMarginTop(vh.icon, item.multiLine ? spacing2 : 0);
		ThemeUtils.setLayoutGravity(vh.icon, item.multiLine ? Gravity.TOP : Gravity.CENTER_VERTICAL);

		ThemeUtils.setMarginTop(vh.rightIcon, item.multiLine ? spacing2 : 0);
		ThemeUtils.setLayoutGravity(vh.rightIcon, item.multiLine ? Gravity.TOP : Gravity.CENTER_VERTICAL);

		ThemeUtils.setMarginTop(vh.title, item.multiLine ? spacing1 : 0);
		ThemeUtils.setMarginBottom(vh.title, item.multiLine ? spacing3 : 0);
		ThemeUtils.setLayoutGravity(vh.title, item.multiLine ? Gravity.TOP : Gravity.CENTER_VERTICAL);
		// true limits the title to one line, while false lets it wrap onto as many lines as its
		// text needs.
		vh.title.setSingleLine(!item.multiLine);
    }
}
