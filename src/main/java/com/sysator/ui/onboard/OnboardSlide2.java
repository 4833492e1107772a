package com.sysator.ui.onboard;

import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.support.AnimationHelper;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.fragments.NFragment;

public class OnboardSlide2 extends NFragment implements OnboardSlidesFragment.OnSlideOffsetListener
{
	@BindView(R.id.warning_icon)
	View warningIcon;
	@BindView(R.id.text)
	View text;

	@Override
	protected int getLayoutResId()
	{
		return R.layout.onboard_slide_2;
	}

	@Override
	public void applyOffset(float factor)
	{
		// Same entry as slides 3 and 4: the text rises 64dp and fades in over factor -1..0; the
		// warning icon fades in with it.
		text.setTranslationY(AnimationHelper.interpolateWith(DimensionUtils.dpToPx(64.0f, getContext()), 0,
															 Math.min(1.0f, factor + 1), AnimationHelper.getInterpolator()));
		text.setAlpha(AnimationHelper.lerpFloat(0.0f, 1.0f, Math.min(1.0f, factor + 1)));
		warningIcon.setAlpha(AnimationHelper.lerpFloat(0.0f, 1.0f, Math.min(1.0f, factor + 1)));
	}
}
