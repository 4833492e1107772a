/*
 * Holds one immutable snapshot of an APK download: the percentage done, the file path and an
 * optional error. Equality and hashing cover all three fields, so two snapshots match only when
 * each field matches.
 */
package com.sysator.common.services.apkupdate;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApkDownloadProgress implements Serializable {
	private final float percentage;
	@NotNull
	private final String apkPath;
	@Nullable
	private final DownloadError error;

	public final float getPercentage() {
		return this.percentage;
	}

	@NotNull
	public final String getApkPath() {
		return this.apkPath;
	}

	@Nullable
	public final DownloadError getError() {
		return this.error;
	}

	/**
	 * Throws if apkPath is null; error may be null.
	 */
	public ApkDownloadProgress(float percentage, @NotNull String apkPath, @Nullable DownloadError error) {
		Intrinsics.checkParameterIsNotNull(apkPath, "apkPath");
		this.percentage = percentage;
		this.apkPath = apkPath;
		this.error = error;
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof ApkDownloadProgress) {
				ApkDownloadProgress that = (ApkDownloadProgress) other;
				// Float.compare rather than == makes two NaN percentages equal and keeps 0.0 and
				// -0.0 apart, which matches the floatToIntBits used in hashCode.
				if (Float.compare(this.percentage, that.percentage) == 0 && Intrinsics.areEqual(this.apkPath, that.apkPath) &&
						Intrinsics.areEqual(this.error, that.error))
					return true;
			}

			return false;
		} else return true;
	}

	@Override
	public int hashCode() {
		int percentageHash = Float.floatToIntBits(this.percentage) * 31;
		String path = this.apkPath;
		// Combines as (bits * 31 + pathHash) * 31 + errorHash, using 0 for a null part.
		int result = (percentageHash + (path != null ? path.hashCode() : 0)) * 31;
		DownloadError error = this.error;
		return result + (error != null ? error.hashCode() : 0);
	}

	@Override
	@NotNull
	public String toString() {
		return "ApkDownloadProgress(percentage=" + this.percentage + ", apkPath=" + this.apkPath + ", error=" +
				this.error + ")";
	}
}
