/*
 * RecyclerView subclass that lets several parties watch it without owning it. Layout listeners are
 * called after every onLayout pass. Adapter observers register once here and keep receiving
 * notifications across adapter swaps, because setAdapter moves a single forwarding observer from
 * the old adapter to the new one. Both registries are HashSets, so duplicates are ignored and call
 * order is not defined. setLayoutManager also turns off the measurement cache of each layout
 * manager passed to it.
 */
package com.sysator.automotive.ui.common.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.HashSet;

/**
 * RecyclerView that notifies registered listeners after each layout pass and
 * forwards the current adapter's data notifications to registered observers.
 */
public class AutomotiveRecyclerView extends RecyclerView {

    /**
     * Receives the same arguments as View.onLayout, after the RecyclerView has laid out its
     * children.
     */
    public interface LayoutListener {
        void onLayout(boolean changed, int l, int t, int r, int b);
    }

    // * * * * * * * * * * * * * *
    // Members
    // * * * * * * * * * * * * * *

    private final HashSet<RecyclerView.AdapterDataObserver> adapterObservers = new HashSet<>();
    /**
     * Callbacks run while these sets are being iterated. A callback that adds to or removes from
     * the same set therefore throws ConcurrentModificationException.
     */
    private final HashSet<LayoutListener> layoutListeners = new HashSet<>();
    // Registered on the current adapter; relays each notification to adapterObservers
    private final RecyclerView.AdapterDataObserver forwardingObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (RecyclerView.AdapterDataObserver observer : adapterObservers) {
                observer.onChanged();
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            for (RecyclerView.AdapterDataObserver observer : adapterObservers) {
                observer.onItemRangeChanged(positionStart, itemCount);
            }
        }

        // The payload overload is relayed on its own, so observers still receive the payload
        // rather than a plain range change.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (RecyclerView.AdapterDataObserver observer : adapterObservers) {
                observer.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            for (RecyclerView.AdapterDataObserver observer : adapterObservers) {
                observer.onItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            for (RecyclerView.AdapterDataObserver observer : adapterObservers) {
                observer.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (RecyclerView.AdapterDataObserver observer : adapterObservers) {
                observer.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        }
    };

    // * * * * * * * * * * * * * *
    // Constructor
    // * * * * * * * * * * * * * *

    public AutomotiveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The observer hears the current adapter's events and those of later adapters until it is
     * removed. Adding the same observer twice keeps a single entry.
     */
    public void addAdapterObserver(RecyclerView.AdapterDataObserver observer) {
        adapterObservers.add(observer);
    }

    public void removeAdapterObserver(RecyclerView.AdapterDataObserver observer) {
        adapterObservers.remove(observer);
    }

    public void addLayoutListener(LayoutListener l) {
        layoutListeners.add(l);
    }

    public void removeLayoutListener(LayoutListener l) {
        layoutListeners.remove(l);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first, so listeners see children that are already positioned.
        super.onLayout(changed, l, t, r, b);

        for (LayoutListener listener : layoutListeners) {
            listener.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void setAdapter(final RecyclerView.Adapter adapter) {
        // The forwarding observer is taken off the old adapter first; otherwise it would keep
        // relaying that adapter's changes after the swap.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(forwardingObserver);
        }

        super.setAdapter(adapter);

        // Checked again because the new adapter may be null, in which case nothing is registered
        // until the next setAdapter.
        if (getAdapter() != null) {
            getAdapter().registerAdapterDataObserver(forwardingObserver);
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // layout must not be null here, because it is dereferenced before super. Disabling its
        // measurement cache happens before the manager is attached.
        layout.setMeasurementCacheEnabled(false);
        super.setLayoutManager(layout);
    }
}
