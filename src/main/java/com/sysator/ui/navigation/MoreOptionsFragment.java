package com.sysator.ui.navigation;

import android.os.Bundle;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NFragment;

/**
 * The navigation screen's options (its bottom bar's options button): report an event on the road,
 * or stop the navigation, which is sent back to NavigationFragment as the "stop_navigation" result.
 */
public class MoreOptionsFragment extends NFragment implements NFragment.Marker {

    @Override
    protected int getLayoutResId() {
        return R.layout.more_options_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.more_options_layout).setOnClickListener(v -> requestDismiss());
        view.findViewById(R.id.report_btn).setOnClickListener(v -> onReportClicked());
        view.findViewById(R.id.stop_navigation_btn).setOnClickListener(v -> onStopNavigationClicked());
    }

    private void onReportClicked() {
        requestDismiss();
        pushFragment(ReportsFragment.class);
    }

    private void onStopNavigationClicked() {
        final Bundle result = new Bundle();
        result.putBoolean("stop_navigation", true);
        // Dismissed first: the result makes the navigation screen dismiss itself, which is dropped
        // while this fragment is still on top.
        requestDismiss();
        sendResult(result);
    }
}
