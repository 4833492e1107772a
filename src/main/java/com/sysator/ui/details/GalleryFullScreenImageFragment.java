/*
 * Shows a list of ListEntry items as full-screen, non-zoomable images in a swipeable pager with an
 * "n of total" counter, starting at a given item. newArguments stores a copy of the list and the
 * start item, onCreate reads both back on every creation, and onCreateView turns them into the
 * pager and the counter. Nothing in this class records the selected page, so currentItem always
 * stays the entry that was passed in.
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
import com.sysator.ui.common.views.NViewPager;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.support.Bundles;
import com.sysator.support.MemoryUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.PagerItemAdapter;
import com.sysator.ui.common.lists.adapter.ViewDelegate;
import com.sysator.ui.common.lists.model.ListEntry;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.image_loader.ImageLoadListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class GalleryFullScreenImageFragment extends NFragment {

    @BindView(R.id.full_screen_layout) ViewGroup fullScreenLayout;
    @BindView(R.id.view_pager) NViewPager viewPager;
    @BindView(R.id.screen_number) TextView screenNumber;

    /**
     * Both fields are read from the arguments in onCreate on every creation; neither is saved as
     * instance state.
     */
    private List<ListEntry> imageList;
    private ListEntry currentItem;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.DETAILS_GALLERY;
    }

    public static Bundle newArguments(List<ListEntry> fullScreenDataList, ListEntry currentItem) {
        // The list is copied into an ArrayList because ArrayList is Serializable, which the List
        // interface does not guarantee; the copy also keeps later changes to the caller's list out
        // of the arguments.
        return new Bundles.BundleBuilder()
                .putSerializable("fullscreen_data_list", new ArrayList<>(fullScreenDataList))
                .putSerializable("current_item", currentItem)
                .getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast: the stored value is the ArrayList of ListEntry that newArguments put in.
        imageList = (List<ListEntry>) getArguments().getSerializable("fullscreen_data_list");
        currentItem = (ListEntry) getArguments().getSerializable("current_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.gallery_full_screen_image_fragment, container, false);
        ButterKnife.bind(this, view);

        // Found with equals; if currentItem is not in the list this is -1 and the counter starts
        // at 0.
        int startPosition = imageList.indexOf(currentItem);

        final String counterFormat = getResources().getString(R.string.details_photo_counter);
        // Example: the third of five entries shows with arguments 3 and 5.
        screenNumber.setText(String.format(counterFormat, startPosition + 1, imageList.size()));

        viewPager.setAdapter(new PagerItemAdapter<>(imageList, new ViewDelegate<ListEntry>(ListEntry.class, R.layout.full_screen_image) {
            @Override
            public void bindViewHolder(DelegateViewHolder holder, ListEntry data) {
                ((PhotoView) holder.getView(R.id.fullscreen_image)).setZoomable(false);

                // The spinner stays visible until the load listener fires, on success or failure.
                final NSpinner spinner = holder.getView(R.id.spinner);
                spinner.setVisibility(View.VISIBLE);
                // Each entry's subtitle is turned into the image URL by accountManager; only the
                // decode format depends on memory, with RGB_565 on very-low-memory devices.
                imageLoader.getDefaultLoader()
                        .asBitmap()
                        .load(accountManager.getImageUrl(data.getSubtitle()))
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
        // Set after the adapter so the start position refers to an existing page.
        viewPager.setCurrentItem(startPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the counter changes on a swipe; currentItem is left as it was passed.
                screenNumber.setText(String.format(counterFormat, position + 1, imageList.size()));
            }
        });

        return view;
    }

    /**
     * Bound to the close button; the overlay subclass overrides it with an animated version.
     */
    @OnClick(R.id.fullscreen_close)
    @Override
    public void requestDismiss() {
        super.requestDismiss();
    }

}
