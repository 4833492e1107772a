/*
 * Places a CoordinatorLayout child just below an AppBarLayout by keeping the child's top margin in
 * step with how far the bar has moved. The coordinator calls onDependentViewChanged when an
 * AppBarLayout dependency changes. onLayoutChild runs on each layout pass using the bar given to
 * the constructor. Both paths go through updateTopMargin.
 */
package com.sysator.ui.common.views;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

/**
 * Keeps the child's top margin equal to the app bar height plus the getTopAndBottomOffset() of its
 * AppBarLayout.Behavior.
 */
public class FitBelowAppbarBehavior extends CoordinatorLayout.Behavior {

  private final AppBarLayout appBarLayout;

  public FitBelowAppbarBehavior(AppBarLayout appBarLayout) {
    this.appBarLayout = appBarLayout;
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    // Any AppBarLayout sibling counts as a dependency, not only the one passed to the constructor.
    return dependency instanceof AppBarLayout;
  }

  @Override
  public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
    if (dependency instanceof AppBarLayout) {
      // Returning true tells the coordinator that the child's layout changed.
      return updateTopMargin(child, (AppBarLayout) dependency);
    } else {
      return false;
    }
  }

  @Override
  public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    // need to manually update the margin
    updateTopMargin(child, appBarLayout);
    // False lets the coordinator lay the child out itself, using the margin just set.
    return false;
  }

  private boolean updateTopMargin(View view, AppBarLayout appbar) {
    int actualHeight = appbar.getHeight();
    // The cast requires the app bar's params to be CoordinatorLayout params; without an
    // AppBarLayout.Behavior the full height is used.
    final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
    if (behavior instanceof AppBarLayout.Behavior) {
      // E.g. height 200 and getTopAndBottomOffset() returning -56 give a margin of 144.
      actualHeight += ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
    }
    final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
    // Writes the params only on a change, so an unchanged margin requests no new layout.
    if (actualHeight != lp.topMargin) {
      lp.topMargin = actualHeight;
      view.setLayoutParams(lp);
      return true;
    }
    return false;

  }

}
