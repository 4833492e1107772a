/*
 * Error consumer for log uploads; it writes the error's localized message through XLog.error under
 * the LogRepository tag.
 */
package io.vallelin.xlog.model;

import io.reactivex.functions.Consumer;
import io.vallelin.xlog.XLog;

final class LogSendErrorLogger<T> implements Consumer<Throwable> {

    public static final LogSendErrorLogger INSTANCE = new LogSendErrorLogger();

    public final void accept(Throwable error) {
        XLog.error(LogRepositoryTag.getTag(), error.getLocalizedMessage()); }
}
