/*
 * Draws a section separator row from a SectionSeparator value: a label, an optional spacer that
 * adds padding, and an optional icon. bindItem sets the text and the visibility of the spacer and
 * icon on every call, so a reused holder carries nothing over from the previous separator.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class SectionSeparatorAdapterDelegate extends BaseDelegate<SectionSeparatorAdapterDelegate.SectionSeparator, SectionSeparatorAdapterDelegate.VH> {

    public SectionSeparatorAdapterDelegate() {
        super(SectionSeparator.class, R.layout.section_separator_row);
    }

    @Override
    protected VH createViewHolder(View v) {
        return new VH(v);
    }

    @Override
    public void bindItem(VH vh, SectionSeparator separator) {
        vh.text.setText(separator.text);
        vh.extraPadding.setVisibility(separator.extraPadding ? View.VISIBLE: View.GONE);
        // A zero id means no icon. The image is left untouched and the next line hides the view,
        // so a stale drawable from a reused holder is never seen.
        if (separator.iconRes != 0) {
            vh.icon.setImageResource(separator.iconRes);
        }
        vh.icon.setVisibility(separator.iconRes == 0 ? View.GONE : View.VISIBLE);
    }

    public static class SectionSeparator {
        private final String text;
        private final boolean extraPadding;
        private final int iconRes;

        /**
         * Shortcut for a separator without an icon; passes 0 as the icon id.
         */
        public SectionSeparator(String text, boolean extraPadding) {
            this(text, extraPadding, 0);
        }

        public SectionSeparator(String text, boolean extraPadding, int iconRes) {
            this.text = text;
            this.extraPadding = extraPadding;
            this.iconRes = iconRes;
        }
    }

    static class VH extends BaseDelegate.BaseViewHolder {

        @BindView(com.sysator.androidtmndrive.R.id.text) TextView text;
        @BindView(R.id.extra_padding) View extraPadding;
        @BindView(com.sysator.androidtmndrive.R.id.icon) ImageView icon;

        VH(View root) {
            super(root);
        }
    }
}
