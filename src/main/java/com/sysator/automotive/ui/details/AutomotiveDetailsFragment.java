/*
 * Shows one search result's details on the car screen and passes user actions to a
 * DetailsPresenter. onCreate installs a factory that builds the presenter from the "searchResult"
 * and "saveRecent" arguments. onViewCreated wires the toolbar and a delegate adapter into the
 * list, and the presenter then pushes state through the DetailsView callbacks. showDetails
 * rebuilds the whole item list on each call. The navigate button either asks the presenter to
 * close at once or, during a quick route, opens a dialog whose "new_route" key
 * restoreFragmentState checks.
 */
package com.sysator.automotive.ui.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveDialogMessage;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveAddressAdapterDelegate;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveDescriptionAdapterDelegate;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveReviewItemAdapterDelegate;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveReviewsHeaderAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.details.items.AutomotiveIconAndColorStringAndColorStringAdapterDelegate;
import com.sysator.automotive.ui.details.items.AutomotiveIconAndStringAdapterDelegate;
import com.sysator.automotive.ui.details.items.NearbyPlacesAdapterDelegate;
import com.sysator.automotive.ui.nearby.AutomotiveNearbyFragment;
import com.sysator.common.services.model.ContactInfo;
import com.sysator.common.services.model.Review;
import com.sysator.common.services.model.SearchResult;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.details.CreateFavouriteFragment;
import com.sysator.ui.details.DetailsPresenter;
import com.sysator.ui.details.DetailsState;

import java.util.ArrayList;
import java.util.List;

/**
 * The car's place details: name and distance, a list of address, contacts, opening hours,
 * description and reviews, and a button that takes the place as the destination. Arguments come
 * from DetailsFragment.newArguments.
 */
public class AutomotiveDetailsFragment extends PresenterFragment<DetailsPresenter> implements DetailsPresenter.DetailsView {

