/*
 * Shows a spinner or error while the presenter looks up the map catalog. It then replaces itself
 * with the category screen once a category arrives. The presenter's showCategory feeds a
 * BehaviorSubject. An onResume subscription reads that subject and opens the next screen, so a
 * category that arrives while the fragment is paused is still acted on after resume. The screen
 * title resource is passed in through arguments and forwarded to the category screen.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.store.item.ProductNode;
import com.sysator.support.Bundles;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.PresenterFragment;

import rx.subjects.BehaviorSubject;

@nucleus5.factory.RequiresPresenter(value = StoreLoadOsmCatalogPresenter.class)
public class StoreLoadOsmCatalogFragment extends PresenterFragment<StoreLoadOsmCatalogPresenter>
    implements StoreLoadOsmCatalogPresenter.CatalogView, CategoryProvider {

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.spinner) View spinner;
  @BindView(R.id.error_view) View error;

  /**
   * Completed once the category screen has been opened. A completed BehaviorSubject ignores later
   * onNext calls and returns null from getValue.
   */
  @State(LegacyBehaviorSubjectBundler.class)
  BehaviorSubject<ProductNode> categoryLoaded = BehaviorSubject.create();
  /**
   * Keeps the opened category after the subject completes, so getCategory still has an answer.
   */
  ProductNode openedCategory;
  int titleRes = 0;

  @Override protected AnalyticsConstants.TrackingLabel getScreenLabel() {
    return AnalyticsConstants.TrackingLabel.ONBOARDING_CHOOSE_MAP;
  }

  public static Bundle createArguments(int titleRes) {
    return new Bundles.BundleBuilder().putInt("title", titleRes).getBundle();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate, so titleRes is set by the time the base class runs its own
    // onCreate.
    titleRes = getArguments().getInt("title");
    super.onCreate(savedInstanceState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    final ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(titleRes);
    }

    ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);
  }

  @Override public void showLoading() {
    spinner.setVisibility(View.VISIBLE);
    error.setVisibility(View.GONE);
  }

  @Override public void showError() {
    spinner.setVisibility(View.GONE);
    error.setVisibility(View.VISIBLE);
  }

  @Override public void onResume() {
    super.onResume();

    // A BehaviorSubject replays its latest value to new subscribers, so a category emitted earlier
    // opens as soon as the fragment resumes. The binding drops the subscription with the
    // lifecycle.
    categoryLoaded.compose(bindToLifecycle())
        .subscribe(category -> openCategoriesScreen(category));
  }

  private void openCategoriesScreen(ProductNode category) {
    // REPLACE mode swaps this loader screen out of the back stack instead of stacking the category
    // screen on top.
    pushFragment(StoreCategoriesFragment.class,
        StoreCategoriesFragment.createArguments(category, true, titleRes),
        FragmentNavigator.BackStackMode.REPLACE);
    openedCategory = category;
    // Completing the subject stops further emissions, so a later showCategory or resume cannot
    // open the category screen a second time.
    categoryLoaded.onCompleted();
  }

  @Override public void showCategory(ProductNode category) {
    spinner.setVisibility(View.GONE);
    error.setVisibility(View.GONE);

    categoryLoaded.onNext(category);
  }

  @Override public ProductNode getCategory(long storeId) {
    // The storeId argument is not consulted. After completion getValue is null, so the stored
    // openedCategory is returned.
    ProductNode value = categoryLoaded.getValue();
    return value != null ? value : openedCategory;
  }

  @Override protected int getLayoutResId() {
    return R.layout.store_load_osm_catalog_fragment;
  }
}
