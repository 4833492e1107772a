/*
 * Makes a ViewPager lay pages out mirrored under a right-to-left layout while callers keep working
 * with logical indexes. setAdapter wraps the caller's adapter in an inner adapter that reverses
 * positions, and setCurrentItem and getCurrentItem mirror indexes in both directions. getAdapter
 * hands back the unwrapped adapter. Page-change listeners are wrapped the same way and kept in a
 * map so they can be removed later. On a direction change, the new flag is pushed into the wrapper
 * and listeners, the adapter is refreshed and the same logical page is selected again; saved state
 * keeps the logical position and the direction.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sysator.support.ThemeUtils;

import java.util.Map;

public class RtlViewPager extends ViewPager {
    /**
     * Keys are the caller's listeners; values are the wrappers actually registered with the base
     * class.
     */
    private final Map<ViewPager.OnPageChangeListener, RtlPageChangeListener> pageListeners = new ArrayMap<>(1);
    /**
     * Null when no observer is registered; non-null also blocks a second registration.
     */
    private DataSetObserver adapterObserver;
    private boolean isRtl;
    /**
     * Set while the page is changed internally, so wrapped listeners drop the callbacks this
     * causes.
     */
    private boolean ignoreCallbacks;

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateRtl();
    }

    private void updateRtl() {
        isRtl = isLayoutRtl();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the observer that onDetachedFromWindow removed; registering also calls
        // restoreCurrentItem to catch up on count changes made while detached.
        registerAdapterObserver(super.getAdapter());
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterAdapterObserver();
        super.onDetachedFromWindow();
    }

    private void registerAdapterObserver(PagerAdapter adapter) {
        // The null check stops a second registration, for example when setAdapter ran before the
        // view was attached.
        if (adapter instanceof RtlPagerAdapter && adapterObserver == null) {
            final RtlPagerAdapter rtlAdapter = (RtlPagerAdapter) adapter;
            adapterObserver = new AdapterDataObserver(rtlAdapter);
            adapter.registerDataSetObserver(adapterObserver);
            rtlAdapter.restoreCurrentItem();
        }
    }

    private void unregisterAdapterObserver() {
        // Uses super.getAdapter because this class's getAdapter returns the unwrapped delegate
        // rather than the wrapper.
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof RtlPagerAdapter && adapterObserver != null) {
            adapter.unregisterDataSetObserver(adapterObserver);
            adapterObserver = null;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(mirrorIndex(item), smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mirrorIndex(item));
    }

    @Override
    public int getCurrentItem() {
        return mirrorIndex(super.getCurrentItem());
    }

    /**
     * Under RTL, index i of n pages maps to n-1-i: with 5 pages, logical 0 is physical 4. The
     * mapping is its own inverse, so it converts both ways; negative indexes pass through, and
     * with no adapter the result is 0.
     */
    private int mirrorIndex(int index) {
        if (index < 0 || !isRtl) {
            return index;
        }

        // getAdapter() here is the unwrapped adapter, whose count is the same as the wrapper's
        // because the wrapper forwards getCount.
        return (getAdapter() == null ? 0 : getAdapter().getCount() - index - 1);
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        if (adapter instanceof RtlPagerAdapter) {
            // Callers get their own adapter back, not the mirroring wrapper.
            return ((RtlPagerAdapter) adapter).getDelegate();
        }
        return adapter;
    }

    @Override
    public void fakeDragBy(float x) {
        super.fakeDragBy(x);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Drops the observer from the previous wrapper before it is replaced.
        unregisterAdapterObserver();
        if (adapter != null) {
            // The wrapper captures the direction current at this moment.
            adapter = new RtlPagerAdapter(adapter, isRtl);
            registerAdapterObserver((RtlPagerAdapter) adapter);
        }
        super.setAdapter(adapter);
        if (adapter != null && isRtl) {
            // Under RTL, logical page 0 sits in the last physical slot, so it must be selected
            // explicitly; this is done without notifying listeners, so it is not reported as a
            // page change.
            setCurrentItemWithoutNotification(0);
        }
    }

    private void setCurrentItemWithoutNotification(int item) {
        // setCurrentItem below is this class's override, so item is a logical index.
        ignoreCallbacks = true;
        setCurrentItem(item, false);
        ignoreCallbacks = false;
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Read while isRtl still holds the old direction, so this is the logical page as the user
        // saw it.
        int currentItem = getCurrentItem();
        super.onRtlPropertiesChanged(layoutDirection);
        boolean rtl = isLayoutRtl();
        if (rtl != isRtl) {
            isRtl = rtl;
            for (RtlPageChangeListener listener : pageListeners.values()) {
                listener.setRtl(isRtl);
            }

            PagerAdapter adapter = super.getAdapter();
            if (adapter != null) {
                if (adapter instanceof RtlPagerAdapter) {
                    ((RtlPagerAdapter) adapter).setRtl(isRtl);
                }
                // On the wrapper, this goes to the delegate and comes back through the relay, so
                // the base pager re-queries item positions, now mirrored the other way.
                adapter.notifyDataSetChanged();
            }

            // Selects the same logical page under the new direction: with 5 pages, logical 1 was
            // physical 3 under RTL and becomes physical 1 under LTR.
            setCurrentItem(currentItem);
        }
    }

    public boolean isLayoutRtl() {
        return ThemeUtils.isLayoutRtl(this);
    }

    @Override
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Wraps the listener so it receives logical positions. The map lets removeOnPageChangeListener remove the same
        // wrapper later.
        RtlPageChangeListener rtlListener = new RtlPageChangeListener(listener, isRtl, getCurrentItem());
        pageListeners.put(listener, rtlListener);
        super.addOnPageChangeListener(rtlListener);
    }

    @Override
    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Removes the wrapper that addOnPageChangeListener registered for this listener and drops
        // it from the map.
        super.removeOnPageChangeListener(pageListeners.remove(listener));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The position stored is logical, taken through the mirroring getCurrentItem.
        return new SavedState(super.onSaveInstanceState(), getCurrentItem(), isRtl);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects a state produced by this class's onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.superState);
        // If the direction is unchanged, the base restoration already returns to the right
        // physical page; if it changed, the saved logical page is selected through the mirroring
        // setCurrentItem.
        if (savedState.isRtl != isRtl) {
            // Page has to be remapped
            setCurrentItem(savedState.position, false);
        }
    }

    /**
     * Sits on the wrapping adapter and, after each data change, lets the wrapper check whether the
     * item count moved.
     */
    private static class AdapterDataObserver extends DataSetObserver {
        private final RtlPagerAdapter adapter;

        private AdapterDataObserver(RtlPagerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged() {
            super.onChanged();
            adapter.restoreCurrentItem();
        }
    }

    /**
     * Mirrors each position before forwarding to the caller's adapter, so the base pager's
     * physical index i reaches the delegate as n-1-i under RTL. It is an inner class so it can
     * call setCurrentItemWithoutNotification.
     */
    private class RtlPagerAdapter extends DelegatingPagerAdapter {
        private boolean isRtl;
        /**
         * Count recorded at construction and after each detected count change.
         */
        private int itemCount;

        public RtlPagerAdapter(PagerAdapter delegate, boolean rtl) {
            super(delegate);
            this.isRtl = rtl;
            itemCount = delegate.getCount();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return super.getPageTitle(mirrorPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(mirrorPosition(position));
        }

        @Override
        public int getItemPosition(Object object) {
            int pos = super.getItemPosition(object);
            // Negative results are the POSITION_UNCHANGED and POSITION_NONE flags, not positions,
            // so they pass through unmirrored.
            return pos >= 0 ? mirrorPosition(pos) : pos;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, mirrorPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, mirrorPosition(position), object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Mirrors against the recorded itemCount instead of the live count; the two differ
            // only between a count change and the next restoreCurrentItem.
            super.setPrimaryItem(container, isRtl ? itemCount - position - 1 : position, object);
        }

        private int mirrorPosition(int position) {
            if (isRtl) {
                return getCount() - position - 1;
            }
            return position;
        }

        /**
         * Acts only when the live count differs from itemCount. Under RTL it selects logical index
         * itemCount-1, which setCurrentItem mirrors against the new count: with an old count of 3
         * and a new count of 5, logical 2 becomes physical 5-2-1=2. In either direction, the new
         * count is then recorded.
         */
        private void restoreCurrentItem() {
            int count = getCount();
            if (count != itemCount) {
                if (isRtl) {
                    setCurrentItemWithoutNotification(Math.max(0, itemCount - 1));
                }
                itemCount = count;
            }
        }

        public void setRtl(boolean rtl) {
            isRtl = rtl;
        }
    }

    /**
     * Converts physical positions reported by the base pager into logical ones before the caller's
     * listener sees them, and drops every callback while ignoreCallbacks is set.
     */
    private class RtlPageChangeListener implements ViewPager.OnPageChangeListener {
        private final ViewPager.OnPageChangeListener delegate;
        private boolean isRtl;
        private int lastPosition;
        private int mappedPosition;

        private RtlPageChangeListener(ViewPager.OnPageChangeListener delegate, boolean rtl, int initialPosition) {
            this.delegate = delegate;
            this.isRtl = rtl;
            lastPosition = initialPosition;
            mappedPosition = -1;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!ignoreCallbacks) {
                if (isRtl) {
                    // At rest, position is the page shown. While scrolling, the base reports the
                    // left page plus an offset toward the next page. Under RTL the logical page
                    // being left is the mirror of position+1: with 5 pages, physical 2 at offset
                    // 0.3 becomes logical 1 at offset 0.7.
                    if (positionOffset == 0 && positionOffsetPixels == 0) {
                        mappedPosition = mapPosition(position);
                    } else {
                        mappedPosition = mapPosition(position + 1);
                    }
                    // The offset flips to 1-offset, and a zero offset stays zero.
                    delegate.onPageScrolled(mappedPosition, positionOffset > 0 ? 1 - positionOffset : positionOffset, positionOffsetPixels);
                } else {
                    delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (!ignoreCallbacks) {
                lastPosition = mapPosition(position);
                delegate.onPageSelected(lastPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (!ignoreCallbacks) {
                delegate.onPageScrollStateChanged(state);
            }
        }

        private int mapPosition(int position) {
            if (!isRtl) {
                return position;
            }

            final PagerAdapter adapter = getAdapter();
            // getAdapter is the unwrapped adapter; with none set, the position passes through
            // unmapped.
            return adapter != null ? adapter.getCount() - position - 1 : position;
        }

        public void setRtl(boolean rtl) {
            isRtl = rtl;
        }
    }

    /**
     * Carries the base ViewPager state, the logical page and the direction. writeToParcel and the
     * Parcel constructor must keep the same order: the super state, then an int position, then one
     * byte for the flag.
     */
    public static class SavedState implements Parcelable {
        /**
         * ClassLoaderCreator lets the system supply the class loader for the nested super state;
         * the one-argument form passes null, and the constructor then falls back to this class's
         * loader.
         */
        public static final ClassLoaderCreator<SavedState> CREATOR = new ClassLoaderCreator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return createState(in);
            }

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return createState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return newStateArray(size);
            }

            public SavedState createState(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            public SavedState createState(Parcel in) {
                return new SavedState(in, null);
            }

            public SavedState[] newStateArray(int size) {
                return new SavedState[size];
            }
        };

        Parcelable superState;
        int position;
        boolean isRtl;

        public SavedState(Parcelable superState, int position, boolean isRtl) {
            super();
            this.superState = superState;
            this.position = position;
            this.isRtl = isRtl;
        }

        SavedState(Parcel in, ClassLoader loader) {
            if (loader == null) {
                loader = getClass().getClassLoader();
            }
            superState = in.readParcelable(loader);
            position = in.readInt();
            isRtl = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(superState, flags);
            out.writeInt(position);
            out.writeByte((byte) (isRtl ? 1 : 0));
        }
    }
}
