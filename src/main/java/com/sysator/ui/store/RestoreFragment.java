/*
 * Screen for restoring purchases, driven by a StoreCatalogFragment presenter declared through the
 * nucleus RequiresPresenter annotation, which reports back through onResult. On first creation a
 * blur overlay is added as a child fragment. A result hides the progress spinner and fills the
 * image, title and subtitle with success or error resources. The cancel button dismisses the
 * screen.
 */
package com.sysator.ui.store;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.views.NSpinner;

@nucleus5.factory.RequiresPresenter(value = StoreCatalogFragment.class)
public class RestoreFragment extends PresenterFragment<StoreCatalogFragment>
		implements NFragment.Marker, StoreCatalogFragment.CatalogResultCallback {

	@BindView(R.id.title_text) TextView titleText;
	@BindView(R.id.subtitle_text) TextView subtitleText;
	@BindView(R.id.result_image) ImageView resultImage;
	@BindView(R.id.progress_bar) NSpinner progressBar;
	@BindView(R.id.cancel_button) ImageView cancelButton;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.DOWNLOADS_RESTORE_PURCHASES;
    }

    @Override
    public void onCreate(final android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The overlay is added only on a fresh creation. After a recreation the child fragment
		// manager restores it, and adding it again would stack a second overlay.
		if (savedInstanceState == null) {
			final NFragment overlay = new com.sysator.ui.common.blur.BlurOverlayFragment();
			overlay.setArguments(com.sysator.ui.common.blur.BlurOverlayFragment.createArguments(R.attr.fullscreen_overlay_bg_color));
			getChildFragmentManager()
					.beginTransaction()
					.add(R.id.blur_place_holder, overlay)
					.commit();
		}
	}

	@Override
	public void onResult(ProductStore.Result result) {
		// The result image is made visible only in portrait. In landscape its visibility stays as
		// the layout set it.
		boolean isLandscape = getContext().getResources()
				.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (!isLandscape) {
			resultImage.setVisibility(View.VISIBLE);
		}
		if (result.isOk()) {
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_purchases_correct));
			titleText.setText(getString(R.string.restore_purchases_success_title));
			subtitleText.setText(getString(R.string.restore_purchases_success_msg));
			// Only the success path changes the cancel button icon; on error the icon stays as it
			// was.
			cancelButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_full_screen_success_btn));
		} else {
			resultImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_purchases_error));
			titleText.setText(getString(R.string.restore_purchases_error_title));
			subtitleText.setText(getString(R.string.restore_purchases_error_msg));
		}
		// The spinner is hidden for both outcomes.
		progressBar.setVisibility(View.GONE);
	}

	@OnClick(R.id.cancel_button) void onCancelClicked() {
		requestDismiss();
	}

	@Override
    protected int getLayoutResId() {
        return R.layout.store_restore_fragment;
    }
}
