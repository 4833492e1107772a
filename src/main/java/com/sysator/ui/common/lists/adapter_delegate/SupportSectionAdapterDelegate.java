/*
 * Draws a support section heading row: a title, a dimmed look when disabled, and a click listener
 * on the whole row. Items come from Builder, whose only setter is for the title. Enabled state and
 * listener are changed only by assigning its public fields directly.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class SupportSectionAdapterDelegate extends BaseDelegate<SupportSectionAdapterDelegate.Item, SupportSectionAdapterDelegate
        .VH> {

    private final Context context;


    public SupportSectionAdapterDelegate(Context context) {
        super(Item.class, R.layout.support_section_row);
        this.context = context;
    }

    @Override
    protected VH createViewHolder(View v) {
        return new VH(v);
    }

    @Override
    public void bindItem(final VH vh, final Item item) {
        // Opacity is 1 when enabled and 0.3 when disabled. The listener is attached in both cases,
        // and a null one clears the listener from the previously shown item.
        vh.root.setAlpha(item.enabled ? 1.f : .3f);
        vh.title.setText(item.title);
        vh.root.setOnClickListener(item.clickListener);
    }

    @SuppressWarnings("WeakerAccess")
    public static class Item {

        final String title;
        final boolean enabled;
        final View.OnClickListener clickListener;

        protected Item(String title, boolean enabled, View.OnClickListener clickListener) {
            this.title = title;
            this.enabled = enabled;
            this.clickListener = clickListener;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
    /**
     * build copies the current field values, so later changes to the builder do not affect items
     * already built.
     */
    public static class Builder {
        public String title = null;
        public boolean enabled = true;
        public View.OnClickListener clickListener = null;

        public Item build() {
            return new Item(title, enabled, clickListener);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public static class VH extends BaseDelegate.BaseViewHolder {

        @BindView(R.id.root) View root;
        @BindView(R.id.title_text) TextView title;

        VH(View root) {
            super(root);
        }
    }
}
