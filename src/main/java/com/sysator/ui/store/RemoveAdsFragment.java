/*
 * Full-screen dialog for the remove-ads purchase. A ProductInstallFragment presenter, built from
 * the StoreOffer argument, runs the purchase and reports back through onResult. The nullable
 * outcome field drives every title, message and icon: null while the purchase runs, then true or
 * false once a result arrives. On dismissal, a successful purchase can pop the fragment stack to a
 * given level; otherwise the dialog simply closes.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.FullScreenDialogFragment;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.ViewPresenter;

public class RemoveAdsFragment extends FullScreenDialogFragment<ProductInstallFragment>
		implements ProductInstallFragment.InstallResultListener {

	/**
	 * This field has three states: null means no result yet, TRUE means success, FALSE means
	 * failure.
	 */
	private Boolean outcome = null;

	public static android.os.Bundle createArguments(final StoreOffer offer) {
		return new Bundles.BundleBuilder()
				.putSerializable("fullOffer", offer)
				.getBundle();
	}

	public static android.os.Bundle createArguments(final StoreOffer offer,
			final int dismissToLevel) {
		// Builds on the offer-only bundle and adds the dismiss level. The key is spelled
		// "dimissToLevel", and dismissDialog reads that same spelling.
		return new Bundles.BundleBuilder(createArguments(offer))
				.putInt("dimissToLevel", dismissToLevel)
				.getBundle();
	}

	@Override
	protected AnalyticsConstants.TrackingLabel getScreenLabel() {
		return null;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// The factory is set before super.onCreate, so it is already in place when the base class
		// runs its creation step.
		setPresenterFactory(new PresenterFactory() {

			@Override
			protected ViewPresenter newPresenter() {
				return createPresenter();
			}

			public ProductInstallFragment createPresenter() {
				// The offer is read back from the "fullOffer" key written by createArguments.
				return new ProductInstallFragment((StoreOffer) RemoveAdsFragment.this.getArguments().getSerializable("fullOffer"));
			}
		});
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResult(ProductStore.Result result) {
		this.outcome = result.isOk();
		// A cancel closes the dialog at once, without showing a result. Any other code shows the
		// content with success or error resources, chosen by outcome.
		if (result.status == ProductStore.ResultCode.CANCEL) {
			dismissDialog();
		} else {
			showContent();
		}
	}

	@Override
	protected int getResultIcon() {
		// The comparison with Boolean.TRUE handles null. Autoboxing isOk() yields the cached
		// Boolean.TRUE, while null and FALSE both select the error icon.
		return outcome == Boolean.TRUE ? R.drawable.ic_purchases_ads_correct : R.drawable.ic_purchases_ads_error;
	}

	@Override
	protected int getOkButtonIcon() {
		return outcome == Boolean.TRUE ? R.drawable.ic_full_screen_success_btn : R.drawable.ic_full_screen_error_btn;
	}

	@Override
	protected int getTitleRes() {
		// While outcome is still null, the progress title and message are shown.
		if (outcome == null) {
			return R.string.remove_ads_progress_title;
		} else {
			return outcome == Boolean.TRUE ? R.string.remove_ads_success_title : R.string.remove_ads_error_title;
		}
	}

	@Override
	protected int getSubtitleRes() {
		if (outcome == null) {
			return R.string.remove_ads_progress_msg;
		} else {
			return outcome == Boolean.TRUE ? R.string.remove_ads_success_msg : R.string.remove_ads_error_msg;
		}
	}

	@OnClick(R.id.ok_button_container) void onOkClicked() {
		dismissDialog();
	}

	@Override
	protected void dismissDialog() {
		// The level defaults to -1 when none was passed. Only a successful outcome with a level
		// above 0 pops the stack; for example, success with level 2 calls dismissToLevel(2).
		// Failure, cancel or a missing level just dismisses this dialog.
		final int dismissLevel = getArguments().getInt("dimissToLevel", -1);
		if (outcome == Boolean.TRUE && dismissLevel > 0) {
			fragmentStack.dismissToLevel(dismissLevel);
		} else {
			requestDismiss();
		}
	}
}
