/*
 * Shows the download of a store offer during onboarding. The offer arrives through createArguments
 * and is read in onCreate. onViewCreated fills in the name and starts or freezes the decoration
 * animations. onStart shows success at once when there is no offer; otherwise it subscribes to a
 * ViewState built from license refreshes, installed-offer status and installation activity to
 * toggle the three layouts, and to this offer's installation progress for the bar.
 */
package com.sysator.ui.onboard;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.download.InstallationState;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.support.AnimationHelper;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.views.RoundedProgressView;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import rx.Observable;

public class OnboardSlide5 extends NFragment implements OnboardSlidesFragment.OnSlideOffsetListener
{
	@BindView(R.id.map_name)
	TextView mapName;
	@BindView(R.id.satellites)
	View satellites;
	@BindView(R.id.onboarding_gif)
	GifImageView onboardingGifView;
	@BindView(R.id.downloading_layout)
	View layoutLoading;
	@BindView(R.id.error_layout)
	View layoutError;
	@BindView(R.id.success_layout)
	View layoutSuccess;
	@BindView(R.id.progress_bar)
	RoundedProgressView progressBar;

	private StoreItem offer;

	public static Bundle createArguments(StoreItem offer)
	{
		return new Bundles.BundleBuilder().putSerializable("offer", offer).getBundle();
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.onboard_slide_5;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getArguments() is dereferenced directly, so a bundle must be set; a missing key gives a
		// null offer, which onStart treats as finished.
		this.offer = (StoreItem) getArguments().getSerializable("offer");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		mapName.setText(offer == null ? null : offer.getName());

		// Freezing the GIF assumes the view's drawable is a GifDrawable; otherwise the satellites
		// turn once about their centre every 12 seconds, forever.
		if (App2.getInstance().shouldReduceAnimations())
		{
			((GifDrawable) onboardingGifView.getDrawable()).stop();
		}
		else
		{

			RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 360, Animation.RELATIVE_TO_SELF, 0.5F,
																  Animation.RELATIVE_TO_SELF, 0.5F);
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setDuration(12000);

			satellites.startAnimation(rotateAnimation);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (offer == null)
		{
			layoutSuccess.setVisibility(View.VISIBLE);
			layoutError.setVisibility(View.GONE);
			layoutLoading.setVisibility(View.GONE);
		}
		else
		{
			// Both streams read offer, so they are subscribed only when it is non-null.
			observeViewState().compose(applyRxDefaults())
					.subscribe(this::updateLoadState);

			// onBackpressureLatest keeps only the newest progress value when the UI falls behind,
			// so stale percentages are dropped.
			installationManager.observeState()
					.filter(this::matchesOffer)
					.map(OnboardSlide5::getProgress)
					.map(OnboardSlide5::toProgressFraction)
					.onBackpressureLatest()
					.compose(applyRxDefaults())
					.subscribe(this::updateProgress);
		}
	}

	private void updateLoadState(ViewState viewState)
	{
		layoutSuccess.setVisibility(viewState.isContent() ? View.VISIBLE : View.GONE);
		layoutError.setVisibility(viewState.isError() ? View.VISIBLE : View.GONE);
		layoutLoading.setVisibility(viewState.isLoading() ? View.VISIBLE : View.GONE);
	}

	private Boolean matchesOffer(InstallationState state)
	{
		// Events with no running product or another product's id are filtered out.
		return state.runningProduct != null && state.runningProduct.getId() == offer.getId();
	}

	private static Float getProgress(InstallationState state)
	{
		return state.runningProductPercentage;
	}

	private static Float toProgressFraction(Float progress)
	{
		// Progress is clamped between 0.01 and 1.0 before reaching the bar.
		return AnimationHelper.clampFloat(0.01f, 1.0f, progress);
	}

	private void updateProgress(Float fraction)
	{
		progressBar.setProgress(fraction);
	}

	private Observable<ViewState> observeViewState()
	{
		// startWith(null) triggers one offer load immediately; each later license refresh starts a
		// new load, and switchMap drops the previous one. combineLatest emits only once both
		// streams have emitted, then on each change of either.
		return Observable.combineLatest(licenseManager.observeRefresh().startWith((Void) null).switchMap(this::loadOffers),
								  installationManager.observeState().map(OnboardSlide5::isInstallationAvailable), OnboardSlide5::combineStates);
	}

	private Observable<Boolean> loadOffers(Void ignored)
	{
		return productStore.observeOffers().toObservable().map(OnboardSlide5::allInstalled);
	}

	private static Boolean allInstalled(List offers)
	{
		// An empty list counts as not installed, so having no offers leads to loading or error,
		// never to content.
		if (offers.isEmpty())
			return false;
		for (Object offer : offers)
			if (((StoreOffer) offer).getOfferStatus() != ProductOffer.InstallStatus.INSTALLED)
				return false;
		return true;
	}

	private static Boolean isInstallationAvailable(InstallationState state)
	{
		return state.isRunning;
	}

	// All offers installed shows the content; otherwise loading while an installation is available, else an error
	private static ViewState combineStates(Boolean newOffersInstalled, Boolean installationsAvailable)
	{
		return newOffersInstalled
				? ViewState.emptyContent()
				: (installationsAvailable ? ViewState.emptyLoading() : ViewState.emptyError());
	}

	@OnClick(R.id.continue_btn)
	void onGoToMapClicked()
	{
		startupFlowController.onLicenseAccepted();
	}

	@OnClick(R.id.retry_btn)
	void onRetryClicked()
	{
		installationManager.resumeProduct(new StoreOffer(offer));
	}

	@Override
	public void applyOffset(float factor)
	{
		View view = getView();
		// getView() is null before the view exists or after it is destroyed, and offsets arriving
		// then are ignored.
		if (view != null)
		{
			// The whole root view moves here and factor + 1 is passed without clamping: for factor
			// -0.5 on a view 1000 px tall, maxOffsetY is 200 and the fraction is 0.5.
			final float maxOffsetY = view.getHeight() * 0.2F;
			view.setTranslationY(AnimationHelper.interpolateWith(maxOffsetY, 0, factor + 1, AnimationHelper.getInterpolator()));
			view.setAlpha(AnimationHelper.lerpFloat(0, 1, factor + 1));
		}
	}
}
