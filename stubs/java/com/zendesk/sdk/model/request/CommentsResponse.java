// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.CommentsResponse (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * Reading comments is never called by the app: the type is here for RequestApi's signatures.
 */
public class CommentsResponse {
}
