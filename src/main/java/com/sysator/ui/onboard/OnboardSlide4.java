/*
 * Animates the single text view of this slide in from below as the pager brings the slide into
 * place.
 */
package com.sysator.ui.onboard;

import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.fragments.NFragment;

public class OnboardSlide4 extends NFragment implements OnboardSlidesFragment.OnSlideOffsetListener
{
	@BindView(R.id.text)
	View text;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.onboard_slide_4;
	}

	@Override
	public void applyOffset(float factor)
	{
		// For factor -1 the fraction is 0, giving the full 64 dp offset and 0 passed as alpha; any
		// factor of 0 or above clamps to 1, with no offset and 1 passed as alpha.
		text.setTranslationY(AnimationHelper.interpolateWith(DimensionUtils.dpToPx(64.0f, getContext()), 0,
															 Math.min(1.0f, factor + 1), AnimationHelper.getInterpolator()));
		text.setAlpha(AnimationHelper.lerpFloat(0.f, 1.0f, Math.min(1.0f, factor + 1)));
	}
}
