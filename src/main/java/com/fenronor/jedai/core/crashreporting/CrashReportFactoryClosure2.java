package com.fenronor.jedai.core.crashreporting;

import org.json.JSONArray;

final class CrashReportFactoryClosure2
extends JSONArray {
    private CrashReportFactory factory;

    CrashReportFactoryClosure2(CrashReportFactory crashReportFactory) {
        super();
        this.factory = crashReportFactory;
        this.put(CrashReportFactory.access$2500(this.factory).build(CrashReportFactory.access$2800(this.factory)));
    }
}
