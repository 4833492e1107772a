/*
 * Lets the driver send one traffic, police, radar or accident report. Each button passes its alert
 * type and its matching confirmation view to sendReport. sendReport submits at most one report,
 * shows the confirmation and dismisses the screen a second later. reportSent, saved by
 * ReportsFragment$$StateSaver, blocks further reports and makes the fragment dismiss itself in
 * onCreate when the flag is already set.
 */
package com.sysator.ui.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.ui.common.fragments.NFragment;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ReportsFragment extends NFragment implements NFragment.Marker {
    @BindView(R.id.report_traffic_result_view)
    View reportTrafficResultView;
    @BindView(R.id.report_police_result_view)
    View reportPoliceResultView;
    @BindView(R.id.report_radar_result_view)
    View reportRadarResultView;
    @BindView(R.id.report_accident_result_view)
    View reportAccidentResultView;
    @State
    boolean reportSent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate. When the flag is already true here, a report has been sent,
        // so the screen asks to close right away.
        if (reportSent) {
            requestDismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View layout = inflater.inflate(R.layout.reports_fragment, container, false);
        // Binds the @BindView fields and @OnClick handlers to the newly inflated layout.
        ButterKnife.bind(this, layout);
        return layout;
    }

    @OnClick(R.id.report_traffic_btn)
    void onReportTrafficClicked() {
        sendReport(AlertsService.AlertType.TRAFFIC, reportTrafficResultView);
    }

    @OnClick(R.id.report_police_btn)
    void onReportPoliceClicked() {
        sendReport(AlertsService.AlertType.POLICE, reportPoliceResultView);
    }

    @OnClick(R.id.report_radar_btn)
    void onReportRadarClicked() {
        sendReport(AlertsService.AlertType.RADAR, reportRadarResultView);
    }

    @OnClick(R.id.report_accident_btn)
    void onReportAccidentClicked() {
        sendReport(AlertsService.AlertType.CRASH, reportAccidentResultView);
    }

    private void sendReport(AlertsService.AlertType type, View resultView) {
        // Guards against a second report, whether from another button or a repeat tap before the
        // screen closes.
        if (reportSent) {
            return;
        }
        // The submission runs on the io scheduler and its outcome is not awaited; the flag below
        // is set straight away.
        alertsService.submitReport(type, mainSettings.getLastKnownLocation()).subscribeOn(Schedulers.io()).subscribe(result -> { }, error -> { });
        reportSent = true;
        resultView.setVisibility(View.VISIBLE);
        // After a one-second timer, dismissAfterDelay closes the screen, which leaves the
        // confirmation visible for that second.
        Observable.timer(1L, TimeUnit.SECONDS).compose(applyRxDefaults()).subscribe(this::dismissAfterDelay);
    }

    private void dismissAfterDelay(Long aLong) {
        requestDismiss();
    }

    @OnClick(R.id.reports_layout)
    public void onReportsLayoutClicked() {
        requestDismiss();
    }

    @OnClick(R.id.close_button)
    public void onCloseClicked() {
        requestDismiss();
    }
}
