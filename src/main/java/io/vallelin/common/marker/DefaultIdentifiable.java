package io.vallelin.common.marker;

/**
 * The identity AppModule provides when nothing else is configured.
 */
public class DefaultIdentifiable implements Identifiable {
}
