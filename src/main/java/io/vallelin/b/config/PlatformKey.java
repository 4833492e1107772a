/*
 * Value object for a platform key string that may be null; equality and hashing depend only on
 * that string. All three constructors end in the one-argument form.
 */
package io.vallelin.b.config;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
   * Null maps to 0, so two keys with null strings hash alike and stay consistent with equals.
   */
  public int hashCode() {
    String value = this.android;
    return value != null ? value.hashCode() : 0;
  }

  public boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof PlatformKey) {
        PlatformKey key = (PlatformKey)other;
        // areEqual treats two nulls as equal, so two keys that both hold null match.
        if (Intrinsics.areEqual((Object)this.android, (Object)key.android)) {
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
   * When bit 1 of mask is set, the argument is ignored and null is stored instead; the marker is
   * never read.
   */
  public PlatformKey(String android, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (String)null : android);
  }

  /**
   * Passes mask 1, so a key built with no arguments holds null.
   */
  public PlatformKey() {
    this((String)null, 1, (DefaultConstructorMarker)null);
  }
}
