/*
 * Connects a MainMenuFragment to its inflated layout. The constructor looks up the back button,
 * pager and close button by id and stores them in the fragment's fields. It routes clicks through
 * debouncing listeners to onBackClicked and onCloseClicked, and unbind reverses all of this.
 */
package com.sysator.automotive.ui.main_menu;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class MainMenuFragment_ViewBinding implements Unbinder {
  private MainMenuFragment target;

  private View btnMenuBackView;

  private View btnMenuCloseView;

  public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.btn_menu_back, "field 'btnMenuBack' and method 'onBackClicked'");
    target.btnMenuBack = view;
    btnMenuBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onBackClicked();
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.automotive_mainmenu_slider_pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_menu_close, "method 'onCloseClicked'");
    btnMenuCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final MainMenuFragment target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMenuBack = null;
    target.pager = null;

    // Listeners are removed so the detached views no longer call back into the fragment.
    btnMenuBackView.setOnClickListener(null);
    btnMenuBackView = null;
    btnMenuCloseView.setOnClickListener(null);
    btnMenuCloseView = null;
  }
}
