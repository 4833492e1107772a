/*
 * Maps a preview kind string to its constant by exact, case-sensitive match, and null or unmatched
 * strings fall back to UNKNOWN.
 */
package com.sysator.common.services.store.item;

import android.text.TextUtils;

public enum PreviewType {
    UNKNOWN(""), VOICE("audio"), IMAGE("image");

    public final String value;

    PreviewType(final String value) {
        this.value = value;
    }

    public static PreviewType fromValue(final String value) {
        for (PreviewType type : PreviewType.values()) {
            if (TextUtils.equals(value, type.value)) return type;
        }
        return UNKNOWN;
    }
}
