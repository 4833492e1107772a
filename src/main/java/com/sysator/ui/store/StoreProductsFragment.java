/*
 * Abstract base for store product list screens. Its arguments carry either an explicit offer list,
 * a category id or a category id to flatten, and resolveOffers turns them into the offers that are
 * passed to a StoreProductsPresenter in onViewCreated. The presenter reads the search query
 * through observeSearchQuery, which is fed by the search box. It emits ProductListState values,
 * and each one is converted to adapter items and bound to the list, the options menu and the
 * search error view. Subclasses supply the adapter delegates and the advertisement provider, and
 * may override the visibility, menu and prefetch hooks.
 */
package com.sysator.ui.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.store.item.ProductNode;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.Transitions;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductAD;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductInstallOrUpdateAllAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.store.StoreProductsPresenter.ProductData;
import com.sysator.ui.store.StoreProductsPresenter.ProductListAction;
import com.sysator.ui.store.StoreProductsPresenter.ProductListState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public abstract class StoreProductsFragment extends PresenterFragment<StoreProductsPresenter> implements StoreProductAD.ProductClickListener, StoreProductInstallOrUpdateAllAdapterDelegate.InstallAllListener, StoreProductsPresenter.StoreProductsView {
    @BindView(R.id.store_product_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_box)
    EditText searchBox;
    @BindView(R.id.search_edit_layout)
    View searchEditLayout;
    @BindView(R.id.search_error_empty_view)
    EmptyStateView searchErrorView;
    @BindView(R.id.text_buttons)
    ViewGroup textButtons;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Rebuilt on every onViewCreated and cleared when the view is destroyed.
     */
    private DelegateAdapter adapter = null;

    /**
     * Both flags are copied from the arguments in onCreate.
     */
    protected boolean searchEnabled;
    protected boolean onboarding;
    /**
     * Uninstallable products from the last bound state. The list is empty until the first state
     * arrives.
     */
    protected List<StoreOffer> offers = Collections.emptyList();
    /**
     * Menu actions waiting for the next onCreateOptionsMenu. Null means no change is pending.
     */
    protected EnumSet<ProductListAction> pendingMenuActions = null;
    protected EnumSet<ProductListAction> menuActions = EnumSet.noneOf(ProductListAction.class);

    /**
     * Starts as the empty string. It is kept through instance state by the generated state saver,
     * so the query survives recreation.
     */
    @State(LegacyBehaviorSubjectBundler.class)
    rx.subjects.BehaviorSubject<String> searchTextSubject = rx.subjects.BehaviorSubject.create("");

    /**
     * The list is copied into an ArrayList so that a serializable list is stored.
     */
    protected static Bundle createOfferArguments(List<StoreOffer> offer, boolean onboarding, boolean showSearch) {
        return new Bundles.BundleBuilder()
                .putSerializable("offer", new ArrayList<>(offer))
                .putSerializable("onboarding", onboarding)
                .putBoolean("search_enabled", showSearch)
                .getBundle();
    }

    /**
     * Using the "categoryId" key makes resolveOffers take only that node's own offers.
     */
    protected static Bundle createCategoryArguments(long categoryId, boolean onboarding, boolean showSearch) {
        return new Bundles.BundleBuilder()
                .putLong("categoryId", categoryId)
                .putSerializable("onboarding", onboarding)
                .putBoolean("search_enabled", showSearch)
                .getBundle();
    }

    /**
     * The "categoryIdToFlat" key makes resolveOffers collect the offers from the node's leaves.
     * Search is always enabled for this form.
     */
    protected static Bundle createFlatCategoryArguments(long categoryId, boolean onboarding) {
        return new Bundles.BundleBuilder()
                .putLong("categoryIdToFlat", categoryId)
                .putSerializable("onboarding", onboarding)
                .putBoolean("search_enabled", true)
                .getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags and the presenter factory are set before super.onCreate because
        // createPresenter reads searchEnabled.
        searchEnabled = getArguments().getBoolean("search_enabled");
        onboarding = getArguments().getBoolean("onboarding");
        setPresenterFactory(this::createPresenter);
        super.onCreate(savedInstanceState);

        // The memory usage child is added only on first creation. After a restore, the child
        // fragment manager brings it back itself, so adding it again would create a second copy.
        if (savedInstanceState == null && showMemoryUsage()) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.memory_usage_fragment, new MemoryUsageFragment(), "mem_usage")
                    .commit();
        }
    }

    private StoreProductsPresenter createPresenter() {
        return new StoreProductsPresenter(searchEnabled, isPrefetchEnabled(), getVisibleStates(), getHiddenStates(), createAdvertisementProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The offers are resolved again on each view creation, because they may come from a parent
        // category provider.
        getPresenter().setProducts(resolveOffers());

        // Only a root fragment owns the action bar and the search box.
        if (isRootFragment()) {
            android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
            activity.setSupportActionBar(toolbar);
            android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.installation_header));
                setHasOptionsMenu(showsOptionsMenu());
            }

            searchEditLayout.setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
            if (searchEnabled) {
                // Puts the saved query back into the box before text changes are observed.
                searchBox.setText(searchTextSubject.getValue());
                showKeyboard(searchBox, true);

                // Every edit is pushed into searchTextSubject, and the presenter reads that
                // subject through observeSearchQuery.
                com.jakewharton.rxbinding.widget.RxTextView
                        .textChangeEvents(searchBox)
                        .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .map(event -> extractText(event))
                        .compose(bindToLifecycle())
                        .subscribe(this::updateSearchText);

                // The text buttons, such as clear, are shown only while the query is not empty.
                observeSearchQuery()
                        .map(TextUtils::isEmpty)
                        .compose(bindToLifecycle())
                        .subscribe(this::updateTextButtons);
            }
        }

        // Nested fragments hide their own toolbar.
        toolbar.setVisibility(isRootFragment() ? View.VISIBLE : View.GONE);
        ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

        DelegateAdapter.AdapterBuilder builder = new DelegateAdapter.AdapterBuilder();
        // The install-all delegate is optional. A subclass returns null when the list has no such
        // row.
        StoreProductInstallOrUpdateAllAdapterDelegate installAllAD = createInstallAllDelegate();
        if (installAllAD != null) {
            builder.addDelegate(installAllAD);
        }
        adapter = builder.addDelegate(createProductDelegate()).build();

        // The listener drops the adapter reference and then unregisters itself, so it runs only
        // once per view.
        addLifecycleListener(new NFragmentCallbacks() {
            @Override
            public void onDestroyView(NFragment fragment) {
                adapter = null;
                StoreProductsFragment.this.removeLifecycleListener(this);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        final LineDivider lineDivider = new LineDivider(
                ThemeUtils.getAttrColor(getContext(), R.attr.detail_list_cells_divider_color),
                DimensionUtils.dpToPx(1f, getContext()));
        final DrawerDecoration decoration = new DrawerDecoration.Builder<>(adapter, lineDivider)
                .setDrawOver(true)
                .build();
        recyclerView.addItemDecoration(decoration);

        // Each state from the presenter is paired with its built list items and then bound.
        getPresenter().getResults()
                .map(this::pairWithItems)
                .compose(applyRxDefaults())
                .subscribe(this::applyPresenterState);
    }

    private static String extractText(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    private void updateSearchText(String s) {
        searchTextSubject.onNext(s);
    }

    private void updateTextButtons(Boolean empty) {
        textButtons.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private android.support.v4.util.Pair<ProductListState, List<Object>> pairWithItems(ProductListState productState) {
        return new android.support.v4.util.Pair<>(productState, buildListItems(productState));
    }

    private void applyPresenterState(android.support.v4.util.Pair<ProductListState, List<Object>> pair) {
        bindState(pair.first, pair.second);
    }

    protected List<StoreOffer> resolveOffers() {
        // "categoryId" takes precedence over "categoryIdToFlat". For example, arguments with only
        // categoryIdToFlat=5 give 5 and then take the flatten branch. A negative value, including
        // the default -1, means the explicit "offer" list is used instead.
        long categoryId = getArguments().getLong("categoryId", getArguments().getLong("categoryIdToFlat", -1));
        if (categoryId < 0) {
            return (List<StoreOffer>) getArguments().get("offer");
        }
        CategoryProvider categoryProvider;
        // A nested fragment gets categories from its parent fragment. A root fragment gets them
        // from the fragment directly below it in fragmentStack.
        if (!isRootFragment()) {
            categoryProvider = (CategoryProvider) getParentFragment();
        } else {
            int stackBack = fragmentStack.indexOf(getTag()) - 1;
            categoryProvider = (CategoryProvider) fragmentStack.findFragment(fragmentStack.tagAt(stackBack));
        }

        // A missing provider or category is treated as a fatal error rather than shown as an empty
        // list.
        if (categoryProvider == null) {
            throw new RuntimeException("Couldn't find a category provider");
        }
        ProductNode node = categoryProvider.getCategory(categoryId);
        if (node == null) {
            throw new RuntimeException("Couldn't find the category");
        }
        if (getArguments().containsKey("categoryId")) {
            return node.getNodeOffers();
        } else {
            return flattenOffers(node);
        }
    }

    /**
     * Walks the tree depth-first in child order and collects only the offers of leaf nodes. The
     * own offers of a node that has children are skipped. For example, a root with a leaf A
     * (offers a1) and a node B whose only child B1 holds b1 yields [a1, b1].
     */
    private List<StoreOffer> flattenOffers(ProductNode productNode) {
        if (productNode.getChildren().isEmpty()) {
            return productNode.getNodeOffers();
        } else {
            List<StoreOffer> result = new ArrayList<>();
            for (ProductNode child : productNode.getChildren()) {
                result.addAll(flattenOffers(child));
            }
            return result;
        }
    }

    protected abstract StoreProductAD createProductDelegate();

    protected abstract StoreProductInstallOrUpdateAllAdapterDelegate createInstallAllDelegate();

    /**
     * The default is false, so the install-all row stays hidden even when a delegate exists.
     */
    protected boolean hasInstallAllItem() {
        return false;
    }

    protected abstract AdvertisementService.NavigationEvent createAdvertisementProvider();

    /**
     * A slow subscriber receives only the latest query instead of building up a backlog.
     */
    @Override
    public rx.Observable<String> observeSearchQuery() {
        return searchTextSubject.onBackpressureLatest();
    }

    /**
     * The menu is only invalidated, which makes onCreateOptionsMenu run again and apply
     * pendingMenuActions.
     */
    protected void hideActionBar() {
        final android.support.v7.app.ActionBar ab = ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.invalidateOptionsMenu();
        }
    }

    @OnClick(R.id.clear_text_btn)
    void onClearTextClick() {
        searchBox.setText("");
    }

    @OnClick(R.id.search_box_extended_area)
    void onExtendedSearchBoxAreaClicked() {
        showKeyboard(searchBox, true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Pending actions replace the current ones only once, then are cleared.
        if (pendingMenuActions != null) {
            menuActions = pendingMenuActions;
            pendingMenuActions = null;
        }

        // The uninstall entry needs both the subclass permission and the action in the current
        // set.
        if (canUninstall() && menuActions.contains(ProductListAction.UNINSTALL)) {
            inflater.inflate(R.menu.menu_store_uninstall, menu);
        }

        if (menuActions.contains(ProductListAction.SEARCH)) {
            inflater.inflate(R.menu.menu_store_search, menu);
        }

        ThemeUtils.tintMenu(menu, getContext(), R.attr.app_bar_icon_color);
    }

    protected boolean canUninstall() {
        return true;
    }

    /**
     * By default only installed products and products with an available update are listed.
     */
    protected EnumSet<ProductOffer.InstallStatus> getVisibleStates() {
        return EnumSet.of(ProductOffer.InstallStatus.INSTALLED, ProductOffer.InstallStatus.UPDATE_AVAILABLE);
    }

    protected EnumSet<ProductOffer.InstallStatus> getHiddenStates() {
        return EnumSet.noneOf(ProductOffer.InstallStatus.class);
    }

    @Override
    public void onUninstall(StoreOffer item) {

    }

    protected boolean showsOptionsMenu() {
        return isRootFragment();
    }

    /**
     * The memory usage panel appears only on root screens without search.
     */
    protected boolean showMemoryUsage() {
        return isRootFragment() && !searchEnabled;
    }

    protected boolean isPrefetchEnabled() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.store_products_fragment;
    }

    @Override
    public boolean handleEvent(Transitions.Transition transition) {
        // While an installation is running on a non-search screen, the navigation is blocked. It
        // is handed to StopDownloadDialog, which performs it only if the user confirms.
        if (installationManager.isInstalling() && !searchEnabled) {
            pushFragment(StopDownloadDialog.class, StopDownloadDialog.createStopDownloadArguments(transition, getString(R.string.stop_download_confirmation_msg), getString(R.string.yes_btn_uppercase)));
            return false;
        }
        return true;
    }

    @Override
    public void dismissAll() {
        super.dismissAll();

        // Non-search screens release the presenter and then refresh all items after the stack is
        // cleared.
        if (!searchEnabled) {
            getPresenter().release();
            getPresenter().refreshAll();
        }
    }

    /**
     * Capacity is one more than the number of products, leaving room for the optional install-all
     * row.
     */
    private List<Object> buildListItems(ProductListState state) {
        final List<ProductData> items = state.items;
        final List<Object> itemsToBind = new ArrayList<>(items.size() + 1);
        // The install-all row goes first. It carries the idle products and their total size,
        // formatted for display.
        if (hasInstallAllItem() && !state.idleProducts.isEmpty()) {
            itemsToBind.add(new StoreProductInstallOrUpdateAllAdapterDelegate.InstallAllItem(state.idleProducts, Formatter.formatShortFileSize(getContext(), state.totalSize)));
        }
        for (ProductData item : items) {
            itemsToBind.add(new StoreProductAD.ProductItem(item.fullOffer, item.downloadInfo, item.progress, item.failed));
        }
        return itemsToBind;
    }

    protected void bindState(ProductListState state, List<Object> items) {
        // A change in actions is deferred: it is stored as pending and applied when the menu is
        // rebuilt.
        if (showsOptionsMenu() && !state.actions.equals(menuActions)) {
            pendingMenuActions = state.actions;
            hideActionBar();
        }

        offers = state.uninstallableProducts;

        adapter.setItems(items);

        // The search error view is shown only when search is enabled, a query is present and no
        // items matched.
        searchErrorView.setVisibility(searchEnabled && state.hasQuery && state.items.isEmpty() ?
                View.VISIBLE : View.GONE);
    }

    @Override
    public void onRequiredSpace(long requiredSize) {
        // Shows NoSpaceDialog with the byte count that the presenter reported.
        pushFragment(NoSpaceDialog.class, NoSpaceDialog.createNoSpaceArguments(requiredSize));
    }
}
