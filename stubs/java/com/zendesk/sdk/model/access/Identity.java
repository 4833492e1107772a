// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.access.Identity (no registry serves the SDK).
package com.zendesk.sdk.model.access;

/**
 * Who the SDK signs in as; sent as the "user" of an authentication request.
 */
public interface Identity {
}
