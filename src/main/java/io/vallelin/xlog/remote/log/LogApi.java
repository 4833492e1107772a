/*
 * Retrofit endpoint that POSTs a BatchedLogRequest to android-api. The empty Void body means
 * callers can only inspect status and headers.
 */
package io.vallelin.xlog.remote.log;

import io.reactivex.Single;
import io.vallelin.xlog.model.BatchedLogRequest;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LogApi {

    @NotNull
    @POST("android-api")
    Single<Response<Void>> postLog(@Body @NotNull BatchedLogRequest batchedLogRequest);
}
