package io.vallelin.di.modules;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds a fixed set of headers (api key, encoding flags) to every request of a client.
 */
final class HeaderInterceptor implements Interceptor {
  private final Map<String, String> headers;

  HeaderInterceptor(Map<String, String> headers) {
    this.headers = headers;
  }

  @Override public Response intercept(Chain chain) throws IOException {
    Request.Builder builder = chain.request().newBuilder();
    for (Map.Entry<String, String> header : headers.entrySet()) {
      builder.header(header.getKey(), header.getValue());
    }
    return chain.proceed(builder.build());
  }
}
