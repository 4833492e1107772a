package com.sysator.support;

/**
 * A licence state as three values: whether the feature is allowed, its status and the offer it
 * comes from.
 */
public class OfferStatus<A, S, O> {

    public final A allowed;
    public final S status;
    public final O offer;

    public OfferStatus(A allowed, S status, O offer) {
        this.allowed = allowed;
        this.status = status;
        this.offer = offer;
    }
}
