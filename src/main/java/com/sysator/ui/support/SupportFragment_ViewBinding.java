/*
 * Binds SupportFragment's toolbar and recyclerView from the inflated source view by id, and clears
 * both on unbind. findRequiredViewAsType fails if a view is missing or of the wrong type, and
 * names the field in its message.
 */
package com.sysator.ui.support;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SupportFragment_ViewBinding implements Unbinder {
	private SupportFragment target;

	public SupportFragment_ViewBinding(SupportFragment target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SupportFragment target = this.target;
		// target is nulled on the first unbind, so a second call throws instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.recyclerView = null;
	}
}
