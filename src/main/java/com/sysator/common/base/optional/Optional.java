/*
 * Holds either a present value or nothing: of rejects null through checkNotNull, while
 * fromNullable turns null into absent().
 */
package com.sysator.common.base.optional;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {

  public static <T> Optional<T> absent() {
    return Absent.instance();
  }

  public static <T> Optional<T> of(final T t) {
    return new Present<>(checkNotNull(t));
  }

  public static <T> Optional<T> fromNullable(final T t) {
    return t == null ? absent() : new Present<>(t);
  }

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  Optional() {
  }

  public T get() {
    return getValue();
  }

  public abstract boolean isPresent();

  public abstract T orNull();

  public abstract T getValue();

  /**
   * The value or null, for destructuring callers.
   */
  public T component1() {
    return orNull();
  }

  public static <T> T checkNotNull(final T val) {
    if(val == null){
      throw new NullPointerException();
    }
    return val;
  }
}
