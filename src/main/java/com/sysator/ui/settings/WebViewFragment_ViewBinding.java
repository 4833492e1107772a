/*
 * Binds WebViewFragment's four view fields to the views with matching ids under the given root,
 * and clears them again on unbind. Each lookup requires the view to exist with the stated type, so
 * a layout that lacks one of them fails at bind time. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.webViewLoadingProgress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.web_view_loading_progress, "field 'webViewLoadingProgress'", NSpinner.class);
    target.emptyView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyStateView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, which is what the check above
    // relies on.
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.webViewLoadingProgress = null;
    target.emptyView = null;
  }
}
