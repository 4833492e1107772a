/*
 * Binds a StoreUpdatesRowAdapterDelegate.VH's countTextView field to the updates_count view on
 * construction, failing through Utils if that view is missing or is not a TextView. unbind clears
 * that field and the stored target.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class StoreUpdatesRowAdapterDelegate$VH_ViewBinding implements Unbinder {
   private StoreUpdatesRowAdapterDelegate.VH target;

   public StoreUpdatesRowAdapterDelegate$VH_ViewBinding(StoreUpdatesRowAdapterDelegate.VH target, View view) {
      this.target = target;
      target.countTextView = Utils.findRequiredViewAsType(view, R.id.updates_count, "field 'countTextView'", TextView.class);
   }

   @Override
   public void unbind() {
      StoreUpdatesRowAdapterDelegate.VH target = this.target;
      // A second unbind throws, because the first one has already set the stored target to null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.countTextView = null;
      }
   }
}
