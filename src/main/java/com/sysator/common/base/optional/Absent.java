/*
 * An empty Optional. One shared instance serves every type, and getValue throws instead of
 * returning a value.
 */
package com.sysator.common.base.optional;

/**
 * Optional that holds no value: one shared instance. getValue fails, orNull gives null.
 */
final class Absent<T> extends Optional<T> {

  private static final Absent<Object> INSTANCE = new Absent<>();

  @SuppressWarnings("unchecked")
  static <T> Optional<T> instance() {
    // The unchecked cast cannot fail, because no value of T is ever stored or returned.
    return (Optional<T>) INSTANCE;
  }

  private Absent() {
  }

  @Override
  public boolean isPresent() {
    return false;
  }

  @Override
  public T orNull() {
    return null;
  }

  @Override
  public T getValue() {
    throw new IllegalStateException("Optional.getValue() cannot be called on an absent value");
  }

  @Override
  public boolean equals(final Object object) {
    // Identity equality is enough, because the constructor is private and INSTANCE is the only
    // instance made here.
    return object == this;
  }

  @Override
  public int hashCode() {
    return 0x79a31aac;
  }

  @Override
  public String toString() {
    return "Optional.absent()";
  }

  /**
   * Returns the shared instance after deserialization, so identity equality still holds.
   */
  private Object readResolve() {
    return INSTANCE;
  }
}
