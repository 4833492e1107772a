/*
 * Builds a linked list of WebViewClients in which each ChainedWebViewClient passes every callback
 * on to the client in delegate, so subclasses override only the callbacks they care about and let
 * the rest flow down the chain. Both URL-override overloads funnel into the single hook
 * shouldOverrideUrl, and both error overloads into handleError, each being final so that hook is
 * the one place to override. chain links given clients in argument order, and the last one ends in
 * its own delegate, by default a plain WebViewClient.
 */
package com.sysator.ui.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ChainedWebViewClient extends WebViewClient {
    /**
     * Protected and not final because chain reassigns it after construction.
     */
    protected WebViewClient delegate;

    /**
     * Example: chain(a, b, c) sets a.delegate to b and b.delegate to c, returns a, and leaves c's
     * own delegate in place. With no arguments a new client that forwards to a plain WebViewClient
     * is returned.
     */
    public static com.sysator.ui.web.ChainedWebViewClient chain(com.sysator.ui.web.ChainedWebViewClient... clients) {
        com.sysator.ui.web.ChainedWebViewClient first = null;
        com.sysator.ui.web.ChainedWebViewClient current = null;
        for (com.sysator.ui.web.ChainedWebViewClient client : clients) {
            if (first == null) {
                first = client;
            } else {
                // current is non-null here because first is set on the previous pass.
                current.delegate = client;
            }
            current = client;
        }
        if (first == null) {
            return new com.sysator.ui.web.ChainedWebViewClient();
        }
        return first;
    }

    public ChainedWebViewClient() {
        this(new WebViewClient());
    }

    public ChainedWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    @Deprecated
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only the URL string reaches shouldOverrideUrl; the rest of the request is not passed on.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        // When the delegate is a ChainedWebViewClient this re-enters its final overload and so its
        // shouldOverrideUrl, carrying the decision down the chain.
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        delegate.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        delegate.onLoadResource(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        delegate.onPageCommitVisible(view, url);
    }

    @Override
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return delegate.shouldInterceptRequest(view, request);
    }

    @Override
    @Deprecated
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Deprecated
    @Override
    public final void onReceivedError(
            WebView view, int errorCode, String description, String failingUrl) {
        handleError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedError(
            WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors from subresources and subframes stop here and never reach handleError or the
        // delegate.
        if (request.isForMainFrame()) {
            handleError(
                    view, error.getErrorCode(), error.getDescription().toString(),
                    request.getUrl().toString());
        }
    }

    /**
     * Override point for main-frame errors; by default it calls the delegate's deprecated
     * overload, which in a ChainedWebViewClient leads to that client's handleError.
     */
    protected void handleError(
            WebView view, int errorCode, String description, String failingUrl) {
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        delegate.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        delegate.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        delegate.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        delegate.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                          String realm) {
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        return delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        delegate.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        delegate.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    String url;

    /**
     * Returns this, so it can be called inline when building a chain.
     */
    public ChainedWebViewClient setUrl(String url) {
        this.url = url;
        return this;
    }
}
