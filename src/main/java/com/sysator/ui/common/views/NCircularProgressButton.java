/*
 * A frame layout that draws an icon over a circular progress ring and moves among three states
 * driven by setProgress. Null gives IDLE, a negative value gives WAITING with a pulsing icon, and
 * zero or more gives WORKING with the ring shown. init inflates the layout, binds the child views,
 * reads colors and icon resources from XML, and then puts the view into IDLE. The pulse is stopped
 * on detach and restarted on attach while still WAITING. Its phase is taken from the system clock,
 * so separate buttons pulse in step.
 */
package com.sysator.ui.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.NCircularProgress;

import java.util.concurrent.TimeUnit;

public class NCircularProgressButton extends FrameLayout {

  /**
   * One pulse cycle, 2000 ms.
   */
  private static final long ANIMATION_DURATION = TimeUnit.SECONDS.toMillis(2);
  @BindView(R.id.circular_progress) NCircularProgress circularProgress;
  @BindView(R.id.icon_iv) ImageView downloadIconIv;
  @BindView(R.id.secondary_icon_iv) ImageView secondaryIconIv;
  private int tintColor;
  private int iconColor;
  /**
   * Starts as null, so the first setStatus(IDLE) during init is not skipped by the equality check
   * in setStatus.
   */
  private Status status = null;
  private ValueAnimator animator;
  /**
   * When set, a non-negative progress is raised to at least this value before it is drawn; null
   * means no floor.
   */
  private Float minProgress = null;
  private int idleIconRes;
  private int workingIconRes;
  private int secondaryIconRes;

