/*
 * Shows a route simulation: a pager of roadbook maneuvers with start/stop and speed buttons,
 * driven by a RouteSimulationPresenter built from the fragment arguments. createArguments packs
 * the entries, the starting index and the auto-start flag, and onCreate reads the entries before
 * the presenter factory needs them. Button taps, map touches and pager drags go to the presenter,
 * which calls setSpeed and selectStep back to update the controls and the pager. The
 * userInteraction flag, kept across recreation by the generated StateSaver, separates pages the
 * user chose from pages the presenter selected.
 */
package com.sysator.ui.route_planner;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.guidance.state.RoadbookEntryOld;
import com.sysator.support.Bundles;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.PagerItemAdapter;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.main.DefaultStateKt;

import java.util.ArrayList;
import java.util.List;

public class RouteSimulationFragment extends PresenterFragment<RouteSimulationPresenter> implements RouteSimulationPresenter.RouteSimulationView {

	@BindView(R.id.demo_control_btn) View demoControlBtn;
	@BindView(R.id.demo_control_iv) ImageView demoControlIcon;
	@BindView(R.id.demo_control_txt) TextView demoControlTxt;
	
	@BindView(R.id.demo_speed_btn) View demoSpeedBtn;	
	@BindView(R.id.demo_speed_txt) TextView demoSpeedTxt;

    @BindView(R.id.route_simulation_maneuver_view_pager) ManeuversViewPager maneuverViewPager;
    @BindView(R.id.route_simulation_toolbar) Toolbar toolbar;

	private List<RoadbookEntryOld> roadbookEntries;

    /**
     * Becomes true once the user touches or drags the pager, and selectStep resets it. Page
     * selections are reported only while it is true.
     */
    @State boolean userInteraction = false;

