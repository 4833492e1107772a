/*
 * Binds the web view screen's toolbar, web view and spinner, and fails if any id is missing from
 * the layout. Unbind nulls all three, which is why the web client checks spinner for null before
 * using it. A second unbind throws, because target is cleared on the first call.
 */
package com.sysator.automotive.ui.settings;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.ui.common.views.NSpinner;

public class AutomotiveWebViewFragment_ViewBinding implements Unbinder {

	private AutomotiveWebViewFragment target;

	public AutomotiveWebViewFragment_ViewBinding(AutomotiveWebViewFragment target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
		target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NSpinner.class);
	}

	@Override
	public void unbind() {
		AutomotiveWebViewFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.webView = null;
		target.spinner = null;
	}
}
