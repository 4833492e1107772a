/*
 * Binds the base settings screen's toolbar and recycler view from the inflated view, and fails if
 * either id is missing from the layout. On unbind it nulls both fields. A second unbind throws,
 * because target is cleared on the first call.
 */
package com.sysator.automotive.ui.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveSettingsFragment_ViewBinding implements Unbinder {

	private AutomotiveSettingsFragment target;

	public AutomotiveSettingsFragment_ViewBinding(AutomotiveSettingsFragment target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
		target.settingsList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'settingsList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		AutomotiveSettingsFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.settingsList = null;
	}
}
