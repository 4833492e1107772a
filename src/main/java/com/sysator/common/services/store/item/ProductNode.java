/*
 * Wraps a Product as a node of a display tree. Name, visibility, ids and product id are read from
 * the wrapped Product on each call. Children and nodeOffers are this node's own lists, separate
 * from Product.getChildren.
 */
package com.sysator.common.services.store.item;

import java.io.Serializable;
import java.util.List;

public class ProductNode implements Serializable {

    private final List<ProductNode> children;
    private final List<StoreOffer> nodeOffers;
    private final Product product;

    /**
     * product must be non-null, or every delegating getter throws NullPointerException.
     */
    public ProductNode(Product product, List<ProductNode> children, List<StoreOffer> nodeOffers) {
        this.children = children;
        this.nodeOffers = nodeOffers;
        this.product = product;
    }

    public List<ProductNode> getChildren() {
        return children;
    }

    public List<StoreOffer> getNodeOffers() {
        return nodeOffers;
    }

    public String getName() {
        return product.getName();
    }

    public boolean isVisible() {
        return product.isVisible();
    }

    public List<Long> getIds() {
        return product.getIds();
    }

    public long getProductId() {
        return product.getProductId();
    }

    public Product getProduct() {
        return this.product;
    }
}
