/*
 * Adapter in which every position is created and bound through one delegate, because no per-item
 * view type is chosen and the single delegate handles all rows.
 */
package com.sysator.ui.common.lists.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

class DelegateAdapter2<M>(list: List<M>?, private val adapterDelegate: AdapterDelegate<@UnsafeVariance M, out RecyclerView.ViewHolder>)
    : ItemListAdapter<M, RecyclerView.ViewHolder>(list)
{
    /**
     * Passes a null list to ItemListAdapter, so items must be supplied later.
     */
    constructor(adapterDelegate: AdapterDelegate<@UnsafeVariance M, out RecyclerView.ViewHolder>) : this(null, adapterDelegate) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapterDelegate.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (adapterDelegate as AdapterDelegate<M, RecyclerView.ViewHolder>).bindViewHolder(holder, getItem(position))
    }
}
