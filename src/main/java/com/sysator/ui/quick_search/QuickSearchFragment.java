/*
 * Hosts the search screen, which holds a toolbar search box, a child fragment for text results and
 * a child fragment for the empty-query state, switching between them by whether the query is
 * empty. Typed text flows two ways. Every change is copied into the saved query field, and a copy
 * debounced by 500 ms is pushed into querySubject, which observeQuery and getQuery expose. Child
 * fragments that implement LoadingStatusSource feed one combined spinner state. The point
 * selection mode sets the hint and decides which empty-state child is added, and voice input fills
 * the search box with the recogniser's first match.
 */
package com.sysator.ui.quick_search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.NFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class QuickSearchFragment extends NFragment {

    /**
     * Created in onCreateView and seeded with the restored query, so observeQuery and getQuery
     * need the view to exist first.
     */
    private BehaviorSubject<String> querySubject;

    @BindView(R.id.nbanner) NBanner nBanner;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.search_box) EditText searchBox;
    @BindView(R.id.text_fragment) ViewGroup textFragmentContainer;
    @BindView(R.id.empty_text_fragment) ViewGroup emptyTextFragmentContainer;
    @BindView(R.id.microphone) View microphone;
    @BindView(R.id.text_buttons) ViewGroup textButtons;
    @BindView(R.id.waiting_spinner) View waitingSpinner;

    /**
     * Saved across recreation and updated on every keystroke without debounce, so it can be up to
     * 500 ms ahead of querySubject.
     */
    @State String query = "";
    /**
     * onCreate sets this false whenever state is being restored, so the keyboard opens
     * automatically only on a fresh start that the arguments asked for.
     */
    @State boolean keyboardFirstTime = true;
    /**
     * Read from the arguments in onCreate and used only when the default empty-state child is
     * created.
     */
    private EmptyQuickSearchFragment.Tab emptyStateTab = EmptyQuickSearchFragment.Tab.UNDEFINED;

    @Override protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.QUICK_SEARCH;
    }

    /**
     * Both shorter overloads use an UNDEFINED tab, and this one also starts with an empty query.
     */
    public static Bundle createArguments(boolean keyboardFirstTime) {
        return createArguments("", EmptyQuickSearchFragment.Tab.UNDEFINED, keyboardFirstTime);
    }

    public static Bundle createArguments(String initialQuery, boolean keyboardFirstTime) {
        return createArguments(initialQuery, EmptyQuickSearchFragment.Tab.UNDEFINED, keyboardFirstTime);
    }

    /**
     * The keys written here, query, emptyStateTabSelect and keyboardFirstTime, are the ones
     * onCreate and onCreateView read back.
     */
    public static Bundle createArguments(String initialQuery, EmptyQuickSearchFragment.Tab tab, boolean keyboardFirstTime) {
        return new Bundles.BundleBuilder().putString("query", initialQuery)
                .putSerializable("emptyStateTabSelect", tab)
                .putBoolean("keyboardFirstTime", keyboardFirstTime)
                .getBundle();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments must be non-null here, so the fragment has to be created with a bundle from
        // createArguments.
        this.emptyStateTab = (EmptyQuickSearchFragment.Tab) getArguments().getSerializable("emptyStateTabSelect");
        this.keyboardFirstTime = savedInstanceState == null && getArguments().getBoolean("keyboardFirstTime");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.quick_search_fragment, container, false);
        ButterKnife.bind(this, view);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Installs this fragment's toolbar as the activity's action bar, which requires the host
        // to be an AppCompatActivity.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

        searchBox.setText(query);

        // Update the text field hint
        switch (pointSelectionManager.getMode()) {
            case HOME:
            case SET_NAVIGATE_HOME:
                searchBox.setHint(R.string.favourites_home_search_hint);
                break;
            case WORK:
            case SET_NAVIGATE_WORK:
                searchBox.setHint(R.string.favourites_work_search_hint);
                break;
            default:
                searchBox.setHint(R.string.generic_search_hint);
                break;
        }

        // Seeding with the restored query gives subscribers that text at once instead of waiting
        // for the debounce.
        querySubject = BehaviorSubject.create(query);
        // Send the query text upon change in the text field
        com.jakewharton.rxbinding.widget.RxTextView
                .textChangeEvents(searchBox)
                .map(QuickSearchFragment::eventText)
                .compose(bindToLifecycle())
                .subscribe(query -> {
                    setQuery(query);
                });
        // A second subscription to the same field feeds querySubject only after 500 ms without
        // further changes. For example, typing 'cafe' quickly emits the single value 'cafe' rather
        // than four prefixes.
        com.jakewharton.rxbinding.widget.RxTextView
                .textChangeEvents(searchBox)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(QuickSearchFragment::searchTextOf)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(querySubject);

        // Children are added only when none exist yet, because after recreation the fragment
        // manager restores the earlier children and adding again would duplicate them.
        if (getChildFragmentManager().getFragments().isEmpty()) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.text_fragment, createSearchTextFragment(), "TEXT_SEARCH");

            // Home and work modes both add the same mode-driven panel. Any other mode gets the
            // tabbed empty search fragment with the tab taken from the arguments.
            switch (pointSelectionManager.getMode()) {
                case HOME:
                case SET_NAVIGATE_HOME:
                    transaction.add(R.id.empty_text_fragment, new QuickSearchEmptyStateFragment(), "EMPTY_SEARCH");
                    break;
                case WORK:
                case SET_NAVIGATE_WORK:
                    transaction.add(R.id.empty_text_fragment, new QuickSearchEmptyStateFragment(), "EMPTY_SEARCH");
                    break;
                default:
                    transaction.add(R.id.empty_text_fragment, EmptyQuickSearchFragment.newInstance(this.emptyStateTab), "EMPTY_SEARCH");
                    break;
            }

            transaction.commit();
            // Running the transaction at once makes the new children visible to findChildFragments
            // below, which collects their loading states.
            getChildFragmentManager().executePendingTransactions();
        }

        List<Observable<Boolean>> loadingStates = new ArrayList<>();
        for (LoadingStatusSource source : findChildFragments(LoadingStatusSource.class))
            loadingStates.add(source.loadingState());
        // The spinner shows while any source reports true. The 25 ms quiet period and
        // distinctUntilChanged drop brief flickers and repeated values, and errors are logged as
        // exceptions instead of reaching the spinner.
        RxUtils
                .applyAll(loadingStates, RxUtils.anyTrue)
                .throttleWithTimeout(25L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .subscribe(this::updateSpinner, this::showError);

        // startWith puts the emptiness of the restored query first, so setEmptyState gets a value
        // straight away.
        observeQuery()
                .map(TextUtils::isEmpty)
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .startWith(TextUtils.isEmpty(query))
                .subscribe(this::setEmptyState);

        // This runs after the streams are attached, so the initial query from the arguments passes
        // through them like typed text and reaches querySubject after the debounce.
        if (savedInstanceState == null 
                && getArguments() != null 
                && getArguments().containsKey("query")) {
            // Update the text view field only if the saved instance state is null
            String q = getArguments().getString("query");
            searchBox.setText(q);
        }

        return view;
    }

    private static String eventText(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    /**
     * Keeps the undebounced text so it is saved with the fragment state.
     */
    private void setQuery(String query) {
        this.query = query;
    }

    private static String searchTextOf(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    private void updateSpinner(Boolean visible) {
        waitingSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showError(Throwable error) {
        analyticsSink.logException(error, false);
    }

    /**
     * An empty query shows the empty-state children and the microphone and hides the text buttons,
     * and any text reverses all three.
     */
    private void setEmptyState(Boolean isEmpty) {
        emptyTextFragmentContainer.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        microphone.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        textButtons.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Picks the text-results fragment from a boolean resource, and the caller tags either choice
     * TEXT_SEARCH.
     */
    private NFragment createSearchTextFragment() {
        boolean yellowPagesEnabled = resourceReader.getBoolean(R.bool.moca_eniro_enabled);
        return yellowPagesEnabled
                ? new YellowPagesQuickSearchFragment()
                : new QuickSearchTextFragment();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound nBanner.
        nBanner.setContainer(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume but cleared before the keyboard is requested, so the automatic
        // keyboard appears at most once.
        if (keyboardFirstTime) {
            keyboardFirstTime = false;
            showKeyboard(searchBox);
        }
    }

    /**
     * Backpressure buffering keeps queries that a slow consumer has not taken yet instead of
     * raising an error.
     */
    public Observable<String> observeQuery() {
        return querySubject.onBackpressureBuffer();
    }

    public String getQuery() {
        // Returns the last debounced value, which can lag the text field by up to 500 ms.
        return querySubject.getValue();
    }

    public void showDetails(SearchResult result) {
        pushFragment(AddressResolutionFragment.class, AddressResolutionFragment.createArguments(result));
    }

    @OnClick(R.id.clear_text_btn)
    void onClearTextClick() {
        searchBox.setText("");
        // Clearing the field reaches querySubject only after the debounce, so the empty query is
        // also pushed here for an immediate update.
        querySubject.onNext("");
    }

    @OnClick(R.id.search_box_extended_area)
    void onExtendedSearchBoxAreaClicked() {
        showKeyboard(searchBox, true);
    }

    @OnClick(R.id.microphone)
    void onMicrophoneClick() {
        analyticsSink.onEnableVoiceSearch();

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getContext().getPackageName());

        QuickSearchFragment self = this;

        // The recogniser's result is turned into text and delivered until the fragment's DESTROY
        // event. A recognised phrase replaces the field text and then travels through the normal
        // change streams.
        intentLauncher
                .startActivityForResult(intent)
                .map(QuickSearchFragment::extractSpeechText)
                .toObservable()
                .compose(bindLifecycleAndSchedule(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(self::setSearchText, self::showSpeechError);
    }

    /**
     * Only a RESULT_OK result with data and at least one match yields text, taking the first
     * entry. Any other outcome throws, which reaches showSpeechError as an error.
     */
    private static String extractSpeechText(IntentLauncher.ActivityResult res) {
        if (res.resultCode == Activity.RESULT_OK && res.data != null) {
            List<String> textMatchList = res.data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (!textMatchList.isEmpty())
                return textMatchList.get(0);
        }
        throw new RuntimeException("Unable to get the text");
    }

    private void setSearchText(String text) {
        searchBox.setText(text);
    }

    private void showSpeechError(Throwable error) {
        // Only a missing speech activity shows a toast. Other failures, such as a cancelled or
        // empty recognition, are dropped without notice.
        if (error instanceof ActivityNotFoundException) {
            String text = "Oops! Your device doesn't support Speech to Text";
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
