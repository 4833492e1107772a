/*
 * Renders a single line of category text whose whole row is clickable. Each CategoryItem carries
 * its text, an optional colour and a click listener. bindItem applies the item's colour, or the
 * theme's primary line text colour when none is given. It puts the listener on the row root rather
 * than on the text view.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveCategoryFilterAdapterDelegate extends BaseDelegate<AutomotiveCategoryFilterAdapterDelegate.CategoryItem, AutomotiveCategoryFilterAdapterDelegate.VH> {

    public static class CategoryItem {
        private final String text;
        private final View.OnClickListener clickListener;
        /**
         * Boxed so that null can mean "use the theme colour". Any value is taken as a packed
         * colour int, as setTextColor expects.
         */
        private final Integer textColor;

        public CategoryItem(String text, @Nullable Integer textColor, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
            this.textColor = textColor;
        }
    }

    public AutomotiveCategoryFilterAdapterDelegate() {
        super(CategoryItem.class, R.layout.automotive_single_line_text_row_item);
    }

    @Override
    protected VH buildViewHolder(@NonNull View view) {
        return new VH(view);
    }

    @Override
    public void bindItem(VH holder, CategoryItem item) {
        holder.text.setText(item.text);
        holder.text.setTextColor(item.textColor != null
                ? item.textColor
                : ThemeUtils.getColorFromAttr(holder.getContext(), R.attr.automotive_primary_line_text_color));
        // Setting the listener on the root makes the whole row area the tap target, and a null
        // listener clears any earlier one.
        holder.dialogRoot.setOnClickListener(item.clickListener);
    }

    static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(R.id.title_text)
        TextView text;
        @BindView(R.id.root)
        ViewGroup dialogRoot;

        VH(@NonNull View itemView) {
            super(itemView);
        }
    }
}
