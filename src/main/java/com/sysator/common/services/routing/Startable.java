/*
 * Contract for services that begin their work when start is called.
 */
package com.sysator.common.services.routing;

public interface Startable {
    void start();
}
