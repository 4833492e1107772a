/*
 * Shows a map preview that steps through the locators passed as fragment arguments, with the
 * current locator's name as the toolbar title and previous/next controls. It builds its presenter
 * from the argument list and forwards navigation clicks to it. On dismissal it asks the presenter
 * to reselect the original locator, unless Save was tapped, and to restore the camera. While
 * resumed it raises the renderer frame rate and applies a preview elevation.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.locator.Locator;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.main.DefaultStateKt;
import com.sysator.support.ThemeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = LocatorsPreviewPresenter.class)
public class LocatorsPreviewFragment extends PresenterFragment<LocatorsPreviewPresenter> implements LocatorsPreviewPresenter.PreviewView {

    @BindView(R.id.settings_locator_preview_toolbar)
    Toolbar toolbar;

    @BindView(R.id.settings_locator_preview_previous_container)
    LinearLayout previousLocatorBtn;

    @BindView(R.id.settings_locator_preview_next_container)
    LinearLayout nextLocatorBtn;

    @BindView(R.id.settings_locator_preview_previous_icon)
    ImageView previousIcon;

    @BindView(R.id.settings_locator_preview_previous_label)
    TextView previousLabel;

    @BindView(R.id.settings_locator_preview_next_label)
    TextView nextLabel;

    @BindView(R.id.settings_locator_preview_next_icon)
    ImageView nextIcon;

    /**
     * Set only by the Save action; requestDismiss reads it to decide whether the previewed locator
     * stays selected.
     */
    private boolean saved = false;

    public static Bundle newArguments(List<Locator> locators) {
        Bundle result = new Bundle();

        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable value; the
        // key must match the one createPresenter reads.
        result.putSerializable("LOCATORS", new ArrayList<>(locators));
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate so the creator is already in place while the base
        // class's creation step runs.
        setPresenterCreator(this::createPresenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener((v) -> onNavigateBackClicked(v));
        toolbar.setTitle("");

        final AppCompatActivity activity = (AppCompatActivity) getActivity();

        activity.setSupportActionBar(toolbar);
        // The options menu, and with it the Save action, is only enabled when the activity reports
        // an action bar after taking this toolbar.
        if (activity.getSupportActionBar() != null) {
            this.setHasOptionsMenu(true);
        }

        ThemeUtils.tintToolbarIcons(toolbar, R.attr.app_bar_icon_color);
    }

    private void onNavigateBackClicked(View view) {
        requestDismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The elevation set here is reset to 1 only in onDestroy, so it stays in effect across
        // pause and resume; the frame rate, by contrast, returns to default on every pause.
        stateTracker.setElevation(resourceReader.getFloat(R.dimen.moca_locator_preview_scale));
        rendererController.setFrameRateMode(RendererController.FrameRateMode.FAST);
    }

    @Override
    public void onPause() {
        super.onPause();
        rendererController.setFrameRateMode(RendererController.FrameRateMode.DEFAULT);
    }

    @Override
    public void onDestroy() {
        stateTracker.setElevation(1f);
        super.onDestroy();
    }

    @Override
    protected List<MapGestureListener> createTouchListeners() {
        return Collections.singletonList(new LocatorPreviewGestureListener(stateTracker, getContext()));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.settings_locator_preview_fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_locators_preview, menu);

        ThemeUtils.tintMenuIcons(menu, getContext(), R.attr.app_bar_icon_color);

        View btnSave = menu.findItem(R.id.action_save).getActionView();
        // Save is wired through the menu item's action view, so the menu layout must give that
        // item an action view.
        btnSave.setOnClickListener(this::onSaveClicked);
    }


    private void onSaveClicked(View view) {
        saved = true;
        requestDismiss();
    }

    @Override
    public void requestDismiss() {
        super.requestDismiss();
        // Back navigation and Save both end here. Only the back path, with saved still false,
        // reselects the original locator, while the camera mode is restored in both cases.
        if (!saved ) {
            getPresenter().restoreOriginalLocator();
        }
        getPresenter().restoreCameraMode();
    }

    @Override
    public rx.Observable<MapStyle> getEventsObservable() {
        // Emits a single map style built from the default state with navigation styling switched
        // on.
        return rx.Observable.just(new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState()).setNavigationStyle(true).build());
    }

    private LocatorsPreviewPresenter createPresenter() {
        // Unchecked cast; the list is whatever newArguments stored under the same key.
        List<Locator> locators = (List<Locator>) getArguments().getSerializable("LOCATORS");
        return new LocatorsPreviewPresenter(locators);
    }

    private void onNextClicked(View view) {
        getPresenter().showNextLocator();
    }

    @Override
    public void setNavigationEnabled(boolean isEnabled) {
        if (isEnabled) {
            nextLocatorBtn.setOnClickListener(this::onNextClicked);
            // Previous goes to onPreviousLocatorClick, which moves back one locator.
            previousLocatorBtn.setOnClickListener(this::onPreviousLocatorClick);
        } else {
            // No click listeners are attached in this branch, so the controls are dimmed but not
            // wired.
            dimNavigationControls();
        }
    }

    private void onPreviousLocatorClick(View view) {
        getPresenter().showPreviousLocator();
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    // Dims the previous/next controls when there is nothing to navigate to
    private void dimNavigationControls() {
        previousIcon.setAlpha(0.2f);
        previousLabel.setAlpha(0.2f);
        nextLabel.setAlpha(0.2f);
        nextIcon.setAlpha(0.2f);
    }

}
