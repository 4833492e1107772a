/*
 * Contract for one kind of list row: matches tells whether the delegate handles an item, then it
 * creates and binds that row's view holder.
 */
package com.sysator.ui.common.lists.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface AdapterDelegate<M, VH extends RecyclerView.ViewHolder> {
    boolean matches(@NotNull Object item, int position);

    @NotNull
    VH createViewHolder(@NotNull ViewGroup parent);

    void bindViewHolder(@NotNull VH viewHolder, M item);
}
