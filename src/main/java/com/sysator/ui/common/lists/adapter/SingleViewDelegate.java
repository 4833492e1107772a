/*
 * Delegate for rows built in code as a single view instead of being inflated from a layout.
 * matches accepts items of modelClass or a subclass of it. createViewHolder asks the subclass for
 * a view through createView and wraps it in a SingleViewHolder. bindViewHolder casts the holder
 * and item, then bind hands the wrapped view to bindView.
 */
package com.sysator.ui.common.lists.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public abstract class SingleViewDelegate<M, V extends View> implements AdapterDelegate {

    private final Class<M> modelClass;

    public SingleViewDelegate(@NotNull Class<M> clazz) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        this.modelClass = clazz;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder w, Object o) {
        // Unchecked casts: a holder not made by this delegate fails here with ClassCastException,
        // while a wrong item type fails only where bindView uses it.
        bind((SingleViewDelegate.SingleViewHolder<? extends V>) w, (M) o);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return newViewHolder(parent);
    }

    @Override
    public boolean matches(@NotNull Object item, int position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(item, "item");
        return this.modelClass.isAssignableFrom(item.getClass());
    }

    @NotNull
    public SingleViewHolder<V> newViewHolder(@NotNull ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
        Context context = parent.getContext();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "parent.context");
        // A new view is created for each holder; the parent only supplies the context, and the
        // view is not attached to it here.
        V view = this.createView(context);
        return new SingleViewDelegate.SingleViewHolder<>(view);
    }

    public void bind(@NotNull SingleViewHolder<? extends V> viewHolder, M data) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        this.bindView(viewHolder.getView(), data);
    }

    @NotNull
    protected abstract V createView(@NotNull Context context);

    protected abstract void bindView(@NotNull V view, M data);

    public static final class SingleViewHolder<VV extends View> extends RecyclerView.ViewHolder {

        @NotNull
        private final VV view;

        @NotNull
        public final VV getView() {
            return this.view;
        }

        public SingleViewHolder(@NotNull VV view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(view, "view");
            // Kept typed as VV so bindView gets the concrete view without another cast.
            this.view = view;
        }
    }
}
