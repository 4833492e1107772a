/*
 * Declares a named stream of sunrise and sunset times and the immutable value each emission
 * carries, with value-based equality and hashing.
 */
package com.sysator.guidance;

import com.sysator.cor3.value.NamedValue;
import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SunriseSource extends NamedValue {
	@NotNull Flowable<SunriseInfo> observeSunrise();

	final class SunriseInfo {

		private final long sunrise;

		private final long sunset;

		public SunriseInfo(long sunrise, long sunset) {
			this.sunrise = sunrise;
			this.sunset = sunset;
		}

		@Override
		public boolean equals(@Nullable Object other) {
			if (this == other) return true;
			// Equal only when both times match; instanceof also rejects null.
			return other instanceof SunriseInfo && sunrise == ((SunriseInfo) other).sunrise && sunset == ((
				SunriseInfo) other).sunset;
		}

		@Override
		public int hashCode() {
			// Folds each long to an int as Long.hashCode does, then combines the two with 31; for
			// example, sunrise 1 and sunset 2 give 1*31+2=33.
			return (int) (sunrise ^ sunrise >>> 32) * 31 + (int) (sunset ^ sunset >>> 32);
		}

		@Override
		@NotNull
		public String toString() {
			return "SunriseInfo(sunrise=" + sunrise + ", sunset=" + sunset + ")";
		}
	}
}
