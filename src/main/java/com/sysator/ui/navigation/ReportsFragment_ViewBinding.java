/*
 * Binds ReportsFragment's four confirmation views as fields and wires six clickable views to its
 * handlers: four report buttons, the background layout and the close button. Each clickable view
 * is kept in a private field so that unbind can remove its listener. Unbind also nulls the
 * fragment's fields and may be called only once.
 */
package com.sysator.ui.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ReportsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as cleared.
   */
  private ReportsFragment target;

  public ReportsFragment_ViewBinding(final ReportsFragment target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a layout without one of these ids makes the constructor
    // throw, naming the missing field.
    target.reportTrafficResultView = Utils.findRequiredView(source, R.id.report_traffic_result_view, "field 'reportTrafficResultView'");
    target.reportPoliceResultView = Utils.findRequiredView(source, R.id.report_police_result_view, "field 'reportPoliceResultView'");
    target.reportRadarResultView = Utils.findRequiredView(source, R.id.report_radar_result_view, "field 'reportRadarResultView'");
    target.reportAccidentResultView = Utils.findRequiredView(source, R.id.report_accident_result_view, "field 'reportAccidentResultView'");
    // The report buttons are bound only for clicks, not as fragment fields. The binding therefore
    // keeps its own reference to detach them later.
    view = Utils.findRequiredView(source, R.id.report_traffic_btn, "method 'onReportTrafficClicked'");
    reportTrafficBtnView = view;
    // Debouncing drops rapid repeat clicks, in addition to the reportSent guard inside sendReport.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportTrafficClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_police_btn, "method 'onReportPoliceClicked'");
    reportPoliceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportPoliceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_radar_btn, "method 'onReportRadarClicked'");
    reportRadarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportRadarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_accident_btn, "method 'onReportAccidentClicked'");
    reportAccidentBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportAccidentClicked();
      }
    });
    // Tapping the background layout and tapping the close button both end in requestDismiss on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.reports_layout, "method 'onReportsLayoutClicked'");
    reportsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportsLayoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReportsFragment target = this.target;
    // A second unbind throws IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTrafficResultView = null;
    target.reportPoliceResultView = null;
    target.reportRadarResultView = null;
    target.reportAccidentResultView = null;

    // Each listener is detached before its reference is dropped, so the buttons stop calling into
    // the fragment.
    reportTrafficBtnView.setOnClickListener(null);
    reportTrafficBtnView = null;
    reportPoliceBtnView.setOnClickListener(null);
    reportPoliceBtnView = null;
    reportRadarBtnView.setOnClickListener(null);
    reportRadarBtnView = null;
    reportAccidentBtnView.setOnClickListener(null);
    reportAccidentBtnView = null;
    reportsLayoutView.setOnClickListener(null);
    reportsLayoutView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }

  private View reportTrafficBtnView;
  private View reportPoliceBtnView;
  private View reportRadarBtnView;
  private View reportAccidentBtnView;
  private View reportsLayoutView;
  private View closeButtonView;
}
