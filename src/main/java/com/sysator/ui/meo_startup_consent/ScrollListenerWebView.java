/*
 * A WebView that calls a registered listener whenever a scroll change leaves it unable to scroll
 * further down. The callback fires on every such scroll event, not just the first, and is skipped
 * while no listener is set.
 */
package com.sysator.ui.meo_startup_consent;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollListenerWebView extends WebView {

   private BottomReachedListener listener = null;

   public ScrollListenerWebView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
   }

   public void setListener(final BottomReachedListener listener) {
      // Replaces any earlier listener; passing null stops the notifications.
      this.listener = listener;
   }

   @Override
   protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      // Notify once the content can no longer scroll down
      if (!canScrollVertically(1)) {
         if (listener != null) {
            listener.onBottomReached();
         }
      }
   }

   public interface BottomReachedListener {
      void onBottomReached();
   }
}
