/*
 * Shows a store offer's detail page as a list, with a toolbar, a loading spinner, an error view
 * and a banner. List content comes from combining the presenter's `PlaybackStatus` stream with the
 * `readMoreLessExpanded` subject. Each emission is rebuilt into list items plus per-item divider
 * drawers, and both are applied to the adapter and the decoration together. User actions from the
 * header, activation and preview rows mostly call the presenter or push follow-up fragments. The
 * presenter reports back through the `View2` methods, which switch the load indicators or open
 * dialogs.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.MemoryUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.Transitions;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.gallery.GalleryAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.gallery.preview.GalleryImageAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.gallery.preview.PreviewImageAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.gallery.preview.SimpleVoiceAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.offer.OfferActivationAD;
import com.sysator.ui.common.lists.adapter_delegate.store.offer.OfferDescriptionAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.offer.OfferHeaderAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.offer.OfferSectionAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.decoration.NoOpDrawer;
import com.sysator.ui.common.lists.model.ListEntry;
import com.sysator.ui.details.GalleryFullScreenImageFragment;
import com.sysator.ui.details.GalleryFullScreenImageOverlayFragment;
import com.sysator.ui.settings.LocatorsSelectionListFragment;
import com.sysator.ui.settings.SettingsMainFragment;
import com.sysator.ui.settings.VoiceSettingsFragment;
import com.sysator.ui.store.playback.PlaybackQueues;
import com.sysator.ui.store.playback.PlaybackState;
import com.sysator.ui.store.playback.PlaybackStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subjects.BehaviorSubject;

public class StoreOfferDetailsFragment extends PresenterFragment<StoreOfferDetailsPresenter>
    implements OfferActivationAD.ActivationListener, OfferHeaderAdapterDelegate.HeaderListener, StoreOfferDetailsPresenter.View2 {

    /**
     * The logger is built with logging disabled.
     */
    private static final Logger2 log = LoggerFactory.forClass(StoreOfferDetailsFragment.class).setEnabled(false).build();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.offer_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    View loadingOfferSpinner;
    @BindView(R.id.error_view)
    View errorView;
    @BindView(R.id.nbanner)
    NBanner nBanner;

    /**
     * Starts as false. It is persisted across state saves by the state saver, so the description's
     * read-more/less choice survives recreation.
     */
    @State(LegacyBehaviorSubjectBundler.class)
    BehaviorSubject<Boolean> readMoreLessExpanded = BehaviorSubject.create(false);

    /**
     * Set in `onViewCreated` and cleared when the view is destroyed, so it is only usable while a
     * view exists.
     */
    private DelegateAdapter adapter = null;
    private DrawerDecoration<Object> itemDecoration = null;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.DOWNLOADS_PRODUCT_DETAILS;
    }

    /**
     * Sets only "loadTraffic". The presenter therefore gets id -1 and a null full offer.
     */
    public static Bundle trafficOfferArguments() {
        return new Bundles.BundleBuilder()
            .putBoolean("loadTraffic", true)
            .getBundle();
    }

    /**
     * Carries no "fullOffer", so the presenter starts with only the id.
     */
    public static Bundle argsForId(long id) {
        return new Bundles.BundleBuilder()
            .putLong("id", id)
            .getBundle();
    }

    /**
     * Puts both the serialized offer and its id, so the presenter has the offer itself and the
     * matching id.
     */
    public static Bundle argsForOffer(StoreOffer offer) {
        return new Bundles.BundleBuilder()
            .putSerializable("fullOffer", offer)
            .putLong("id", offer.getId())
            .getBundle();
    }

    /**
     * Reads the arguments built by the static helpers. A missing "id" becomes -1, a missing
     * "fullOffer" becomes null, and a missing "loadTraffic" becomes false.
     */
    private StoreOfferDetailsPresenter createPresenter() {
        return new StoreOfferDetailsPresenter(
            getArguments().getLong("id", -1),
            (StoreOffer) getArguments().getSerializable("fullOffer"),
            getArguments().getBoolean("loadTraffic", false),
            AdvertisementService.NavigationEvent.AFTER_DOWNLOAD
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setPresenterFactory(this::createPresenter);
        super.onCreate(savedInstanceState);

        // Only on first creation: after a restore, the child fragment manager brings back the
        // memory usage fragment itself, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.memory_usage_fragment, new MemoryUsageFragment(), "mem_usage")
                .commit();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_offer_details_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws if the host activity is not an `AppCompatActivity`.
        AppCompatActivity ownerActivity = (AppCompatActivity) getActivity();
        ownerActivity.setSupportActionBar(this.toolbar);
        ActionBar actionBar = ownerActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.downloads_product_details_header);
        }

        ThemeUtils.setToolbarIconColor(toolbar, R.attr.app_bar_icon_color);

        this.adapter = new DelegateAdapter
            .AdapterBuilder()
            .add(new OfferHeaderAdapterDelegate(imageLoader, licenseManager, this))
            .add(new OfferDescriptionAdapterDelegate())
            .add(new OfferActivationAD(this))
            .add(new OfferSectionAdapterDelegate())
            .add(new PreviewImageAdapterDelegate(imageLoader, accountManager))
            .add(new GalleryAdapterDelegate(imageLoader, accountManager))
            .add(new SimpleVoiceAdapterDelegate())
            .build();

        // Drops the adapter reference when the view is destroyed. The listener then unregisters
        // itself, so each `onViewCreated` adds exactly one live listener.
        addLifecycleListener(new NFragmentCallbacks() {
            @Override
            public void onDestroyView(NFragment fragment) {
                adapter = null;
                removeLifecycleListener(this);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(this.adapter);
        // No item animator, so whole-list replacements from `applyItems` redraw without change
        // animations.
        recyclerView.setItemAnimator(null);

        LineDivider baseDivider = new LineDivider(
            ThemeUtils.resolveColor(getContext(), R.attr.list_cells_divider_color),
            DimensionUtils.dpToPx(1, getContext())
        );

        // The decoration reads items from the same adapter. Its drawers are swapped in
        // `applyItems` alongside the adapter's items.
        this.itemDecoration = new DrawerDecoration.Builder<Object>(this.adapter, baseDivider)
            .setDrawOver(true)
            .build();

        recyclerView.addItemDecoration(this.itemDecoration);

        nBanner.setContainer(this);

        // `combineLatest` emits only after both sources have emitted once. The subject replays its
        // current value at once, so the first list appears when the presenter's first
        // `PlaybackStatus` arrives. After that, every status change or expand toggle rebuilds the
        // whole list.
        rx.Observable.combineLatest(
            getPresenter().observeContent(),
            readMoreLessExpanded,
            Pair::new
        )
            .map(this::mapItems)
            .compose(applyRxDefaults())
            .subscribe(this::applyItems);
    }

    private Pair<Map<Object, ItemDrawer>, List<Object>> mapItems(Pair<PlaybackStatus, Boolean> pair) {
        return buildListItems(pair.first, pair.second);
    }

    /**
     * Drawers are replaced before the items, so the decoration already holds the new
     * section-header entries when the adapter gets the new list.
     */
    private void applyItems(Pair<Map<Object, ItemDrawer>, List<Object>> pair) {
        this.itemDecoration.replaceDrawers(pair.first);
        this.adapter.setItems(pair.second);
    }

    @Override
    public boolean handleEvent(Transitions.Transition transition) {
        // Checked in order: the install case wins over an ongoing installation. When either one
        // pushes a confirmation dialog the method returns false, and it returns true only when
        // neither applies.
        if (((StoreOfferDetailsPresenter) getPresenter()).canInstall()) {
            pushFragment(StoreHiddenOfferDismissFragment.class, StoreHiddenOfferDismissFragment.createArguments(transition));
            return false;
        } else if (installationManager.isInstalling()) {
            pushFragment(
                StopDownloadDialog.class,
                StopDownloadDialog.createStopDownloadArguments(
                    transition,
                    getString(R.string.stop_download_confirmation_msg),
                    getString(R.string.yes_btn_uppercase)
                )
            );
            return false;
        }
        return true;
    }

    /**
     * After the base dismissal, the presenter releases its ad and then stops downloads.
     */
    @Override
    public void dismissAll() {
        super.dismissAll();
        getPresenter().releaseAd();
        getPresenter().stopDownloads();
    }

    /**
     * Builds the list in a fixed order: header, optional activation row and description (only when
     * the status has a track), then audio samples from upcoming, image previews from history, and
     * voice rows from pending. Only the three section headers get a drawer entry, each mapped to
     * `NoOpDrawer`. The map is keyed by the header objects themselves.
     */
    private Pair<Map<Object, ItemDrawer>, List<Object>> buildListItems(PlaybackStatus status, boolean expandedDescription) {
        final List<Object> newItems = new ArrayList<>();
        final Map<Object, ItemDrawer> itemDrawerMap = new HashMap<>();

        final PlaybackQueues queues = status.getQueues();
        final StoreOffer offer = status.getTrack();
        if (offer != null) {
            newItems.add(
                new OfferHeaderAdapterDelegate.HeaderItem(offer, status.isShuffled(), status.getLocator(), status.isRepeating())
            );
            // The activation row is skipped when the source is `NONE`.
            if (status.getSource() != PlaybackStatus.Source.NONE) {
                newItems.add(new OfferActivationAD.ActivationItem(offer, status.getSource()));
            }

            // True if any of the three queues has entries. For example, history holds 2 images
            // while upcoming and pending are empty, so `hasQueue` is true.
            final boolean hasQueue = !queues.getHistory().isEmpty() || !queues.getUpcoming().isEmpty() || !queues.getPending().isEmpty();
            // With all queues empty, the description is forced open whatever the subject holds,
            // because no gallery sections follow it.
            expandedDescription = expandedDescription || !hasQueue;
            // The row's callback passes a boolean to `setDescriptionCollapsed`, which pushes its
            // negation into the subject. That emission triggers a rebuild through the
            // `combineLatest` chain.
            newItems.add(
                new OfferDescriptionAdapterDelegate.DescriptionItem(
                    getString(R.string.downloads_details_description_lbl),
                    Html.fromHtml(offer.getDescription()),
                    expandedDescription,
                    hasQueue,
                    expanded -> this.setDescriptionCollapsed(expanded)
                )
            );
        }

        // One upcoming entry is shown as a single preview image, and two or more as a gallery.
        // Both forms share one listener that starts or clears the presenter's preview.
        final List<Pair<ListEntry, PlaybackState>> upcoming = queues.getUpcoming();
        if (!upcoming.isEmpty()) {
            // audio sample section
            final GalleryImageAdapterDelegate.Listener previewListener = new GalleryImageAdapterDelegate.NoOpListener() {
                @Override
                public void onPlay(GalleryImageAdapterDelegate.Item item) {
                    log.debug("Play clicked:" + item.pair.first.getSubtitle());
                    getPresenter().setPreview(item.pair.first);
                }

                @Override
                public void onStop(GalleryImageAdapterDelegate.Item item) {
                    log.debug("Stop clicked:" + item.pair.first.getSubtitle());
                    getPresenter().clearPreview();
                }
            };

            OfferSectionAdapterDelegate.SectionItem sectionHeader = new OfferSectionAdapterDelegate.SectionItem(getString(R.string.downloads_details_audio_sample_lbl));
            newItems.add(sectionHeader);
            // Section headers map to `NoOpDrawer`, so the decoration draws no divider for them.
            itemDrawerMap.put(sectionHeader, NoOpDrawer.INSTANCE);
            if (upcoming.size() == 1) {
                newItems.add(new GalleryImageAdapterDelegate.Item(new Pair<>(upcoming.get(0).first, upcoming.get(0).second), previewListener, true));
            } else if (upcoming.size() > 1) {
                newItems.add(new GalleryAdapterDelegate.GalleryItem(upcoming, previewListener, true));
            }
        }

        List<Pair<ListEntry, PlaybackState>> history = queues.getHistory();
        if (!history.isEmpty()) {
            // Collects the full history entries, so a thumbnail tap opens the full-screen viewer
            // with every image and starts it at the tapped one.
            List<ListEntry> images = new ArrayList<>();
            for (Pair<ListEntry, PlaybackState> kv : history) {
                images.add(kv.first);
            }

            final GalleryImageAdapterDelegate.Listener thumbnailListener = new GalleryImageAdapterDelegate.NoOpListener() {
                @Override
                public void onItemClick(GalleryImageAdapterDelegate.Item item) {
                    log.debug("Thumbnail clicked:" + item.pair.first.getSubtitle());
                    // Low-memory devices get the plain full-screen fragment. All others get the
                    // overlay variant, and both receive the same arguments.
                    if (MemoryUtils.isLowMemoryDevice(getContext())) {
                        pushFragment(GalleryFullScreenImageFragment.class, GalleryFullScreenImageFragment.newArguments(
                            images,
                            item.pair.first
                        ));
                    } else {
                        pushFragment(GalleryFullScreenImageOverlayFragment.class, GalleryFullScreenImageOverlayFragment.newArguments(
                            images,
                            item.pair.first
                        ));
                    }
                }
            };

            OfferSectionAdapterDelegate.SectionItem sectionHeader = new OfferSectionAdapterDelegate.SectionItem(getString(R.string.downloads_details_image_previews_lbl));
            newItems.add(sectionHeader);
            itemDrawerMap.put(sectionHeader, NoOpDrawer.INSTANCE);
            if (history.size() == 1) {
                newItems.add(new GalleryImageAdapterDelegate.Item(new Pair<>(history.get(0).first, history.get(0).second), thumbnailListener, false));
            } else if (history.size() > 1) {
                newItems.add(new GalleryAdapterDelegate.GalleryItem(history, thumbnailListener, false));
            }
        }

        // Pending entries reuse the audio-sample label for their section header. Each entry
        // becomes its own voice row, and every row gets a new listener that sets or clears the
        // preview.
        if (!queues.getPending().isEmpty()) {
            OfferSectionAdapterDelegate.SectionItem sectionHeader = new OfferSectionAdapterDelegate.SectionItem(getString(R.string.downloads_details_audio_sample_lbl));
            newItems.add(sectionHeader);
            itemDrawerMap.put(sectionHeader, NoOpDrawer.INSTANCE);
            for (Pair<ListEntry, PlaybackState> kv : queues.getPending()) {
                newItems.add(new SimpleVoiceAdapterDelegate.VoiceItem(kv, new SimpleVoiceAdapterDelegate.VoiceListener() {
                    @Override
                    public void onPlay(SimpleVoiceAdapterDelegate.VoiceItem item) {
                        log.debug("Play clicked:" + item.pair.first.getSubtitle());
                        getPresenter().setPreview(item.pair.first);
                    }

                    @Override
                    public void onStop(SimpleVoiceAdapterDelegate.VoiceItem item) {
                        log.debug("Stop clicked:" + item.pair.first.getSubtitle());
                        getPresenter().clearPreview();
                    }
                }));
            }
        }

        // The first element holds the drawers and the second the items, matching how `applyItems`
        // reads them.
        return new Pair<>(itemDrawerMap, newItems);
    }

    /**
     * Inverts the flag it receives. For example, true emits false, so the description collapses on
     * the next rebuild unless every queue is empty.
     */
    private void setDescriptionCollapsed(boolean expand) {
        this.readMoreLessExpanded.onNext(!expand);
    }

    @Override
    public void showLoadStatus(LoadStatus status) {
        // Only `LOADING` shows the spinner and only `ERROR` shows the error view. Any other status
        // hides both.
        loadingOfferSpinner.setVisibility(status == StoreOfferDetailsPresenter.View2.LoadStatus.LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(status == LoadStatus.ERROR ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOffer(StoreOffer offer) {
        // An unmanaged store offer goes through the toggle path as a short click, which stops
        // downloads and then either warns about uninstalling or installs. Otherwise an offer with
        // a licensing offer opens the manage screen. If neither applies, nothing happens.
        if (offer.storeOffer != null && !offer.storeOffer.isManaged()) {
            onToggleRequested(offer, false);
        } else if (offer.licensingOffer != null) {
            pushFragment(StoreDownloadsManageFragment.class, StoreDownloadsManageFragment.createArgs(offer));
        }
    }

    @Override
    public void showOfferId(long offerId) {
        pushFragment(NoSpaceDialog.class, NoSpaceDialog.createNoSpaceArguments(offerId));
    }

    @Override
    public void showMode(PlaybackStatus.Source source) {
        pushFragment(StoreOfferActivationFragment.class, StoreOfferActivationFragment.createArguments(source));
    }

    @Override
    public void onInstallRequested(StoreOffer offer) {
        if (offer.licensingOffer != null) {
            pushFragment(StoreDownloadsManageFragment.class, StoreDownloadsManageFragment.createArgs(offer));
        }
    }

    @Override
    public void onCancelRequested(StoreOffer offer) {
        // Ad-type offers open the remove-ads screen, passing the stack level just below this
        // fragment. For example, a fragment at level 3 passes 2. Every other type asks the
        // presenter to update the offer.
        if (offer.storeOffer.getType() == StoreItem.ItemType.ADS) {
            pushFragment(RemoveAdsFragment.class, RemoveAdsFragment.createArguments(
                offer,
                fragmentStack.levelFromTag(getTag()) - 1
            ));
        } else {
            getPresenter().updateOffer(offer);
        }
    }

    @Override
    public void onToggleRequested(StoreOffer offer, boolean isLongClick) {
        // Downloads are stopped on every toggle, even on a long click, which does nothing else.
        getPresenter().stopDownloads();
        if (!isLongClick) {
            // Installed offers, and offers with an update available, need confirmation through the
            // uninstall warning, which lists just this offer. Any other status installs straight
            // away.
            if (offer.getOfferStatus() == ProductOffer.InstallStatus.INSTALLED
                || offer.getOfferStatus() == ProductOffer.InstallStatus.UPDATE_AVAILABLE) {
                pushFragment(
                    UninstallWarningDialog.class,
                    UninstallWarningDialog.createArguments(
                        getString(R.string.uninstall_confirmation_msg),
                        getString(R.string.uninstall_btn_uppercase),
                        getString(R.string.cancel_btn_uppercase),
                        Collections.singletonList(offer)
                    )
                );
            } else {
                getPresenter().installOffer(offer);
            }
        }
    }

    @Override
    public void onProgress(PlaybackStatus.Source source) {
        // Opens the settings screen that matches the source. Sources other than these three push
        // nothing.
        switch (source) {
            case GENERAL:
                pushFragment(SettingsMainFragment.class);
                break;

            case VOICE:
                pushFragment(VoiceSettingsFragment.class);
                break;

            case LOCATOR:
                pushFragment(LocatorsSelectionListFragment.class);
                break;
        }
    }
}
