/*
 * Hosts the quick-search screen: a toolbar search box, a child text-search fragment, a loading
 * spinner and text buttons. Every edit of the search box updates query at once. querySubject
 * receives the text only after it has stayed unchanged for one second, and children read it
 * through observeQuery. The spinner shows while any child implementing LoadingStatusSource reports
 * loading, and the text buttons show only for a non-empty query.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.support.Bundles;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.quick_search.LoadingStatusSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutomotiveQuickSearchFragment extends NFragment {

    private static final String LOG_TAG = "AutomotiveQuickSearchFragment";

    @BindView(R.id.toolbar)
    AutomotiveToolbar toolbar;

    @BindView(R.id.text_buttons)
    ViewGroup textButtons;

    @BindView(R.id.waiting_spinner)
    View waitingSpinner;

    @BindView(R.id.text_fragment)
    ViewGroup textFragmentContainer;

    /**
     * Latest search box text, updated on every change without delay. It also seeds querySubject
     * when the view is created.
     */
    @State
    String query = "";

    /**
     * True only for a first start whose arguments asked for it. onResume shows the keyboard once
     * and then clears the flag.
     */
    @State
    boolean keyboardFirstTime = true;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.QUICK_SEARCH;
    }

    public static Bundle newArguments(boolean keyboardFirstTime) {
        // Starts with an empty query.
        return newArguments("", keyboardFirstTime);
    }

    /**
     * Creates arguments with an initial query and whether the keyboard is shown at start
     */
    public static Bundle newArguments(String query, boolean keyboardFirstTime) {
        return new Bundles.BundleBuilder().putString("query", query).putBoolean("keyboardFirstTime", keyboardFirstTime).getBundle();
    }

    /**
     * Null until onViewCreated creates it, so observeQuery must not be called before the view
     * exists. As a BehaviorSubject it replays the latest query to each new subscriber.
     */
    private rx.subjects.BehaviorSubject<String> querySubject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the flag is false whatever the arguments say, so the keyboard is not
        // reopened. On first creation the arguments must be present.
        keyboardFirstTime = savedInstanceState == null && getArguments().getBoolean("keyboardFirstTime");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setMainMenuClickListener(this::onNavigationClick);
        toolbar.setSearchBoxText(query);
        switch (pointSelectionManager.getMode()) {
            case HOME:
                toolbar.setSearchBoxHint(R.string.favourites_home_call_to_action);
                break;
            case WORK:
                toolbar.setSearchBoxHint(R.string.favourites_work_call_to_action);
                break;
            default:
                toolbar.setSearchBoxHint(R.string.generic_search_hint);
                break;
        }
        querySubject = rx.subjects.BehaviorSubject.create(query);

        // keeps the saved query in sync with the search box
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(toolbar.getSearchBox()).map(AutomotiveQuickSearchFragment::toQueryText).compose(this.bindToLifecycle()).subscribe(this::setQuery);

        // forwards the search box text to querySubject
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(toolbar.getSearchBox()).subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).map(AutomotiveQuickSearchFragment::toForwardedText)
                .debounce(1000L, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle()).subscribe((rx.Observer) querySubject);

        // The child fragment manager restores children after recreation, so the text-search child
        // is added only when none exists. Executing pending transactions makes the child visible
        // to findChildFragments just below.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            getChildFragmentManager().beginTransaction().add(R.id.text_fragment, new AutomotiveQuickSearchTextFragment(), "TEXT_SEARCH").commit();
            getChildFragmentManager().executePendingTransactions();
        }

        // Each child that implements LoadingStatusSource contributes one loading stream.
        List<rx.Observable<Boolean>> loadingStates = new ArrayList<>();
        for (LoadingStatusSource child : findChildFragments(LoadingStatusSource.class)) {
            loadingStates.add(child.loadingState());
        }

        // anyTrue combines the streams; for example, child states true and false give true, so the
        // spinner shows. The 25 ms debounce and distinctUntilChanged keep short on/off bursts from
        // toggling the spinner.
        RxUtils.applyAll(loadingStates, RxUtils.anyTrue).debounce(25L, TimeUnit.MILLISECONDS).distinctUntilChanged().compose(applyRxDefaults()).subscribe(this::updateWaitingSpinner, this::showError);

        // startWith sets the initial button visibility from query without waiting for
        // querySubject.
        observeQuery().map(TextUtils::isEmpty).distinctUntilChanged().compose(applyRxDefaults()).startWith(Boolean.valueOf(TextUtils.isEmpty(query))).subscribe(this::updateTextButtons);

        // Runs only on first creation. Setting the box text fires the change streams above, so the
        // argument query flows into query at once and into querySubject after the debounce.
        if (savedInstanceState == null && getArguments() != null && getArguments().containsKey("query")) {
            toolbar.setSearchBoxText(getArguments().getString("query"));
        }
    }

    private void onNavigationClick(View view) {
        requestDismiss();
    }

    private static String toQueryText(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textViewTextChangeEvent) {
        return textViewTextChangeEvent.text().toString();
    }

    private void setQuery(String query) {
        this.query = query;
    }

    private static String toForwardedText(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textViewTextChangeEvent) {
        return textViewTextChangeEvent.text().toString();
    }

    private void updateWaitingSpinner(Boolean isLoading) {
        waitingSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private void showError(Throwable throwable) {
        analyticsSink.reportError(throwable, false);
    }

    private void updateTextButtons(Boolean isEmpty) {
        textButtons.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard at most once per fragment instance, and only on first creation.
        if (keyboardFirstTime) {
            keyboardFirstTime = false;
            showKeyboard(toolbar.getSearchBox(), true);
        }
    }

    public rx.Observable<String> observeQuery() {
        return querySubject.asObservable();
    }

    @OnClick(R.id.clear_text_btn)
    void onClearTextClick() {
        toolbar.setSearchBoxText("");
        // Pushes the empty query at once instead of waiting for the one-second debounce. The
        // debounced path later forwards the same empty text as well.
        querySubject.onNext("");
        showKeyboard(toolbar.getSearchBox(), true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_quick_search_fragment;
    }
}
