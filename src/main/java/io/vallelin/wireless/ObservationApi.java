package io.vallelin.wireless;

import io.reactivex.Single;
import io.vallelin.observation.ObservationRequest;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the wireless registry (base x_nm_wr_url): observed radio signals.
 */
public interface ObservationApi {
    @POST("observations")
    Single<Response<Void>> postObservations(@Body ObservationRequest request);
}
