/*
 * Draws a single update row and forwards taps on its root view to the listener held by the item.
 * The item is immutable and carries only that click listener. Binding looks the root up by id on
 * each bind and replaces any listener a recycled holder had.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class UpdateDelegate extends ViewDelegate<UpdateDelegate.UpdateItem> {
    public UpdateDelegate() {
        super(UpdateDelegate.UpdateItem.class, R.layout.automotive_settings_update_row);
    }

    @Override
    public void bindItem(@NotNull DelegateViewHolder viewHolder, @NotNull UpdateDelegate.UpdateItem model) {
        // The view is looked up by id on every bind rather than kept in holder fields as the other
        // delegates do.
        viewHolder.findView(R.id.root).setOnClickListener(model.getOnClickListener());
    }

    /**
     * Declared Serializable, but its only field is a View.OnClickListener.
     */
    public static final class UpdateItem implements Serializable {
        @NotNull
        private final View.OnClickListener onClickListener;

        @NotNull
        public final View.OnClickListener getOnClickListener() {
            return this.onClickListener;
        }

        public UpdateItem(@NotNull View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }
}
