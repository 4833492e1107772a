/*
 * RxClient restricted to authenticated JSON clients and marked as RxClientV1; it adds no
 * behaviour.
 */
package com.sysator.common.services.client;

import org.jetbrains.annotations.NotNull;

public class RxClientV2 extends RxClient implements RxClientV1 {

    final private AuthenticatedJsonApi clientV2;

    public RxClientV2(@NotNull AuthenticatedJsonApi clientV2) {
        super(clientV2);
        this.clientV2 = clientV2;
    }
}
