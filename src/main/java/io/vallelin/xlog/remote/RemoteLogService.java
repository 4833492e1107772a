/*
 * Sends already-serialized log batches and exception records to a server, each call giving a
 * Single of the raw HTTP response.
 */
package io.vallelin.xlog.remote;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public interface RemoteLogService {
    @NotNull Single<Response<Void>> postLog(@NotNull String convertedLogBodies);
    @NotNull Single<Response<Void>> postExceptionLog(@NotNull String logRequestBody);
}
