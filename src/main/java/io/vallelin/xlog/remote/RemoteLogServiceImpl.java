/*
 * Adapts the string-based RemoteLogService to the two Retrofit APIs by wrapping each string in its
 * request model before posting. The log API and the exception API are injected and kept as
 * separate fields, one per endpoint.
 */
package io.vallelin.xlog.remote;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;
import io.vallelin.xlog.model.BatchedLogRequest;
import io.vallelin.xlog.model.ExceptionBody;
import io.vallelin.xlog.remote.exception.ExceptionLogApi;
import io.vallelin.xlog.remote.log.LogApi;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public class RemoteLogServiceImpl implements RemoteLogService {

    private final ExceptionLogApi exceptionApi;

    private final LogApi logApi;

    @Inject
    public RemoteLogServiceImpl(@NotNull ExceptionLogApi exceptionApi, @NotNull LogApi logApi) {
        // Each null check fails immediately, before a null dependency can be stored.
        Intrinsics.checkParameterIsNotNull(exceptionApi, "exceptionApi");
        Intrinsics.checkParameterIsNotNull(logApi, "logApi");
        this.exceptionApi = exceptionApi;
        this.logApi = logApi;
    }

    @NotNull
    @Override
    public Single<Response<Void>> postLog(@NotNull String convertedLogBodies) {
        Intrinsics.checkParameterIsNotNull(convertedLogBodies, "convertedLogBodies");
        // The whole serialized batch goes into one BatchedLogRequest, so one call makes one POST.
        return logApi.postLog(new BatchedLogRequest(convertedLogBodies));
    }

    @NotNull
    @Override
    public Single<Response<Void>> postExceptionLog(@NotNull String logRequestBody) {
        Intrinsics.checkParameterIsNotNull(logRequestBody, "logRequestBody");
        // The string is wrapped as-is in ExceptionBody and posted through the exception API.
        return exceptionApi.postExceptionLog(new ExceptionBody(logRequestBody));
    }
}
