/*
 * Lets a caller fetch the item at a given list position.
 */
package com.sysator.ui.common.lists.adapter;

public interface ItemProvider<M> {
    M getItem(int position);
}
