/*
 * Binds DiscoverResultRow items into DiscoverResultItem views for a delegate-based list. The
 * SingleViewDelegate base is given DiscoverResultRow.class, and its createView and bindView hooks
 * forward to createItemView and bindDiscoverResult, which are protected so a subclass can swap the
 * view or the binding. Binding passes the search result's fields, a formatted distance, the shared
 * ImageLoader and the row position to the view. It then sets a click listener that hands the row's
 * SearchResult to the row's DiscoverResultClickListener.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.content.Context;
import android.view.View;

import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.lists.adapter.SingleViewDelegate;
import com.sysator.ui.common.lists.views.DiscoverResultItem;
import com.sysator.ui.image_loader.ImageLoader;

public class DiscoverResultAdapterDelegate extends SingleViewDelegate {

    private final ImageLoader imageLoader;
    private final DistanceFormatter formatter;

    @Override
    protected void bindView(View view, Object data) {
        // The casts are unchecked; they rely on data being a DiscoverResultRow, the class
        // registered in the constructor.
        bindDiscoverResult((DiscoverResultItem) view, (DiscoverResultRow) data);
    }

    @Override
    protected View createView(Context context) {
        return createItemView(context);
    }

    public DiscoverResultAdapterDelegate(ImageLoader imageLoader,
                                         DistanceFormatter formatter) {


        super(DiscoverResultRow.class);
        this.imageLoader = imageLoader;
        this.formatter = formatter;
    }

    public interface DiscoverResultClickListener {
        void onItemClick(SearchResult searchResult);
    }

    /**
     * Per-row data: the result to show, the position handed on to the view's bind, and an optional
     * click listener.
     */
    public static class DiscoverResultRow {
        public final SearchResult result;
        public final int position;
        public final DiscoverResultClickListener listener;
        public DiscoverResultRow(SearchResult result, int position, DiscoverResultClickListener listener) {
            this.result = result;
            this.position = position;
            this.listener = listener;
        }
    }

    protected DiscoverResultItem createItemView(Context context) {
        return new DiscoverResultItem(context);
    }

    protected void bindDiscoverResult(DiscoverResultItem view, DiscoverResultRow resultRow) {
        // A row without a result leaves the view as it was, including any click listener from an
        // earlier bind.
        if (resultRow.result==null){
            return;
        }
        // Distance stays null when the result has no relevance, and that null goes to the view's
        // bind.
        String distance = null;
        if (resultRow.result.getRelevance()!=null){
            distance = formatter.formatDistance(resultRow.result.getRelevance());
        }

        view.bind(
                resultRow.result.getSearchSource(),
                resultRow.result.getDescription(),
                resultRow.result.getCity(),
                resultRow.result.getPostalAddress(),
                resultRow.result.getPlaceInfo(),
                distance,
                imageLoader,
                resultRow.result.getImage(),
                resultRow.position);

        // Without a listener any click handler left on a reused view is cleared.
        if (resultRow.listener != null){
            // The lambda captures this row, so a click reports the result most recently bound to
            // this view.
            view.setOnClickListener(v -> notifyItemClick(resultRow, v));
        } else {
            view.setOnClickListener(null);
        }
    }

    private static void notifyItemClick(DiscoverResultRow resultRow, View view) {

        resultRow.listener.onItemClick(resultRow.result);
    }
}
