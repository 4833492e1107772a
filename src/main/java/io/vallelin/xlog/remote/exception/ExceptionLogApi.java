/*
 * Retrofit endpoint that POSTs an ExceptionBody to sdk-logs. Error statuses come back inside the
 * Response instead of failing the Single.
 */
package io.vallelin.xlog.remote.exception;

import io.reactivex.Single;
import io.vallelin.xlog.model.ExceptionBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExceptionLogApi {

    @NotNull @POST("sdk-logs")
    Single<Response<Void>> postExceptionLog(@Body @NotNull ExceptionBody exceptionBody);
}
