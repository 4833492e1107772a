/*
 * Immutable value pairing a voice name with its locale, compared and hashed on both fields.
 */
package com.sysator.common.services.speech;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Voice {
    @NotNull
    private final String name;
    @NotNull
    private final Locale locale;

    @NotNull
    public final Locale getLocale() {
        return this.locale;
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if ((o instanceof Voice)) {
                Voice other = (Voice)o;
                // Voices with the same locale but different names are unequal, so a list may hold
                // several entries for one locale, and resolveVoices checks each of them
                // separately.
                if ((Intrinsics.areEqual(this.name, other.name)) && (Intrinsics.areEqual(this.locale, other.locale)))
                    return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.name;
        int k = 0;
        int i;
        if (str != null)
            i = str.hashCode();
        else
            i = 0;
        int j = i * 31;
        Locale localLocale = this.locale;
        if (localLocale != null)
            k = localLocale.hashCode();
        // Gives hash(name) * 31 + hash(locale), matching the fields equals compares.
        return j + k;
    }

    @NotNull
    public String toString() {
        return "Voice(name=" + this.name + ", locale=" + this.locale + ")";
    }

    public Voice(@NotNull String name, @NotNull Locale locale) {
        this.name = name;
        this.locale = locale;
    }
}
