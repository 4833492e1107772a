package com.fenronor.jedai.core.internal;

import android.util.Log;

import com.fenronor.jedai.common.JedAILogLevel;

import java.util.Locale;

public final class TaggedLogger {
    public final LogLevelHolder settings;
    public final String tag;

    TaggedLogger(LogLevelHolder logLevelHolder, String tag) {
        this.settings = logLevelHolder;
        this.tag = tag;
    }

    public final void logInfo(String format, Object... args) {
        if (JedAILogLevel.INFO.ordinal() >= this.settings.logLevel.ordinal()) {
            Log.println(Log.INFO, this.tag, String.format(Locale.ENGLISH, format, args));
        }
    }
}
