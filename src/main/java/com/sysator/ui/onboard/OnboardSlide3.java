/*
 * Fades and slides the text and radar line of this slide according to the pager offset passed to
 * applyOffset.
 */
package com.sysator.ui.onboard;

import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.fragments.NFragment;

public class OnboardSlide3 extends NFragment implements OnboardSlidesFragment.OnSlideOffsetListener
{
	@BindView(R.id.text)
	View text;
	@BindView(R.id.radar_line)
	View radarLine;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.onboard_slide_3;
	}

	@Override
	public void applyOffset(float factor)
	{
		// Clamping factor + 1 to at most 1 stops the text once the slide is in place: factor -0.25
		// gives fraction 0.75, while factor 0.5 gives 1.5, held at 1, so the 64 dp start offset
		// shrinks only while the slide approaches.
		text.setTranslationY(AnimationHelper.interpolateWith(DimensionUtils.dpToPx(64.0f, getContext()), 0,
															 Math.min(1.0f, factor + 1), AnimationHelper.getInterpolator()));
		text.setAlpha(AnimationHelper.lerpFloat(0.0f, 1.0f, Math.min(1.0f, factor + 1)));

		// The radar line uses a separate range on each side of zero, so its alpha rises between
		// -0.33 and 0 on entry and falls between 0 and 0.33 on exit.
		if (factor <= 0)
		{
			radarLine.setAlpha(AnimationHelper.lerpFloat(0.0f, 1.0f, AnimationHelper.fractionOfFloat(-0.33f, 0.0f, factor)));
		}
		else
		{
			radarLine.setAlpha(AnimationHelper.lerpFloat(1.0f, 0.0f, AnimationHelper.fractionOfFloat(0.0f, 0.33f, factor)));
		}
	}
}
