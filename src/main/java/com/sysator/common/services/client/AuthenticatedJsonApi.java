/*
 * Marker subtype of JsonClient with no added methods, implemented by AuthenticatedJsonClient.
 */
package com.sysator.common.services.client;

public interface AuthenticatedJsonApi extends JsonClient {
}
