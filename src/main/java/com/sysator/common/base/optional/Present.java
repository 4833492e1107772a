/*
 * Optional holding a value, supplied non-null by the factories in Optional; equality and hash code
 * follow the wrapped value.
 */
package com.sysator.common.base.optional;

final class Present<T> extends Optional<T> {

  private final T value;

  Present(final T value) {
    this.value = value;
  }

  @Override
  public boolean isPresent() {
    return true;
  }

  @Override
  public T orNull() {
    return value;
  }

  @Override
  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(final Object object) {
    // Equal only to another Present whose value equals this one.
    if (object instanceof Present) {
      final Present<?> that = (Present<?>) object;
      return value.equals(that.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Adds a fixed constant to the value's hash, so equal values give equal hashes.
    return 0x598df91c + value.hashCode();
  }

  @Override
  public String toString() {
    return "Optional.of(" + value + ")";
  }
}
