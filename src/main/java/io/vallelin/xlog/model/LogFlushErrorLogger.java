/*
 * Error consumer for log flushing; it writes the error's localized message through XLog.error
 * under the LogRepository tag.
 */
package io.vallelin.xlog.model;

import io.reactivex.functions.Consumer;
import io.vallelin.xlog.XLog;

final class LogFlushErrorLogger<T> implements Consumer<Throwable> {

    public static final LogFlushErrorLogger INSTANCE = new LogFlushErrorLogger();

    public final void accept(Throwable error) {
        XLog.error(LogRepositoryTag.getTag(), error.getLocalizedMessage()); }
}
