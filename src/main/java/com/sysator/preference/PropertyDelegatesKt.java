/*
 * Adapts a Preference to a Kotlin ReadWriteProperty so that it can back a delegated property.
 */
package com.sysator.preference;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class PropertyDelegatesKt {

    @NotNull
    public static final <A, R> ReadWriteProperty<Object, A> asProperty(@NotNull final Preference<A, R> preference) {
        // thisRef and property are ignored. Writes go through set and reads go through readValue.
        return new ReadWriteProperty<Object, A>() {
            @Override
            public void setValue(@NotNull Object thisRef, @NotNull KProperty<?> property, A value) {
                preference.set(value);
            }

            @Override
            public A getValue(@NotNull Object thisRef, @NotNull KProperty<?> property) {
                return preference.readValue();
            }
        };
    }
}
