/*
 * Handles uncaught exceptions for the thread it is installed on: it logs the throwable, passes it
 * to the crash reporter as a fatal report, and then forwards it to the default handler that was in
 * place when this object was built.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;

import javax.inject.Inject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	public Thread.UncaughtExceptionHandler handler = this;
		public Thread.UncaughtExceptionHandler defaultHandler;
	private CrashReporter reporter;
	@Inject
	public CrashHandler( CrashReporter crashReporter) {
		reporter = crashReporter;
		// This is read in the constructor, before this instance can be installed as the default,
		// so it holds the earlier handler and not this one.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	@Override
	public final void uncaughtException(Thread thread, Throwable throwable) {
		CrashReporter crashReporter = reporter;
		CrashReporter.LOGGER.error(throwable, CrashReporter.decode("").intern());
		crashReporter.reportCrash(throwable, CrashReportFactory.Severity.FATAL, false);
		// This call comes last so that the report is logged and filed before control passes to the
		// earlier handler.
		defaultHandler.uncaughtException(thread, throwable);
	}
}
