/*
 * Builds the initial MapStyle with the flag false, default POI visibility, an absent Optional and
 * a null last argument.
 */
package com.sysator.ui.main;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.map.MapStyle;

import org.jetbrains.annotations.NotNull;

public final class DefaultStateKt {

	@NotNull
	public static final MapStyle createDefaultState() {
		return new MapStyle(Boolean.valueOf(false), MapStyle.PoiVisibility.DEFAULT, Optional.absent(), null);
	}
}
