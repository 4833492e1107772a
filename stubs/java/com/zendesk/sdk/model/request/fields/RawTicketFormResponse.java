// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.fields.RawTicketFormResponse (no registry serves the SDK).
package com.zendesk.sdk.model.request.fields;

/**
 * Ticket forms are never asked for by the app: the type is here for RequestApi's signatures.
 */
public class RawTicketFormResponse {
}
