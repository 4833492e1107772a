/*
 * Wraps another PagerAdapter and forwards the paging calls to it, while keeping a separate
 * observer list of its own. The constructor registers one observer on the wrapped adapter. When
 * the wrapped adapter reports a change, that observer runs the base-class change handling and then
 * notifies the observers registered on this wrapper; invalidation is relayed the same way.
 * Observers added through this wrapper never reach the wrapped adapter, so a subclass can override
 * position methods and still receive the wrapped adapter's change events.
 */
package com.sysator.ui.common.views;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class DelegatingPagerAdapter extends PagerAdapter {
    private final PagerAdapter delegate;
    /**
     * Observers registered on this wrapper, kept apart from the delegate's own observer list.
     */
    private final DataSetObservable observable = new DataSetObservable();

    protected DelegatingPagerAdapter(PagerAdapter delegate) {
        this.delegate = delegate;
        this.delegate.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                // Calls the base PagerAdapter method, not this class's override, because the
                // override calls delegate.notifyDataSetChanged, which would fire this observer
                // again and loop forever.
                DelegatingPagerAdapter.super.notifyDataSetChanged();
                observable.notifyChanged();
            }

            @Override
            public void onInvalidated() {
                observable.notifyInvalidated();
            }
        });
    }

    public PagerAdapter getDelegate() {
        return delegate;
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return delegate.isViewFromObject(view, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return delegate.getPageTitle(position);
    }

    @Override
    public float getPageWidth(int position) {
        return delegate.getPageWidth(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return delegate.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return delegate.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        delegate.destroyItem(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        delegate.setPrimaryItem(container, position, object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Goes to the delegate only; the observer set up in the constructor then relays the change
        // back, so this wrapper's observers hear it once.
        delegate.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The observer hears the delegate's changes only through the relay in the constructor.
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    @Override
    public Parcelable saveState() {
        return delegate.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        delegate.restoreState(state, loader);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        delegate.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        delegate.finishUpdate(container);
    }
}
