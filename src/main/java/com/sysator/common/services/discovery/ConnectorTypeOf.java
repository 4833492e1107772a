/*
 * Reads the online matching source of a discovery search configuration, which may be null, and
 * exposes that lookup as a stateless one-argument Kotlin function shared through INSTANCE.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.search.DiscoverSearchConfig;
import com.sysator.common.services.model.PlaceSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class ConnectorTypeOf extends Lambda implements Function1 {
  public static final ConnectorTypeOf INSTANCE = new ConnectorTypeOf();

  @Nullable
  public final PlaceSource connectorTypeOf(DiscoverSearchConfig discoverSearchConfig) {
    return discoverSearchConfig.getOnlineMatchingSource();
  }

  ConnectorTypeOf() {
    // Arity one matches the single argument that invoke accepts.
    super(1);
  }

  @Override
  public Object invoke(Object value) {
    // The argument is cast, so anything but a DiscoverSearchConfig fails with ClassCastException.
    return connectorTypeOf((DiscoverSearchConfig) value);
  }
}
