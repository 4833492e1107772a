/*
 * Runs HTTP requests described by HttpRequestParams on a shared OkHttpClient, either streaming the
 * response into a destination file (execute, executeAsync) or reading it as text (getString,
 * getStringAsync). Each attempt derives a client carrying the request's timeouts, interceptors and
 * authenticator, builds the Request with its URL, method, body and extra headers, and runs it
 * synchronously, reporting response headers to the request's callback. The blocking methods loop
 * over the configured attempts with a sleep between tries, check the cancel token around each
 * call, and call themselves again when the retry policy accepts a failing code. execute resumes a
 * partly written file with a Range header and appends when the server answers 206.
 */
package com.sysator.common.services.client;

import android.os.Environment;
import android.os.StatFs;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import com.sysator.common.base.SimpleTask;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.client.HttpClient.HttpMethod;
import com.sysator.common.services.client.HttpClient.ResponseStatus;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.text.TextHelper;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpRequestClient implements HttpClient {

    private static final Logger2 LOG = LoggerFactory.forClass(OkHttpRequestClient.class).withLevel(android.util.Log.WARN).build();

    private static final MediaType octetStreamType = MediaType.parse("application/octet-stream");

    protected final ConnectivityMonitor networkStatus;
    private final OkHttpClient okHttpClient;

    public OkHttpRequestClient(ConnectivityMonitor networkStatus, OkHttpClient okHttpClient) {
        this.networkStatus = networkStatus;
        this.okHttpClient = okHttpClient;
    }

    /**
     * newBuilder shares the base client's cache and connection pool while this adds 15 s or 30 s
     * timeouts, redirect following, and the request's interceptors and authenticator.
     */
    private OkHttpClient getJson(HttpRequestParams requestParams) {
        int ms = requestParams.isFastTimeout() ? 15000 : 30000;
        final OkHttpClient.Builder b = okHttpClient.newBuilder()
            .connectTimeout(ms, TimeUnit.MILLISECONDS)
            .readTimeout(ms, TimeUnit.MILLISECONDS)
            .writeTimeout(ms, TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .followSslRedirects(true);

        b.networkInterceptors().addAll(requestParams.getInterceptors());

        final Authenticator authenticator = requestParams.getAuthenticator();
        if (authenticator != null) {
            b.authenticator(authenticator);
        }

        return b.build();
    }

    @Override
    public ResponseStatus execute(HttpRequestParams requestParams) {
        // Connectivity is checked once here; later tries in this method do not check it again.
        if (!networkStatus.isConnected()) {
            return ResponseStatus.NETWORK_ERROR;
        }
        // With attempts 3 and retryDelay 400, the loop sleeps 400 ms before tries 2 and 3 only.
        for (int i = 0; i < requestParams.getAttempts(); i++) {
            final OkHttpClient client = getJson(requestParams);
            if (i > 0 && requestParams.getRetryDelay() > 0) {
                try {
                    Thread.sleep(requestParams.getRetryDelay());
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    return ResponseStatus.NETWORK_ERROR;
                }
            }
            // A cancelled request ends with SUCCESS rather than an error, so callers can tell the
            // two apart only through the token.
            if (requestParams.getCancelToken() != null && requestParams.getCancelToken().isCancelled()) {
                return ResponseStatus.SUCCESS;
            }
            try {
                long rangeStart = 0;
                // Resume support: with 1000 bytes already in the destination file, rangeStart is
                // 1000 and the header becomes "Range: bytes=1000-"; this path expects a
                // destination file to be set.
                if (requestParams.getDestinationFile().exists() && requestParams.getDestinationFile().isFile()) {
                    rangeStart = requestParams.getDestinationFile().length();
                }
                Map<String, String> headers;
                // The map is stored back on the params because getJsonAsync reads extra headers
                // from there, not from this local.
                if (requestParams.getExtraHeaders() == null) {
                    headers = new HashMap<>();
                    requestParams.setExtraHeaders(headers);
                } else {
                    headers = requestParams.getExtraHeaders();
                }
                if (rangeStart > 0) {
                    headers.put("Range", TextHelper.formatInvariant("bytes=%d-", rangeStart));
                }
                Response response = executeCall(client, requestParams);

                if (requestParams.getCancelToken() != null && requestParams.getCancelToken().isCancelled()) {
                    response.body().close();
                    return ResponseStatus.SUCCESS;
                }

                // Any 2xx, including 206 Partial Content, goes to writeResponseBody, which decides
                // between appending and starting over.
                if (isSuccessCode(response.code())) {
                    return writeResponseBody(requestParams, response, rangeStart);
                } else {
                    // The body is closed to release the connection; a retry-policy match calls
                    // execute again with a fresh attempt count, while other failing codes end at
                    // once with UNKNOWN_ERROR.
                    response.body().close();
                    if (requestParams.getRetryPolicy() != null && requestParams.getRetryPolicy().shouldRetry(response.code())) {
                        return execute(requestParams);
                    }
                    return ResponseStatus.UNKNOWN_ERROR;
                }
            } catch (IOException e) {
                // An IOException, including an IllegalStateException converted by executeCall,
                // moves on to the next try; once all tries fail the method returns NETWORK_ERROR.
                LOG.debug(e, "downloadFile");
            }
        }
        return ResponseStatus.NETWORK_ERROR;
    }


    @Override
    public Single<ResponseStatus> executeAsync(HttpRequestParams requestParams) {
        // Unlike execute, this path has no retries, no Range resume and no cancel token, and it
        // overwrites the destination with the full body.
        if (!networkStatus.isConnected()) {
            return Single.just(ResponseStatus.NETWORK_ERROR);
        }
        // Exceptions thrown in executeDownloadRx, such as an IOException from the call, turn into
        // UNKNOWN_ERROR instead of an error signal.
        return Single.<ResponseStatus>create(emitter -> executeDownloadRx(requestParams, emitter))
            .onErrorReturnItem(ResponseStatus.UNKNOWN_ERROR);
    }

    private void executeDownloadRx(HttpRequestParams requestParams, SingleEmitter<ResponseStatus> emitter) throws Exception {
        final Call call = getJson(requestParams).newCall(getJsonAsync(requestParams));
        // Disposing the Single cancels the OkHttp call.
        emitter.setCancellable(call::cancel);
        Response response = call.execute();
        try {
            if (isSuccessCode(response.code())) {
                // writeAll copies the whole source into the file and returns the byte count; the
                // sink is closed in finally even if the copy fails.
                final okio.BufferedSink sink = okio.Okio.buffer(okio.Okio.sink(requestParams.getDestinationFile()));
                try {
                    long totalWrittenBytes = sink.writeAll(response.body().source());
                    LOG.debug("downloadFileRx complete, size " + totalWrittenBytes);
                } finally {
                    sink.close();
                }
                emitter.onSuccess(ResponseStatus.SUCCESS);
            } else {
                emitter.onSuccess(ResponseStatus.UNKNOWN_ERROR);
            }
        } finally {
            // Runs in every case, including the non-2xx branch where the body is never read.
            response.body().close();
        }
    }

    @Override
    public Single<String> getStringAsync(HttpRequestParams requestParams) {
        // Runs the blocking getString on RxJava's io scheduler.
        return Single.fromCallable(() -> fetchString(requestParams)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private String fetchString(HttpRequestParams requestParams) throws Exception {
        final String r = getString(requestParams);
        // getString reports every failure, cancellation included, as null; here that becomes a
        // RuntimeException so the Single errors.
        if (r == null) {
            throw new RuntimeException("Error performing request");
        } else {
            return r;
        }
    }

    @Override
    public String getString(HttpRequestParams requestParams) {
        // Same attempt loop as execute, but connectivity is checked only before tries after the
        // first, and every failure returns null instead of a status.
        for (int i = 0; i < requestParams.getAttempts(); i++) {
            if (i > 0) {
                if (!networkStatus.isConnected()) {
                    return null;
                }
                if (requestParams.getRetryDelay() > 0) {
                    try {
                        Thread.sleep(requestParams.getRetryDelay());
                    } catch (InterruptedException ignored) {
                        Thread.currentThread().interrupt();
                        return null;
                    }
                }
            }
            if (requestParams.getCancelToken() != null && requestParams.getCancelToken().isCancelled()) {
                return null;
            }
            final OkHttpClient client = getJson(requestParams);
            try {
                Response response = executeCall(client, requestParams);

                if (requestParams.getCancelToken() != null && requestParams.getCancelToken().isCancelled()) {
                    response.body().close();
                    return null;
                }

                if (isSuccessCode(response.code())) {
                    // readBody decodes the whole body to a String through OkHttp and closes it; a
                    // null response or body gives null.
                    return readBody(response);
                } else {
                    response.body().close();
                    if (requestParams.getRetryPolicy() != null && requestParams.getRetryPolicy().shouldRetry(response.code())) {
                        return getString(requestParams);
                    }
                    return null;
                }
            } catch (IOException ignore) {
            }
        }
        return null;
    }

    private String readBody(Response response) throws IOException {
        if (response == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            body.close();
        }
    }

    /**
     * Builds and runs one blocking call, reports its headers, and returns the open response, which
     * the caller must close. An IllegalStateException is logged and rethrown as a bare IOException
     * so the retry loops handle it like a network failure.
     */
    private Response executeCall(OkHttpClient client, HttpRequestParams requestParams) throws IOException {
        try {
            Request request = getJsonAsync(requestParams);
            Call call = client.newCall(request);
            // Only a CancelableTask token can stop a call already in flight; its callback hands
            // call.cancel() to a SimpleTask.
            if (requestParams.getCancelToken() instanceof CancelableTask) {
                ((CancelableTask) requestParams.getCancelToken()).setCallback(() -> cancelCall(call));
            }
            Response response = call.execute();

            // Runs for every response before the status check, so the headers of error responses
            // are reported too.
            dispatchHeaders(requestParams, response);
            return response;
        } catch (IOException e) {
            LOG.debug(e, "ioException");
            throw e;
        } catch (IllegalStateException e) {
            LOG.warn(e, "IllegalStateException");
            throw new IOException();
        }
    }

    private void cancelCall(final Call call) {
        new SimpleTask() {
            @Override
            protected void run() {
                call.cancel();
            }
        }.execute();
    }

    private void dispatchHeaders(HttpRequestParams requestParams, Response response) {
        if (requestParams.getHeadersCallback() != null) {
            // Keeps all values of each header name, so a repeated header keeps every entry; the
            // callback gets the URL from the params, before UrlBuilder and redirects.
            Map<String, List<String>> map = new HashMap<>();
            if (response.headers() != null) {
                for (final String key : response.headers().names()) {
                    map.put(key, response.headers().values(key));
                }
            }
            requestParams.getHeadersCallback().onHeaders(map, requestParams.getUrl());
        }
    }

    /**
     * Builds the Request. A non-null headers map goes through UrlBuilder into the URL, only POST
     * and PUT get a body, and any other method is left as the builder's default GET.
     */
    private Request getJsonAsync(HttpRequestParams requestParams) throws UnsupportedEncodingException {
        final Request.Builder builder = new Request.Builder();
        final String url;
        if (requestParams.getHeaders() == null) {
            url = requestParams.getUrl();
        } else {
            url = UrlBuilder.buildUrl(requestParams.getUrl(), requestParams.getHeaders());
        }
        builder.url(url);

        final HttpMethod method = requestParams.getMethod();
        if (HttpMethod.POST == method) {
            builder.post(getJsonArrayAsync(requestParams));
        } else if (HttpMethod.PUT == method) {
            builder.put(getJsonArrayAsync(requestParams));
        }

        if (requestParams.getExtraHeaders() != null) {
            for (Map.Entry<String, String> entry : requestParams.getExtraHeaders().entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        LOG.debug("request: %s %s", requestParams.getMethod(), url);

        return builder.build();
    }

    /**
     * A POST with form fields gets a URL-encoded form, or a multipart form when a file is
     * attached; every other case sends the upload file, or else the string body, with the given
     * content type.
     */
    private RequestBody getJsonArrayAsync(HttpRequestParams requestParams) {

        final RequestBody r;
        if ((requestParams.getMethod() == HttpMethod.POST) && (requestParams.getFormFields() != null)) {
            if (requestParams.getUploadFile() == null) {
                FormBody.Builder b = new FormBody.Builder();

                for (Map.Entry<String, String> entry : requestParams.getFormFields().entrySet()) {
                    b.add(entry.getKey(), entry.getValue());
                }
                r = b.build();
            } else {
                MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM);

                for (Map.Entry<String, String> entry : requestParams.getFormFields().entrySet()) {
                    b.addFormDataPart(entry.getKey(), entry.getValue());
                }
                // The file goes after all text fields, in a part named source with the file's own
                // name and octet-stream type.
                b.addFormDataPart("source", requestParams.getUploadFile().getName(),
                    RequestBody.create(octetStreamType, requestParams.getUploadFile()));
                r = b.build();
            }

        } else {
            final MediaType contentType;
            // With no content type the MediaType stays null, so the body goes out with no media
            // type.
            if (requestParams.getContentType() == null) {
                contentType = null;
            } else {
                contentType = MediaType.parse(requestParams.getContentType());
            }
            if (requestParams.getUploadFile() == null) {
                r = RequestBody.create(contentType, requestParams.getBody());
            } else {
                r = RequestBody.create(contentType, requestParams.getUploadFile());
            }
        }

        return r;
    }

    /**
     * Tries 1 MiB (1,048,576 bytes), then halves down to 1 KiB, catching OutOfMemoryError at each
     * size and keeping the first array that succeeds; only a failure at 1024 bytes throws.
     */
    private byte[] allocateBuffer() {
        final int[] size = new int[] {1 * 1024 * 1024, 512 * 1024, 256 * 1024, 128 * 1024, 64 * 1024, 32 * 1024, 16 * 1024, 8 * 1024, 4 * 1024, 2 * 1024, 1024};

        byte[] buffer = null;
        for (int i = 0; i < size.length; i++) {

            try {
                int bufferSize = size[i];
                buffer = new byte[bufferSize];
                break;
            } catch (OutOfMemoryError e) {
                LOG.debug("OutOfMemoryError when allocating %d bytes", size[i]);
            }
        }

        if (buffer == null) {
            throw new OutOfMemoryError("Unable to allocate a buffer to download files");
        }
        return buffer;
    }

    /**
     * Streams a 2xx body into the destination file, appending when a Range request was honoured,
     * and reports each chunk to both listeners. It also returns SUCCESS when cancellation stops
     * the loop, while IOExceptions reach execute's retry loop.
     */
    private ResponseStatus writeResponseBody(HttpRequestParams requestParams, Response response, long rangeStart) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return ResponseStatus.UNKNOWN_ERROR;
        }

        // The server ignored the range: restart the download from scratch
        if (response.code() != 206 && rangeStart > 0) {
            // A non-206 answer to a ranged request carries the whole file, so the partial file is
            // deleted, the progress listener is told it finished, and writing restarts at offset
            // 0.
            requestParams.getDestinationFile().delete();
            if (requestParams.getProgressListener() != null) {
                requestParams.getProgressListener().onFinished();
            }
            rangeStart = 0;
        }
        // OkHttp gives -1 when no length is known, and that skips the free-space check below.
        final long contentLength = body.contentLength();

        // Free space is measured on external storage; when it is not mounted,
        // availableStorageBytes returns 0 and any body of known length is refused.
        if (contentLength > 0 && availableStorageBytes() < contentLength) {
            body.close();
            return ResponseStatus.UNKNOWN_ERROR;
        }

        DataListener dataListener = requestParams.getProgressListener();
        DataDownloadListener downloadListener = requestParams.getDownloadListener();

        byte[] buffer = allocateBuffer();
        BufferedOutputStream outputStream = null;
        try {
            // The append flag is true only when resuming, so a fresh download truncates any
            // existing file.
            outputStream = new BufferedOutputStream(new FileOutputStream(requestParams.getDestinationFile(), rangeStart > 0));
            while (true) {
                int size = body.source().read(buffer);
                if (size == -1) {
                    break;
                }
                if (dataListener != null) {
                    dataListener.onData(buffer, size);
                }
                // rangeStart now counts every byte in the file: resuming at 1000 bytes and reading
                // a 500-byte chunk reports 1500.
                rangeStart += size;
                outputStream.write(buffer, 0, size);
                // Flushing per chunk puts each reported byte into the file, whose length becomes
                // the Range offset on a later resume.
                outputStream.flush();
                if (downloadListener != null) {
                    downloadListener.onDataDownloaded(rangeStart);
                }
                // Cancellation is checked after the chunk is written, leaving a partial file that
                // a later execute can resume.
                if (requestParams.getCancelToken() != null && requestParams.getCancelToken().isCancelled()) {
                    break;
                }
            }
        } finally {
            // Runs even on an exception; a failure while closing is swallowed, so an exception
            // from the loop still propagates.
            body.close();
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return ResponseStatus.SUCCESS;
    }

    private long availableStorageBytes() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            StatFs statsExternal = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Block size times free blocks is computed as a long: 4096 × 1,000,000 is
            // 4,096,000,000, past the int maximum.
            return statsExternal.getBlockSize() * (long) statsExternal.getAvailableBlocks();
        } else {
            return 0;
        }
    }

    private boolean isSuccessCode(int code) {
        // The whole 2xx range counts as success, so 204 and 206 pass as well.
        return 200 <= code && code < 300;
    }
}
