/*
 * A page indicator that follows a ViewPager. It picks a dot or ring style from XML, attaches it to
 * the bound root view, and then copies the pager's page count, selected page and scroll offset
 * into it. setViewPager adds a page listener and an adapter observer, so the page count is read
 * again whenever the adapter reports a change. Once a pager is bound it can't be replaced.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.indicator.DotPageIndicator;
import com.sysator.ui.common.views.indicator.PageIndicator;
import com.sysator.ui.common.views.indicator.RingPageIndicator;

public class NViewPagerIndicator extends TabIconWithWarning {

  @BindView(R.id.root) ViewGroup rootView;
  private PageIndicator indicator;
  private ViewPager viewPager;
  /**
   * Runs when the adapter reports a data change. It reads the count again from the pager's current
   * adapter.
   */
  private final DataSetObserver adapterObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      onDataSetChanged();
    }
  };
  private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
      // Passes a fractional page position. For example, position 2 with offset 0.25 gives 2.25, a
      // quarter of the way toward page 3.
      indicator.setScrollProgress(position + positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(final int position) {
    }

    @Override
    public void onPageSelected(final int position) {
      indicator.setCurrentPage(position);
    }
  };

  public NViewPagerIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super.init(attrs, defStyleAttr, defStyleRes);
    if (attrs != null) {
      final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NViewPagerIndicator, defStyleAttr, defStyleRes);
      // Index 0 holds the style value: 1 gives a ring, and 0 or any other value gives dots.
      if (a.hasValue(0)) {
        final int indicatorValue = a.getInt(0, 0);
        indicator = createIndicator(indicatorValue);
      }
      a.recycle();
    }

    // With no attributes, or no style value, the dot indicator is used.
    if (indicator == null) {
      indicator = new DotPageIndicator();
    }
    // rootView must already be bound here, since the indicator is attached to it.
    indicator.attach(rootView, attrs, defStyleAttr, defStyleRes, isInEditMode());
  }

  private PageIndicator createIndicator(final int indicatorValue) {
    switch (indicatorValue) {
      case 1:
        return new RingPageIndicator();
      case 0:
      default:
        return new DotPageIndicator();
    }
  }

  private void onDataSetChanged() {
    indicator.setPageCount(viewPager.getAdapter().getCount());
  }

  public void setViewPager(ViewPager viewPager) {
    // Passing a different pager after one is set throws. Passing the same pager again returns with
    // no change.
    if (this.viewPager != null && viewPager != this.viewPager) {
      throw new RuntimeException("View pager changes not implemented yet");
    }
    if (viewPager == this.viewPager) {
      return;
    }

    this.viewPager = viewPager;
    this.viewPager.addOnPageChangeListener(pageChangeListener);
    // The pager must have an adapter before this call, or it throws.
    PagerAdapter adapter = viewPager.getAdapter();
    if (adapter == null) {
      throw new RuntimeException("No adapter set");
    }

    // The first count is pushed here, because the observer fires only on later changes.
    onDataSetChanged();
    adapter.registerDataSetObserver(adapterObserver);
  }

  @Override
  protected int getLayout() {
    return R.layout.viewpager_indicator_layout;
  }
}
