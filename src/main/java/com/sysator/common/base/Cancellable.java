/*
 * Interface for work that can be cancelled and asked whether it was.
 */
package com.sysator.common.base;

public interface Cancellable {

    boolean isCancelled();

    void cancel();
}
