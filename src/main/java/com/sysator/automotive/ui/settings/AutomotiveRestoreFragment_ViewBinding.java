/*
 * Binds the restore dialog's text view after the base dialog bindings are set up. On unbind it
 * clears that field before delegating to the base unbind.
 */
package com.sysator.automotive.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog_ViewBinding;

public class AutomotiveRestoreFragment_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {

	private AutomotiveRestoreFragment target;

	public AutomotiveRestoreFragment_ViewBinding(AutomotiveRestoreFragment target, View source) {
		super(target, source);
		this.target = target;

		target.text = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'text'", TextView.class);
	}

	@Override
	public void unbind() {
		AutomotiveRestoreFragment target = this.target;
		// Calling unbind a second time throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.text = null;
		super.unbind();
	}
}
