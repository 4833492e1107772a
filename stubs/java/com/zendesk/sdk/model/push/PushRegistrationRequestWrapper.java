// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.push.PushRegistrationRequestWrapper (no registry serves the SDK).
package com.zendesk.sdk.model.push;

/**
 * Push registration is never called by the app: the type is here for PushRegistrationApi's signatures.
 */
public class PushRegistrationRequestWrapper {
}
