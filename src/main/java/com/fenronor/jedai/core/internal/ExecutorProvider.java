/*
 * Turns each pending request into an HttpSender that runs on this provider's fixed pool of four
 * threads, which is created once per provider instance.
 */
package com.fenronor.jedai.core.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider implements Resolver {
    private static int threadCount = 4;
     public ExecutorService executor = Executors.newFixedThreadPool(threadCount);
    @Override
    public final HttpSender resolve( PendingRequest request) {
        return new HttpSender(request, executor);
    }
}
