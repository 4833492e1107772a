/*
 * Drives a help-center screen with two modes: a browsable structure of help items, and search
 * results for a typed query. search() pushes text into queryRelay; a non-empty query switches
 * refreshRelay to true, which routes delivery to search results, while an empty one routes it to
 * the structure. Two loaders fetch the data, and their loading flags and results reach the
 * HelpCenterView. A returning connection refreshes whichever loader last ended in error.
 * loadArticle fetches single articles, renders them with caller colors and delivers them
 * separately.
 */
package com.sysator.ui.support;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.sysator.common.base.ViewState;
import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.reactive.rxutils.LegacyLoader;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;

import java.util.List;

import javax.inject.Inject;

public class HelpCenterFragment2 extends BaseRxFragment<HelpCenterFragment2.HelpCenterView> {

    /**
     * Connectivity source: isConnected picks NO_NET versus NO_RESULTS, and observeConnected
     * triggers the retries.
     */
    @Inject
    ConnectivityMonitor helpCenterSearchService;
    @Inject
    HelpCenterService articleService;

    /**
     * Holds the latest query and replays it to new subscribers. It starts with no value, so
     * neither result stream delivers until search has been called once.
     */
    private final rx.subjects.BehaviorSubject<String> queryRelay = rx.subjects.BehaviorSubject.create();
    /**
     * True while the current query is non-empty; fed only by the mapping in onCreate.
     */
    private final rx.subjects.BehaviorSubject<Boolean> refreshRelay = rx.subjects.BehaviorSubject.create();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final HelpCenterFragment2 instance = this;
        LegacyLoader<Void, List<HelpItem>> structureLoader = LegacyLoader.createFromCall(() -> instance.loadStructure())
                .setResultTransform(untilHidden())
                .setTag("HelpCenter StructureTask")
                .build();

        // Because of distinctUntilChanged, repeating the same query, e.g. "wifi" then "wifi",
        // starts one load, not two.
        LegacyLoader<String, List<SearchArticle>> articlesLoader = LegacyLoader.create(queryRelay.distinctUntilChanged(), s -> instance.loadArticles(s))
                .setResultTransform(untilHidden())
                .setTag("HelpCenter ArticlesTask")
                .build();

        // The cast lets the subject subscribe as a plain observer. Only changes in emptiness pass,
        // so typing "w" then "wi" emits true once.
        queryRelay.map(HelpCenterFragment2::isNotEmpty).distinctUntilChanged().subscribe((rx.Observer) refreshRelay);

