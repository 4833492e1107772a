/*
 * Shows the About settings screen as a list: a divider and three fixed rows (app version, device
 * id, SDK version), followed by grouped sections that the presenter loads asynchronously, each
 * under a header. rebuildItems collects the fixed rows, but they reach the adapter only together
 * with the loaded sections, in applyLoadedItems. A touch stream on the toolbar opens the developer
 * settings after a six-second hold, and the tenth tap on the version row inserts one extra row.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.ItemDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(value = AboutPresenter.class)
public class AboutSettingsFragment extends SettingsFragment<AboutPresenter> {
    /**
     * Taps on the version row since this fragment instance was created. It is never reset, so only
     * the tenth tap adds a row.
     */
    private int clickCount = 0;

    private rx.Subscription secretUnlockSubscription;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_ABOUT_VERSION;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.settings_about_version_header);

        adapter = new DelegateAdapter.AdapterBuilder().add(new AboutItemDelegate()).add(new SettingsAdapterDelegate())
                .add(new SettingsHeaderAdapterDelegate()).build();

        settingsList.setAdapter(adapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());

        // Holding the toolbar pressed for 6 seconds opens the developer settings
        secretUnlockSubscription = ThemeUtils.touchEvents(toolbar).map(AboutSettingsFragment::toPressState).compose(RxUtils.filterNonNull())
                .switchMap(AboutSettingsFragment::delayAfterPress).compose(RxUtils.ignoreErrors()).subscribe(this::onSecretUnlock);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down stops a pending six-second timer from calling
        // onSecretUnlock after the toolbar is gone.
        if (secretUnlockSubscription != null) {
            secretUnlockSubscription.unsubscribe();
            secretUnlockSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Turns a touch event into a press state: true on down, false on up or cancel, and null for
     * any other action, such as a move, which carries no press change.
     */
    private static Boolean toPressState(final MotionEvent event) {
        switch (android.support.v4.view.MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                return false;
            default:
                return null;
        }
    }

    /**
     * A press starts one delayed emission and a release gives an empty stream. Because the caller
     * uses switchMap, each new state replaces the previous one: down at 0 s and up at 4 s cancels
     * the timer, while holding from 0 s to 6 s emits once.
     */
    private static rx.Observable delayAfterPress(final Boolean pressed) {
        return pressed ? rx.Observable.just((Object) null).delay(6L, TimeUnit.SECONDS) : rx.Observable.empty();
    }

    /**
     * Runs once for each completed hold. A 300 ms vibration marks the unlock before the developer
     * settings open.
     */
    private void onSecretUnlock(final Object result) {
        vibrator.vibrate(300L);
        openFragment(DeveloperSettingsFragment.class);
    }

    @Override
    public void rebuildItems() {
        // The order of items sets the adapter positions: divider 0, version 1, device id 2, SDK 3,
        // then the loaded sections.
        final List<Object> items = new ArrayList<>();
        final Map<Object, ItemDrawer> itemDrawers = new HashMap<>();

        items.add(new AboutItemDelegate.AboutDivider());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_version_lbl))
                .value(App2.getInstance().getVersionName()).onClick(this::onVersionClicked).build());
        items.add(SettingsAdapterDelegate.builder()
                .title(getString(R.string.settings_about_device_id_lbl))
                .value(getPresenter().getDeviceId()).onClick(this::onNavigationClick).build());
        items.add(SettingsAdapterDelegate.builder().title(getString(R.string.settings_about_sdk_lbl))
                .value(getPresenter().getSdkVersion()).build());

        // Nothing reaches the adapter until this load succeeds. On failure the error is only
        // logged, and the list keeps what it showed before.
        getPresenter().getVersionInfo().toObservable().compose(applyRxDefaults())
                .subscribe(categories -> applyLoadedItems(items, itemDrawers, categories),
                        this::onLoadError);
    }

    // Tapping the version row 10 times reveals an extra info row
    private void onVersionClicked(final View view) {
        clickCount++;
        if (clickCount == 10) {
            // Position 4 is just after the divider and the three fixed rows built in rebuildItems,
            // assuming the loaded sections have already been appended after them.
            adapter.addItem(4, SettingsAdapterDelegate.builder().title("More info")
                    .value(getPresenter().getExtraInfo()).build());
        }
    }

    /**
     * Logs the device id at warning level under the tag "id".
     */
    private void onNavigationClick(final View view) {
        Log.w("id", getPresenter().getDeviceId());
    }

    /**
     * Appends the loaded sections, then replaces the adapter items and the decoration drawers
     * together, so the drawers match the list being shown.
     */
    private void applyLoadedItems(final List<Object> items,
                                  final Map<Object, ItemDrawer> itemDrawers,
                                  final List<Pair<AboutPresenter.AboutSection,
                                          List<AboutPresenter.AboutItem>>> categoriesToItems) {

        addGroupedItems(categoriesToItems, items, itemDrawers);

        adapter.setItems(items);
        itemDecoration.setItemDrawers(itemDrawers);
    }

    /**
     * Reports a failed load to analytics; no message is shown on screen.
     */
    private void onLoadError(final Throwable error) {
        analyticsSink.logException(error, false);
    }

    /**
     * Goes through the pairs in order, adding one header and then one row per item with its label
     * and value. An empty item list still gets its header.
     */
    private void addGroupedItems(
            final List<Pair<AboutPresenter.AboutSection, List<AboutPresenter.AboutItem>>>
                    categoriesToItems, final List<Object> list,
            final Map<Object, ItemDrawer> itemDrawers) {
        for (final Pair<AboutPresenter.AboutSection, List<AboutPresenter.AboutItem>> categoryAndItems : categoriesToItems) {
            final AboutPresenter.AboutSection section = categoryAndItems.first;
            List<AboutPresenter.AboutItem> items = categoryAndItems.second;
            String title = sectionTitle(section);
            addHeader(title, list, itemDrawers);

            for (final AboutPresenter.AboutItem item : items) {
                list.add(SettingsAdapterDelegate.builder().title(item.label).value(item.value).build());
            }
        }
    }

    /**
     * Returns a localized title for each listed section. Any other section gives null, which is
     * passed on to addHeader unchanged.
     */
    private String sectionTitle(final AboutPresenter.AboutSection section) {
        switch (section) {
            case MAP:
                return getString(R.string.settings_about_maps_lbl);
            case ADDON:
                return getString(R.string.settings_about_addons_lbl);
            case RESOURCES:
                return getString(R.string.settings_about_resources_lbl);
            case VOICE:
                return getString(R.string.settings_about_voices_lbl);
            case CUSTOMISATION:
                return getString(R.string.settings_about_customisation_lbl);
            default:
                return null;
        }
    }
}
