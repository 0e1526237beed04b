/*
 * Binds CheckUpDamageReport's form and damageReport fields to views under a root view, and routes
 * the button's clicks through a debouncing listener to openDamageReport. unbind reverses this once
 * and throws if called again.
 */
package com.torrivik.division.warehouse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMButton;

public class CheckUpDamageReport_ViewBinding implements Unbinder {
	private CheckUpDamageReport target;

	private View damageReportView;

	public CheckUpDamageReport_ViewBinding(CheckUpDamageReport target) {
		// Uses the activity's window decor view as the root for the lookups.
		this(target, target.getWindow().getDecorView());
	}

	public CheckUpDamageReport_ViewBinding(final CheckUpDamageReport target, View source) {
		this.target = target;

		View view;
		target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
		// Throws if the id is missing, with the description string in the error message.
		view = Utils.findRequiredView(source, R.id.damageReport, "field 'damageReport' and method 'openDamageReport'");
		target.damageReport = Utils.castView(view, R.id.damageReport, "field 'damageReport'", WMButton.class);
		// Kept so unbind can remove the click listener.
		damageReportView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.openDamageReport();
			}
		});
	}

	@Override
	public void unbind() {
		CheckUpDamageReport target = this.target;
		// A second unbind fails instead of silently passing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.form = null;
		target.damageReport = null;

		damageReportView.setOnClickListener(null);
		damageReportView = null;
	}
}
