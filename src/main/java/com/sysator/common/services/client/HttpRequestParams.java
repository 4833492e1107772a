/*
 * Holds every setting for one HTTP request in a mutable builder: it is created through of(url),
 * configured by chained setters that each return this, then read by an HttpClient such as
 * OkHttpRequestClient. The client reads the same instance on every attempt and may write into it,
 * as execute() does when it stores its own extra-header map. Defaults are one GET attempt, a 400
 * ms retry delay and the normal timeout. Unset fields stay null, and the client branches on that
 * null.
 */
package com.sysator.common.services.client;

import com.sysator.common.base.Cancellable;
import com.sysator.common.services.client.HttpClient.HttpMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.Interceptor;

import org.json.JSONObject;

public class HttpRequestParams {

    /**
     * When true, OkHttpRequestClient uses 15000 ms connect, read and write timeouts instead of
     * 30000 ms.
     */
    private boolean fastTimeout = false;

    private HttpMethod method = HttpMethod.GET;
    /**
     * Number of tries made by the execute() and getString() loops; with 0 or less the loop body
     * never runs and they return NETWORK_ERROR or null.
     */
    private int attempts = 1;
    /**
     * Milliseconds slept before each try after the first, so 3 attempts at 400 ms wait 800 ms in
     * total; zero or less skips the sleep.
     */
    private int retryDelay = 400;
    private String url = null;
    /**
     * Not sent as HTTP headers: when non-null, OkHttpRequestClient passes this map with the URL to
     * UrlBuilder.buildUrl, and the real request headers come from extraHeaders.
     */
    private Map<String, String> headers = null;
    private String bodyText = null;
    private File uploadFile = null;
    private String contentType = null;
    private File destinationFile = null;
    /**
     * Consulted only on non-2xx responses; when shouldRetry(code) is true the client starts the
     * whole request again.
     */
    private ResponseCodeHolder retryPolicy = null;
    /**
     * Added to the request as headers; execute() creates this map when it is null and puts a Range
     * header into it.
     */
    private Map<String, String> extraHeaders = null;
    private com.sysator.common.services.client.HttpClient.HeaderCallback headersCallback = null;
    /**
     * With POST, a non-null map makes the body a form, or a multipart form when an upload file is
     * also set; the string body is then ignored.
     */
    private Map<String, String> formFields = null;
    /**
     * Checked before and after each call and between read chunks; a CancelableTask here also gets
     * a callback that cancels the OkHttp call in flight.
     */
    private Cancellable cancelToken = null;
    private DataListener progressListener = null;
    private DataDownloadListener downloadListener = null;

    /**
     * Filled only through addInterceptor; each request adds all of these to its derived client as
     * OkHttp network interceptors.
     */
    private final List<Interceptor> interceptors = new ArrayList<>();
    private Authenticator authenticator = null;
    /**
     * An anonymous request goes out without the app's authentication headers.
     */
    private boolean anonymous = false;

    private HttpRequestParams(String url) {
        this.url = url;
    }

    /**
     * The only way to create an instance; no setter exists for the URL, so it stays fixed.
     */
    public static HttpRequestParams of(String url) {
        return new com.sysator.common.services.client.HttpRequestParams(url);
    }

    public DataListener getProgressListener() {
        return progressListener;
    }

    public HttpRequestParams setProgressListener(DataListener listener) {
        this.progressListener = listener;
        return this;
    }


    public DataDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public HttpRequestParams setDownloadListener(DataDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        return this;
    }

    public HttpRequestParams setMethod(HttpMethod method) {
        this.method = method;
        return this;
    }

    public HttpRequestParams setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public HttpRequestParams setBody(String bodyText) {
        this.bodyText = bodyText;
        return this;
    }

    /**
     * Stores the object's serialized text as the string body; the content type is not set by this
     * call.
     */
    public HttpRequestParams setJsonBody(JSONObject jsonObject) {
        this.bodyText = jsonObject.toString();
        return this;
    }

    public HttpRequestParams setUploadFile(File uploadFile) {
        this.uploadFile = uploadFile;
        return this;
    }

    public HttpRequestParams setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpRequestParams setRetryPolicy(ResponseCodeHolder retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public HttpRequestParams setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return bodyText;
    }

    public File getUploadFile() {
        return uploadFile;
    }

    public String getContentType() {
        return contentType;
    }

    public ResponseCodeHolder getRetryPolicy() {
        return retryPolicy;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public HttpRequestParams setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
        return this;
    }

    public com.sysator.common.services.client.HttpClient.HeaderCallback getHeadersCallback() {
        return headersCallback;
    }

    public Map<String, String> getFormFields() {
        return formFields;
    }

    public HttpRequestParams setFormFields(Map<String, String> formFields) {
        this.formFields = formFields;
        return this;
    }

    public Cancellable getCancelToken() {
        return cancelToken;
    }

    public HttpRequestParams setCancelToken(Cancellable cancelToken) {
        this.cancelToken = cancelToken;
        return this;
    }

    public File getDestinationFile() {
        return destinationFile;
    }

    public HttpRequestParams setDestinationFile(File destinationFile) {
        this.destinationFile = destinationFile;
        return this;
    }

    public boolean isFastTimeout() {
        return fastTimeout;
    }

    public HttpRequestParams setFastTimeout(boolean fastTimeout) {
        this.fastTimeout = fastTimeout;
        return this;
    }

    public int getAttempts() {
        return attempts;
    }

    public HttpRequestParams setAttempts(int attempts) {
        this.attempts = attempts;
        return this;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public HttpRequestParams setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public HttpRequestParams addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }
}