        structureLoader.loadingStream()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(HelpCenterView::showLoading));

        articlesLoader.loadingStream()
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(HelpCenterView::showSearchLoading));

        // Structure results get through only while refreshRelay is false, that is while no search
        // text is set. Each new structure result or mode change re-emits the combination.
        rx.Observable.combineLatest(refreshRelay, structureLoader.nonLoadingResults(), (b, viewState) -> instance.toStructureOptional(b, viewState))
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((HelpCenterView view, Optional<ViewState<List<HelpItem>>> opt) -> instance.showStructureResult(view, opt)), errorAction());

        // Article results pass the opposite way, only while a non-empty query is active, so for
        // any one refreshRelay value only one of the two streams delivers.
        rx.Observable.combineLatest(refreshRelay, articlesLoader.nonLoadingResults(), HelpCenterFragment2::toArticlesOptional)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((HelpCenterView view, Optional<ViewState<List<SearchArticle>>> opt) -> instance.showArticlesResult(view, opt)), errorAction());

        // retry a failed load when the connection comes back
        helpCenterSearchService.observeConnected().skip(1)
                .withLatestFrom(articlesLoader.nonLoadingResults(), HelpCenterFragment2::articlesFailed)
                .filter(HelpCenterFragment2::articleSignal)
                .compose(defaultTransformer())
                .subscribe(value -> refreshArticles(articlesLoader, value));

        // retry a failed load when the connection comes back
        helpCenterSearchService.observeConnected().skip(1)
                .withLatestFrom(structureLoader.nonLoadingResults(), HelpCenterFragment2::structureFailed)
                .filter(HelpCenterFragment2::structureSignal)
                .compose(defaultTransformer())
                .subscribe(value -> refreshStructure(structureLoader, value));
    }

    @WorkerThread
    @NonNull
    private rx.Observable<List<HelpItem>> loadStructure() {
        return articleService.getHelpItems().toObservable();
    }

    @WorkerThread
    @NonNull
    private rx.Observable<List<SearchArticle>> loadArticles(String searchText) {
        // An empty or null query completes without items instead of calling the search service.
        return TextUtils.isEmpty(searchText) ? rx.Observable.empty() : articleService.searchArticles(searchText).toObservable();
    }

    private static Boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * Example: with paused true (a query is active) the structure state is dropped as absent; with
     * false it is wrapped for delivery.
     */
    private static Optional<ViewState<List<HelpItem>>> toStructureOptional(Boolean paused, ViewState<List<HelpItem>> state) {
        return paused ? Optional.absent() : Optional.of(state);
    }

    /**
     * Absent values are ignored. A non-empty list is shown with OK. A null or empty list, or a
     * state that is not content, shows NO_RESULTS when connected and NO_NET otherwise, with
     * searchMode false in every case.
     */
    private void showStructureResult(HelpCenterView view, Optional<ViewState<List<HelpItem>>> optional) {
        if (!optional.isPresent()) {
            return;
        }
        final ViewState<List<HelpItem>> value = optional.orNull();
        if (value.isContent() && value.getContent() != null && !value.getContent().isEmpty()) {
            view.showStructure(value.getContent());
            view.showStatus(ResultStatus.OK, false);
        } else {
            view.showStatus(helpCenterSearchService.isConnected() ? ResultStatus.NO_RESULTS : ResultStatus.NO_NET, false);
        }
    }

    private static Optional<ViewState<List<SearchArticle>>> toArticlesOptional(Boolean paused, ViewState<List<SearchArticle>> state) {
        return paused ? Optional.of(state) : Optional.absent();
    }

    /**
     * Same rules as showStructureResult, but for search results, and the statuses are reported
     * with searchMode true.
     */
    private void showArticlesResult(HelpCenterView view, Optional<ViewState<List<SearchArticle>>> optional) {
        if (!optional.isPresent()) {
            return;
        }
        final ViewState<List<SearchArticle>> value = optional.orNull();
        if (value.isContent() && value.getContent() != null && !value.getContent().isEmpty()) {
            view.showSearchResults(value.getContent());
            view.showStatus(ResultStatus.OK, true);
        } else {
            view.showStatus(helpCenterSearchService.isConnected() ? ResultStatus.NO_RESULTS : ResultStatus.NO_NET, true);
        }
    }


    /**
     * True only when the connection is up and the last finished articles load was an error; the
     * filter then lets the refresh through.
     */
    private static Boolean articlesFailed(Boolean connected, ViewState<List<SearchArticle>> state) {
        return connected && state.isError();
    }

    private static void refreshArticles(LegacyLoader<String, List<SearchArticle>> loader, Boolean value) {
        loader.refresh();
    }

    private static Boolean structureFailed(Boolean connected, ViewState<List<HelpItem>> state) {
        return connected && state.isError();
    }

    private static void refreshStructure(LegacyLoader<Void, List<HelpItem>> loader, Boolean value) {
        loader.refresh();
    }

    private static Boolean structureSignal(Boolean value) {
        return value;
    }

    private static Boolean articleSignal(Boolean value) {
        return value;
    }

    public void search(@NonNull String query) {
        queryRelay.onNext(query);
    }

    /**
     * Fetches the article by id, renders it with the five colors and pairs it with the rendered
     * text. Success goes to showArticle and failure to showArticleError. Each call starts an
     * independent chain.
     */
    public void loadArticle(Long id, int headerColor, int backgroundColor, int textColor, int accentColor, int linkColor) {
        final HelpCenterFragment2 instance = this;
        articleService.getArticle2(id)
                .flatMap(article -> instance.fetchArticle(headerColor, backgroundColor, textColor, accentColor, linkColor, article))
                .toObservable()
                .compose(defaultTransformer())
                .compose(toDeliveries())
                .subscribe(deliveryAction(HelpCenterView::showArticle, (view, e) -> instance.showArticleError(view, e)));
    }

    @WorkerThread
    @NonNull
    private rx.Single<Pair<Article, String>> fetchArticle(int headerColor, int backgroundColor, int textColor, int accentColor, int linkColor, Article a) {
        return articleService.renderArticle(a, headerColor, backgroundColor, textColor, accentColor, linkColor).map(s -> pairArticle(a, s)).subscribeOn(rx.schedulers.Schedulers.io());
    }

    private static Pair<Article, String> pairArticle(Article a, String s) {
        return new Pair<>(a, s);
    }

    /**
     * A failed article shows NO_RESULTS in structure mode whatever the connectivity, and logs the
     * exception to analytics with false as the second flag.
     */
    private void showArticleError(HelpCenterView view, Throwable e) {
        view.showStatus(ResultStatus.NO_RESULTS, false);

        serviceManager.logException(e, false);
    }

    /**
     * OK when items were shown; NO_NET when the result was empty or failed while offline;
     * NO_RESULTS when it was empty or failed while online, or when an article could not load.
     */
    public enum ResultStatus {
        OK, NO_NET, NO_RESULTS
    }

    public String buildArticleUrl(Long id, String baseUrl) {
        return articleService.buildArticleUrl(id, baseUrl);
    }

    /**
     * Receiver for all delivered state. The searchMode flag in showStatus tells whether the status
     * belongs to search results (true) or to the structure (false).
     */
    public interface HelpCenterView {

        void showLoading(boolean loading);

        void showStructure(@NonNull List<HelpItem> items);

        void showSearchLoading(boolean loading);

        void showSearchResults(@NonNull List<SearchArticle> articles);

        void showArticle(@NonNull Pair<Article, String> articlePair);

        void showStatus(ResultStatus status, boolean searchMode);
    }
}
