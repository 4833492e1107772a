/*
 * Contract for blocking and RxJava 2 Single-based HTTP calls driven by HttpRequestParams,
 * returning the body as text or only a ResponseStatus.
 */
package com.sysator.common.services.client;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpClient {

    /**
     * Receives the response header fields, each name mapped to all its values, together with the
     * request URL.
     */
    interface HeaderCallback {
        void onHeaders(@NotNull Map<String, ? extends List<String>> fields, @NotNull String requestUrl);
    }

    public enum HttpMethod {
        GET, POST, PUT
    }

    /**
     * The Http execution status
     */
    public enum ResponseStatus {
        /**
         * Execution request succeeded
         */
        SUCCESS,

        /**
         * Request failed because of a network error
         */
        NETWORK_ERROR,

        /**
         * Request failed for some other unknown reason
         */
        UNKNOWN_ERROR
    }

    /**
     * Null is allowed as the result here, whereas execute is declared to return a non-null status.
     */
    @Nullable
    public String getString(@NotNull HttpRequestParams params);

    @NotNull
    public ResponseStatus execute(@NotNull HttpRequestParams params);

    @NotNull
    Single<String> getStringAsync(@NotNull final HttpRequestParams params);

    @NotNull
    Single<ResponseStatus> executeAsync(@NotNull final HttpRequestParams params);

    /**
     * Exposes the only Singleton2 instance; the private constructor prevents others from being
     * made, and the class has no members.
     */
    public static final Singleton2 EMPTY = Singleton2.INSTANCE;

    static final class Singleton2 {

        private Singleton2() {
        }

        static final Singleton2 INSTANCE = new Singleton2();
    }
}
