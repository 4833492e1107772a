/*
 * Shows the images of one SearchResult in a swipeable full-screen pager that starts at a chosen
 * image, with an "n of total" counter and a provider icon. newArguments packs the result, the
 * start image and the icon size into the arguments, onCreate unpacks them, and onCreateView builds
 * the counter, icon and pager from them. The page listener writes the selected image back into
 * currentImage, which is saved with the instance state. After recreation, the counter and pager
 * are then set from the image last selected instead of the one first passed in.
 */
package com.sysator.ui.details;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.evernote.android.state.State;
import com.sysator.ui.common.views.NViewPager;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.MemoryUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.icons.FavouriteUtilsKt;
import com.sysator.ui.common.icons.ProviderIconsKt;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.PagerItemAdapter;
import com.sysator.ui.common.lists.adapter.ViewDelegate;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.image_loader.ImageLoadListener;

public class FullScreenImageFragment extends NFragment {

    @BindView(R.id.source_icon_small) ImageView smallIcon;
    @BindView(R.id.source_icon_large) ImageView largeIcon;
    @BindView(R.id.full_screen_layout) ViewGroup fullScreenLayout;
    @BindView(R.id.view_pager) NViewPager viewPager;
    @BindView(R.id.screen_number) TextView screenNumber;

    @State DefaultImage currentImage;
    /**
     * Chooses between the large badge icon view and the small menu icon view, and which provider
     * icon pair is used.
     */
    private boolean isLargeIcon;

    private SearchResult searchResult;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.DETAILS_GALLERY;
    }

    /**
     * Keys here must match those read in onCreate, and the SearchResult and DefaultImage are
     * stored as Serializable, so both types must be serializable.
     */
    public static Bundle newArguments(SearchResult mSearchResult, DefaultImage currentImage, boolean isLargeIcon) {
        return new Bundles.BundleBuilder()
                .putSerializable("search_result", mSearchResult)
                .putSerializable("current_image", currentImage)
                .putBoolean("is_icon_large", isLargeIcon)
                .getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchResult = (SearchResult) getArguments().getSerializable("search_result");
        isLargeIcon = getArguments().getBoolean("is_icon_large");
        // On recreation the argument is not read, so the image the user swiped to is not replaced
        // by the image originally passed in.
        if (savedInstanceState == null) {
            currentImage = (DefaultImage) getArguments().getSerializable("current_image");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.full_screen_image_fragment, container, false);
        ButterKnife.bind(this, view);

        // Kept final so the page listener below can capture it; it takes the 1-based position and
        // the list size, e.g. the third of eight images gives arguments 3 and 8.
        final String counterFormat = getResources().getString(R.string.details_photo_counter);
        // indexOf matches with equals, so currentImage must equal an element of the list;
        // otherwise it returns -1 and the counter shows 0.
        screenNumber.setText(
                String.format(counterFormat,
                        searchResult.getImages().indexOf(currentImage) + 1,
                        searchResult.getImages().size())
        );

        // Icon drawable: the first value of the badge pair (large) or of the menu pair (small) for
        // the search source, falling back to the favourite list icon's priority field when that
        // first value is 0.
        final int iconId;
        if (isLargeIcon) {
            if (ProviderIconsKt.getBadgeIcons(searchResult.getSearchSource()).first != 0) {
                iconId = ProviderIconsKt.getBadgeIcons(searchResult.getSearchSource()).first;
            } else {
                iconId = FavouriteUtilsKt.getFavouriteListIcon(searchResult).priority;
            }
        } else {
            if (ProviderIconsKt.getMenuIcons(searchResult.getSearchSource()).first != 0) {
                iconId = ProviderIconsKt.getMenuIcons(searchResult.getSearchSource()).first;
            } else {
                iconId = FavouriteUtilsKt.getFavouriteListIcon(searchResult).priority;
            }
        }
        // Only one of the two icon views is shown, and the second value of the same pair decides
        // whether it is tinted.
        final ImageView usedIcon;
        final int iconResource;
        if (isLargeIcon) {
            smallIcon.setVisibility(View.GONE);
            largeIcon.setVisibility(View.VISIBLE);
            largeIcon.setImageResource(iconId);
            usedIcon = largeIcon;
            iconResource = ProviderIconsKt.getBadgeIcons(searchResult.getSearchSource()).second;
        } else {
            smallIcon.setVisibility(View.VISIBLE);
            largeIcon.setVisibility(View.GONE);
            smallIcon.setImageResource(iconId);
            usedIcon = smallIcon;
            iconResource = ProviderIconsKt.getMenuIcons(searchResult.getSearchSource()).second;
        }
        // A nonzero second value tints the shown icon with the theme colour used for photo text;
        // with 0 the icon keeps its own colours.
        if (iconResource != 0) {
            usedIcon.setColorFilter(ThemeUtils.getAttrColor(getContext(), R.attr.detail_screen_view_photo_text_color));
        }

        // One page per image in the result's list, each inflated from full_screen_image and filled
        // by the delegate below.
        viewPager.setAdapter(new PagerItemAdapter<>(searchResult.getImages(), new ViewDelegate<DefaultImage>(DefaultImage.class, R.layout.full_screen_image) {
            @Override
            public void bindViewHolder(DelegateViewHolder holder, DefaultImage image) {
                final NSpinner spinner = holder.getView(R.id.spinner);
                // The spinner is shown before each load and hidden when the listener reports
                // completion, whether the load succeeded or not.
                spinner.setVisibility(View.VISIBLE);
                // Low-memory devices load the medium-size image instead of the large one, and
                // very-low-memory devices also decode as RGB_565, two bytes per pixel instead of
                // four for ARGB_8888.
                imageLoader.getDefaultLoader()
                        .asBitmap()
                        .load(MemoryUtils.isLowMemoryDevice(holder.getContext()) ? image.getMediumLoader() : image.getLargeLoader())
                        .format(MemoryUtils.isVeryLowMemoryDevice(holder.getContext()) ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                        .listener(new ImageLoadListener<Bitmap>() {
                            @Override
                            public void onLoadFinished(boolean result) {
                                spinner.setVisibility(View.GONE);
                            }
                        })
                        .into(holder.<ImageView>getView(R.id.fullscreen_image));
            }
        }));
        // Set after the adapter so the position refers to an existing page; it uses the same index
        // as the initial counter.
        viewPager.setCurrentItem(searchResult.getImages().indexOf(currentImage));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps currentImage in step with the visible page, so the saved state points at
                // the image on screen.
                currentImage = searchResult.getImages().get(position);
                screenNumber.setText(
                        String.format(counterFormat, position + 1, searchResult.getImages().size())
                );
            }
        });

        return view;
    }

    /**
     * Bound to the close button; here it only calls the base dismiss, and the overlay subclass
     * overrides it.
     */
    @OnClick(R.id.fullscreen_close)
    @Override
    public void requestDismiss() {
        super.requestDismiss();
    }

}
