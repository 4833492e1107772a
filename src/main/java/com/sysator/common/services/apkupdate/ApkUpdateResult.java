/*
 * Describes an available update as read from JSON: version, download URL, checksum and size. Gson
 * fills each field from the key named in its annotation. The class declares no constructor or
 * setter, so instances come only from deserialization.
 */
package com.sysator.common.services.apkupdate;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApkUpdateResult {
	@SerializedName("version")
	@NotNull
	private String version;
	@SerializedName("url")
	@NotNull
	private String url;
	@SerializedName("crc")
	private long crc;
	@SerializedName("size")
	private long size;

	@NotNull
	public final String getVersion() {
		return this.version;
	}

	@NotNull
	public final String getUrl() {
		return this.url;
	}

	public final long getCrc() {
		return this.crc;
	}

	public final long getSize() {
		return this.size;
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof ApkUpdateResult) {
				ApkUpdateResult that = (ApkUpdateResult) other;
				if (Intrinsics.areEqual(this.version, that.version) && Intrinsics.areEqual(this.url, that.url) &&
						this.crc == that.crc && this.size == that.size)
					return true;
			}

			return false;
		} else return true;
	}

	@Override
	public int hashCode() {
		String version = this.version;
		int urlHash = 0;
		// A string field left null by the JSON hashes as 0, so hashing does not fail on absent
		// keys.
		int result = (version != null ? version.hashCode() : 0) * 31;
		String url = this.url;
		if (url != null) urlHash = url.hashCode();

		result = (result + urlHash) * 31;
		long crc = this.crc;
		// Each long is folded to an int by XOR of its high and low halves; crc = 0x100000002 gives
		// 0x100000003, which casts to 3.
		result = (result + (int) (crc ^ crc >>> 32)) * 31;
		long size = this.size;
		return result + (int) (size ^ size >>> 32);
	}

	@Override
	@NotNull
	public String toString() {
		return "ApkUpdateResult(version=" + this.version + ", url=" + this.url + ", crc=" + this.crc + ", size=" +
				this.size + ")";
	}
}
