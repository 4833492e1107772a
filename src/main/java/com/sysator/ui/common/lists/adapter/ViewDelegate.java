/*
 * Layout-based delegate whose rows use DelegateViewHolder. It supplies buildViewHolder through
 * wrapView. It routes binding from bindItem through its own bindViewHolder overload to bind, so a
 * subclass can override bind alone.
 */
package com.sysator.ui.common.lists.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public abstract class ViewDelegate<M> extends BaseDelegate<M, DelegateViewHolder> {

    public static final Companion Companion = new Companion();

    @NotNull
    protected DelegateViewHolder wrapView(@NotNull View inflatedView) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(inflatedView, "inflatedView");
        return new DelegateViewHolder(inflatedView);
    }

    @Override
    public DelegateViewHolder buildViewHolder(View view) {
        // With this override every inflated row is wrapped by wrapView.
        return wrapView(view);
    }

    @Override
    public void bindItem(DelegateViewHolder holder, M item) {
        bindViewHolder(holder, item);
    }

    public void bindViewHolder(DelegateViewHolder holder, M item) {
        bind(holder, item);
    }

    public ViewDelegate(@NotNull Class clazz, int layoutRes) {
        super(clazz, layoutRes);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clazz, "clazz");
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
