/*
 * Adapts a delegate for plain values to items wrapped in Selectable: matching, holder creation and
 * the base bind go to the inner delegate with the unwrapped value, and subclasses then draw the
 * selection state in bindWithSelection. Because that call follows the inner bind, whatever it sets
 * on a view wins over what the inner delegate set.
 */
package com.sysator.ui.quick_search;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sysator.ui.common.lists.adapter.AdapterDelegate;
import com.sysator.ui.common.lists.model.Selectable;

public abstract class WrappingAdapterDelegate<M, VH extends RecyclerView.ViewHolder> implements AdapterDelegate<Selectable<M>, VH> {

    private final AdapterDelegate<? super M, VH> delegate;

    protected WrappingAdapterDelegate(final AdapterDelegate<? super M, VH> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean matches(final Object item, int position) {
        // Non-Selectable items never match; the position is passed on unchanged.
        return (item instanceof Selectable) && delegate.matches(((Selectable<?>) item).getValue(), position);
    }

    @Override
    public VH createViewHolder(final ViewGroup parent) {
        return delegate.createViewHolder(parent);
    }

    @Override
    public void bindViewHolder(final VH holder, final Selectable<M> item) {
        delegate.bindViewHolder(holder, item.getValue());
        bindWithSelection(holder, item.getValue(), item.isSelected());
    }

    protected abstract void bindWithSelection(VH holder, M item, boolean selected);
}
