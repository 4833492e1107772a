/*
 * Wraps the Zendesk SDK to provide help-center items, articles, search, attachment uploads and
 * support requests, switched on and configured by resource settings. clearCache reads the Zendesk
 * credentials, initializes the SDK on an io thread and pushes the outcome into the initialized
 * subject. Two chains then wait on its first value to fill helpCenterEnabled and helpCenterReady.
 * Each public item, article, search, upload and request call goes through requireInitialized, so
 * it waits for that first result and fails if it was false. Callback-style SDK calls are bridged
 * into Single by wrapCallback, and names fetched by getHelpItems are cached for buildArticleUrl.
 */
package com.sysator.common.services.support;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.config.ResourceReader;
import com.sysator.support.ColorUtilsKt;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.text.TextHelper;
import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;
import com.zendesk.sdk.model.helpcenter.help.HelpRequest;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.SafeZendeskCallback;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.Subscriptions;
import rx.Single;
import rx.SingleSubscriber;

public class ZendeskHelpService implements HelpCenterService {

    /**
     * Supplies the Zendesk resource strings and flags, which are read throughout rather than
     * cached.
     */
    private final ResourceReader settings;
    /**
     * Used in executeRequest to create the service that posts the article style request.
     */
    private final AccountManager2 httpClient;
    private final AnalyticsSink errorLogger;
    /**
     * observeConnected gates the UI-settings load in checkHelpCenterEnabled.
     */
    private final ConnectivityMonitor accountService;
    /**
     * Supplies the string that renderArticle turns into the style request parameters.
     */
    private final ApiService styleSource;
    /**
     * Passed to createLegacyService when the style request is executed.
     */
    private final ClientFactory requestConfig;

    /**
     * Holds at most one category id, parsed in the constructor. An empty list makes
     * checkHelpCenterAvailable report false, and the list is passed as-is to help-item and search
     * requests.
     */
    private final List<Long> categoryIds = new ArrayList<>();
    /**
     * Maps help-item ids to names for buildArticleUrl. Only getHelpItems fills it and nothing
     * clears it, so a later load overwrites entries with the same id.
     */
    private final LongSparseArray<String> itemNames = new LongSparseArray<>();

    /**
     * BehaviorSubjects replay their latest value, so requireInitialized and late subscribers still
     * see the initialization outcome. Until clearCache emits, they simply wait.
     */
    private final rx.subjects.BehaviorSubject<Boolean> initialized = rx.subjects.BehaviorSubject.create();
    /**
     * Fed by checkHelpCenterEnabled. checkHelpCenterAvailable takes its first value as the signal
     * to re-read the mobile settings.
     */
    private final rx.subjects.BehaviorSubject<Boolean> helpCenterEnabled = rx.subjects.BehaviorSubject.create();
    /**
     * Exposed through isHelpCenterEnabled2 and fed through distinctUntilChanged, so the same
     * readiness is not emitted twice in a row by one clearCache call.
     */
    private final rx.subjects.BehaviorSubject<Boolean> helpCenterReady = rx.subjects.BehaviorSubject.create();

    public ZendeskHelpService(final ResourceReader settings,
                              final AccountManager2 httpClient,
                              final AnalyticsSink errorLogger,
                              final ConnectivityMonitor accountService,
                              final ApiService styleSource,
                              final ClientFactory requestConfig) {
        this.settings = settings;
        this.httpClient = httpClient;
        this.errorLogger = errorLogger;
        this.accountService = accountService;
        this.styleSource = styleSource;
        this.requestConfig = requestConfig;

        // A blank category-id resource leaves categoryIds empty. A non-numeric value such as "abc"
        // is passed to errorLogger and also leaves it empty, so parsing never makes construction
        // throw.
        if (!TextUtils.isEmpty(settings.getString(R.string.moca_zendesk_category_id))) {
            try {
                categoryIds.add(Long.parseLong(settings.getString(R.string.moca_zendesk_category_id)));
            } catch (NumberFormatException e) {
                errorLogger.logException(e, false);
            }
        }
    }

