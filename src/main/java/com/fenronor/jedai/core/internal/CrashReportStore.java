package com.fenronor.jedai.core.internal;

public interface CrashReportStore {
    void setConfig(StringResolverFactory stringResolverFactory);

    void setUserId(String str);

    void setSessionId(String str);

    void init();

    boolean hasPending();

    void enqueueReport(LocationDataSource locationDataSource);

    void flush();
}
