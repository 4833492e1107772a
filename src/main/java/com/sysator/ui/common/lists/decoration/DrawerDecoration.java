/*
 * Draws a per-item decoration by mapping each visible child to its model through an ItemProvider
 * and passing it to the ItemDrawer registered for that model, or to a default drawer when none is
 * registered. The Builder fixes the provider, the default drawer and the layer, and the drawer map
 * can be swapped later with replaceDrawers or its two aliases. The drawOver flag decides once
 * whether drawing happens under the items (onDraw) or above them (onDrawOver).
 */
package com.sysator.ui.common.lists.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sysator.ui.common.lists.adapter.ItemProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple decoration that delegates the drawing to registered {@link ItemDrawer}
 *
 * @param <E> The model type used to look up the drawer for each item
 */
public class DrawerDecoration<E> extends RecyclerView.ItemDecoration {

    /**
     * Keys are model values, so lookups depend on E's equals and hashCode; a HashMap also accepts
     * a null model as a key.
     */
    private final Map<E, ItemDrawer> drawers = new HashMap<>();
    private final ItemProvider<E> itemProvider;
    private final ItemDrawer defaultDrawer;
    private final boolean drawOver;

    protected DrawerDecoration(final ItemProvider<E> itemProvider, final ItemDrawer defaultDrawer, final Map<E, ItemDrawer> drawers, final boolean drawOver) {
        this.itemProvider = itemProvider;
        this.defaultDrawer = defaultDrawer;
        // Copies the entries, so later changes to the caller's map do not alter this decoration.
        this.drawers.putAll(drawers);
        this.drawOver = drawOver;
    }

    public void replaceDrawers(Map<E, ItemDrawer> drawers) {
        this.drawers.clear();
        this.drawers.putAll(drawers);
    }

    public void setDrawers(Map<E, ItemDrawer> drawers) {
        replaceDrawers(drawers);
    }

    public void setItemDrawers(Map<E, ItemDrawer> drawers) {
        replaceDrawers(drawers);
    }

    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        if (!drawOver) {
            drawDecorations(c, parent);
        }
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        if (drawOver) {
            drawDecorations(c, parent);
        }
    }

    private void drawDecorations(final Canvas c, final RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View view = parent.getChildAt(i);
            final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            final int position = holder.getAdapterPosition();
            // Children that are being removed or are not yet bound have no adapter position and
            // get no decoration.
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }

            // The model, not the position, selects the drawer, so items with equal models share
            // one drawer.
            final E model = itemProvider.getItem(position);

            final ItemDrawer drawer = drawerFor(model, drawers);
            drawer.drawOver(c, parent, view);
        }
    }


    private ItemDrawer drawerFor(final E position, final Map<E, ItemDrawer> drawers) {

        final ItemDrawer drawer = drawers.get(position);
        // A model with no mapping falls back to defaultDrawer.
        return drawer == null ? defaultDrawer : drawer;

    }


    public static class Builder<E> {

        private final ItemDrawer defaultDrawer;
        private final ItemProvider<E> itemProvider;
        private Map<E, ItemDrawer> drawers = new HashMap<>();
        /**
         * False by default, so decorations are drawn beneath the item views.
         */
        private boolean drawOver = false;

        public Builder(final ItemProvider<E> itemProvider, final ItemDrawer defaultDrawer) {
            this.defaultDrawer = defaultDrawer;
            this.itemProvider = itemProvider;
        }

        public Builder<E> setDrawOver(final boolean drawOver) {
            this.drawOver = drawOver;
            return this;
        }


        public DrawerDecoration<E> build() {
            return new DrawerDecoration<>(itemProvider, defaultDrawer, drawers, drawOver);
        }

    }

}
