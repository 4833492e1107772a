/*
 * Extends the base full-screen dialog binding with a click handler on the ok button container that
 * calls onOkClicked. The constructor lets the base class bind its own views first. unbind removes
 * this class's listener before delegating to the base unbind. A second call throws
 * IllegalStateException from the target check.
 */
package com.sysator.ui.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.FullScreenDialogFragment_ViewBinding;

public class RemoveAdsFragment_ViewBinding extends FullScreenDialogFragment_ViewBinding {
  private RemoveAdsFragment target;

  private View okContainerView;

  public RemoveAdsFragment_ViewBinding(final RemoveAdsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Only a listener is bound here. The view is kept in okContainerView so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.ok_button_container, "method 'onOkClicked'");
    okContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    okContainerView.setOnClickListener(null);
    okContainerView = null;

    super.unbind();
  }
}
