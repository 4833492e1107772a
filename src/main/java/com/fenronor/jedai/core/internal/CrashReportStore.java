/*
 * Contract for the store that CrashReporter initialises and passes each report builder to through
 * enqueueReport.
 */
package com.fenronor.jedai.core.internal;

public interface CrashReportStore {
    void setRequestFactory(StringResolverFactory stringResolverFactory);

    void enable(String str);

    void disable(String str);

    void init();

    boolean hasPending();

    void enqueueReport(LocationDataSource locationDataSource);

    void flush();
}