    /**
     * The list is copied into an ArrayList so it can go into the Bundle as a Serializable. The
     * keys must match those read in onCreate and createSimulationPresenter.
     */
    public static Bundle createArguments(List<RoadbookEntryOld> roadbookEntries, int initialIndex, boolean autoStart) {
        return new Bundles.BundleBuilder()
                .putInt("ROADBOOK_INITIAL_INDEX", initialIndex)
                .putSerializable("ROADBOOK_ENTRIES", new ArrayList<>(roadbookEntries))
                .putBoolean("START_DEMO_ON_CREATE", autoStart)
                .getBundle();
    }

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.ROUTE_SIMULATION;
    }

    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		// This field must be set before the factory is registered and super.onCreate runs, because
		// createSimulationPresenter reads it.
		roadbookEntries = (List<RoadbookEntryOld>) getArguments().getSerializable("ROADBOOK_ENTRIES");
		setPresenterFactory(this::createSimulationPresenter);
		super.onCreate(savedInstanceState);
	}

	private RouteSimulationPresenter createSimulationPresenter() {
		// A missing entries argument fails here, while missing index or auto-start arguments read
		// as 0 and false.
		if(roadbookEntries == null){
			throw new RuntimeException("launching route simulation with null maneuvers!");
		}
		int initialIndex = getArguments().getInt("ROADBOOK_INITIAL_INDEX");
		boolean autoStart = getArguments().getBoolean("START_DEMO_ON_CREATE");
		return new RouteSimulationPresenter(roadbookEntries, initialIndex, autoStart);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.route_simulation_fragment, container, false);
		ButterKnife.bind(this, view);

        // Each distinct, non-empty visible rectangle of the layout is sent to the presenter.
        ThemeUtils.observeVisibleRect(view).distinctUntilChanged()
                .filter(RouteSimulationFragment::hasVisibleArea)
                .compose(bindToLifecycle())
                .subscribe(this::updateBounds);
        
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The activity must be an AppCompatActivity. The toolbar becomes its action bar with Up
        // shown and the default title hidden, and the title is then set on the toolbar itself.
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle(R.string.route_simulation_header);
        ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

		return view;
	}

	private static Boolean hasVisibleArea(Rect bounds) {
		// A 0 by 200 rectangle gives false and is filtered out.
		return bounds.height() > 0 && bounds.width() > 0;
	}

	private void updateBounds(Rect pair)
    {
        getPresenter().onMapRectChanged(pair);
    }

	@Override protected List<MapGestureListener> createTouchListeners() {
		return createDefaultTouchListeners();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        setupManeuvers(roadbookEntries);

		// Any touch on the map pauses the demo.
		getTouchObservable()
				.compose(bindToLifecycle())
				.subscribe(this::onPresenterEvent);
	}

	private void onPresenterEvent(MotionEvent motionEvent)
	{
        getPresenter().pauseDemo();
	}

    @Override
    public void onResume() {
        super.onResume();
        // The EXIT_SIMULATION event is tracked on each resume and cleared again in dismissAll.
        adService.trackNavigationEvent(AdvertisementService.NavigationEvent.EXIT_SIMULATION);
    }

    @OnClick(R.id.demo_control_btn) void onStartStopClicked() {
		getPresenter().toggleDemo();
	}
	
	@OnClick(R.id.demo_speed_btn) void controlSpeedClicked() {
		getPresenter().cycleSpeed();
	}

    private void setupManeuvers(List<RoadbookEntryOld> entries) {
		ManeuversAdapterDelegate delegate = new ManeuversAdapterDelegate(getContext(), distanceFormatter) {
			@Override public void bindManeuver(VH vh, RoadbookEntryOld maneuver) {
				super.bindManeuver(vh, maneuver);

				// Touching a maneuver card marks user interaction, but only while the fragment
				// still has a view.
				vh.touchableSurface.setOnTouchListener(maneuverViewPager.createTouchListener(this::markUserInteraction));
			}

			private void markUserInteraction(View view) {
				if (RouteSimulationFragment.this.getView() != null) {
					userInteraction = true;
				}
			}
		};

		maneuverViewPager.setAdapter(new PagerItemAdapter<>(entries, delegate));
		maneuverViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(int position) {
				// selectStep clears userInteraction before moving the pager, so page changes
				// driven by the presenter are not echoed back to it or counted by analytics.
				if (userInteraction) {
					getPresenter().onStepSelected(position);
                    RouteSimulationFragment.this.analyticsSink.onOpenManeuver();
				}
			}

			@Override public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
				// Dragging stops the demo and marks interaction, so the page the drag ends on is
				// reported in onPageSelected.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					getPresenter().stopDemo();
					userInteraction = true;
				}
			}
		});
	}

	@Override public void setSpeed(float speed, boolean isRunning) {
		demoControlTxt.setText(getString(isRunning ? R.string.route_simulation_stop_btn : R.string.route_simulation_start_btn));
		demoControlIcon.setImageResource(isRunning ?  R.drawable.ic_stop_control : R.drawable.ic_play_control);
		// The speed is rounded for display, so 2.6 shows as 3, and the screen stays on only while
		// the demo runs.
		demoSpeedTxt.setText(getResources().getString(R.string.route_simulation_speed_lbl, Math.round(speed)));

		if (getView() != null) {
			getView().setKeepScreenOn(isRunning);
		}
	}

	@Override public void selectStep(final int index) {
		userInteraction = false;

        if (maneuverViewPager.getCurrentItem() != index) {
            maneuverViewPager.setCurrentItem(index);
        }
	}

    @Override
    public void dismissAll() {
        super.dismissAll();
        sendEmptyResult();
        adService.clearNavigationEvent(AdvertisementService.NavigationEvent.EXIT_SIMULATION);
    }

    @Override
	public rx.Observable<MapStyle> getEventsObservable() {
		return rx.Observable.just(new MapStyle.MapStyleBuilder(DefaultStateKt.createDefaultState())
				.setNavigationStyle(true)
				.setVisiblePois(routeController.getActiveRoute().isPedestrian() ?
						MapStyle.PoiVisibility.PEDESTRIAN :
						MapStyle.PoiVisibility.CAR)
				.build());
	}

	@Override public boolean canClose() {
		return false;
	}
}
