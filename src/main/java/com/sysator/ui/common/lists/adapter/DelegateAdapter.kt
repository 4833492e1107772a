/*
 * Routes each list item to one of several delegates. getItemViewType asks the DelegatesManager for
 * the index of the delegate that matches the item, RecyclerView passes that index back to
 * onCreateViewHolder as the view type, and onBindViewHolder finds the same delegate again from the
 * holder's itemViewType. AdapterBuilder collects the delegates in the order they are added.
 */
package com.sysator.ui.common.lists.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class DelegateAdapter : ItemListAdapter<Any, RecyclerView.ViewHolder> {

    private val delegateManager: DelegatesManager

    private constructor(items: List<Any>, delegatesManager: DelegatesManager) : super(items) {
        this.delegateManager = delegatesManager
    }

    constructor(items: List<Any>, delegates: List<AdapterDelegate<*, out RecyclerView.ViewHolder>>) : this(items, DelegatesManager(delegates)) {

    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the delegate's index, so the value returned here is the key used to
        // find that delegate again when holders are created and bound.
        return delegateManager.findDelegateIndex(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateManager.getDelegate(viewType).createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unchecked cast relies on the holder having been created by this same delegate, which
        // the shared view-type index ensures.
        val delegate = delegateManager.getDelegate(holder.itemViewType) as AdapterDelegate<Any, RecyclerView.ViewHolder>
        delegate.bindViewHolder(holder, getItem(position))
    }

    class AdapterBuilder {
        private val items = mutableListOf<Any>()
        private val delegates = mutableListOf<AdapterDelegate<*, out RecyclerView.ViewHolder>>()

        /**
         * The order of the calls sets each delegate's index and therefore its view type.
         */
        fun addDelegate(item: AdapterDelegate<*, out RecyclerView.ViewHolder>): AdapterBuilder {
            delegates += item
            return this
        }

        fun add(item: AdapterDelegate<*, out RecyclerView.ViewHolder>): AdapterBuilder = addDelegate(item)

        fun build(): DelegateAdapter {
            return DelegateAdapter(items, delegates)
        }
    }
}
