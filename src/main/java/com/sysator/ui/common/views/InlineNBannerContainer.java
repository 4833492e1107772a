/*
 * Sets the container to a banner height from XML whenever an NBanner inside it is not collapsed,
 * and back to WRAP_CONTENT when it is. On attach it builds one Rx chain: current children and
 * every later-added child are filtered to NBanner, and the newest banner's state stream replaces
 * the previous one. Each state then becomes a height, and only changes in height are applied. The
 * chain is bound through lifecycleTransformer.
 */
package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.ViewGroupHierarchyChildViewAddEvent;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.androidtmndrive.R;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxBridge;

import rx.Observable;

public class InlineNBannerContainer extends TabIconWithWarning {

  /**
   * Pixel height from the first attribute; 0 if the attribute is absent or in the layout editor.
   */
  private int bannerHeight;

  public InlineNBannerContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  protected void init(AttributeSet attrs, int defStyle, int defStyleRes) {
    super.init(attrs, defStyle, defStyleRes);

    // The layout editor gets no banner height, so it stays 0.
    if (isInEditMode()) {
      return;
    }
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs,
         R.styleable.InlineNBannerContainer, defStyle, defStyleRes);
      bannerHeight = a.getDimensionPixelSize(0, 0);
      a.recycle();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    final InlineNBannerContainer container = this;

        // startWith emits the existing children first, so a banner already inflated before attach
        // is picked up. switchMap drops an earlier banner's state stream when a new one arrives.
        // E.g. states EXPANDED then COLLAPSED give bannerHeight then WRAP_CONTENT, and repeated
        // equal heights are applied once.
        com.jakewharton.rxbinding.view.RxViewGroup.changeEvents(this)
              .ofType(ViewGroupHierarchyChildViewAddEvent.class)
              .map(event -> event.child())
              .startWith(ThemeUtils.getChildViews(container))
              .ofType(NBanner.class)
              .switchMap(nBanner -> getBannerFlow(nBanner))
              .map(nBannerState -> isNotCollapsed(nBannerState))
              .map(visible -> container.heightFor(visible))
              .distinctUntilChanged()
              .compose(container.lifecycleTransformer())
              .subscribe(integer -> container.applyBannerHeight(integer));
  }

  private static Observable<NBanner.BannerState> getBannerFlow(final NBanner b) {
    return RxBridge.toV1ObservableFromFlowable(b.observeState());
  }

  private static Boolean isNotCollapsed(final NBanner.BannerState bannerState) {
    // Any state other than COLLAPSED counts as visible.
    return bannerState != NBanner.BannerState.COLLAPSED;
  }

  private Integer heightFor(final Boolean visible) {
    // WRAP_CONTENT is a negative layout constant, not a pixel size, and setHeight receives it as
    // is.
    return visible ? bannerHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  private void applyBannerHeight(final Integer height) {
    ThemeUtils.setHeight(this, height);
  }

  public int getHeightWithBanner() {
    // Returns the configured banner height, not the view's current height.
    return bannerHeight;
  }
}
