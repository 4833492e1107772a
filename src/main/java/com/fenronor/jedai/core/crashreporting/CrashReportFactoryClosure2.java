package com.fenronor.jedai.core.crashreporting;

import org.json.JSONArray;

/**
 * A JSON array with exactly one element: the stack trace of the factory's exception, read once
 * when the array is built.
 */
final class CrashReportFactoryClosure2
extends JSONArray {
    private CrashReportFactory factory;

    CrashReportFactoryClosure2(CrashReportFactory crashReportFactory) {
        super();
        this.factory = crashReportFactory;
        this.put(this.factory.stackTraceOf(this.factory.exception));
    }
}
