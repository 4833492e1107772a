/*
 * Manages two warning panels inside a fragment: one shown while location services are not usable,
 * one while no location has been received yet. The constructor only registers lifecycle callbacks.
 * On each view creation the presenter is injected, inflates its layout into the given container,
 * binds its views and subscribes to the location streams through the fragment's Rx defaults; on
 * view destruction it unbinds. The listener, which may be null, is told when any warning becomes
 * visible or when all are hidden. It is also told when the services panel button is pressed, which
 * additionally asks for location to be enabled.
 */
package com.sysator.ui.route_planner;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.intents.ShareService;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.views.EmptyStateView;

import javax.inject.Inject;

import rx.Observable;

public class LocationWarningsPresenter {

  @Inject
  LocationStatusProvider locationService;

  @Inject
  GpsEnabledListener permissionChecker;

  @Inject
  ShareService warningTracker;

  @BindView(R.id.location_services_empty_state)
  EmptyStateView locationServicesEmptyStateView;

  @BindView(R.id.waiting_for_location_empty_state)
  EmptyStateView waitingForLocationEmptyStateView;

  @BindView(R.id.location_services_layout)
  View locationServicesLayout;

  @BindView(R.id.waiting_for_location_layout)
  View waitingForLocationLayout;

  private final NFragment fragment;
  private final Listener listener;

  public interface Listener {
    void onWarningShown();

    void onWarningHidden();

    void onActionClicked();
  }

  public LocationWarningsPresenter(
    final NFragment fragment,
    int containerId,
    int waitingForLocationMessage,
    int waitingForLocationHint,
    Listener listener) {
    this.fragment = fragment;
    this.listener = listener;

    fragment.addLifecycleListener(new NFragmentCallbacks() {
      private Unbinder unbinder;

      @Override
      public void onViewCreated(NFragment fragment, View view, Bundle savedInstanceState) {
        // Injection happens here rather than in the constructor, and it comes before
        // observeLocationState, which needs the injected location service.
        App2.getInstance().getComponent().inject(LocationWarningsPresenter.this);
        ViewGroup container = ButterKnife.findById(view, containerId);
        View content = LayoutInflater.from(container.getContext()).inflate(R.layout.locations_warnings, container, true);
        unbinder = ButterKnife.bind(LocationWarningsPresenter.this, content);

        waitingForLocationEmptyStateView.setFirstLine(waitingForLocationMessage);
        waitingForLocationEmptyStateView.setSecondLine(waitingForLocationHint);

        locationServicesEmptyStateView.setEmptyStateBtnListener(v -> handleEmptyStateClick(v));

        observeLocationState();
      }

      private void handleEmptyStateClick(View v) {
        LocationWarningsPresenter.this.refresh();
      }

      @Override
      public void onDestroyView(NFragment fragment) {
        // Clears the view fields; a second onDestroyView without a new onViewCreated would make
        // unbind throw.
        unbinder.unbind();
        super.onDestroyView(fragment);
      }
    });
  }

  private void refresh() {
    // The listener is notified first, then an enable request is made; its Boolean result is
    // handled by onPermissionResult.
    if (listener != null) {
      listener.onActionClicked();
    }
    permissionChecker.requestEnabledState(LocationWarningsPresenter.this::onPermissionResult);
  }

  private void onPermissionResult(Boolean granted) {
    // Settings open only when the request was refused, permission is held and the network is not
    // usable. For example, granted false, hasPermission true and isNetworkUsable false opens
    // settings, while a missing permission opens nothing.
    if (!granted && locationService.hasPermission() && !locationService.isNetworkUsable()) {
      //location is off
      warningTracker.openLocationSettings();
    }
  }

  private void observeLocationState() {
    locationService.getHasLocationUpdates()
      .compose(fragment.applyRxDefaults())
      .subscribe(LocationWarningsPresenter.this::updateWaitingLayout);

    locationService.getUsableUpdates()
      .compose(fragment.applyRxDefaults())
      .subscribe(LocationWarningsPresenter.this::updateServicesLayout);

    // The pair is (hasLocation, locationEnabled). combineLatest emits only after both streams have
    // emitted, and distinctUntilChanged drops repeats so the listener hears each change of the
    // combined state once.
    Observable.combineLatest(locationService.getHasLocationUpdates(), locationService.getUsableUpdates(), Pair::new)
      .distinctUntilChanged()
      .compose(fragment.applyRxDefaults())
      .subscribe(this::onCombinedState);
  }

  /**
   * The panel is visible exactly while no location has arrived.
   */
  private void updateWaitingLayout(Boolean hasLocation) {
    waitingForLocationLayout.setVisibility(hasLocation ? View.GONE : View.VISIBLE);
  }

  private void updateServicesLayout(Boolean locationEnabled) {
    locationServicesLayout.setVisibility(locationEnabled ? View.GONE : View.VISIBLE);
  }

  /**
   * A disabled location takes precedence: (true, false) and (false, true) both show a warning, and
   * only (true, true) hides it.
   */
  private void onCombinedState(Pair<Boolean, Boolean> state) {
    if (listener != null) {
      Boolean hasLocation = state.first;
      Boolean locationEnabled = state.second;
      if (!locationEnabled) {
        listener.onWarningShown();
      } else if (!hasLocation) {
        listener.onWarningShown();
      } else {
        listener.onWarningHidden();
      }
    }
  }

}
