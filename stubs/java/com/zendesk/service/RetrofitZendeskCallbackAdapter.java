// Stand-in for com.zendesk.service.RetrofitZendeskCallbackAdapter of Zendesk's java-common 1.x (no registry
// serves it): a retrofit2 Callback that hands the response body, or a part of it, to a ZendeskCallback.
package com.zendesk.service;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitZendeskCallbackAdapter<E, F> implements Callback<E> {

    /**
     * Picks the part of a response body that the caller wants.
     */
    public interface RequestExtractor<E, F> {
        F extract(E data);
    }

    private static final RequestExtractor<Object, Object> WHOLE_BODY = new RequestExtractor<Object, Object>() {
        @Override
        public Object extract(Object data) {
            return data;
        }
    };

    private final ZendeskCallback<F> callback;
    private final RequestExtractor<E, F> extractor;

    @SuppressWarnings("unchecked")
    public RetrofitZendeskCallbackAdapter(ZendeskCallback<F> callback) {
        this(callback, (RequestExtractor<E, F>) (RequestExtractor<?, ?>) WHOLE_BODY);
    }

    public RetrofitZendeskCallbackAdapter(ZendeskCallback<F> callback, RequestExtractor<E, F> extractor) {
        this.callback = callback;
        this.extractor = extractor;
    }

    @Override
    public void onResponse(Call<E> call, Response<E> response) {
        if (callback == null) {
            return;
        }
        if (response.isSuccessful()) {
            callback.onSuccess(response.body() == null ? null : extractor.extract(response.body()));
        } else {
            String body = "";
            try {
                body = response.errorBody() == null ? "" : response.errorBody().string();
            } catch (IOException ignored) {
                // the status line alone still tells what went wrong
            }
            callback.onError(new ErrorResponseAdapter(String.format(Locale.US, "HTTP %d %s %s: %s",
                    response.code(), call.request().method(), call.request().url(), body)));
        }
    }

    @Override
    public void onFailure(Call<E> call, Throwable t) {
        if (callback != null) {
            callback.onError(new ErrorResponseAdapter(String.valueOf(t.getMessage())));
        }
    }
}
