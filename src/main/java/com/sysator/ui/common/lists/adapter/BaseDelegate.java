/*
 * Base for delegates whose rows are inflated from a layout resource. matches accepts any item
 * whose class is modelClass or a subclass of it. createViewHolder inflates the layout against the
 * parent and passes the view to buildViewHolder. bindViewHolder casts its arguments and forwards
 * them to bindItem and then bind. BaseViewHolder keeps the row's root view and binds ButterKnife
 * fields when it is constructed.
 */
package com.sysator.ui.common.lists.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import org.jetbrains.annotations.NotNull;

public abstract class BaseDelegate<M, MY_VH extends BaseDelegate.BaseViewHolder> implements AdapterDelegate {

    private final Class<? super M> modelClass;

    private final int layoutRes;

    public BaseDelegate(@NotNull Class<? super M> modelClass, int layoutRes) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        this.modelClass = modelClass;
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return inflateViewHolder(parent);
    }

    @Override
    public boolean matches(@NotNull Object item, int position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(item, "item");
        // Matching is by runtime class, so with modelClass CharSequence a String item matches; the
        // position is not consulted.
        return modelClass.isAssignableFrom(item.getClass());
    }

    @NotNull
    public MY_VH inflateViewHolder(@NotNull ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return buildViewHolder(view);
    }

    /**
     * Builds the holder for an inflated row; subclasses override this or createViewHolder(View).
     */
    @NotNull
    protected MY_VH buildViewHolder(@NotNull View view) {
        return createViewHolder(view);
    }

    protected MY_VH createViewHolder(@NotNull View view) {
        return buildViewHolder(view);
    }

    /**
     * Binds through bindItem, which subclasses override, or bind, which bindItem calls.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Unchecked casts: a holder that is not a BaseViewHolder fails here with
        // ClassCastException, while a wrong item type fails only where a subclass uses it.
        bindItem((MY_VH) holder, (M) item);
    }

    public void bindItem(MY_VH holder, M item) {
        bind(holder, item);
    }

    /**
     * Does nothing by default, so a delegate that overrides neither bindItem nor bind leaves rows
     * as inflated.
     */
    public void bind(MY_VH holder, M item) {
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final View rootView;

        public BaseViewHolder(@NotNull View root) {
            super(root);
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(root, "root");
            rootView = root;
            // Binding in the constructor fills annotated fields of subclasses once, before any
            // bind call.
            ButterKnife.bind(this, rootView);
        }

        @NotNull
        public final View getRootView() {
            return rootView;
        }

        @NotNull
        public final Context getContext() {
            Context context = rootView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "root.context");
            return context;
        }
    }
}