  public NCircularProgressButton(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0, 0);
  }

  private void init(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
    LayoutInflater.from(context).inflate(R.layout.circular_progress_button_layout, this);
    ButterKnife.bind(this);
    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCircularProgressButton, defStyleAttr, 0);
      // The numbers are positions in the NCircularProgressButton styleable array. Both colors
      // default to the theme's primary color.
      tintColor = a.getColor(2, ThemeUtils.getThemeColor(getContext(), R.attr.primary_color));
      iconColor = a.getColor(0, ThemeUtils.getThemeColor(getContext(), R.attr.primary_color));
      // A resource id of 0 means no icon was given. A secondaryIconRes of 0 is what
      // hasSecondaryIcon tests.
      idleIconRes = a.getResourceId(1, 0);
      workingIconRes = a.getResourceId(4, 0);
      secondaryIconRes = a.getResourceId(3, 0);
      a.recycle();
    }
    // With a secondary icon, only secondaryIconIv is visible, and every state draws that same
    // icon, so the idle and working icons are not shown.
    if (hasSecondaryIcon()) {
      secondaryIconIv.setVisibility(View.VISIBLE);
      downloadIconIv.setVisibility(View.GONE);
    } else {
      secondaryIconIv.setVisibility(View.GONE);
      downloadIconIv.setVisibility(View.VISIBLE);
    }
    setImage(hasSecondaryIcon() ? secondaryIconRes : idleIconRes);
    setTintColors(tintColor, iconColor);
    // setProgress(null) hides the ring and switches to IDLE. Because status was still null, the
    // IDLE branch in setStatus runs here.
    setProgress(null);
    setStatus(Status.IDLE);
  }

  private boolean hasSecondaryIcon() {
    return secondaryIconRes != 0;
  }

  private void setImage(final int resId) {
    if (hasSecondaryIcon()) {
      secondaryIconIv.setImageResource(resId);
    } else {
      downloadIconIv.setImageResource(resId);
    }
  }

  public void setMinProgress(final Float minProgress) {
    this.minProgress = minProgress;
  }

  /**
   * A value of 0 means no color: the ring tint becomes transparent and the icon filters are
   * cleared. In edit mode the colors are only stored.
   */
  public void setTintColors(final int tint, final int color) {
    tintColor = tint;
    iconColor = color;
    if (isInEditMode()) {
      return;
    }
    if (tint == 0) {
      circularProgress.setTint(ContextCompat.getColor(getContext(), android.R.color.transparent));
    } else {
      circularProgress.setTint(tint);
    }

    if (color == 0) {
      secondaryIconIv.clearColorFilter();
      downloadIconIv.clearColorFilter();
    } else {
      // SRC_IN keeps each icon's alpha shape and paints it entirely in the given color.
      secondaryIconIv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
      downloadIconIv.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }

  public Status getStatus() {
    return status;
  }

  private void setStatus(final Status newStatus) {
    // Entering the current state again does nothing, so repeated negative progress values don't
    // restart the pulse.
    if (status == newStatus) {
      return;
    }
    status = newStatus;

    switch (status) {
      case IDLE:
        setImage(hasSecondaryIcon() ? secondaryIconRes : idleIconRes);
        stopAnimation();
        break;
      case WAITING:
        setImage(hasSecondaryIcon() ? secondaryIconRes : workingIconRes);
        startWaitingAnimation();
        break;
      case WORKING:
        setImage(hasSecondaryIcon() ? secondaryIconRes : workingIconRes);
        stopAnimation();
        break;
      default:
        break;
    }
  }

  private void startWaitingAnimation() {
    // Any running animator is cancelled first, so only one drives the icon scale at a time.
    stopAnimation();
    animator = ValueAnimator.ofFloat(1.0f, 0.66f, 1.0f);
    animator.setDuration(ANIMATION_DURATION);
    animator.setRepeatMode(ValueAnimator.RESTART);
    animator.setRepeatCount(ValueAnimator.INFINITE);
    // Seeks into the cycle by the clock. For example, elapsedRealtime 10500 ms gives 10500 % 2000
    // = 500 ms. With the linear 1.0 → 0.66 → 1.0 curve, that starts the icon at a scale near 0.83,
    // on its way down.
    animator.setCurrentPlayTime(SystemClock.elapsedRealtime() % ANIMATION_DURATION);
    animator.setInterpolator(new LinearInterpolator());
    animator.addUpdateListener(NCircularProgressButton.this::onAnimationUpdate);
    animator.start();
  }

  private void onAnimationUpdate(final ValueAnimator animation) {
    // The scale value moves between 0.66 and 1.0.
    final Float value = (Float) animation.getAnimatedValue();
    if (value != null) {
      downloadIconIv.setScaleX(value);
      downloadIconIv.setScaleY(value);
    }
  }

  private void stopAnimation() {
    // Only a running animator is cancelled and dropped. The icon scale goes back to 1 so the icon
    // isn't left shrunk mid-pulse.
    if (animator != null && animator.isRunning()) {
      animator.cancel();
      animator = null;
      downloadIconIv.setScaleX(1.0f);
      downloadIconIv.setScaleY(1.0f);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Detaching cancels the animator, so it is rebuilt here when the view returns while still
    // waiting.
    if (status == Status.WAITING) {
      startWaitingAnimation();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    stopAnimation();
    super.onDetachedFromWindow();
  }

  /**
   * Example: with minProgress 0.05, setProgress(0.01f) draws 0.05 and setProgress(0.4f) draws 0.4.
   * setProgress(-1f) hides the ring and starts the pulse.
   */
  public void setProgress(final Float progress) {
    if (progress == null) {
      setStatus(Status.IDLE);
      circularProgress.setProgress(0.0f);
      circularProgress.setVisibility(View.GONE);
    } else if (progress < 0) {
      setStatus(Status.WAITING);
      circularProgress.setProgress(0.0f);
      circularProgress.setVisibility(View.GONE);
    } else {
      setStatus(Status.WORKING);
      if (minProgress != null) {
        circularProgress.setProgress(Math.max(minProgress, progress));
      } else {
        circularProgress.setProgress(progress);
      }
      circularProgress.setVisibility(View.VISIBLE);
    }
  }

  public enum Status {
    IDLE, WAITING, WORKING
  }
}
