/*
 * Binds the theme dialog's three buttons and routes each button's click to its handler on the
 * fragment, on top of the base dialog bindings. Each view is looked up once, cast to a text view
 * for the fragment's field, and kept in a field of its own so unbind can detach the listener
 * later. Unbind nulls the fragment fields, removes the listeners and then calls the base unbind.
 */
package com.sysator.automotive.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog_ViewBinding;

public class AutomotiveSettingsThemeFragment_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {

	private AutomotiveSettingsThemeFragment target;

	private View automaticClickView;
	private View dayClickView;
	private View nightClickView;

	public AutomotiveSettingsThemeFragment_ViewBinding(AutomotiveSettingsThemeFragment target, View source) {
		super(target, source);
		this.target = target;

		View view;
		// The description string names both the field and the click method, so a missing id
		// reports both uses.
		view = Utils.findRequiredView(source, R.id.automatic_btn, "field 'automaticBtn' and method 'onAutoClick'");
		target.automaticBtn = Utils.castView(view, R.id.automatic_btn, "field 'automaticBtn'", TextView.class);
		automaticClickView = view;
		// The debouncing listener ignores clicks that arrive right after a handled one, so a fast
		// double tap does not run onAutoClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAutoClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.day_btn, "field 'dayBtn' and method 'onDayClick'");
		target.dayBtn = Utils.castView(view, R.id.day_btn, "field 'dayBtn'", TextView.class);
		dayClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onDayClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.night_btn, "field 'nightBtn' and method 'onNightClick'");
		target.nightBtn = Utils.castView(view, R.id.night_btn, "field 'nightBtn'", TextView.class);
		nightClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onNightClick();
			}
		});
	}

	@Override
	public void unbind() {
		AutomotiveSettingsThemeFragment target = this.target;
		// Calling unbind twice throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.automaticBtn = null;
		target.dayBtn = null;
		target.nightBtn = null;

		// Each anonymous listener captures the fragment, so removing it from the kept view stops
		// the view from holding the fragment after unbind.
		automaticClickView.setOnClickListener(null);
		automaticClickView = null;
		dayClickView.setOnClickListener(null);
		dayClickView = null;
		nightClickView.setOnClickListener(null);
		nightClickView = null;

		super.unbind();
	}
}
