/*
 * Shows a place's details as a panel that moves between a minimized card over the map and a
 * maximized scrolling page, with a presenter driving it through the DetailsView callbacks. Drags
 * and taps feed a progress value from 0 to 1 into applyMaximizedPercentage. That method translates
 * the app bar, minimized toolbar, details page and mini card using Range objects that read live
 * view heights, and it flips the maximized flag only at the two ends. The presenter sends content
 * through showDetails, which binds the headers, loads the backdrop images and rebuilds the
 * adapter's items and their per-item dividers. Banner visibility and root layout changes re-apply
 * the current progress so translations follow new heights, and results from pushed fragments come
 * back through restoreFragmentState.
 */
package com.sysator.ui.details;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;
import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.cor3.CrossingLocation;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.model.ContactInfo;
import com.sysator.common.services.model.PlaceDetails;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.Review;
import com.sysator.common.services.model.SearchImage;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.views.DragDetectorFrame;
import com.sysator.support.AnimationHelper;
import com.sysator.support.AnimationHelper.Range;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.DrawableTintUtils;
import com.sysator.support.FragmentFader;
import com.sysator.support.MemoryUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NDialogMessage;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.AddressAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.BasicImageViewListAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.DescriptionAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.RatingAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.ReviewItemAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.ReviewsHeaderAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.gallery.DetailsThumbnailsAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DividerDecoration;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.decoration.NoOpDrawer;
import com.sysator.ui.common.lists.model.ListConfig;
import com.sysator.ui.common.views.InlineNBannerContainer;
import com.sysator.ui.details.items.IconAndColorStringAndColorStringAdapterDelegate;
import com.sysator.ui.details.items.IconAndStringAdapterDelegate;
import com.sysator.ui.details.items.NearbyPlacesButtonDelegate;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.image_loader.transformations.BlurTransformation;
import com.sysator.ui.main.DefaultStateKt;
import com.sysator.ui.near_by.NearByFragment;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import static com.sysator.support.AnimationHelper.clampFloat;
import static com.sysator.support.AnimationHelper.fractionOfFloat;
import static com.sysator.support.AnimationHelper.interpolateInt;
import static com.sysator.support.AnimationHelper.lerpFloat;
import static com.sysator.support.AnimationHelper.lerpInRange;
import static com.sysator.text.TextHelper.join;
import static com.sysator.ui.common.icons.ContactIconsKt.contactIcon;
import static com.sysator.ui.common.icons.FavouriteUtilsKt.getFavouriteIconId;
import static com.sysator.ui.common.icons.FavouriteUtilsKt.getFavouriteListIcon;
import static com.sysator.ui.common.icons.FavouriteUtilsKt.getFavouriteTitle;
import static com.sysator.ui.common.icons.ProviderIconsKt.getBadgeIcons;
import static com.sysator.ui.common.icons.ProviderIconsKt.getMenuIcons;
import static com.sysator.ui.common.icons.ProviderIconsKt.isYelpProvider;

/**
 * The panel's position lives in two fields, maximizedPercentage and maximized. Every moving view's
 * translation is derived from them plus the current view heights, so any change to those heights
 * must be followed by another applyMaximizedPercentage call.
 */
public class DetailsFragment extends PresenterFragment<DetailsPresenter> implements DetailsPresenter.DetailsView {

