/*
 * Shows a place's opening hours in a full-screen overlay. The caller sets the Bundle from
 * newInstance as the fragment's arguments. onCreate reads back the schedule, provider icon
 * resource and size flag, and on first creation only adds a blur child fragment. onViewCreated
 * shows either the small or the large provider icon, fills the list with entries converted from
 * the schedule, and scales the content in on first creation. Closing runs a scale-out animation
 * and only then dismisses through the parent class.
 */
package com.sysator.ui.details;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.model.HoursConverter;
import com.sysator.common.services.model.OpeningHours;
import com.sysator.support.AnimationHelper;
import com.sysator.ui.common.blur.BlurOverlayFragment;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;

public class OpeningHoursFragment extends NFragment implements NFragment.Marker {

    @Override protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.DETAILS_OPENING_HOURS;
    }

    @BindView(R.id.content_layout)
    ViewGroup contentLayout;

    @BindView(R.id.open_hours_layout)
    ViewGroup openHoursLayout;

    @BindView(R.id.open_hours_provider_icon_small)
    ImageView openHoursProviderIconSmall;

    @BindView(R.id.open_hours_provider_icon_large)
    ImageView openHoursProviderIconLarge;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    OpeningHours schedule;
    int providerIconRes;
    boolean providerIconLarge;

    /**
     * Returns arguments, not a fragment; the three keys must match the ones read in onCreate.
     */
    public static Bundle newInstance(OpeningHours schedule, int providerIconRes, boolean isLarge) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("SELECTED_PLACE_SCHEDULE", schedule);
        bundle.putInt("SELECTED_PLACE_SCHEDULE_PROVIDER", providerIconRes);
        bundle.putBoolean("SELECTED_PLACE_IS_SCHEDULE_PROVIDER_LARGE", isLarge);
        return bundle;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation, or these reads throw NullPointerException; absent
        // keys read as null, 0 and false.
        schedule = (OpeningHours) getArguments().getSerializable("SELECTED_PLACE_SCHEDULE");
        providerIconRes = getArguments().getInt("SELECTED_PLACE_SCHEDULE_PROVIDER");
        providerIconLarge = getArguments().getBoolean("SELECTED_PLACE_IS_SCHEDULE_PROVIDER_LARGE");

        // After recreation the child fragment manager restores the existing blur fragment, so it
        // is added only when there is no saved state.
        if (savedInstanceState == null) {
            final BlurOverlayFragment blurFragment = new BlurOverlayFragment();
            blurFragment.setArguments(
                    BlurOverlayFragment.createArguments(com.sysator.androidtmndrive.R.attr.fullscreen_overlay_bg_color));
            getChildFragmentManager().beginTransaction().replace(com.sysator.androidtmndrive.R.id.blur_place_holder, blurFragment, "blur")
                    .commit();
        }

    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Exactly one of the two icon views is visible, and only that one receives the resource.
        if (providerIconLarge) {
            openHoursProviderIconSmall.setVisibility(View.GONE);
            openHoursProviderIconLarge.setVisibility(View.VISIBLE);
            openHoursProviderIconLarge.setImageResource(providerIconRes);
        } else {
            openHoursProviderIconSmall.setVisibility(View.VISIBLE);
            openHoursProviderIconLarge.setVisibility(View.GONE);
            openHoursProviderIconSmall.setImageResource(providerIconRes);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // With a null schedule no adapter is set and the list stays empty.
        if (schedule != null) {
            // A HumanReadableHours schedule becomes hour entries; any other schedule is cast to
            // MachineReadableHours and becomes a weekly schedule, so it must be that type or the
            // cast throws ClassCastException.
            if (schedule instanceof OpeningHours.HumanReadableHours) {
                recyclerView.setAdapter(new DelegateAdapter2<>(
                        HoursConverter.toHourEntries((OpeningHours.HumanReadableHours) schedule),
                        new OpeningHoursAdapterDelegate(localeProvider, getContext())));
            } else {
                recyclerView.setAdapter(new DelegateAdapter2<>(
                        HoursConverter.toWeeklySchedule((OpeningHours.MachineReadableHours) schedule),
                        new OpeningHoursAdapterDelegate(localeProvider, getContext())));
            }
        }

        // Skipping the entry animation when state is restored keeps a recreated overlay from
        // animating in again.
        if (savedInstanceState == null) {
            AnimationHelper.showWithScale(view, contentLayout, null);
        }
    }

    @OnClick(R.id.close_button)
    public void onClosePressed() {
        requestDismiss();
    }

    /**
     * Both the end and the cancel callbacks dismiss, so the fragment still closes if the animation
     * is interrupted.
     */
    @Override public void requestDismiss() {

        AnimationHelper.hideWithScale(openHoursLayout, contentLayout, new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
            }

            @Override public void onAnimationEnd(Animator animation) {
                dismissWithoutAnimation();
            }

            @Override public void onAnimationCancel(Animator animation) {
                dismissWithoutAnimation();
            }

            @Override public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Calls the parent's requestDismiss directly; calling this class's override would start the
     * hide animation again instead of closing.
     */
    private void dismissWithoutAnimation() {
        super.requestDismiss();
    }

    @Override protected int getLayoutResId() {
        return com.sysator.androidtmndrive.R.layout.opening_hours_fragment;
    }
}