    /**
     * The generated ButterKnife binding fills these when the view is bound and sets them to null
     * on unbind, so they can be used only between those two points.
     */
    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.details_distance) TextView distance;
    @BindView(R.id.recycler_view) AutomotiveRecyclerView recyclerView;

    private DelegateAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory has to be set before super.onCreate, where the presenter is made.
        setPresenterFactory(() -> new DetailsPresenter((SearchResult) getArguments().getSerializable("searchResult"),
                getArguments().getBoolean("saveRecent")));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setMainMenuClickListener(v -> requestDismiss());
        // A new adapter with one delegate per kind of row is made for each created view.
        // showDetails writes into this field, so the view must exist before the presenter shows
        // details.
        adapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new NearbyPlacesAdapterDelegate())
                .addDelegate(new AutomotiveAddressAdapterDelegate(distanceFormatter))
                .addDelegate(new AutomotiveIconAndStringAdapterDelegate())
                .addDelegate(new AutomotiveIconAndColorStringAndColorStringAdapterDelegate(getContext()))
                .addDelegate(new AutomotiveDescriptionAdapterDelegate())
                .addDelegate(new AutomotiveReviewsHeaderAdapterDelegate())
                .addDelegate(new AutomotiveReviewItemAdapterDelegate(imageLoader))
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showDetails(DetailsState details) {
        toolbar.setTitle(getPresenter().getDisplayName(details.getSearchResult()));
        // Only whether crossing streets exist reaches buildItems, not the streets themselves; the
        // address row gets that flag.
        adapter.setItems(buildItems(details.getSearchResult(), !details.getCrossingStreets().isEmpty()));
    }

    /**
     * Rows come out in a fixed order: nearby places, address, one row per contact, opening hours,
     * description, then reviews. Each optional row is skipped when its source is empty or null.
     * For example, a result with no region, two contacts, no metadata, a category and eight
     * reviews gives nearby, two contact rows, description, the header and five reviews, ten items
     * in all.
     */
    private List<Object> buildItems(SearchResult searchResult, boolean hasCrossings) {
        List<Object> items = new ArrayList<>();
        // This row is added whatever the result holds. Tapping it pushes the nearby screen built
        // from this result.
        items.add(new NearbyPlacesAdapterDelegate.Item(v -> pushFragment(AutomotiveNearbyFragment.class,
                AutomotiveNearbyFragment.createArguments(searchResult))));
        if (!TextUtils.isEmpty(searchResult.getRegion())) {
            items.add(new AutomotiveAddressAdapterDelegate.AddressItem(searchResult.getRegion(), searchResult.getCoordinate(), hasCrossings, null));
        }
        for (ContactInfo contact : searchResult.getContactInfo()) {
            // Each listener captures its own contact, so a tap hands the presenter the matching
            // entry.
            items.add(AutomotiveIconAndStringAdapterDelegate.newBuilder()
                    .setIconRes(R.drawable.ai_list_contact)
                    .setTitle(contact.getText())
                    .setClickListener(v -> getPresenter().handleAction(searchResult, contact))
                    .build());
        }
        // isOpenNow returns a boxed Boolean. The null check stops the ternary below from unboxing
        // null, and a result without that value gets no opening-hours row.
        if (searchResult.getMetadata() != null && searchResult.getMetadata().isOpenNow() != null) {
            items.add(AutomotiveIconAndColorStringAndColorStringAdapterDelegate.newBuilder()
                    .setIconRes(R.drawable.ai_list_opening_hours)
                    .setTitleRes(searchResult.getMetadata().isOpenNow() ? R.string.details_opening_hours_open_now
                            : R.string.details_opening_hours_closed_now)
                    .build());
        }
        if (!TextUtils.isEmpty(searchResult.getCategory())) {
            // The category text fills the description row.
            items.add(new AutomotiveDescriptionAdapterDelegate.DescriptionItem(R.string.details_description_lbl, 0, null, 0, 0, null,
                    searchResult.getCategory()));
        }
        List<Review> reviews = searchResult.getAttributes();
        // With 3 reviews, Math.min gives 3 and all of them follow the header. With 8 it gives 5,
        // so reviews 0 to 4 are added. An empty or null list adds neither the header nor any
        // reviews.
        if (reviews != null && !reviews.isEmpty()) {
            items.add(new AutomotiveReviewsHeaderAdapterDelegate.HeaderItem(R.string.details_reviews_lbl, 0, null, 0, null));
            // At most five reviews are shown.
            items.addAll(reviews.subList(0, Math.min(reviews.size(), 5)));
        }
        return items;
    }

    @Override
    public void showShareText(String text) {
        // The text the presenter sends as share text is written into the distance view.
        distance.setText(text);
    }

    @Override
    public void showRoute(SearchResult item) {
        pushFragment(CreateFavouriteFragment.class, CreateFavouriteFragment.createArguments(item));
    }

    @Override
    public void showSameStopError() {
        // This is a one-button dialog, and restoreFragmentState reacts to no answer from it.
        pushFragment(AutomotiveDialogMessage.class, AutomotiveDialogMessage.builder()
                .setTitleResId(R.string.add_same_stop_error_title)
                .setSubtitleResId(R.string.add_same_stop_error_msg)
                .addButton(getString(R.string.ok_btn))
                .build());
    }

    @OnClick(R.id.details_navigate_btn)
    void onNavigateClicked() {
        // During a quick route the driver confirms first that the place starts a new route.
        if (getPresenter().isQuickRoute()) {
            // The positive button carries the "new_route" key that restoreFragmentState looks for.
            // The negative button is given no key.
            pushFragment(AutomotiveDialogMessage.class, AutomotiveDialogMessage.builder()
                    .setTitleResId(R.string.navigation_new_route_title)
                    .setSubtitleResId(R.string.navigation_new_route_msg)
                    .setNegativeButton(getString(R.string.cancel_btn_uppercase))
                    .setPositiveButton(getString(R.string.ok_btn), "new_route")
                    .build());
        } else {
            // Outside a quick route, no dialog is shown and the presenter is asked to close
            // straight away.
            getPresenter().onCloseRequested();
        }
    }

    @Override
    protected void restoreFragmentState(Bundle arguments) {
        super.restoreFragmentState(arguments);
        // A missing key defaults to false, so restored arguments without it leave the presenter
        // alone.
        if (arguments.getBoolean("new_route", false)) {
            getPresenter().onCloseRequested();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_details_fragment;
    }
}
