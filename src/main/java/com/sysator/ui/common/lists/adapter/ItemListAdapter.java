/*
 * RecyclerView adapter base that owns a private ArrayList of items and picks the change
 * notification for each edit. Input lists are copied in and getItems copies out, so callers never
 * hold the backing list. Inserts into a non-empty list send a single insert event, while inserts
 * into an empty list, setItems and clear refresh everything. updateItems sends a range change when
 * the size is unchanged.
 */
package com.sysator.ui.common.lists.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ItemListAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements ItemProvider<M> {

    private final ArrayList<M> items;
    private kotlin.jvm.functions.Function2<? super M, ? super M, Boolean> areItemsTheSame;

    public ItemListAdapter() {
        this(null, null);
    }

    public ItemListAdapter(@Nullable List<? extends M> items) {
        this(items, null);
    }

    public ItemListAdapter(@Nullable List<? extends M> items, @Nullable kotlin.jvm.functions.Function2<? super M, ? super M, Boolean> areItemsTheSame) {
        this.areItemsTheSame = areItemsTheSame;
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public final void setItems(@Nullable List<? extends M> items) {
        this.items.clear();

        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public final void addItem(int i, M item) {
        int prevSize = items.size();

        items.add(i, item);
        if (prevSize > 0) {
            notifyItemInserted(i);
        } else {
            notifyDataSetChanged();
        }
    }

    public final void addItem(M item) {
        int prevSize = items.size();

        items.add(item);
        if ( prevSize > 0) {
            // The old size is the index the new item landed at.
            notifyItemInserted(prevSize);
        } else {
            notifyDataSetChanged();
        }
    }

    public final void setItemAt(M item, int position) {
        // Positions at or past the end are ignored; a negative one still throws from
        // ArrayList.set.
        if (position < items.size()) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }

    public final void updateItems(@NotNull List<? extends M> items) {
        // Same size: 5 old and 5 new items give notifyItemRangeChanged(0, 5), so rows are rebound
        // in place; any other size falls back to setItems.
        if (this.items.size() == items.size()) {
            this.items.clear();
            this.items.addAll(items);
            notifyItemRangeChanged(0, items.size());
        } else {
            setItems(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public M getItem(int position) {
        return items.get(position);
    }

    public final List<M> getItems() {
        return new ArrayList<>(items);
    }

}
