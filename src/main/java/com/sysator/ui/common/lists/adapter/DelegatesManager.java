/*
 * Chooses which delegate in a fixed list renders a given item. findDelegateIndex asks each
 * delegate in list order and returns the index of the first one that matches. getDelegate turns
 * that index back into the delegate.
 */
package com.sysator.ui.common.lists.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class DelegatesManager {

    @NotNull
    private final List<AdapterDelegate<?, ? extends RecyclerView.ViewHolder>> delegates;

    public DelegatesManager(@NotNull List<? extends AdapterDelegate<?, ? extends RecyclerView.ViewHolder>> delegates) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(delegates, "delegates");
        this.delegates = (List)delegates;
    }

    public final int findDelegateIndex(@NotNull Object item, int position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(item, "item");
        int index = 0;

        Iterator iterator = this.delegates.iterator();

        AdapterDelegate delegate;
        do {
            if(!iterator.hasNext()) {
                // No match, including the case of an empty list, throws instead of falling back to
                // a default.
                throw new RuntimeException("No delegate was able to adapt this: " + item);
            }

            delegate = (AdapterDelegate)iterator.next();
            if(delegate.matches(item, position)) {
                break;
            }

            ++index;
        } while(true);

        return index;
    }

    @NotNull
    public final AdapterDelegate<?, ? extends RecyclerView.ViewHolder> getDelegate(int position) {
        // The argument is a delegate index as returned by findDelegateIndex, not an item position.
        return this.delegates.get(position);
    }
}
