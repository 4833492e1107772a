/*
 * Butter Knife binding for the map selector. The constructor looks up the required views, throwing
 * if one is missing or of the wrong type, and attaches debounced click listeners to the error
 * view, the more maps button and the skip button. unbind clears the target's fields and removes
 * the listeners. A second unbind throws because target is already null.
 */
package com.sysator.ui.onboard;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

/**
 * Binds the map list, spinner and error view of OnboardMapSelectorFragment and its three clicks;
 * unbinding twice throws.
 */
public class OnboardMapSelectorFragment_ViewBinding implements Unbinder {
  private OnboardMapSelectorFragment target;

  /**
   * Kept only so unbind can remove their click listeners; the two buttons have no field in the
   * fragment.
   */
  private View errorViewView;

  private View moreMapsBtnView;

  private View skipBtnView;

  public OnboardMapSelectorFragment_ViewBinding(final OnboardMapSelectorFragment target, View source) {
    this.target = target;

    View view;
    target.mapList = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'mapList'", ListView.class);
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    // The error view is both a bound field and a click target, so it is stored in both places.
    view = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'onRetryClicked'");
    target.errorView = view;
    errorViewView = view;
    // Debouncing listeners swallow rapid repeated taps, so a quick double tap on retry does not
    // start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_maps_btn, "method 'onMoreMapsClicked'");
    moreMapsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreMapsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_btn, "method 'onSkipClicked'");
    skipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OnboardMapSelectorFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapList = null;
    target.spinner = null;
    target.errorView = null;

    errorViewView.setOnClickListener(null);
    errorViewView = null;
    moreMapsBtnView.setOnClickListener(null);
    moreMapsBtnView = null;
    skipBtnView.setOnClickListener(null);
    skipBtnView = null;
  }
}
