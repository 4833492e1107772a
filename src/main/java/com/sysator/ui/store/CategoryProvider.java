/*
 * Looks up a store category node by its numeric identifier.
 */
package com.sysator.ui.store;

import com.sysator.common.services.store.item.ProductNode;

public interface CategoryProvider {

    ProductNode getCategory(long categoryId);

}