    private static final String TAG = "DetailsFragment";

    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.maximized_details) ViewGroup maximizedDetails;
    @BindView(R.id.header_title) TextView headerTitle;
    @BindView(R.id.header_subtitle) TextView headerSubtitle;
    @BindView(R.id.header_icon) ImageView headerIcon;
    @BindView(R.id.details_list) RecyclerView detailsList;
    @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.scroll_view_padding) View scrollViewPadding;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.header_fixed_components) View headerComponents;
    @BindView(R.id.backdrop) ImageView backdropImage;
    @BindView(R.id.backdrop_blur) ImageView backdropImageBlur;
    @BindView(R.id.collapsed_overlay) View collapsedOverlay;
    @BindView(R.id.minimized_toolbar_container) ViewGroup minimizedToolbarContainer;

    @BindView(R.id.mini_header) View miniHeader;
    @BindView(R.id.mini_header_title_text) TextView miniHeaderTitle;
    @BindView(R.id.mini_header_subtitle_text) TextView miniHeaderSubtitle;
    @BindView(R.id.mini_header_icon) ImageView miniHeaderIcon;
    @BindView(R.id.mini_header_action_icon_big) ImageView miniHeaderActionIconBig;
    @BindView(R.id.mini_header_action_icon_small) ImageView miniHeaderActionIconSmall;
    @BindView(R.id.mini_header_action_with_distance_container) View miniHeaderActionWithDistanceContainer;
    @BindView(R.id.mini_header_distance) TextView miniHeaderDistance;
    @BindView(R.id.mini_header_card) View miniHeaderCard;
    /**
     * Used by setupTouchHandler in place of the view the base class passes in.
     */
    @BindView(R.id.map_gestures_view) View mapGesturesView;
    /**
     * Detects vertical drags on the mini header while the panel is minimized; its active area is
     * set in updateDraggableRects.
     */
    @BindView(R.id.drag_detector) DragDetectorFrame dragDetector;

    @BindView(R.id.mini_banner_padding) View miniBannerPadding;
    @BindView(R.id.nbanner_container) View bannerContainer;
    @BindView(R.id.nbanner) NBanner nBanner;

    @BindView(R.id.rating_with_text) View ratingLayoutWithText;
    @BindView(R.id.rating_without_text) View ratingLayoutWithoutText;
    @BindView(R.id.rating_icon_with_text) ImageView ratingIconWithText;
    @BindView(R.id.rating_icon_without_text) ImageView ratingIconWithoutText;
    @BindView(R.id.rating_text) TextView ratingText;
    @BindView(R.id.contact_initials_text) TextView contactInitialsText;
    @BindView(R.id.minimized_toolbar) Toolbar minimizedToolbar;
    @BindView(R.id.toolbar) Toolbar toolbar;
    /**
     * Detects drags on the maximized page below the app bar; it is enabled only while the panel is
     * maximized and the app bar is fully expanded.
     */
    @BindView(R.id.maximized_details_drag_detector) DragDetectorFrame maximizedDetailsDragDetector;

    @BindView(R.id.inline_banner) InlineNBannerContainer bannerInlineBanner;
    @BindView(R.id.banner_separator) View bannerSeparator;

    @BindView(R.id.fab) FloatingActionButton fab;

    @State boolean maximized = false;
    /**
     * Created from maximized's value at construction time, which is false because field
     * initializers run in order, and saved through a custom bundler; applyMaximizedPercentage
     * emits each flip of the maximized flag to it.
     */
    @State(LegacyBehaviorSubjectBundler.class) rx.subjects.BehaviorSubject<Boolean> maximizedSubject = rx.subjects.BehaviorSubject.create(maximized);
    /**
     * Last progress passed to applyMaximizedPercentage: 0 means minimized and 1 means maximized.
     * It is the start value handed to FragmentFader and the value re-applied when the banner
     * changes.
     */
    @State float maximizedPercentage = 0;
    /**
     * True only while the app bar offset is zero. appBarOffsetListener keeps it current, and
     * updateDragDetectors and the minimize paths read it.
     */
    @State boolean appBarExpanded = true;
    /**
     * Whether the next map highlight should fit the map to its bounds. It is set from the fromPick
     * argument on a fresh start and cleared after the first onLayoutSettled.
     */
    @State boolean shouldFitToBox = true;
    /**
     * Holds the value last passed to withExpanded in onDescriptionToggled. Each rebuilt
     * description item receives it, so the state outlives list rebuilds.
     */
    @State boolean isDescriptionCollapsed = true;

    /**
     * Not saved with the instance state; it is set from the banner state stream and feeds
     * bannerHeight and bannerTotalHeight, which two Range bounds use.
     */
    boolean bannerVisible = false;

    private DelegateAdapter adapter;
    /**
     * Draws the list dividers. buildItems replaces its per-item drawers on each rebuild, so it
     * must exist before showDetails is called.
     */
    private DrawerDecoration<Object> stickyHeaderDecoration = null;

    /**
     * createPresenter reads the searchResult and saveRecent keys back, and onCreate reads
     * fromPick.
     */
    public static Bundle newArguments(SearchResult searchResult, boolean saveRecent, boolean fromPickingOnMap) {
        return new Bundles.BundleBuilder()
                          .putSerializable("searchResult", searchResult)
                          .putBoolean("saveRecent", saveRecent)
                          .putBoolean("fromPick", fromPickingOnMap)
                          .getBundle();
    }

    /**
     * Maps the app bar's vertical offset to an expanded fraction and drives the header fades from
     * it. The callback can arrive when no view exists, hence the null view check.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            final View view = getView();
            if (view == null) return;
            // With an offset of -150 and a total scroll range of 300, the fraction is 1 - 150/300
            // = 0.5. An offset of 0 gives 1, which is the only value treated as expanded below.
            final float expandedFraction = 1.0f - (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
            final boolean expandedState = expandedFraction >= 1;
            // The flag is toggled only when the expanded state actually changes, so the drag
            // detectors are updated once per crossing rather than on every offset.
            if (expandedState != appBarExpanded) {
                appBarExpanded = !appBarExpanded;
                updateDragDetectors();
            }

            // fade in header icons
            headerComponents.setAlpha(fractionOfFloat(0.4f, 1f, expandedFraction));
            // The header icons and the contact initials both take their alpha from the 0.4 to 1
            // band of the expanded fraction.
            contactInitialsText.setAlpha(fractionOfFloat(0.4f, 1f, expandedFraction));

            // fade out background
            backdropImageBlur.setAlpha(1.0f - expandedFraction);
            // The blur and the overlay share the inverse of the fraction: at 0.5 both have alpha
            // 0.5, and at 0, fully collapsed, both are opaque.
            collapsedOverlay.setAlpha(1.0f - expandedFraction);

            // The collapsed title runs opposite to expansion, using the 0 to 0.6 band, and the
            // same alpha drives a vertical shift of up to a third of the title's height.
            final float titleAlpha = 1.0f - fractionOfFloat(0.0f, 0.6f, expandedFraction);
            toolbarTitle.setAlpha(titleAlpha);
            toolbarTitle.setTranslationY(lerpFloat(-0.33f * toolbarTitle.getHeight(), 0, titleAlpha));
        }
    };
    /**
     * Translation range for the minimized toolbar: 0 where it sits, and minus its own height where
     * it is fully above its place. Each getter reads heights when called, so the range follows
     * relayouts.
     */
    private Range minimizedOffsets = new Range() {
        @Override
        public int getMax() {
            return -minimizedToolbarContainer.getHeight();
        }

        @Override
        public int getMin() {
            return 0;
        }
    };
    /**
     * Translation range for the details page. With a page height of 1000, an app bar of 200 and no
     * banner, min is 1000 - 200 - 0 = 800 and max is 0; a visible banner lowers min by the
     * banner's height.
     */
    private Range maximizedOffsets = new Range() {
        @Override
        public int getMin() {
            return maximizedDetails.getHeight() - appBarLayout.getHeight() - bannerHeight();
        }

        @Override
        public int getMax() {
            return 0;
        }
    };
    /**
     * Range for the app bar, from minus the page height, a full page above its place, up to 0.
     */
    private Range expandedOffsets = new Range() {
        @Override
        public int getMin() {
            return -maximizedDetails.getHeight();
        }

        @Override
        public int getMax() {
            return 0;
        }
    };
    /**
     * Range for the mini header card. With a page of 1000, an app bar of 200 and a banner plus
     * separator of 100, max is -1000 + 200 + 100 = -700 and min is 0.
     */
    private Range miniCardOffsets = new Range() {
        @Override
        public int getMax() {
            return -maximizedDetails.getHeight() + appBarLayout.getHeight() + bannerTotalHeight();
        }

        @Override
        public int getMin() {
            return 0;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory is registered before super.onCreate and builds the presenter from the
        // arguments made by newArguments.
        setPresenterFactory(this::createPresenter);
        super.onCreate(savedInstanceState);
        // Only a fresh start reads fromPick. After recreation the saved shouldFitToBox is kept, so
        // a highlight that was already fitted is not fitted again.
        if (savedInstanceState == null) {
            this.shouldFitToBox = getArguments().getBoolean("fromPick");
        }
    }

    /**
     * Both the serialized search result and the saveRecent flag are expected in the arguments.
     */
    private DetailsPresenter createPresenter() {
        final SearchResult searchResult = (SearchResult) getArguments().getSerializable("searchResult");
        return new DetailsPresenter(searchResult, getArguments().getBoolean("saveRecent"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.details_fragment, container, false);
        ButterKnife.bind(this, view);
        // The minimized toolbar's navigation button dismisses the fragment, while the main
        // toolbar's button below goes through handleBackPressed instead.
        minimizedToolbar.setNavigationOnClickListener(this::onCloseClicked);
        ThemeUtils.tintToolbarIcons(minimizedToolbar, R.attr.app_bar_icon_color);

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // The main toolbar becomes the activity's action bar, so the options menu callbacks below
        // fill it. The menu is requested only when that action bar exists.
        appCompatActivity.setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            setHasOptionsMenu(true);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        ThemeUtils.tintToolbarIcons(toolbar, R.attr.app_bar_icon_secondary_color);

        // Both detectors track only vertical drags.
        dragDetector.setDetectHorizontalDrag(false);
        maximizedDetailsDragDetector.setDetectHorizontalDrag(false);
        maximizedDetailsDragDetector.setAcceptDisallowInterceptEvents(false);

        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
        // These icons follow the current point selection mode, which also shapes showShareText and
        // the favourite menu item.
        miniHeaderActionIconSmall.setImageResource(pointSelectionManager.getMode().iconRes);
        miniHeaderActionIconBig.setImageResource(pointSelectionManager.getMode().iconBigRes);

        // Applies the saved expansion state without animation, so a recreated view starts as it
        // was.
        appBarLayout.setExpanded(appBarExpanded, false);

        // Each delegate renders one item type produced by buildItems; any new item type added
        // there needs its delegate registered here.
        adapter = new DelegateAdapter.AdapterBuilder()
            .add(new RatingAdapterDelegate())
            .add(new AddressAdapterDelegate())
            .add(new IconAndStringAdapterDelegate())
            .add(new NearbyPlacesButtonDelegate())
            .add(new DetailsThumbnailsAdapterDelegate(imageLoader))
            .add(new DescriptionAdapterDelegate())
            .add(new ReviewsHeaderAdapterDelegate())
            .add(new ReviewItemAdapterDelegate(imageLoader))
            .add(new IconAndColorStringAndColorStringAdapterDelegate(getContext()))
            .build();

        // The list sits inside the NestedScrollView. Nested scrolling is turned off for it and its
        // descendants are blocked from taking focus.
        detailsList.setHasFixedSize(true);
        detailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsList.setAdapter(adapter);
        detailsList.setItemAnimator(new DefaultItemAnimator());
        detailsList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        detailsList.setNestedScrollingEnabled(false);

        // A 1dp cell divider in the theme colour. The decoration draws it over the items, together
        // with the per-item drawers that buildItems supplies.
        LineDivider cellsDivider = new LineDivider(ThemeUtils.getColor(getContext(), R.attr.detail_list_cells_divider_color),
            DimensionUtils.dpToPx(1, getContext()));
        stickyHeaderDecoration = new DrawerDecoration.Builder<>(adapter, cellsDivider)
            .setDrawOver(true)
            .build();
        detailsList.addItemDecoration(stickyHeaderDecoration);

        // Drag on the maximized page: progress is one minus the clamped share of the page height
        // dragged down.
        maximizedDetailsDragDetector.setListener(new DragDetectorFrame.DragListener() {
            @Override
            public boolean onDrag(float dx, float dy) {
                // A dy of 250 on a 1000 pixel page gives 0.25 and a progress of 0.75. The return
                // value is true only for downward or zero movement.
                final float clampFloat = clampFloat(0, 1, dy / maximizedDetails.getHeight());
                applyMaximizedPercentage(1f - clampFloat);
                return dy >= 0;
            }

            @Override
            public void onDragReleased(float dx, float dy) {
                // On release, animateToProgress uses the drag distance to pick which end to
                // animate to.
                animateToProgress(dy);
            }
        });

        dragDetector.setListener(new DragDetectorFrame.DragListener() {
            @Override
            public boolean onDrag(float dx, float dy) {
                // Drag on the mini header: upward movement is negative dy, so a dy of -300 on a
                // 1000 pixel page gives a progress of 0.3. Every drag here returns true.
                final float clampFloat = clampFloat(0, 1, -dy / maximizedDetails.getHeight());
                applyMaximizedPercentage(clampFloat);
                return true;
            }

            @Override
            public void onDragReleased(float dx, float dy) {
                animateToProgress(dy);
            }
        });

        // Measuring and laying out immediately, bounded by the container size, gives the views
        // real heights before the first layout pass. Without it, the Range getters and the drag
        // math would read zeros.
        view.measure(View.MeasureSpec.makeMeasureSpec(container.getWidth(), View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(container.getHeight(), View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        fab.setImageResource(pointSelectionManager.getMode().iconRes);

        return view;
    }

    private void onCloseClicked(View view) {
        requestDismiss();
    }

    private void onNavigationClick(View v) {
        handleBackPressed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // No ad unit is set in landscape.
        nBanner.setContainer(this);
        nBanner.setAdUnitBanner(isLandscape() ? null : AdvertisementService.AdPlacement.DETAILS);

        // Only changes between the collapsed banner state and any other state reach
        // updateBannerState.
        RxBridge.toV1ObservableFromObservable(nBanner.observeState())
                .map(state -> state != NBanner.BannerState.COLLAPSED)
                .distinctUntilChanged().compose(bindToLifecycle())
                .subscribe(this::updateBannerState);
    }

    /**
     * Resizes both padding views to the new banner heights; the separator is shown only while a
     * banner is visible.
     */
    private void updateBannerState(Boolean isVisible) {
        bannerVisible = isVisible;
        bannerSeparator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        ThemeUtils.setHeight(miniBannerPadding, bannerHeight());
        ThemeUtils.setHeight(scrollViewPadding, bannerTotalHeight());

        // re-apply translations with the new banner heights
        applyMaximizedPercentage(maximizedPercentage);
    }

    @Override
    protected void setupTouchHandler(View mapGesturesView) {
        // The parameter is ignored; touch handling is always attached to the bound map gestures
        // view.
        super.setupTouchHandler(this.mapGesturesView);
    }

    @Override
    protected List<MapGestureListener> createTouchListeners() {
        return createDefaultTouchListeners();
    }

    /**
     * The inline banner's height alone, or 0 when no banner is visible. It is used for the mini
     * banner padding and the page's range.
     */
    private int bannerHeight() {
        return bannerVisible ? bannerInlineBanner.getHeightWithBanner() : 0;
    }

    /**
     * The banner plus its separator, or 0 without a banner. It is used for the scroll padding and
     * the mini card's range.
     */
    private int bannerTotalHeight() {
        return bannerVisible ? bannerInlineBanner.getHeightWithBanner() + bannerSeparator.getHeight() : 0;
    }

    /**
     * The current progress is recovered from the page's actual translation through
     * maximizedOffsets. It is passed with the drag distance and a 300 ms base to
     * computeSwipeDismiss; a true first value leads to minimizing, a false one to maximizing, over
     * the returned duration.
     */
    private void animateToProgress(float dy) {
        final Pair<Boolean, Long> closeAnim = AnimationHelper.computeSwipeDismiss(getContext(), dy, 300,
            1.0f - lerpInRange(maximizedOffsets, (int) maximizedDetails.getTranslationY()));
        animateMaximized(!closeAnim.getFirst(), closeAnim.getSecond());
    }

    /**
     * Before minimizing, the app bar is expanded without animation and the page is scrolled to its
     * top. FragmentFader then receives the target state, the current percentage as the start
     * value, and applyMaximizedPercentage as the per-step callback.
     */
    private void animateMaximized(final boolean maximized, long durationMs) {
        if (!maximized) {
            if (!appBarExpanded) {
                appBarLayout.setExpanded(true, false);
            }
            scrollView.smoothScrollBy(0, 0);
            scrollView.scrollTo(0, 0);
        }
        FragmentFader.fadeFragmentView(maximized, maximizedPercentage, this, durationMs, this::applyMaximizedPercentage);
    }

    /**
     * The maximized flag picks the mapping. While maximized, p goes through lerpFloat(-1, 1, p)
     * before clamping; while minimized, it goes through lerpFloat(0, 1.5f, p). So the same p
     * places the views differently depending on which end the panel is leaving.
     */
    private void applyMaximizedPercentage(float p) {
        maximizedPercentage = p;
        float clamped;
        if (maximized) {
            clamped = clampFloat(0, 1, lerpFloat(-1, 1, p));
        } else {
            clamped = clampFloat(0, 1, lerpFloat(0, 1.5f, p));
        }

        // All four translations share one clamped value, and only the minimized toolbar takes the
        // 0 to 0.25 band of it.
        appBarLayout.setTranslationY(interpolateInt(expandedOffsets, clamped));
        minimizedToolbarContainer.setTranslationY(interpolateInt(minimizedOffsets, fractionOfFloat(0, 0.25f, clamped)));
        maximizedDetails.setTranslationY(interpolateInt(maximizedOffsets, clamped));
        miniHeaderCard.setTranslationY(interpolateInt(miniCardOffsets, clamped));
        // The card fades with raw p: a p of 0.25 gives an alpha of 0.75.
        miniHeaderCard.setAlpha(1.0f - p);

        // The flag flips only at the ends. Reaching 0 while maximized minimizes, which also resets
        // the scroll and reopens the app bar; reaching 1 while minimized maximizes. Each flip is
        // emitted to maximizedSubject.
        if (maximized && p <= 0) {
            maximized = false;
            maximizedSubject.onNext(maximized);
            scrollView.scrollTo(0, 0);
            if (!appBarExpanded) {
                appBarLayout.setExpanded(true, false);
            }
        } else if (!maximized && p >= 1) {
            maximized = true;
            maximizedSubject.onNext(maximized);
        }
        // At either end the detectors are updated and a screen view is tracked. This also runs
        // each time the banner or a relayout re-applies an end value, not only after a user move.
        if (p <= 0 || p >= 1) {
            updateDragDetectors();
            analyticsSink.trackScreen(maximized ? AnalyticsConstants.TrackingLabel.DETAILS_MAXIMIZED
                : AnalyticsConstants.TrackingLabel.DETAILS_MINIMIZED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Watches the root view's layout rect. Zero heights and repeated heights are dropped, so
        // onLayoutSettled runs once per distinct non-zero height.
        ThemeUtils.observeLayoutRect(maximizedDetails.getRootView())
               .map(rect -> Math.abs(rect.height()))
               .filter(height -> height != 0)
               .distinctUntilChanged().compose(bindToLifecycle())
               .subscribe(this::onLayoutSettled);
    }

    /**
     * Snaps the panel to its current end and refreshes the drag areas. It then asks the presenter
     * to highlight the map within the area between the minimized toolbar and the mini header,
     * padded by 20dp.
     */
    private void onLayoutSettled(Integer rootHeight) {
        applyMaximizedPercentage(maximized ? 1 : 0);
        updateDraggableRects();
        final Rect bounds = new Rect(0, minimizedToolbarContainer.getHeight(),
                maximizedDetails.getWidth(),
                maximizedDetails.getHeight() - miniHeader.getHeight());
        getPresenter().drawMapHighlight(bounds, shouldFitToBox, DimensionUtils.dpToPx(20, App2.getInstance()));
        // Cleared so that later relayouts redraw the highlight without fitting the map again.
        shouldFitToBox = false;

    }

    @Override
    protected void notifyReady() {
        // Once the fragment is ready, the panel is placed at its current state with zero duration.
        super.notifyReady();
        animateMaximized(maximized, 0);
    }

    /**
     * The mini detector works only while minimized, and the page detector only while maximized
     * with the app bar fully expanded.
     */
    private void updateDragDetectors() {
        dragDetector.setDetectorEnabled(!maximized);
        maximizedDetailsDragDetector.setDetectorEnabled(appBarExpanded && maximized);
    }

    /**
     * The mini header's area is taken relative to dragDetector and stretched to unbounded width.
     * The page area starts below the app bar's measured height and is unbounded to the right and
     * bottom.
     */
    private void updateDraggableRects() {
        final RectF miniHeaderRect = new RectF(ThemeUtils.getRelativeRect(miniHeader, dragDetector));
        miniHeaderRect.left = 0;
        miniHeaderRect.right = Float.MAX_VALUE;
        dragDetector.setDraggableRect(miniHeaderRect);
        final RectF maximizedHeaderRect = new RectF(0, 0, Float.MAX_VALUE, Float.MAX_VALUE);
        maximizedHeaderRect.top = appBarLayout.getMeasuredHeight();
        maximizedDetailsDragDetector.setDraggableRect(maximizedHeaderRect);
    }

    /**
     * In quick route mode a confirmation dialog opens first; its answer returns through
     * restoreFragmentState, which closes only when the result holds the new_route key. In other
     * modes the screen closes at once.
     */
    @OnClick(R.id.fab)
    public void onFabPressed() {
        if (getPresenter().isQuickRoute()) {
            showNewRouteDialog();
        } else {
            getPresenter().onCloseRequested();
        }
    }

    /**
     * Same routing as the floating button.
     */
    @OnClick(R.id.mini_header_navigate_layout)
    public void onMiniNavigatePressed() {
        if (getPresenter().isQuickRoute()) {
            showNewRouteDialog();
        } else {
            getPresenter().onCloseRequested();
        }
    }

    /**
     * The last argument is the key that restoreFragmentState looks for.
     */
    private void showNewRouteDialog() {
        pushFragment(NDialogMessage.class, NDialogMessage.newArguments(
            getString(R.string.navigation_new_route_title),
            getString(R.string.navigation_new_route_msg),
            null,
            null,
            "new_route"));
    }

    /**
     * Tapping the card toggles between the two states over 300 ms.
     */
    @OnClick(R.id.mini_header_card)
    public void onMiniHeaderPressed() {
        animateMaximized(!maximized, 300);
    }

    /**
     * Sets the same title on the collapsed toolbar and the large header, loads the tinted category
     * icon, and shows or hides the rating chip.
     */
    private void bindSearchResult(SearchResult searchResult) {
        final String title = getPresenter().getDisplayName(searchResult);
        toolbarTitle.setText(title);
        headerTitle.setText(title);
        final int iconColor = ThemeUtils.getColor(getContext(), R.attr.detail_screen_category_icon_color);

        // For contacts, the icon source is wrapped in a PlaceDetails with its name cleared before
        // loading.
        if (searchResult.getSearchSource() == PlaceSource.CONTACTS) {
            imageLoader.loadTintedIcon(headerIcon,
                new PlaceDetails.PlaceDetailsBuilder(getFavouriteListIcon(searchResult))
                    .clearName()
                    .build(), iconColor);
        } else {
            imageLoader.loadTintedIcon(headerIcon, getFavouriteListIcon(searchResult), iconColor);
        }

        // The header chip appears only for place info without a score; scored place info becomes a
        // rating row in buildItems instead. When there is no place info, both chip layouts are
        // hidden.
        if (searchResult.getPlaceInfo() != null && !searchResult.getPlaceInfo().hasScore) {
            int iconRes;
            // Foursquare uses a fixed drawable, and every other source takes the first element of
            // its menu icon pair.
            if (PlaceSource.FOURSQUARE == searchResult.getSearchSource()) {
                iconRes = R.drawable.ic_foursquare;
            } else {
                iconRes = getMenuIcons(searchResult.getSearchSource()).first;
            }
            // Empty text shows the icon-only layout; otherwise the layout with text is shown.
            if (TextUtils.isEmpty(searchResult.getPlaceInfo().text)) {
                ratingLayoutWithText.setVisibility(View.GONE);
                ratingLayoutWithoutText.setVisibility(View.VISIBLE);
                ratingIconWithoutText.setImageResource(iconRes);
            } else {
                ratingLayoutWithText.setVisibility(View.VISIBLE);
                ratingLayoutWithoutText.setVisibility(View.GONE);
                ratingIconWithText.setImageResource(iconRes);
                ratingText.setText(searchResult.getPlaceInfo().text);
            }
        } else {
            ratingLayoutWithText.setVisibility(View.GONE);
            ratingLayoutWithoutText.setVisibility(View.GONE);
        }
        // Makes the activity prepare its menu again, so the favourite item reflects the newly
        // bound result.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * With an image, its URL goes into the sharp backdrop and the listener handles the blur and
     * any failure. Without an image but with a non-zero favourite icon id, that icon fills both
     * the sharp and the blurred views. With neither, nothing is loaded and the views keep what
     * they had.
     */
    private void loadBackdrop(SearchResult searchResult) {
        final com.bumptech.glide.request.RequestListener<Bitmap> fallbackBackdrop =
            createBackdropListener(searchResult);
        final SearchImage image = searchResult.getImage();
        if (image != null) {
            // A contact's URL string is parsed into a Uri before loading, while other sources pass
            // the string itself.
            if (searchResult.getSearchSource() == PlaceSource.CONTACTS) {
                imageLoader.requestsFor(getContext()).asBitmap()
                            .load(Uri.parse(image.image.getDefaultUrl())).centerCrop()
                            .listener(fallbackBackdrop)
                            .into(backdropImage);
            } else {
                imageLoader.requestsFor(getContext()).asBitmap()
                            .load(image.image.getDefaultUrl()).centerCrop()
                            .listener(fallbackBackdrop)
                            .into(backdropImage);
            }
        } else if (getFavouriteIconId(searchResult) != 0) {
            imageLoader.requestsFor(getContext()).asBitmap().load(getFavouriteIconId(searchResult)).centerCrop().into(backdropImage);
            imageLoader.requestsFor(getContext()).asBitmap()
                        .load(getFavouriteIconId(searchResult)).centerCrop()
                        .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(DimensionUtils.dpToPx(2, getContext()), 4))
                        .into(backdropImageBlur);
            // In this branch, contacts also get initials drawn from their display description.
            if (PlaceSource.CONTACTS == searchResult.getSearchSource()) {
                updateInitials(searchResult.getDisplayDescription());
            }
        }
    }

    /**
     * On failure, the listener either leaves Glide's normal failure handling in place (when there
     * is no view or no favourite icon) or sets the initials and schedules the favourite icon as a
     * fallback. In the second case it returns true, so the target's own failure callback does not
     * run.
     */
    private com.bumptech.glide.request.RequestListener<Bitmap> createBackdropListener(SearchResult searchResult) {
        return new com.bumptech.glide.request.RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target,
                                 boolean isFirstResource) {
                    if (getView() == null) {
                        return false;
                    }
                    // updateInitials ignores null, so this call leaves the initials view
                    // unchanged.
                    if (getFavouriteIconId(searchResult) == 0) {
                        updateInitials((String) null);
                        return false;
                    }
                    if (PlaceSource.CONTACTS == searchResult.getSearchSource()) {
                        updateInitials(searchResult.getDisplayDescription());
                    } else {
                        updateInitials((String) null);
                    }
                    // Posted to the current thread's handler so that the new request into the same
                    // target starts after this callback has returned.
                    new Handler().post(() -> loadFallbackImage(searchResult, target));

                    return true;
                }

                private void loadFallbackImage(SearchResult searchResult, com.bumptech.glide.request.target.Target target) {
                    // The view may be gone by the time the posted task runs.
                    if (getView() == null) {
                        return;
                    }
                    imageLoader.requestsFor(getContext()).asBitmap().load(getFavouriteIconId(searchResult)).centerCrop().into(target);
                    if (backdropImageBlur != null) {
                        imageLoader.requestsFor(getContext()).asBitmap()
                                    .load(getFavouriteIconId(searchResult)).centerCrop()
                                    .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(DimensionUtils.dpToPx(2, getContext()), 4))
                                    .into(backdropImageBlur);
                    }
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target,
                                 com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    // On success, the same model is loaded again with a centre crop and a 2dp blur
                    // into the blurred view. Returning false lets Glide set the sharp bitmap on
                    // the backdrop as usual.
                    if (getView() == null) {
                        return false;
                    }
                    final App2 context = App2.getInstance();
                    imageLoader.requests().asBitmap().load(model)
                                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new BlurTransformation(DimensionUtils.dpToPx(2, context), 4))
                                .into(backdropImageBlur);
                    return false;
                }
            };
    }

    /**
     * Null or empty text leaves the view as it is. Otherwise the first letter of the first
     * non-empty word is joined with the first letter of the last later non-empty word and
     * upper-cased. For example, "ann lee ross" gives "AR", "ann" gives "A", and text made only of
     * spaces hides the view.
     */
    private void updateInitials(String displayDescription) {
        if (contactInitialsText == null) {
            return;
        }
        if (!TextUtils.isEmpty(displayDescription)) {
            final String[] split = displayDescription.split(" ");
            Character firstChar = null;
            Character secondChar = null;
            for (String word : split) {
                if (firstChar == null && !TextUtils.isEmpty(word)) {
                    firstChar = word.charAt(0);
                } else if (firstChar != null && !TextUtils.isEmpty(word)) {
                    secondChar = word.charAt(0);
                }
            }
            String initials = "";
            if (firstChar != null) {
                initials += firstChar;
                if (secondChar != null) {
                    initials += secondChar;
                }
            }

            if (!TextUtils.isEmpty(initials)) {
                contactInitialsText.setText(initials.toUpperCase(Locale.getDefault()));
                contactInitialsText.setVisibility(View.VISIBLE);
            } else {
                contactInitialsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The minimized toolbar and the mini header card both show the favourite title; the card adds
     * the city and the list icon.
     */
    private void bindMiniHeader(SearchResult searchResult) {
        minimizedToolbar.setTitle(getFavouriteTitle(searchResult));
        miniHeaderTitle.setText(getFavouriteTitle(searchResult));
        miniHeaderSubtitle.setText(searchResult.getCity());

        imageLoader.loadIcon(miniHeaderIcon, getFavouriteListIcon(searchResult));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_details, menu);
        ThemeUtils.tintMenuIcons(menu, getContext(), R.attr.app_bar_icon_secondary_color);
    }

    /**
     * The star icon and the title follow the presenter's favourite state each time the menu is
     * prepared. The item is hidden in modes whose savesFavorite flag is set.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem addFavourite = menu.findItem(R.id.action_favorite);
        final boolean isFavourite = getPresenter().isFavourite();
        Drawable favoriteDrawable;
        if (isFavourite) {
            favoriteDrawable = getResources().getDrawable(R.drawable.ic_star_filled);
        } else {
            favoriteDrawable = getResources().getDrawable(R.drawable.ic_star);
        }
        addFavourite.setIcon(DrawableTintUtils.tintDrawableWithColorRes(getContext(), favoriteDrawable,
            R.attr.app_bar_icon_secondary_color));
        addFavourite.setTitle(isFavourite ? R.string.favourites_delete_lbl : R.string.favourites_add_new_lbl);
        addFavourite.setVisible(!pointSelectionManager.getMode().savesFavorite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing is tracked before the presenter builds the share text, and any other item goes
        // to the base class.
        final int id = item.getItemId();
        switch (id) {
            case R.id.action_share:
                analyticsSink.onShare();
                getPresenter().shareDetails(getString(R.string.details_share_btn));
                return true;
            case R.id.action_favorite:
                getPresenter().toggleFavourite();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces this details screen on the back stack with one for the new result instead of
     * stacking it on top.
     */
    @Override
    public void showSearchResult(SearchResult searchResult) {
        hideKeyboard();
        navigationService.showDetails(searchResult, FragmentNavigator.BackStackMode.REPLACE);
    }

    /**
     * While maximized, back minimizes over 300 ms, cancels any touch in progress and returns false
     * without calling the base class; only when the panel is minimized does the base class handle
     * it.
     */
    @Override
    public boolean handleBackPressed() {
        if (maximized) {
            animateMaximized(false, 300);
            cancelTouch();
            return false;
        } else {
            return super.handleBackPressed();
        }
    }

    /**
     * Called by handleBackPressed after the minimize animation starts; it sends a synthetic cancel
     * event at (0, 0) whose down time and event time are both now.
     */
    private void cancelTouch() {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        final View view = getView();
        if (view != null) {
            // cancel any touch gesture in progress
            view.dispatchTouchEvent(event);
        }
    }

    /**
     * Opens favourite creation; its result returns through restoreFragmentState under
     * CREATED_FAVORITE.
     */
    @Override
    public void showRoute(SearchResult searchResult) {
        pushFragment(CreateFavouriteFragment.class, CreateFavouriteFragment.createArguments(searchResult));
    }

    /**
     * The mini header uses the minimized result, while the list, backdrop and large header use the
     * full one. buildItems also replaces the divider drawers, so the list and its decoration
     * change together.
     */
    @Override
    public void showDetails(DetailsState details) {
        bindMiniHeader(details.getMinimizedSearchResult());
        adapter.setItems(buildItems(details.getSearchResult(), details.getCrossingStreets()));
        loadBackdrop(details.getSearchResult());
        bindSearchResult(details.getSearchResult());
    }

    /**
     * The text always fills the header subtitle. In quick route and destination modes it also
     * appears as the mini header distance, replacing the big action icon.
     */
    @Override
    public void showShareText(String text) {
        if (isQuickOrDestination()) {
            miniHeaderDistance.setText(text);
            miniHeaderActionWithDistanceContainer.setVisibility(View.VISIBLE);
            miniHeaderActionIconBig.setVisibility(View.GONE);
        }
        headerSubtitle.setText(text);
    }

    private boolean isQuickOrDestination() {
        switch (pointSelectionManager.getMode()) {
            case QUICK_ROUTE:
            case DESTINATION:
                return true;
            default:
                return false;
        }
    }

    /**
     * Emits one default map style.
     */
    @Override
    public rx.Observable<MapStyle> getEventsObservable() {
        return rx.Observable.just(DefaultStateKt.createDefaultState());
    }

    @Override
    public void showSameStopError() {
        pushFragment(NDialogMessage.class, NDialogMessage.newArguments(
            getString(R.string.add_same_stop_error_title),
            getString(R.string.add_same_stop_error_msg),
            null, "", null));
    }

    /**
     * Builds rows in a fixed order: nearby button, scored rating, address, one row per contact,
     * price, tags, opening hours, photos, description, reviews header and up to five reviews. Each
     * row appears only when its data is present, except the nearby button, which is always first.
     * crossingStreets must not be null, because isEmpty is called on it whenever a region exists.
     */
    private List<Object> buildItems(SearchResult searchResult, List<CrossingLocation> crossingStreets) {
        List<Object> items = new ArrayList<>();
        // Per-item drawers handed to the sticky decoration at the end: the reviews header gets
        // none, and every review except the last gets an inset divider.
        final HashMap<Object, ItemDrawer> decorationMap = new HashMap<>();

        items.add(new NearbyPlacesButtonDelegate.ButtonItem(v -> openNearby(searchResult, v)));

        if (searchResult.getPlaceInfo() != null && searchResult.getPlaceInfo().hasScore) {
            items.add(RatingAdapterDelegate.newBuilder(searchResult.getPlaceInfo())
                                            .setClickListener(v -> openLink(searchResult, v))
                                            .build());
        }

        if (!TextUtils.isEmpty(searchResult.getRegion())) {

            // The address opens crossing streets only when that list is non-empty; otherwise it
            // has no click action.
            items.add(new AddressAdapterDelegate.AddressItem(searchResult.getRegion(),
                searchResult.getCoordinate(),
                !crossingStreets.isEmpty(),
                crossingStreets.isEmpty() ? null : v -> openCrossingStreets(searchResult, crossingStreets, v)));
        }

        for (ContactInfo contact : searchResult.getContactInfo()) {
            items.add(IconAndStringAdapterDelegate.newBuilder()
                                                  .icon(contactIcon(contact))
                                                  .text(contact.getText())
                                                  .onClick(v -> onOpeningItemClicked(searchResult, contact, v))
                                                  .build()
            );
        }

        // With a one-character symbol, a maxPriceLevel of 4 and a priceLevel of 2, the text is
        // "$$$$" and the span greys indices 2 to 4, leaving the first "$$" in the normal colour.
        if (searchResult.getDetails() != null) {
            final SpannableStringBuilder price = new SpannableStringBuilder();
            for (int i = 0; i < searchResult.getDetails().maxPriceLevel; i++) {
                price.append(searchResult.getDetails().currencySymbol);
            }
            price.setSpan(new ForegroundColorSpan(ThemeUtils.getColor(getContext(), R.attr.details_price_text_disabled_color)),
                searchResult.getDetails().priceLevel, price.length(), 0);

            items.add(IconAndStringAdapterDelegate.newBuilder()
                                                  .icon(R.drawable.ic_wallet)
                                                  .styledText(price, TextView.BufferType.SPANNABLE)
                                                  .providerIcon(getMenuIcons(searchResult.getSearchSource()).first)
                                                  .providerColor(getMenuIcons(searchResult.getSearchSource()).second)
                                                  .build()
            );
        }
        if (!searchResult.getTags().isEmpty()) {
            items.add(IconAndStringAdapterDelegate.newBuilder()
                                                  .icon(R.drawable.ic_category)
                                                  .text(join(searchResult.getTags(), ", ")).providerIcon(getMenuIcons(searchResult.getSearchSource()).first)
                                                  .providerColor(getMenuIcons(searchResult.getSearchSource()).second)
                                                  .wrapText(true)
                                                  .build());
        }

        if (searchResult.getMetadata() != null) {

            final IconAndColorStringAndColorStringAdapterDelegate.Builder builder = IconAndColorStringAndColorStringAdapterDelegate.newBuilder()
                                                                                                                                    .icon(R.drawable.ic_calendar)
                                                                                                                                    .actionText(R.string.details_view_all_btn)
                                                                                                                                    .actionTextColor(ThemeUtils.getColor(getContext(), R.attr.primary_text_color))
                                                                                                                                    .onClick(v -> openOpeningHours(searchResult, v));
            // isOpenNow returns a value that may be null; null shows the neutral opening-hours
            // label instead of open or closed.
            if (searchResult.getMetadata().isOpenNow() != null) {
                builder.statusText(searchResult.getMetadata().isOpenNow() ? R.string.details_opening_hours_open_now :
                    R.string.details_opening_hours_closed_now).statusTextColor(ThemeUtils.getColor(getContext(), searchResult.getMetadata().isOpenNow()
                    ? R.attr.detail_screen_open_now_text_color : R.attr.detail_screen_closed_now_text_color));
            } else {
                builder.statusText(R.string.details_opening_hours_lbl).statusTextColor(ThemeUtils.getColor(getContext(),
                    R.attr.primary_line_text_color));
            }
            items.add(builder.build());
        }

        if (!searchResult.getImages().isEmpty()) {

            // Only Yelp results get a view-all action that opens the website; other sources pass 0
            // and no listener.
            final ListConfig listConfig = new ListConfig(
                R.string.details_photos_lbl,
                getMenuIcons(searchResult.getSearchSource()).first,
                ThemeUtils.getThemeColorOrNull(getContext(), getMenuIcons(searchResult.getSearchSource()).second),
                PlaceSource.YELP == searchResult.getSearchSource() ? R.string.details_view_all_btn : 0,
                PlaceSource.YELP == searchResult.getSearchSource() ? (v -> openWebsite(searchResult, v)) : null,
                searchResult.getImages(),
                (idx, image) -> openPhoto(searchResult, idx, image));
            items.add(listConfig);
        }

        // The category text is shown as the description, with the saved description state passed
        // along.
        if (!TextUtils.isEmpty(searchResult.getCategory())) {
            items.add(new DescriptionAdapterDelegate.DescriptionItem(
                R.string.details_description_lbl, getMenuIcons(searchResult.getSearchSource()).first,
                ThemeUtils.getThemeColorOrNull(getContext(), getMenuIcons(searchResult.getSearchSource()).second),
                R.string.details_see_more_btn,
                R.string.details_see_less_btn,
                (idx, item) -> onDescriptionToggled(idx, item),
                searchResult.getCategory(),
                isDescriptionCollapsed
            ));
        }

        final List<Review> reviews = searchResult.getAttributes();
        if (reviews != null && !reviews.isEmpty()) {
            final ReviewsHeaderAdapterDelegate.ReviewsHeader reviewsHeader = new ReviewsHeaderAdapterDelegate.ReviewsHeader(R.string.details_reviews_lbl,
                getMenuIcons(searchResult.getSearchSource()).first,
                ThemeUtils.getThemeColorOrNull(getContext(), getMenuIcons(searchResult.getSearchSource()).second),
                R.string.details_view_all_btn, () -> openReviews(searchResult));
            items.add(reviewsHeader);
            decorationMap.put(reviewsHeader, NoOpDrawer.INSTANCE);
            final DividerDecoration dividerDecoration = new DividerDecoration(
                ThemeUtils.getColor(getContext(), R.attr.detail_reviews_list_cells_divider_color),
                DimensionUtils.dpToPx(1, getContext()),
                DimensionUtils.dpToPx(24, getContext()));

            // Shows at most five reviews. With seven reviews, count is 5: the first four get
            // dividers and the fifth, added after the loop, has none. With one review the loop is
            // skipped and only get(0) is added.
            final int count = Math.min(reviews.size(), 5);

            if (count > 1) {
                for (Review review : reviews.subList(0, count - 1)) {
                    items.add(buildReviewItem(searchResult, review));
                    decorationMap.put(review, dividerDecoration);
                }
            }
            items.add(buildReviewItem(searchResult, reviews.get(count - 1)));
        }

        // Called on every rebuild so the drawer keys match the items just built.
        stickyHeaderDecoration.replaceDrawers(decorationMap);
        return items;
    }

    private void openNearby(SearchResult searchResult, View v) {
        pushFragment(NearByFragment.class, NearByFragment.newArguments(searchResult));
    }

    private void openLink(SearchResult searchResult, View v) {
        shareService.openUrl(searchResult.getEmail(), searchResult);
    }

    /**
     * Pushed on top of the stack, with the crossing streets already computed passed along.
     */
    private void openCrossingStreets(SearchResult searchResult, List<CrossingLocation> crossingStreets, View v) {
        fragmentStack.push(CrossingStreetsFragment.class,
            CrossingStreetsFragment.createArguments(searchResult, crossingStreets), FragmentNavigator.BackStackMode.ON_TOP);
    }

    private void onOpeningItemClicked(SearchResult searchResult, ContactInfo contact, View v) {
        getPresenter().handleAction(searchResult, contact);
    }

    /**
     * The opening hours screen receives the metadata, the source's badge icon and whether the
     * source is Yelp.
     */
    private void openOpeningHours(SearchResult searchResult, View v) {
        pushFragment(OpeningHoursFragment.class,
            OpeningHoursFragment.newInstance(searchResult.getMetadata(),
                getBadgeIcons(searchResult.getSearchSource()).first, isYelpProvider(searchResult.getSearchSource())));
    }

    private void openWebsite(SearchResult searchResult, View v) {
        if (searchResult.getEmail() != null) {
            shareService.openUrl(searchResult.getEmail(), searchResult);
        }
    }

    /**
     * Low-memory devices get the plain full-screen image fragment, and all others get the overlay
     * variant.
     */
    private void openPhoto(SearchResult searchResult, int idx, BasicImageViewListAdapterDelegate.ImageItem image) {
        if (MemoryUtils.isLowMemoryDevice(getContext())) {
            pushFragment(FullScreenImageFragment.class, FullScreenImageFragment.newArguments(searchResult,
                image.image, isYelpProvider(searchResult.getSearchSource())));
        } else {
            pushFragment(FullScreenImageOverlayFragment.class, FullScreenImageOverlayFragment.newArguments(searchResult,
                image.image, isYelpProvider(searchResult.getSearchSource())));
        }
    }

    private void onDescriptionToggled(int idx, DescriptionAdapterDelegate.DescriptionItem item) {
        isDescriptionCollapsed = !item.expanded;
        adapter.setItemAt(item.withExpanded(isDescriptionCollapsed), idx);
    }

    private void openReviews(SearchResult searchResult) {
        analyticsSink.onViewAllReviews();
        if (searchResult.getEmail() != null) {
            shareService.openUrl(searchResult.getEmail(), searchResult);
        }
    }

    /**
     * A review row gets a click action only when it has a non-empty URL.
     */
    private ReviewItemAdapterDelegate.ReviewItem buildReviewItem(SearchResult searchResult,
                                       Review review) {
        return new ReviewItemAdapterDelegate.ReviewItem(review, TextUtils.isEmpty(review.url) ? null : () -> openReview(review, searchResult));
    }

    private void openReview(Review review, SearchResult searchResult) {
        shareService.openUrl(review.url, searchResult);
    }

    /**
     * Results are told apart by ResultFragmentName. A successful favourite creation hands the new
     * favourite to the presenter, and a dialog result carrying the new_route key closes the screen
     * through the presenter.
     */
    @Override
    public void restoreFragmentState(Bundle result) {
        if (CreateFavouriteFragment.class.getName().equals(result.getString("ResultFragmentName"))) {
            if (result.getBoolean("CREATED_WITH_SUCCESS")) {
                final FavoritePlace favoriteCreated = (FavoritePlace) result.getSerializable("CREATED_FAVORITE");
                getPresenter().onFavouriteCreated(favoriteCreated);
            }
        } else if (NDialogMessage.class.getName().equals(result.getString("ResultFragmentName")) &&
            result.containsKey("new_route")) {
            getPresenter().onCloseRequested();
        }
    }

    /**
     * References are dropped and listeners detached before super. The offset listener is a field
     * that outlives the view and is added again in each onCreateView, so it must be removed here.
     */
    @Override
    public void onDestroyView() {
        adapter = null;
        stickyHeaderDecoration = null;
        maximizedDetailsDragDetector.setListener(null);
        dragDetector.setListener(null);
        appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener);
        super.onDestroyView();
    }
}
