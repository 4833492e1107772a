/*
 * Binds OnboardSlidesFragment's view fields from a root view, wires the two arrow clicks to its
 * handlers, and releases all of it on unbind. The constructor finds each id with findRequiredView,
 * which throws if the layout lacks that view. For the image views, the pager and the indicator, it
 * also checks the view's type. unbind may run only once, because target is nulled on the first
 * call and a second call throws IllegalStateException.
 */
package com.sysator.ui.onboard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NViewPagerIndicator;

public class OnboardSlidesFragment_ViewBinding implements Unbinder {
  private com.sysator.ui.onboard.OnboardSlidesFragment target;

  /**
   * Kept, together with arrowPrevView, only so unbind can remove their click listeners after the
   * target's fields are cleared.
   */
  private View arrowNextView;

  private View arrowPrevView;

  public OnboardSlidesFragment_ViewBinding(final com.sysator.ui.onboard.OnboardSlidesFragment target, View source) {
    this.target = target;

    View view;
    target.backgroundCityContainer = butterknife.internal.Utils.findRequiredView(source, R.id.background_city_container, "field 'backgroundCityContainer'");
    target.backgroundCityBuildings = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.background_city, "field 'backgroundCityBuildings'", ImageView.class);
    target.backgroundCityShadows = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.background_city_shadows, "field 'backgroundCityShadows'", ImageView.class);
    target.viewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.pageIndicator = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", NViewPagerIndicator.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.arrow_next, "field 'arrowNext' and method 'onArrowNextClicked'");
    target.arrowNext = view;
    arrowNextView = view;
    // The debouncing listener can ignore rapid repeat clicks, so one fast double tap may move the
    // pager a single page.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrowNextClicked();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.arrow_prev, "field 'arrowPrev' and method 'onArrowPrevClicked'");
    target.arrowPrev = view;
    arrowPrevView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrowPrevClicked();
      }
    });
    target.carsInTraffic = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cars_in_traffic, "field 'carsInTraffic'", ImageView.class);
    target.carsInTrafficLine = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cars_in_traffic_line, "field 'carsInTrafficLine'", ImageView.class);
    target.carsContainer = butterknife.internal.Utils.findRequiredView(source, R.id.cars_container, "field 'carsContainer'");
    target.car = butterknife.internal.Utils.findRequiredView(source, R.id.car, "field 'car'");
    target.radarBubble = butterknife.internal.Utils.findRequiredView(source, R.id.radar_bubble, "field 'radarBubble'");
    target.bubbleContainer = butterknife.internal.Utils.findRequiredView(source, R.id.bubbles_container, "field 'bubbleContainer'");
    // The list order recomm1 to recomm4 becomes indices 0 to 3, which transformBubbles uses for
    // its staggered scaling and rotations.
    target.bubbles = butterknife.internal.Utils.listOf(butterknife.internal.Utils.findRequiredView(source, R.id.recomm1, "field 'bubbles'"), butterknife.internal.Utils.findRequiredView(source, R.id.recomm2, "field 'bubbles'"), butterknife.internal.Utils.findRequiredView(source, R.id.recomm3, "field 'bubbles'"), butterknife.internal.Utils.findRequiredView(source, R.id.recomm4, "field 'bubbles'"));
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind fail fast
    // instead of clearing the fields twice.
    OnboardSlidesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment holds no views from the destroyed layout.
    target.backgroundCityContainer = null;
    target.backgroundCityBuildings = null;
    target.backgroundCityShadows = null;
    target.viewPager = null;
    target.pageIndicator = null;
    target.arrowNext = null;
    target.arrowPrev = null;
    target.carsInTraffic = null;
    target.carsInTrafficLine = null;
    target.carsContainer = null;
    target.car = null;
    target.radarBubble = null;
    target.bubbleContainer = null;
    target.bubbles = null;

    // Listeners are cleared through the views held here, because target.arrowNext and
    // target.arrowPrev were nulled just above.
    arrowNextView.setOnClickListener(null);
    arrowNextView = null;
    arrowPrevView.setOnClickListener(null);
    arrowPrevView = null;
  }
}
