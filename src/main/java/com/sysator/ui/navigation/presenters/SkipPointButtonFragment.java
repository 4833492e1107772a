/*
 * Shows a stop-or-skip button and slides it in or out. Its content and click action depend on the
 * route points that RouteStopPresenter passes in. showStopState fills the icon, text and click
 * handler, then hands the target state to FragmentFader, which reports progress back through
 * setButtonShownPercentage. That setter stores the fraction, hides the container at 0 and moves it
 * off-screen in proportion. In landscape the button slides sideways; otherwise it slides down from
 * one height above.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.support.FragmentFader;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.icons.FavouriteUtilsKt;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = RouteStopPresenter.class)
public class SkipPointButtonFragment extends PresenterFragment<RouteStopPresenter> implements RouteStopPresenter.RouteStopView {

    @BindView(R.id.skip_point_image)
    ImageView buttonImage;
    @BindView(R.id.skip_point_text)
    TextView buttonText;
    @BindView(R.id.stop_navigation_container)
    ViewGroup buttonContainer;

    @State
    float buttonShownPercentage = 0;

    private ButtonListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = (ButtonListener) getParentFragment();
    }

    @Override
    public int getLayoutResId() {
        // The layout depends on orientation, and setButtonShownPercentage checks isLandscape again
        // to pick the matching axis.
        return isLandscape()
            ? R.layout.skip_point_button_float_fragment
            : R.layout.skip_point_button_top_fragment;
    }

    @Override
    public void showStopState(boolean showButton, SearchResult currentPoint, SearchResult nextPoint) {
        // Content and listener change only when the button is shown and a next point exists.
        // Otherwise the earlier content stays, while the animation below still follows showButton.
        if (showButton && nextPoint != null) {
            buttonImage.setImageResource(currentPoint == null
                ? R.drawable.ic_stop_navigation
                : R.drawable.ic_skip_waypoint);
            // With no current point the text is the stop label. Otherwise a next point with a
            // description that is not a coordinate gets the skip-to label with its title, and any
            // other next point gets the plain skip label.
            buttonText.setText(currentPoint == null
                ? getString(R.string.stop_navigation_btn)
                : !TextUtils.isEmpty(nextPoint.getDescription()) && nextPoint.getKind() != PlaceType.COORDINATE
                ? getString(R.string.navigation_skip_waypoint_to_btn, FavouriteUtilsKt.getFavouriteTitle(nextPoint))
                : getString(R.string.navigation_skip_waypoint_btn));

            // The lambda captures this call's currentPoint, so a click acts on the state from the
            // last update that changed the content.
            buttonContainer.setOnClickListener(v -> onButtonClick(currentPoint, v));
        }

        animateButton(showButton);
    }

    private void onButtonClick(SearchResult currentPoint, View v) {
        if (currentPoint == null) {
            listener.onStopNavigation();
        } else {
            listener.onSkipWaypoint();
        }
    }

    private void animateButton(boolean show) {
        FragmentFader.fadeFragmentView(show, buttonShownPercentage, this, this::setButtonShownPercentage);
    }

    private void setButtonShownPercentage(float newButtonShownPercentage) {
        buttonShownPercentage = newButtonShownPercentage;

        // At 0 or below the container is GONE, so a fully hidden button takes no clicks and no
        // space.
        buttonContainer.setVisibility(buttonShownPercentage <= 0
            ? View.GONE
            : View.VISIBLE);

        if (isLandscape()) {
            final float routePreviewOut = -DimensionUtils.dpToPx(ThemeUtils.getRelativeRect(buttonContainer, buttonContainer.getRootView()).right, getContext()) * (isTablet()
                ? 1.0f
                : -1.0f);
            buttonContainer.setTranslationX(AnimationHelper.lerpFloat(routePreviewOut, 0, buttonShownPercentage));
        } else {
            // With height 120 and a fraction of 0.5, a linear blend puts both the translation and
            // the vertical offset at -60.
            buttonContainer.setTranslationY(AnimationHelper.lerpInt(-buttonContainer.getHeight(), 0, buttonShownPercentage));
            ThemeUtils.setVerticalOffset(buttonContainer, AnimationHelper.lerpInt(-buttonContainer.getHeight(), 0, buttonShownPercentage));
        }
    }

    public interface ButtonListener {
        void onStopNavigation();

        void onSkipWaypoint();
    }
}
