package io.vallelin.b.config;

import com.google.gson.annotations.SerializedName;

import e.f.b.g_2;
import e.f.b.k;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlatformKey implements Serializable {

  @SerializedName("android")
  @Nullable
  private String android;

  @NotNull
  public String toString() {
    return "PlatformKey(android=" + this.android + ")";
  }

  /**
   * Consistent with equals: two keys with the same android string, including both null, give the
   * same hash.
   */
  public int hashCode() {
    String value = this.android;
    return value != null ? value.hashCode() : 0;
  }

  public boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof PlatformKey) {
        PlatformKey key = (PlatformKey)other;
        if (k.a((Object)this.android, (Object)key.android)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  public PlatformKey(@Nullable String android) {
    this.android = android;
  }

  /**
   * Bit 0 of mask set means android is replaced with null; the marker argument is ignored.
   */
  public PlatformKey(String android, int mask, g_2 marker) {
    this((mask & 1) != 0 ? (String)null : android);
  }

  /**
   * Mask 1 gives a key whose android value is null.
   */
  public PlatformKey() {
    this((String)null, 1, (g_2)null);
  }
}
