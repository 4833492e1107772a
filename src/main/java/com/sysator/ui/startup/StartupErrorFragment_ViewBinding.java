/*
 * Binds the retry and retrying views of a StartupErrorFragment and routes clicks on the retry view
 * to onRetryClicked. The retry view is also kept in retryClickView, so unbind can remove its click
 * listener after the fields are nulled. A second unbind throws IllegalStateException.
 */
package com.sysator.ui.startup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class StartupErrorFragment_ViewBinding implements Unbinder {
  private StartupErrorFragment target;

  private View retryClickView;

  public StartupErrorFragment_ViewBinding(final StartupErrorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.retry, "field 'retryView' and method 'onRetryClicked'");
    target.retryView = view;
    retryClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another. This adds
    // to the fragment's own retrying guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
    target.retryingView = Utils.findRequiredView(source, R.id.retrying, "field 'retryingView'");
  }

  @Override
  public void unbind() {
    StartupErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.retryView = null;
    target.retryingView = null;

    retryClickView.setOnClickListener(null);
    retryClickView = null;
  }
}
