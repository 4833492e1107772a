/*
 * Binds the fragment's web view and two buttons by id, and routes debounced clicks on decline and
 * accept to onDeclineClicked and onAcceptClicked. unbind reverses this once, nulling the fields
 * and listeners; a second call throws.
 */
package com.sysator.ui.meo_startup_consent;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class MeoGdprFragment_ViewBinding implements Unbinder {
  private MeoGdprFragment target;

  private View declineView;

  private View acceptView;

  public MeoGdprFragment_ViewBinding(final MeoGdprFragment target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing or the view has the wrong type, and name
    // the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ScrollListenerWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.decline, "field 'declineButton' and method 'onDeclineClicked'");
    target.declineButton = Utils.castView(view, R.id.decline, "field 'declineButton'", Button.class);
    // Kept so that unbind can detach the listener after the target's fields are nulled.
    declineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeclineClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.accept, "field 'acceptButton' and method 'onAcceptClicked'");
    target.acceptButton = Utils.castView(view, R.id.accept, "field 'acceptButton'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MeoGdprFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the check above.
    this.target = null;

    target.webView = null;
    target.declineButton = null;
    target.acceptButton = null;

    // Removing the listeners drops the views' references back to the fragment.
    declineView.setOnClickListener(null);
    declineView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