    // Scenario 1: Not a Zendesk customer. "isEnabled" false, "isHelpCenterEnabled2" false
    // Scenario 2: Zendesk customer, 0 categories in zendesk. "isEnabled" true, "isHelpCenterEnabled2" false
    // Scenario 3: Zendesk customer, 1+ categories in zendesk. "isEnabled" true, "isHelpCenterEnabled2" true
    @Override
    public void clearCache() {
        // Disabled or misconfigured setups publish false to initialized and helpCenterReady, so
        // anything waiting on them completes instead of hanging. helpCenterEnabled gets no value
        // in these cases.
        if (!isEnabled()) {
            initialized.onNext(false);
            helpCenterReady.onNext(false);
            return;
        }

        final String appId = settings.getString(R.string.moca_zendesk_app_id);
        final String appKey = settings.getString(R.string.moca_zendesk_client_id);
        final String url = settings.getString(R.string.moca_zendesk_url);

        // All three credentials must be non-empty, otherwise the SDK is never initialized.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(url)) {
            initialized.onNext(false);
            helpCenterReady.onNext(false);
            return;
        }

        // SDK init runs off the main thread. Any exception becomes false via onInitError, so
        // initialized receives one value per call of this chain.
        Single.fromCallable(() -> initZendesk(url, appId, appKey))
              .compose(RxUtils.applyToSingle(RxUtils.traceChain()))
              .onErrorReturn(e -> onInitError(e))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .subscribe((rx.functions.Action1<Boolean>) initialized::onNext);

        // Only the first initialization value is used. A false value short-circuits to false
        // without waiting for connectivity or settings.
        initialized
              .first()
              .flatMap(b1 -> checkHelpCenterEnabled(b1))
              .subscribeOn(rx.schedulers.Schedulers.io())
              .subscribe((rx.functions.Action1<Boolean>) helpCenterEnabled::onNext);

