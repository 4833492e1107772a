/*
 * Looks up every view the details screen needs from an inflated layout, stores each one in the
 * matching field of the target fragment, and wires three click handlers that forward to the
 * fragment's onMiniHeaderPressed, onFabPressed and onMiniNavigatePressed methods. All lookups
 * happen in the constructor, so a missing id or a wrong view type fails at bind time rather than
 * later inside the fragment. unbind() reverses the work: it nulls every field the constructor set
 * and detaches the three listeners, and it may run only once per instance.
 */
package com.sysator.ui.details;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.ui.common.views.DragDetectorFrame;
import com.sysator.ui.common.views.InlineNBannerContainer;

public class DetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind() sets this to null, which is how a second
   * unbind() call is detected.
   */
  private com.sysator.ui.details.DetailsFragment target;

  /**
   * Raw reference to the mini header card, kept so unbind() can still reach the view to remove its
   * listener after the fragment's own miniHeaderCard field has been nulled.
   */
  private View miniHeaderCardView;

  /**
   * Raw view behind fab, held separately for the same reason: the fragment field is cleared before
   * the listener is detached.
   */
  private View fabView;

  /**
   * The navigate layout has a click handler but no fragment field, so this reference is the only
   * way unbind() can reach it.
   */
  private View miniHeaderNavigateView;

  /**
   * Expects source to be the root of a layout that contains every id below; target is captured by
   * the anonymous listeners, which is why it is final.
   */
  public DetailsFragment_ViewBinding(final com.sysator.ui.details.DetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that exception's message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.detailsList = Utils.findRequiredViewAsType(source, R.id.details_list, "field 'detailsList'", RecyclerView.class);
    // Plain findRequiredView is used where the fragment field is typed as View, so no class check
    // is needed.
    target.headerComponents = Utils.findRequiredView(source, R.id.header_fixed_components, "field 'headerComponents'");
    target.backdropImage = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdropImage'", ImageView.class);
    target.backdropImageBlur = Utils.findRequiredViewAsType(source, R.id.backdrop_blur, "field 'backdropImageBlur'", ImageView.class);
    target.collapsedOverlay = Utils.findRequiredView(source, R.id.collapsed_overlay, "field 'collapsedOverlay'");
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'headerIcon'", ImageView.class);
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.headerSubtitle = Utils.findRequiredViewAsType(source, R.id.header_subtitle, "field 'headerSubtitle'", TextView.class);
    target.maximizedDetails = Utils.findRequiredViewAsType(source, R.id.maximized_details, "field 'maximizedDetails'", ViewGroup.class);
    target.maximizedDetailsDragDetector = Utils.findRequiredViewAsType(source, R.id.maximized_details_drag_detector, "field 'maximizedDetailsDragDetector'", DragDetectorFrame.class);
    target.miniHeader = Utils.findRequiredView(source, R.id.mini_header, "field 'miniHeader'");
    // One view serves both as a field and as a click source, so the description names both for the
    // error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.mini_header_card, "field 'miniHeaderCard' and method 'onMiniHeaderPressed'");
    target.miniHeaderCard = view;
    miniHeaderCardView = view;
    // The debouncing listener lets only the first of several rapid taps through, so a quick double
    // tap calls onMiniHeaderPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiniHeaderPressed();
      }
    });
    target.minimizedToolbarContainer = Utils.findRequiredViewAsType(source, R.id.minimized_toolbar_container, "field 'minimizedToolbarContainer'", ViewGroup.class);
    target.minimizedToolbar = Utils.findRequiredViewAsType(source, R.id.minimized_toolbar, "field 'minimizedToolbar'", Toolbar.class);
    target.dragDetector = Utils.findRequiredViewAsType(source, R.id.drag_detector, "field 'dragDetector'", DragDetectorFrame.class);
    target.miniHeaderTitle = Utils.findRequiredViewAsType(source, R.id.mini_header_title_text, "field 'miniHeaderTitle'", TextView.class);
    target.miniHeaderSubtitle = Utils.findRequiredViewAsType(source, R.id.mini_header_subtitle_text, "field 'miniHeaderSubtitle'", TextView.class);
    target.miniHeaderIcon = Utils.findRequiredViewAsType(source, R.id.mini_header_icon, "field 'miniHeaderIcon'", ImageView.class);
    target.miniHeaderDistance = Utils.findRequiredViewAsType(source, R.id.mini_header_distance, "field 'miniHeaderDistance'", TextView.class);
    target.miniHeaderActionIconBig = Utils.findRequiredViewAsType(source, R.id.mini_header_action_icon_big, "field 'miniHeaderActionIconBig'", ImageView.class);
    target.miniHeaderActionIconSmall = Utils.findRequiredViewAsType(source, R.id.mini_header_action_icon_small, "field 'miniHeaderActionIconSmall'", ImageView.class);
    target.miniHeaderActionWithDistanceContainer = Utils.findRequiredView(source, R.id.mini_header_action_with_distance_container, "field 'miniHeaderActionWithDistanceContainer'");
    target.ratingLayoutWithText = Utils.findRequiredView(source, R.id.rating_with_text, "field 'ratingLayoutWithText'");
    target.ratingLayoutWithoutText = Utils.findRequiredView(source, R.id.rating_without_text, "field 'ratingLayoutWithoutText'");
    target.ratingIconWithText = Utils.findRequiredViewAsType(source, R.id.rating_icon_with_text, "field 'ratingIconWithText'", ImageView.class);
    target.ratingIconWithoutText = Utils.findRequiredViewAsType(source, R.id.rating_icon_without_text, "field 'ratingIconWithoutText'", ImageView.class);
    target.ratingText = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'ratingText'", TextView.class);
    target.contactInitialsText = Utils.findRequiredViewAsType(source, R.id.contact_initials_text, "field 'contactInitialsText'", TextView.class);
    target.nBanner = Utils.findRequiredViewAsType(source, R.id.nbanner, "field 'nBanner'", NBanner.class);
    target.bannerContainer = Utils.findRequiredView(source, R.id.nbanner_container, "field 'bannerContainer'");
    target.bannerInlineBanner = Utils.findRequiredViewAsType(source, R.id.inline_banner, "field 'bannerInlineBanner'", InlineNBannerContainer.class);
    target.bannerSeparator = Utils.findRequiredView(source, R.id.banner_separator, "field 'bannerSeparator'");
    target.scrollViewPadding = Utils.findRequiredView(source, R.id.scroll_view_padding, "field 'scrollViewPadding'");
    target.miniBannerPadding = Utils.findRequiredView(source, R.id.mini_banner_padding, "field 'miniBannerPadding'");
    // The view is fetched once untyped for the listener and then cast for the field; castView
    // throws if it is not a FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabPressed'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabPressed();
      }
    });
    target.mapGesturesView = Utils.findRequiredView(source, R.id.map_gestures_view, "field 'mapGesturesView'");
    // Bound only for its click handler, yet the lookup still throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.mini_header_navigate_layout, "method 'onMiniNavigatePressed'");
    miniHeaderNavigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMiniNavigatePressed();
      }
    });
  }

  @Override
  public void unbind() {
    com.sysator.ui.details.DetailsFragment target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.toolbarTitle = null;
    target.scrollView = null;
    target.detailsList = null;
    target.headerComponents = null;
    target.backdropImage = null;
    target.backdropImageBlur = null;
    target.collapsedOverlay = null;
    target.headerIcon = null;
    target.headerTitle = null;
    target.headerSubtitle = null;
    target.maximizedDetails = null;
    target.maximizedDetailsDragDetector = null;
    target.miniHeader = null;
    target.miniHeaderCard = null;
    target.minimizedToolbarContainer = null;
    target.minimizedToolbar = null;
    target.dragDetector = null;
    target.miniHeaderTitle = null;
    target.miniHeaderSubtitle = null;
    target.miniHeaderIcon = null;
    target.miniHeaderDistance = null;
    target.miniHeaderActionIconBig = null;
    target.miniHeaderActionIconSmall = null;
    target.miniHeaderActionWithDistanceContainer = null;
    target.ratingLayoutWithText = null;
    target.ratingLayoutWithoutText = null;
    target.ratingIconWithText = null;
    target.ratingIconWithoutText = null;
    target.ratingText = null;
    target.contactInitialsText = null;
    target.nBanner = null;
    target.bannerContainer = null;
    target.bannerInlineBanner = null;
    target.bannerSeparator = null;
    target.scrollViewPadding = null;
    target.miniBannerPadding = null;
    target.fab = null;
    target.mapGesturesView = null;

    // Each anonymous listener captures target, so removing them means these views no longer
    // reference the fragment.
    miniHeaderCardView.setOnClickListener(null);
    miniHeaderCardView = null;
    fabView.setOnClickListener(null);
    fabView = null;
    miniHeaderNavigateView.setOnClickListener(null);
    miniHeaderNavigateView = null;
  }
}
