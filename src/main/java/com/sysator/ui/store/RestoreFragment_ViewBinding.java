/*
 * Binds the result image, title, subtitle, progress spinner and cancel button of a
 * RestoreFragment, each checked against its expected view type. Clicks on the cancel button are
 * routed to onCancelClicked. unbind nulls every field and detaches the listener; after that, a
 * second call throws IllegalStateException.
 */
package com.sysator.ui.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NSpinner;

public class RestoreFragment_ViewBinding implements Unbinder {
  private RestoreFragment target;

  private View cancelClickView;

  public RestoreFragment_ViewBinding(final RestoreFragment target, View source) {
    this.target = target;

    View view;
    target.resultImage = Utils.findRequiredViewAsType(source, R.id.result_image, "field 'resultImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleText'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", NSpinner.class);
    // The cancel button is looked up once as a plain View for the listener, then cast to ImageView
    // for the field, so both uses share one lookup.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", ImageView.class);
    cancelClickView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RestoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultImage = null;
    target.titleText = null;
    target.subtitleText = null;
    target.progressBar = null;
    target.cancelButton = null;

    // The listener is removed through the kept view, because the cancelButton field has already
    // been nulled above.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
