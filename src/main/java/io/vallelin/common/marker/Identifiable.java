package io.vallelin.common.marker;

/**
 * Marks the SDK's identity as the repositories receive it (SdkConfigFactory provides it).
 */
public interface Identifiable {
}
