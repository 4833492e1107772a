/*
 * Binds the units dialog's three buttons and routes each button's click to its handler on the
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

public class AutomotiveSettingsUnitsFragment_ViewBinding extends AutomotiveAbstractDialog_ViewBinding {

	private AutomotiveSettingsUnitsFragment target;

	private View automaticClickView;
	private View imperialClickView;
	private View metricClickView;

	public AutomotiveSettingsUnitsFragment_ViewBinding(AutomotiveSettingsUnitsFragment target, View source) {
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
		view = Utils.findRequiredView(source, R.id.imperial_btn, "field 'imperialBtn' and method 'onImperialClick'");
		target.imperialBtn = Utils.castView(view, R.id.imperial_btn, "field 'imperialBtn'", TextView.class);
		imperialClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onImperialClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.metric_btn, "field 'metricBtn' and method 'onMetricClick'");
		target.metricBtn = Utils.castView(view, R.id.metric_btn, "field 'metricBtn'", TextView.class);
		metricClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onMetricClick();
			}
		});
	}

	@Override
	public void unbind() {
		AutomotiveSettingsUnitsFragment target = this.target;
		// Calling unbind twice throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.automaticBtn = null;
		target.imperialBtn = null;
		target.metricBtn = null;

		// Each anonymous listener captures the fragment, so removing it from the kept view stops
		// the view from holding the fragment after unbind.
		automaticClickView.setOnClickListener(null);
		automaticClickView = null;
		imperialClickView.setOnClickListener(null);
		imperialClickView = null;
		metricClickView.setOnClickListener(null);
		metricClickView = null;

		super.unbind();
	}
}
