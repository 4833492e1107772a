// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.EndUserComment (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * Adding comments is never called by the app: the type is here for RequestApi's signatures.
 */
public class EndUserComment {
}
