/*
 * Single-method contract that turns a PendingRequest into an HttpSender.
 */
package com.fenronor.jedai.core.internal;

public interface Resolver {

    HttpSender resolve(PendingRequest pendingRequest);
}
