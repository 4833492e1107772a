package io.vallelin.xlog.persistence.log;

import io.reactivex.Single;
import io.vallelin.xlog.model.LogBody;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Storage contract for the log table, keyed by a numeric id.
 */
public interface LogDao {

    void insert(@NotNull LogBody logBody);

    void delete(@NotNull List<LogBody> logBodies);

    /**
     * The query runs when the returned Single is consumed, not when this method is called.
     */
    @NotNull
    Single<List<LogBody>> findRecent(int limit);
}
