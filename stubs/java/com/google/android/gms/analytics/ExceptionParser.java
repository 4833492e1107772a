// Stand-in for com.google.android.gms.analytics.ExceptionParser (play-services-analytics: no registry serves its API).
package com.google.android.gms.analytics;

public interface ExceptionParser {
    String getDescription(String threadName, Throwable throwable);
}
