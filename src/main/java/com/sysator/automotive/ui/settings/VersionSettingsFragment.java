/*
 * Shows the version screen: a version header item, rows for app version, device id and SDK
 * version, then sections loaded from AboutPresenter. onViewCreated sets up the adapter and a
 * toolbar touch stream. rebuildItems builds the fixed rows and, when the presenter's version info
 * arrives, appends one header plus rows per section before handing the list to itemAdapter and the
 * header drawers to listAdapter. Ten taps on the version row insert an extra info row, and a long
 * toolbar press opens developer settings.
 */
package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsHeaderAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.VersionDelegate;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.settings.AboutPresenter;
import com.sysator.ui.settings.AboutPresenter.AboutItem;
import com.sysator.ui.settings.AboutPresenter.AboutSection;
import com.sysator.ui.settings.DeveloperSettingsFragment;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;

@nucleus5.factory.RequiresPresenter(AboutPresenter.class)
public class VersionSettingsFragment extends AutomotiveSettingsFragment<AboutPresenter> {
  /**
   * Counts taps on the version row for the life of the fragment object. It is not reset in
   * onViewCreated or rebuildItems and passes 10 only once, so the extra row is added at most once
   * per instance.
   */
  private int tapCount = 0;

  @Override
  protected AnalyticsConstants.TrackingLabel getScreenLabel() {
    return AnalyticsConstants.TrackingLabel.SETTINGS_ABOUT_VERSION;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    showBackTitle(R.string.settings_about_version_header);

    itemAdapter = new DelegateAdapter.AdapterBuilder()
        .addDelegate(new VersionDelegate())
        .addDelegate(new AutomotiveSettingsAdapterDelegate())
        .addDelegate(new AutomotiveSettingsHeaderAdapterDelegate())
        .build();

    settingsList.setAdapter(itemAdapter);
    settingsList.setItemAnimator(new DefaultItemAnimator());

    // Holding the toolbar for six seconds opens the developer settings
    ThemeUtils
        .touchEvents(toolbar)
        .map(VersionSettingsFragment::touchToBoolean)
        .compose(RxUtils.filterNonNull())
        .switchMap(VersionSettingsFragment::delayIfTrue)
        .compose(RxUtils.ignoreErrors())
        .compose(bindToLifecycle())
        .subscribe(this::onDeveloperUnlock);
  }

  /**
   * ACTION_DOWN maps to true, and UP or CANCEL map to false. Any other action, such as MOVE, maps
   * to null. delayIfTrue unboxes its argument, so it relies on the filterNonNull step before
   * switchMap to keep those nulls out.
   */
  private static Boolean touchToBoolean(MotionEvent event) {
    switch (MotionEventCompat.getActionMasked(event)) {
      case MotionEvent.ACTION_DOWN:
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        return false;
    }
    return null;
  }

  /**
   * A press yields one null item after six seconds, and a release yields an empty stream. Under
   * switchMap, each new value unsubscribes the previous inner stream, so a release cancels a
   * pending delay and only an unbroken six-second hold reaches onDeveloperUnlock.
   */
  private static Observable delayIfTrue(Boolean aBoolean) {
    if (aBoolean) {
      return Observable.just((Object) null).delay(6, TimeUnit.SECONDS);
    }
    return Observable.empty();
  }

  /**
   * Vibrates for 300 milliseconds, then opens DeveloperSettingsFragment. The emitted item is
   * always null and is ignored.
   */
  private void onDeveloperUnlock(Object o) {
    vibrator.vibrate(300);
    openFragment(DeveloperSettingsFragment.class);
  }

  @Override
  public void rebuildItems() {
    // items and drawers are captured by the success callback and filled after this method returns.
    // Until then, the adapter keeps whatever it showed before.
    final List<Object> items = new ArrayList<>();
    final Map<Object, ItemDrawer> drawers = new HashMap<>();

    items.add(new VersionDelegate.VersionItem());
    items.add(
        AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_about_version_lbl))
            .setSubtitle(App2.getInstance().getVersionName())
            .setOnClickListener(this::onMainMenuClicked)
            .build()
    );
    items.add(
        AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_about_device_id_lbl))
            .setSubtitle(getPresenter().getDeviceId())
            .setOnClickListener(this::logDeviceId)
            .build()
    );
    items.add(
        AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(getString(R.string.settings_about_sdk_lbl))
            .setSubtitle(getPresenter().getSdkVersion())
            .build()
    );
    // setItems is called only on success. If getVersionInfo fails, showError logs the exception
    // and the four fixed rows built above are never shown.
    getPresenter().getVersionInfo()
        .toObservable()
        .compose(applyRxDefaults())
        .subscribe((List<Pair<AboutSection, List<AboutItem>>> sections) -> {
          applyItems(items, drawers, sections);
        }, (Throwable e) -> {
          showError(e);
        });
  }

  // The tenth tap on the version row reveals an extra info row
  private void onMainMenuClicked(View view) {
    tapCount++;
    if (tapCount == 10) {
      // Index 4 places the row right after the four fixed rows (version item, version, device id,
      // SDK) and before the first section header.
      itemAdapter.addItem(
          4,
          AutomotiveSettingsAdapterDelegate.newBuilder()
              .setTitle("More info")
              .setSubtitle(getPresenter().getExtraInfo())
              .build()
      );
    }
  }

  /**
   * Writes the device id to the log at warning level under the tag "id", the same value the row
   * shows as its subtitle.
   */
  private void logDeviceId(View view) {
    Log.w("id", getPresenter().getDeviceId());
  }

  /**
   * Mutates the items list that rebuildItems built, so a second emission would append its sections again
   * to the same list.
   */
  private void applyItems(List items, Map drawers, List<Pair<AboutSection, List<AboutItem>>> sections) {
    addSectionItems(sections, items, drawers);
    itemAdapter.setItems(items);
    listAdapter.setDrawers(drawers);
  }

  private void showError(Throwable e) {
    analyticsSink.logException(e, false);
  }

  /**
   * For each section, appends a header and then one row per item, using label as title and value
   * as subtitle. drawers is changed only through addHeader.
   */
  private void addSectionItems(
      List<Pair<AboutSection, List<AboutItem>>> sections,
      List<Object> aboutItems,
      Map<Object, ItemDrawer> drawers) {
    for (Pair<AboutSection, List<AboutItem>> section : sections) {
      final AboutSection aboutSection = section.first;
      final String title = getSectionTitle(aboutSection);
      final List<AboutItem> aboutSubItems = section.second;
      addHeader(title, aboutItems, drawers);
      for (AboutItem aboutItem : aboutSubItems) {
        aboutItems.add(AutomotiveSettingsAdapterDelegate.newBuilder()
            .setTitle(aboutItem.label)
            .setSubtitle(aboutItem.value)
            .build());
      }
    }
  }

  /**
   * Returns null for a null section or any constant not listed here, and that null is passed on to
   * addHeader as the header title.
   */
  private String getSectionTitle(AboutSection aboutSection) {
    if (aboutSection != null) {
      switch (aboutSection) {
        case MAP:
          return getString(R.string.settings_about_maps_lbl_uppercase);
        case ADDON:
          return getString(R.string.settings_about_addons_lbl_uppercase);
        case RESOURCES:
          return getString(R.string.settings_about_resources_lbl_uppercase);
        case VOICE:
          return getString(R.string.settings_about_voices_lbl_uppercase);
        case CUSTOMISATION:
          return getString(R.string.settings_about_customisation_lbl_uppercase);
      }
    }
    return null;
  }
}
