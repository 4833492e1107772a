/*
 * Subscribes once in onCreate to the lane provider, maps every list of LaneData to a list of
 * UiLane, and delivers it to the attached LanesCallback. toUiLanes keeps the provider's order and
 * picks each icon through iconOf. UiLane carries the drawable id, whether the entry is a divider,
 * whether it is active and whether it is drawn rotated. Any error in the stream becomes one empty
 * list.
 */
package com.sysator.ui.navigation.presenters;

import android.os.Bundle;
import android.support.annotation.DrawableRes;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.lane.LaneData;
import com.sysator.common.services.lane.LaneProvider;
import com.sysator.guidance.model.Lane.LaneDirection;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action2;

/**
 * Presenter of the lane guidance widget: turns the lanes of the next maneuver into icons, one per
 * lane and one per divider; an empty list hides the widget.
 */
public class LaneGuidancePresenter extends BaseRxFragment<LaneGuidancePresenter.LanesCallback> {

    @Inject LaneProvider laneProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBridge.toV1ObservableFromFlowable(laneProvider.observeLanes(null))
                .map(LaneGuidancePresenter::toUiLanes)
                .onErrorReturn(e -> Collections.<UiLane>emptyList())
                .compose(this.<List<UiLane>>defaultTransformer())
                .compose(this.<List<UiLane>>deliveryTransformer())
                .subscribe(deliveryAction((Action2<LanesCallback, List<UiLane>>) LanesCallback::onLanesLoaded));
    }

    private static List<UiLane> toUiLanes(List<LaneData> lanes) {
        final List<UiLane> result = new ArrayList<>(lanes.size());
        for (LaneData data : lanes) {
            // Entries that are neither Divider nor Lane are skipped, so the result can be shorter
            // than the input.
            if (data instanceof LaneData.Divider) {
                result.add(new UiLane(R.drawable.ic_lane_divider, true, ((LaneData.Divider) data).isActive(), false));
            } else if (data instanceof LaneData.Lane) {
                final LaneData.Lane lane = (LaneData.Lane) data;
                // A lane counts as active when it has at least one active direction. Its icon
                // comes from the first active direction, else the first inactive one, else
                // STRAIGHT. Example: no active directions and inactive [LEFT, STRAIGHT] give
                // ic_turn_left, inactive.
                final boolean active = !lane.getActiveDirections().isEmpty();
                final List<LaneDirection> directions = active ? lane.getActiveDirections() : lane.getInactiveDirections();
                final LaneDirection direction = directions.isEmpty() ? LaneDirection.STRAIGHT : directions.get(0);
                // Negative flow sets the rotate flag that shouldRotate returns.
                result.add(new UiLane(iconOf(direction), false, active, lane.isNegativeFlow()));
            }
        }
        return result;
    }

    @DrawableRes
    private static int iconOf(LaneDirection direction) {
        // STRAIGHT and every direction not listed fall to the default forward arrow. RIGHT and
        // SECOND_RIGHT share one icon, as do LEFT and SECOND_LEFT.
        switch (direction) {
            case SLIGHT_RIGHT:
            case MERGE_RIGHT:
                return R.drawable.ic_keep_right;
            case RIGHT:
            case SECOND_RIGHT:
                return R.drawable.ic_turn_right;
            case HARD_RIGHT:
                return R.drawable.ic_sharp_right;
            case UTURN_RIGHT:
                return R.drawable.ic_turn_back_right;
            case SLIGHT_LEFT:
            case MERGE_LEFT:
                return R.drawable.ic_keep_left;
            case LEFT:
            case SECOND_LEFT:
                return R.drawable.ic_turn_left;
            case HARD_LEFT:
                return R.drawable.ic_sharp_left;
            case UTURN_LEFT:
                return R.drawable.ic_turn_back_left;
            default:
                return R.drawable.ic_go_forward;
        }
    }

    /** One icon of the lane row. */
    public static final class UiLane {
        /**
         * A drawable resource id, either from iconOf or the divider icon.
         */
        private final int resId;
        private final boolean divider;
        private final boolean active;
        private final boolean rotate;

        public UiLane(@DrawableRes int resId, boolean divider, boolean active, boolean rotate) {
            this.resId = resId;
            this.divider = divider;
            this.active = active;
            this.rotate = rotate;
        }

        public int getResId() {
            return resId;
        }

        public boolean isDivider() {
            return divider;
        }

        public boolean isActive() {
            return active;
        }

        /** Lanes of the opposite direction are drawn upside down. */
        public boolean shouldRotate() {
            return rotate;
        }
    }

    public interface LanesCallback {
        void onLanesLoaded(List<UiLane> lanes);
    }
}
