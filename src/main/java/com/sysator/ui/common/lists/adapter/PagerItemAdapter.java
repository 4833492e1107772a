/*
 * Shows the items of an ItemListAdapter as ViewPager pages, reusing its view holder creation and
 * binding. instantiateItem builds and binds a holder for the position, adds its view to the
 * container, and returns a PageHolder pairing that view with its item. isViewFromObject,
 * destroyItem and getItemPosition all work from that pair. Changes on the list adapter are
 * forwarded as a full pager refresh, after which getItemPosition finds each page's item again by
 * equality.
 */
package com.sysator.ui.common.lists.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PagerItemAdapter<M> extends PagerAdapter {

    private ItemListAdapter<M, RecyclerView.ViewHolder> adapter;

    public PagerItemAdapter(AdapterDelegate<? super M, ? extends RecyclerView.ViewHolder> delegate) {
        this(null, delegate);
    }

    public PagerItemAdapter(List<? extends M> items, AdapterDelegate<? super M, ? extends RecyclerView.ViewHolder> delegate) {
        this((ItemListAdapter<M, RecyclerView.ViewHolder>) new DelegateAdapter2(items, delegate));
    }

    public PagerItemAdapter(ItemListAdapter<M, RecyclerView.ViewHolder> adapter) {
        super();
        this.adapter = adapter;
        // Each data change calls notifyDataSetChanged on the pager, so item positions are
        // re-queried through getItemPosition(Object).
        this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                PagerItemAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                PagerItemAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                PagerItemAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                PagerItemAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public void setItems(List<? extends M> items) {
        adapter.setItems(items);
    }

    @Override
    public int getCount() {
        return adapter.getItemCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity with the view stored in the PageHolder returned from
        // instantiateItem.
        return view == getHolder(object).view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView.ViewHolder viewHolder = adapter.createViewHolder(container, adapter.getItemViewType(position));
        adapter.bindViewHolder(viewHolder, position);
        // The tag records the page's position at creation; it is not updated when items later
        // move.
        viewHolder.itemView.setTag("_page_" + position);
        container.addView(viewHolder.itemView);
        // The item is captured now, so getItemPosition later looks for this value in the current
        // list.
        return new PageHolder<M>(viewHolder.itemView, adapter.getItem(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; nothing keeps the holder for reuse.
        container.removeView(getHolder(object).view);
    }

    @Override
    public int getItemPosition(Object object) {
        // indexOf compares with equals and returns the first match, so equal items map to the same
        // position; getItems copies the list on every call.
        int index = adapter.getItems().indexOf(getHolder(object).data);
        // -2: the page's item is no longer in the list
        return index < 0 ? -2 : index;
    }

    private PageHolder<M> getHolder(Object object) {
        return (PageHolder<M>) object;
    }

    private static class PageHolder<D> {
        private final View view;
        private final D data;

        private PageHolder(View view, D data) {
            this.view = view;
            this.data = data;
        }
    }
}
