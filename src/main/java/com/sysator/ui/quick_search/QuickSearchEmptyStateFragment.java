/*
 * Shows a fixed empty-state panel for choosing a home or work location. The image, title and
 * call-to-action text are all picked from the current point selection mode. HOME and
 * SET_NAVIGATE_HOME pick the home variants, and every other mode, not only the work ones, picks
 * the work variants. The analytics screen label follows the same split. The mode is read when the
 * label is requested and when the view is built, so a later mode change does not update a panel
 * already shown.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.views.EmptyStateView;

public class QuickSearchEmptyStateFragment extends NFragment {

    @BindView(R.id.quick_search_empty_state_view) EmptyStateView emptyStateView;

    /**
     * For example, WORK, SET_NAVIGATE_WORK or any other non-home mode yields FAVOURITES_WORK.
     */
    @Override protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.HOME
                || pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.SET_NAVIGATE_HOME
                ? AnalyticsConstants.TrackingLabel.FAVOURITES_HOME
                : AnalyticsConstants.TrackingLabel.FAVOURITES_WORK;
    }

    @Override protected int getLayoutResId() {
        return R.layout.quick_search_empty_state_fragment;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The three lookups below repeat the same home test, so image, title and call to action
        // always agree with each other.
        int image = pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.HOME
                || pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.SET_NAVIGATE_HOME
                ? R.drawable.empty_favorites_home
                : R.drawable.empty_favorites_work;
        emptyStateView.setImage(image);

        int firstLine = pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.HOME
                || pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.SET_NAVIGATE_HOME
                ? R.string.favourites_home_lbl
                : R.string.favourites_work_lbl;
        emptyStateView.setFirstLine(firstLine);

        int secondLine = pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.HOME
                || pointSelectionManager.getMode() == PointSelectionManager.SelectionMode.SET_NAVIGATE_HOME
                ? R.string.favourites_home_call_to_action
                : R.string.favourites_work_call_to_action;
        emptyStateView.setSecondLine(secondLine);
    }
}