        // Depends on the chain above through helpCenterEnabled, so it can emit twice: first the
        // stored mobile setting, then the value re-read after the UI-settings step.
        initialized
              .first()
              .flatMap(b1 -> checkHelpCenterAvailable(b1))
              .distinctUntilChanged()
              .subscribeOn(rx.schedulers.Schedulers.io())
              .subscribe((rx.functions.Action1<Boolean>) helpCenterReady::onNext);
    }

    /**
     * Starts with an anonymous identity; sendCreateRequest later rebuilds it with the user's
     * email. SDK logging is switched on here.
     */
    private static Boolean initZendesk(final String url, final String appId, final String appKey) throws Exception {
        final Context appContext = App2.getInstance().getApplicationContext();
        ZendeskConfig.INSTANCE.init(appContext, url, appId, appKey);
        final Identity identity = new AnonymousIdentity.Builder().build();
        ZendeskConfig.INSTANCE.setIdentity(identity);
        Logger.setLoggable(true);
        return true;
    }

    /**
     * Logs the cause and turns it into false so the initialization chain still completes normally.
     */
    private static Boolean onInitError(final Throwable error) {
        android.util.Log.e("ZendeskHelpService", "Zendesk init failed", error);
        return false;
    }

    // if zendesk enabled, check help center enabled setting
    private rx.Observable checkHelpCenterEnabled(final Boolean initOk) {
        // On failed init this emits false at once.
        if (!initOk) {
            return rx.Observable.just(false);
        }

        // Waits for a connected=true value, loads the UI settings and completes on the first
        // successful load. Failed loads emit false, which the second filter discards, so the chain
        // stays open. A later connected=true starts a new load, and switchMap drops any load still
        // in flight.
        return accountService.observeConnected()
              // wait for connection info...
              .filter(b -> identityValue(b))
              .switchMap(b -> loadUiSettingsOnce(b))
              .filter(b2 -> identityFlag(b2))
              .first()
              .compose(RxUtils.traceChain());
    }

    // dispatches the settings api-call, emitting false on failure
    private rx.Observable<Boolean> loadUiSettingsOnce(final Boolean b) {
        // Bridges the callback-style settings load into a Single. The loaded value is discarded
        // and mapped to true, and any error becomes false, so this Observable never errors.
        return Single.create((Single.OnSubscribe<Object>) s -> requestUiSettings(s))
              .map(o -> alwaysTrue(o))
              .onErrorReturn(e -> falseOnError(e))
              .toObservable().subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void requestUiSettings(final SingleSubscriber s) {
        // wrapCallback ties the SDK callback to the subscriber, so unsubscribing cancels the
        // pending load.
        ZendeskConfig.INSTANCE.provider().uiSettingsHelper().loadSetting(wrapCallback(s));
    }

    private static Boolean alwaysTrue(final Object o) {
        return true;
    }

    private static Boolean falseOnError(final Throwable e) {
        return false;
    }

    // if zendesk is initialized and enabled and category ids are set, check if the zendesk settings specify if the help center is enabled
    private rx.Observable checkHelpCenterAvailable(final Boolean initOk) {
        // Requires successful init, the enabled flag and at least one category id. With no
        // category configured, the help center is reported unavailable whatever the mobile
        // settings say.
        if (initOk && isEnabled() && categoryIds.size() > 0) {
            // startWith emits the currently stored mobile setting at once. After
            // helpCenterEnabled's first value, the setting is read again.
            return helpCenterEnabled
                  .first()
                  .map(b -> readHelpCenterEnabled(b))
                  .startWith(ZendeskConfig.INSTANCE.getMobileSettings().isHelpCenterEnabled())
                  .subscribeOn(rx.schedulers.Schedulers.io());
        } else {
            return rx.Observable.just(false);
        }
    }

    /**
     * The argument is ignored; only the setting's current value is returned.
     */
    private static Boolean readHelpCenterEnabled(Boolean b) {
        return ZendeskConfig.INSTANCE.getMobileSettings().isHelpCenterEnabled();
    }

    @Override
    public boolean isEnabled() {
        // Read from resources on every call rather than stored.
        return settings.getBoolean(R.bool.moca_zendesk_enabled);
    }

    @Override
    public Single<List<HelpItem>> getHelpItems() {
        // Each successful item list passes through cacheItemNames before reaching the subscriber.
        Single<List<HelpItem>> task = Single.create((Single.OnSubscribe<List<HelpItem>>) s -> requestHelpItems(s))
              .doOnSuccess(result -> cacheItemNames(result));
        return requireInitialized(task);
    }

    private void requestHelpItems(final SingleSubscriber s) {
        final HelpCenterProvider provider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
        // Requests items with categories and sections included and up to 100 articles per section.
        loadHelpItems(provider, categoryIds, wrapCallback(s));
    }

    private void cacheItemNames(final List result) {
        for (final HelpItem helpItem : (List<HelpItem>) result) {
            // Only entries with view type 2 and a non-null id are cached. Null entries in the list
            // are skipped.
            if (helpItem != null && 2 == helpItem.getViewType() && helpItem.getId() != null) {
                itemNames.put(helpItem.getId(), helpItem.getName());
            }
        }
    }

    private void requestArticle(final Long articleId, final SingleSubscriber s) {
        final HelpCenterProvider provider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
        provider.getArticle(articleId, wrapCallback(s));
    }

    @Override
    public Single<Article> getArticle2(final Long articleId) {
        return requireInitialized(Single.create((Single.OnSubscribe<Article>) s -> requestArticle(articleId, s)));
    }

    private void requestSearch(final String query, final SingleSubscriber s) {
        final HelpCenterProvider provider = ZendeskConfig.INSTANCE.provider().helpCenterProvider();
        // Searches are limited to the configured category ids, while section ids and label names
        // are passed as null.
        searchProvider(provider, categoryIds, null, query, null, wrapCallback(s));
    }

    @Override
    public Single<List<SearchArticle>> searchArticles(final String query) {
        return requireInitialized(Single.create((Single.OnSubscribe<List<SearchArticle>>) s -> requestSearch(query, s)));
    }

    private void searchProvider(final HelpCenterProvider provider, final List<Long> categoryIds, final List<Long> sectionIds, final String query, final String[] labelNames, final ZendeskCallback<List<SearchArticle>> callback) {
        final HelpCenterSearch search = new HelpCenterSearch.Builder()
              .withQuery(query)
              .withCategoryIds(categoryIds)
              .withSectionIds(sectionIds)
              .withLabelNames(labelNames)
              .build();
        provider.searchArticles(search, callback);
    }

    private void loadHelpItems(final HelpCenterProvider provider, final List<Long> categoryIds, final ZendeskCallback<List<HelpItem>> callback) {
        final HelpRequest request = new HelpRequest.Builder()
              .withCategoryIds(categoryIds)
              .includeCategories()
              .includeSections()
              .withArticlesPerSectionLimit(100)
              .build();

        provider.getHelp(request, callback);
    }

    @Override
    public Single<String> renderArticle(final Article article, final int textColor, final int titleColor, final int bgColor, final int linkColor, final int linkColorTapped) {
        // Fetches the style source, posts the colors to it and wraps the article in HTML. A
        // failure in any of the first three steps yields an empty style string, so the article is
        // still rendered.
        return styleSource.getSupportArticlesStyle()
              .map(s -> buildStyleRequest(textColor, titleColor, bgColor, linkColor, linkColorTapped, s))
              .flatMap(params -> executeRequest(params))
              .onErrorReturn(e -> emptyStringOnError(e))
              .map(s -> buildArticleHtml(article, s));
    }

    private HttpRequestParams buildStyleRequest(final int textColor,
                                                final int titleColor,
                                                final int bgColor,
                                                final int linkColor,
                                                final int linkColorTapped,
                                                final String s) {
        // linksTapColor is formatted with toRgbaString, while the other four colors use
        // toHexColor.
        final JSONObject body = new JSONObject();
        try {
            body.put("uid", settings.getString(R.string.moca_ines_uid_android));
            body.put("locale", Locale.getDefault().toString());
            body.put("textColor", ColorUtilsKt.toHexColor(textColor));
            body.put("titleColor", ColorUtilsKt.toHexColor(titleColor));
            body.put("bgColor", ColorUtilsKt.toHexColor(bgColor));
            body.put("linksColor", ColorUtilsKt.toHexColor(linkColor));
            body.put("linksTapColor", ColorUtilsKt.toRgbaString(linkColorTapped));
        } catch (JSONException e) {
            // A JSON error is rethrown unchecked so it flows down the Rx chain, where
            // renderArticle replaces it with an empty style.
            throw new RuntimeException(e);
        }
        return HttpRequestParams.of(s)
              .setJsonBody(body)
              .setMethod(HttpClient.HttpMethod.POST);
    }

    private Single<String> executeRequest(final HttpRequestParams params) {
        return httpClient.createLegacyService(requestConfig)
              .fetchAsync(params);
    }

    private String buildArticleHtml(final Article article, final String style) {
        // formatInvariant fills the style into the head, and the title and rewritten body into a
        // fixed page template.
        return TextHelper.formatInvariant("<HTML><HEAD><style type=\"text/css\">%s</style></HEAD><body><h1>%s</h1>%s</body></HTML>",
              style, article.getTitle(), rewriteLinks(article.getBody()));
    }

    private String rewriteLinks(final String body) {
        // Turns site-relative help-center links into zendesk: links, for example
        // href="/hc/en-us/articles/12-a" becomes href="zendesk:/hc/en-us/articles/12-a". Such
        // links pass parseArticleId's prefix check. The pattern has no regex metacharacters, so
        // replaceAll matches it literally.
        return body.replaceAll("<a href=\"/hc", "<a href=\"zendesk:/hc");
    }

    /**
     * Adapts a Zendesk callback to a SingleSubscriber. Results and errors are dropped once the
     * subscriber has unsubscribed, and the SDK error reason is wrapped in a RuntimeException.
     */
    private <E> SafeZendeskCallback<E> wrapCallback(final SingleSubscriber<? super E> subscriber) {
        final SafeZendeskCallback<E> callback = new SafeZendeskCallback<>(new ZendeskCallback<E>() {
            @Override
            public void onSuccess(E e) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                subscriber.onSuccess(e);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                subscriber.onError(new RuntimeException(errorResponse.getReason()));
            }
        });

        // Unsubscribing cancels the SafeZendeskCallback, so a late SDK response is not delivered.
        subscriber.add(Subscriptions.create(callback::cancel));
        return callback;
    }

    /**
     * Loads an article by slug (url)
     */
    @Override
    public Single<Article> getArticleBySlug(final String slug) {
        // Parsing runs inside fromCallable, so a bad slug becomes an error of the returned Single
        // instead of a thrown exception.
        return Single.fromCallable(() -> parseArticleId(slug))
              .flatMap(id -> getArticle2(id));
    }

    private static Long parseArticleId(final String v) throws Exception {
        // Accepts a zendesk: link or any string containing "articles". The id is the text before
        // the first hyphen of the last path segment: for
        // "zendesk:/hc/en-us/articles/360012-how-to", the segment "360012-how-to" yields 360012.
        if (v.startsWith("zendesk:") || v.contains("articles")) {
            final String[] split = v.split("/");
            final String articlePart = split[split.length - 1];
            try {
                // A segment without a hyphen makes indexOf return -1 and substring throw, and a
                // non-numeric prefix fails Long.parseLong. Both cases are reported with the
                // original value.
                final String articleIdStr = articlePart.substring(0, articlePart.indexOf("-"));
                return Long.parseLong(articleIdStr);
            } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
                throw new RuntimeException("Error parsing article id: " + v);
            }
        } else {
            throw new RuntimeException("Not a valid Zendesk url: " + v);
        }
    }

    @Override
    public Single<UploadResponse> uploadAttachment2(final File file) {
        return requireInitialized(Single.create((Single.OnSubscribe<UploadResponse>) s -> uploadFile(file, s)));
    }

    private void uploadFile(final File file, final SingleSubscriber s) {
        // Uploads under the file's own name, always with the text/plain content type.
        ZendeskConfig.INSTANCE.provider().uploadProvider().uploadAttachment(file.getName(), file, "text/plain", wrapCallback(s));
    }

    @Override
    public Single<CreateRequest> createRequest2(final String email, final String subject, final String message, final List<String> uploadTokens) {
        return requireInitialized(Single.create((Single.OnSubscribe<CreateRequest>) s -> sendCreateRequest(email, subject, message, uploadTokens, s)));
    }

    /**
     * The identity is updated first so the request is sent under the given email.
     */
    private void sendCreateRequest(final String email, final String subject, final String message, final List uploadTokens, final SingleSubscriber s) {
        // update the identity with the given email first
        updateAnonymousIdentity(email);

        final CreateRequest request = new CreateRequest();
        request.setSubject(subject);
        request.setEmail(email);
        request.setDescription(message);
        request.setAttachments(uploadTokens);

        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, wrapCallback(s));
    }

    private void updateAnonymousIdentity(final String email) {
        // Only an existing anonymous identity is updated. No identity, or an identity of another
        // type, leaves the stored one untouched.
        final Identity identity = ZendeskConfig.INSTANCE.storage().identityStorage().getIdentity();
        if (identity == null) return;
        if (!(identity instanceof AnonymousIdentity)) return;
        final AnonymousIdentity ai = (AnonymousIdentity) identity;

        // A fresh builder sets the new email. Name and external id are copied from the old
        // identity only when non-empty.
        final AnonymousIdentity.Builder newBuilder = new AnonymousIdentity.Builder();
        newBuilder.withEmailIdentifier(email);
        if (!TextUtils.isEmpty(ai.getName())) {
            newBuilder.withNameIdentifier(ai.getName());
        }
        if (!TextUtils.isEmpty(ai.getExternalId())) {
            newBuilder.withExternalIdentifier(ai.getExternalId());
        }

        ZendeskConfig.INSTANCE.setIdentity(newBuilder.build());
    }

    @Override
    public rx.Observable<Boolean> isHelpCenterEnabled2() {
        // Subscribers get the latest readiness value replayed on subscribe. Under backpressure
        // only the newest value is kept.
        return helpCenterReady.onBackpressureLatest();
    }

    @Override
    public String buildArticleUrl(final Long articleId, final String defaultRef) {
        // A null id, or an id not cached by getHelpItems, returns defaultRef.
        if (articleId == null) {
            return defaultRef;
        } else {
            return itemNames.get(articleId, defaultRef);
        }
    }

    /**
     * Waits for the first initialization result and only then subscribes to source. The SDK call
     * is made only after init has finished with true.
     */
    private <E> Single<E> requireInitialized(final Single<E> source) {
        return initialized
              .first()
              .toSingle()
              .flatMap((rx.functions.Func1<Boolean, Single<? extends E>>) b -> errorIfNotInitialized(source, b));
    }

    private static Single errorIfNotInitialized(final Single source, final Boolean initialized) {
        // On false, returns an error without ever subscribing to source.
        return !initialized ? Single.error(new RuntimeException("Error! Zendesk service not initialized.")) : source;
    }

    /**
     * Lets renderArticle fall back to an empty style string on any error.
     */
    private static String emptyStringOnError(final Throwable e) {
        return "";
    }

    /**
     * Used as a filter predicate in checkHelpCenterEnabled: it passes only successful settings
     * loads.
     */
    private static Boolean identityFlag(final Boolean b) {
        return b;
    }

    /**
     * Used as a filter predicate in checkHelpCenterEnabled: it passes only connected=true values.
     */
    private static Boolean identityValue(final Boolean b2) {
        return b2;
    }
}
