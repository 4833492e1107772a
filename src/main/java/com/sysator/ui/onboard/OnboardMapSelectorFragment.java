/*
 * Shows the maps the presenter supplies, with a spinner while loading and a tappable error view
 * for retry. showMaps keeps the offers in a list that parallels the adapter's titles, so a tapped
 * row's position picks its offer. Selecting a map opens the onboarding slides for it with
 * DISMISS_EVERY_FRAGMENT. More maps pushes the store catalogue, and skip and retry are passed to
 * the presenter.
 */
package com.sysator.ui.onboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.store.StoreLoadOsmCatalogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * First onboarding screen when the map selector is enabled: lists the maps to start with. Picking
 * one runs the onboarding slides, whose last slide installs it; "more maps" opens the store's map
 * catalogue; skipping ends the onboarding.
 */
@nucleus5.factory.RequiresPresenter(value = OnboardMapSelectorPresenter.class)
public class OnboardMapSelectorFragment extends PresenterFragment<OnboardMapSelectorPresenter>
    implements OnboardMapSelectorPresenter.MapSelectorView {

  @BindView(R.id.map_list) ListView mapList;
  @BindView(R.id.spinner) View spinner;
  @BindView(R.id.error_view) View errorView;

  /**
   * Kept in the same order as the adapter's titles; the click listener indexes it by row position,
   * so both must be replaced together, as showMaps does.
   */
  private final List<StoreOffer> maps = new ArrayList<>();

  @Override
  protected TrackingLabel getScreenLabel() {
    return TrackingLabel.ONBOARDING_CHOOSE_MAP;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.onboard_map_selector_fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The offer is looked up at click time, so after a new showMaps the positions refer to the new
    // offers.
    mapList.setOnItemClickListener((parent, item, position, id) -> onMapSelected(maps.get(position)));
  }

  private void onMapSelected(StoreOffer offer) {
    // The offer's storeOffer field goes into the slides' arguments; DISMISS_EVERY_FRAGMENT is the
    // back stack mode used for this jump.
    openFragment(OnboardSlidesFragment.class, OnboardSlidesFragment.createArguments(offer.storeOffer),
        FragmentNavigator.BackStackMode.DISMISS_EVERY_FRAGMENT);
  }

  @Override
  public void showLoading() {
    spinner.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
  }

  @Override
  public void showError() {
    spinner.setVisibility(View.GONE);
    // The error view doubles as the retry button; see onRetryClicked.
    errorView.setVisibility(View.VISIBLE);
  }

  @Override
  public void showMaps(List<StoreOffer> offers) {
    spinner.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
    maps.clear();
    maps.addAll(offers);
    final List<String> names = new ArrayList<>();
    for (StoreOffer offer : offers) {
      names.add(offer.getTitle());
    }
    // A new adapter is built on every call from a fresh title list; an empty offers list gives an
    // empty list with no error shown.
    mapList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
  }

  @OnClick(R.id.error_view)
  void onRetryClicked() {
    getPresenter().reload();
  }

  @OnClick(R.id.more_maps_btn)
  void onMoreMapsClicked() {
    // The catalogue screen is given the onboarding title string resource.
    pushFragment(StoreLoadOsmCatalogFragment.class, StoreLoadOsmCatalogFragment.createArguments(R.string.onboard_choose_map_title));
  }

  @OnClick(R.id.skip_btn)
  void onSkipClicked() {
    getPresenter().skip();
  }
}
