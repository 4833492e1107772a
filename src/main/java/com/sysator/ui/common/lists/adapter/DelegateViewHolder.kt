/*
 * View holder that caches child views by id, so repeated binds avoid walking the view tree again.
 */
package com.sysator.ui.common.lists.adapter

import android.util.SparseArray
import android.view.View

internal class DelegateViewHolder(itemView: View) : BaseDelegate.BaseViewHolder(itemView) {

    // Child views already looked up, keyed by view id
    private val views = SparseArray<View>();

    /**
     * The first call for an id uses findViewById and stores the result, and later calls read it
     * from the cache; the cast to T is unchecked.
     */
    fun <T : View> findView(id: Int): T {
        var view: View? = views[id]
        if (view == null) {
            view = rootView.findViewById(id)
            views.put(id, view)
        }

        return view as T
    }

    fun <T : View> getView(id: Int): T = findView(id)
}
