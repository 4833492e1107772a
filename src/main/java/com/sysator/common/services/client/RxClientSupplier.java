/*
 * Kotlin Function0 that builds a new RxClient around the factory's JSON client each time it is
 * invoked.
 */
package com.sysator.common.services.client;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RxClientSupplier extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            return create();
        }

        @NotNull
        public final RxClient create() {
            return new RxClient(v2Factory.getJsonClient());
        }

        RxClientSupplier(ClientFactory v2Factory) {
            // Arity 0 matches Function0's no-argument invoke.
            super(0);
            this.v2Factory = v2Factory;
        }

        final ClientFactory v2Factory;
    }
