/*
 * Sets XLogger's two package-visible fields from outside that class; XLogger.initialize relies on
 * crashReporter being set here before it installs it.
 */
package io.vallelin.xlog;

import io.vallelin.xlog.model.LogRepository;

/**
 * Member injection of XLogger, as DaggerXLogComponent calls it.
 */
public final class XLogInjector {

    public static void injectCrashReporter(XLogger instance, XLogCore crashReporter) {
        instance.crashReporter = crashReporter;
    }

    public static void injectLogRepository(XLogger instance, LogRepository logRepository) {
        instance.logRepository = logRepository;
    }
}
