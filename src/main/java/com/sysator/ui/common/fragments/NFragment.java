/*
 * Base class for the app's screens. It forwards each fragment lifecycle call to a composite of
 * NFragmentListener objects and adds three events of its own: onActive (resumed and not
 * mid-transition), onReady (laid out while active) and onDismiss. Results travel through a Bundle
 * argument that names the receiving fragment's tag. A result that reaches a receiver which is not
 * resumed is held, kept through state saving, and applied on the next onResume. Navigation goes
 * through the injected FragmentNavigator; an activated root fragment also locks the drawer and
 * hands its map-style events to the camera controller.
 */
package com.sysator.ui.common.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evernote.android.state.StateSaver;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.ShareService;
import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.alerts.AlertsService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.download.InstallationManager;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationLog;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.locator.LocatorService;
import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.map.MapGestureHandler;
import com.sysator.common.services.map.MapStyle;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.place.SearchResultMarker;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.search2.SearchSource;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.common.services.text.UnitSystemSource;
import com.sysator.common.services.updates.UpdateService;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.config.ResourceReader;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.support.DrawableTintUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.support.rx.RxTransformers;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.gesture.AbstractTouchListener;
import com.sysator.ui.gesture.MapGestureListener;
import com.sysator.ui.gesture.TouchDispatcher;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.listeners.LocationFetcher;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.routing.Lifecycle;
import com.sysator.common.services.routing.RouteController;
import com.sysator.preference.AppPreferences;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.processors.BehaviorProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.functions.Action0;

/**
 * observeActive is the NBanner.ActiveStateSource method; it reports true from each onActive until
 * the next onStop.
 */
public abstract class NFragment extends Fragment implements NBanner.ActiveStateSource {

    @Inject protected SpeechSynthesizer speechSynthesizer;
    @Inject protected VoiceCatalog voiceCatalog;
    @Inject protected TrafficLayerController trafficLayerController;
    @Inject protected NavigationObserver navigationObserver;
    @Inject protected LocationController mainSettings;
    @Inject @Deprecated protected LocationStatusProvider deprecatedSettings;
    @Inject protected GpsEnabledListener gpsEnabledListener;
    @Inject protected AdvertisementService adService;
    @Inject protected GpsState gpsState;
    @Inject protected NotificationManager notificationManager;
    @Inject protected ProductStore productStore;
    @Inject protected EniroSearchService eniroService;
    @Inject protected SearchResultMarker searchResultMarker;
    @Inject protected SearchSource searchSource;
    @Inject protected NavigationService navigationService;
    @Inject protected ShareService shareService;
    @Inject protected FavoritesService favoritesService;
    @Inject protected AccountManager2 accountManager;
    @Inject protected ImageLoader imageLoader;
    @Inject protected SearchService searchService;
    @Inject protected DistanceFormatter distanceFormatter;
    @Inject protected UnitSystemSource unitSystemSource;
    @Inject protected ApiService apiService;
    @Inject protected ExtensionFilesManager extensionFilesService;
    @Inject protected LicenseManager licenseManager;
    @Inject protected Vibrator vibrator;
    @Inject protected IntentLauncher intentLauncher;
    @Inject protected AlertsService alertsService;
    @Inject protected FontService fontService;
    @Inject protected RendererController rendererController;
    @Inject protected LocationLog locationLog;
    @Inject protected DeviceIdSource deviceIdSource;
    @Inject protected LocaleProvider localeProvider;
    @Inject protected LocatorService locatorService;
    @Inject protected UpdateService updatesService;
    @Inject protected ResourceReader resourceReader;
    @Inject protected AppConfig appConfig;
    @Inject protected AppSettings appSettings;
    @Inject protected AppEnvironment appEnvironment;
    @Inject public AnalyticsSink analyticsSink;
    @Inject protected SearchListener searchListener;
    @Inject protected SearchRepository searchRepository;
    /**
     * Camera controller: a root fragment hands it its events on activation, and the default touch
     * listeners wrap it in a MapGestureHandler.
     */
    @Inject protected CameraController stateTracker;
    @Inject protected CameraModePresets cameraModePresets;
    @Inject protected PointSelectionManager pointSelectionManager;
    /**
     * Navigator that owns the fragment stack: used for top-of-stack and transition checks, for
     * tags in result routing, and for showing and dismissing screens.
     */
    @Inject protected FragmentNavigator fragmentStack;
    @Inject protected StartupController startupHandler;
    @Inject protected ConnectivityMonitor connectivityMonitor;
    @Inject protected ClientFactory clientFactory;
    @Inject protected InstallationManager installationManager;
    @Inject protected ContactsSearchProvider contactsSearchProvider;
    @Inject protected StartupFlowController startupFlowController;

    /**
     * Set in onAttach and cleared in onDetach; read through isAttached.
     */
    private boolean attached;
    /**
     * Null until isTablet first runs; reset in each onCreateView so a recreated view computes it
     * again.
     */
    private Boolean tabletCache = null;
    /**
     * Set only when a layout from getLayoutResId was inflated and bound; released in
     * onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Stays null when createTouchListeners returns an empty list; getTouchObservable then yields
     * an observable that never emits.
     */
    private TouchDispatcher touchListener = null;
    /**
     * Each forwarded lifecycle call and each of this class's own events goes to the listeners
     * collected here.
     */
    private final CompositeFragmentCallbacks listeners = new CompositeFragmentCallbacks();
    /**
     * Backs the deprecated RxJava 1 bindUntilEvent and bindToLifecycle transformers.
     */
    private final RxLifecycleCallbacks lifecycleCallbacks = new RxLifecycleCallbacks();
    /**
     * Backs getLifecycleProvider, the RxJava 2 lifecycle binding used by the newer helpers.
     */
    private final LifecycleFragmentCallbacks rxCallbacks = new LifecycleFragmentCallbacks();
    /**
     * Drawer that this class locks on root activation, unlocks in setupToolbar, and closes on back
     * press when it is open.
     */
    @Inject protected DrawerView backPressHandler;
    @Inject protected AppPreferences appPreferences;
    @Inject protected LocationFetcher locationFetcher;
    @Inject protected RecentsRepository recentsRepository;
    @Inject protected RouteController routeController;
    @Inject protected LicensingController licensingController;
    @Inject protected Lifecycle lifecycle;
    @Inject protected AssetRepository assetRepository;

    /**
     * A result received while not resumed; applied and cleared in onResume, and written to the
     * saved state under NFragmentPendingResult if the fragment is saved first.
     */
    private Bundle pendingResult;

    public interface Marker {}

    /**
     * The built-in listeners are registered here, before injection and before any lifecycle call,
     * so they see every event from onAttach on.
     */
    public NFragment() {
        addLifecycleListener(new LogFragmentCallbacks());
        addLifecycleListener(rxCallbacks);
        addLifecycleListener(lifecycleCallbacks);
        trackActiveState();
        registerAccountCallback();
        addPendingResultCallback();
        registerLayoutCallback();
        App2.getInstance().getComponent().inject(this);
    }

    /**
     * Keeps pendingResult across a state save: a result set while the fragment was not resumed is
     * written to the saved Bundle, read back in onCreate, and handed to restoreFragmentState on
     * the next onResume.
     */
    protected void addPendingResultCallback() {
        addLifecycleListener(new NFragmentCallbacks() {

            @Override
            public void onCreate(@NotNull NFragment nFragment, @Nullable Bundle bundle) {
                // A recreated fragment takes the result saved under NFragmentPendingResult, or
                // null if none was saved; a first creation (null bundle) keeps any result already
                // set.
                if (bundle != null)
                    pendingResult = bundle.getBundle("NFragmentPendingResult");
            }

            @Override
            public void onResume(@NotNull NFragment nFragment) {
                if (pendingResult != null) {
                    // Cleared after use, so each result is applied once even if the fragment
                    // resumes again.
                    restoreFragmentState(pendingResult);
                    pendingResult = null;
                }
            }

            @Override
            public void onSaveInstanceState(@NotNull NFragment nFragment, @NotNull Bundle bundle) {
                if (pendingResult != null) // If pending result and state not restored, the state is saved as pendingResult
                    bundle.putBundle("NFragmentPendingResult", pendingResult);
            }
        });
    }

    /**
     * On each activation, a fragment that the navigator reports as top fragment sends its
     * getScreenLabel to analytics as a screen view.
     */
    protected void registerAccountCallback(){
        addLifecycleListener(new NFragmentCallbacks() {

            @Override
            public void onActive(@NotNull NFragment nFragment) {
                if (fragmentStack.isTopFragment(NFragment.this)) {
                    final TrackingLabel label = getScreenLabel();
                    // Screens that keep the default null label are not tracked.
                    if (label != null) {
                        analyticsSink.trackScreen(label);
                    }
                }
            }
        });
    }

    /**
     * Fires notifyReady once per activation, as soon as the view has been laid out and the
     * fragment is interactive, whichever comes last. Example: if onActive runs before the first
     * layout pass, notifyIfReady does nothing; the first global layout then sets layoutPending and
     * fires onReady; later layouts fire nothing until the next onActive resets readyNotified.
     */
    protected void registerLayoutCallback() {
        addLifecycleListener(new NFragmentCallbacks() {
            // True once a layout pass has happened for the current view; reset when a new view is
            // created.
            private boolean layoutPending = false;
            // True once onReady was sent for the current activation.
            private boolean readyNotified = false;
            // Kept in a field so that the same instance can be removed in onDestroyView.
            private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onGlobalLayout;

            private void onGlobalLayout() {
                if (!layoutPending) layoutPending = true;
                notifyIfReady();
            }

            @Override
            public void onViewCreated(@NotNull NFragment nFragment, @NotNull View view,
                                   @Nullable Bundle bundle) {
                // A new view has not been laid out yet, even if an earlier view was.
                layoutPending = false;
                view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onDestroyView(@NotNull NFragment nFragment) {
                // getView is used because this callback receives no view; with no view there is
                // nothing to remove.
                View view = getView();
                if (view != null)
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }

            @Override
            public void onActive(@NotNull NFragment nFragment) {
                // Each activation may notify again; if the view is already laid out, onReady fires
                // right away.
                readyNotified = false;
                notifyIfReady();
            }

            private void notifyIfReady() {
                // isInteractive is checked here too, because a layout pass can come while the
                // fragment is paused or mid-transition.
                if (layoutPending && !readyNotified && isInteractive()) {
                    readyNotified = true;
                    notifyReady();
                }
            }
        });
    }

    //==========================================================================================
    // Methods
    //==========================================================================================

    public void addLifecycleListener(@NonNull NFragmentListener listener) {
        listeners.addCallback(listener);
    }

    public void removeLifecycleListener(@NonNull NFragmentListener listener) {
        listeners.removeCallback(listener);
    }

    /**
     * A subclass with a positive getLayoutResId gets that layout inflated (not attached to the
     * container) and bound with ButterKnife; with the default 0 it returns the base Fragment's
     * view, which for Fragment is null.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        final View nativeView = super.onCreateView(inflater, container, savedInstanceState);
        // Cleared so isTablet is worked out again for this view.
        tabletCache = null;
        // Listeners hear of the new view before the layout is inflated.
        listeners.onCreateView(this, container, savedInstanceState);
        final int id = getLayoutResId();
        if (id > 0) {
            final View view =
                    inflater.inflate(id,
                            container,
                            false);
            unbinder = ButterKnife.bind(this, view);
            return view;
        }
        return nativeView;
    }

    /**
     * Listeners run first. Then a view with id hide_keyboard_on_touch, if the layout has one,
     * hides the keyboard on touch. Finally the root view gets the touch dispatcher.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        listeners.onViewCreated(this, view, savedInstanceState);
        View listener = view.findViewById(R.id.hide_keyboard_on_touch);
        if (listener != null) {
            listener.setOnTouchListener((listenerView, event) -> handleTouch(listenerView, event));
        }
        super.onViewCreated(view, savedInstanceState);
        setupTouchHandler(view);
    }

    /**
     * Hides the keyboard when a touch starts and returns false, so the touch is not consumed and
     * the view still handles it.
     */
    private boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        return false;
    }

    @Override public void onStop() {
        listeners.onStop(this);
        super.onStop();
    }

    @Override public void onPause() {
        listeners.onPause(this);
        // The keyboard is closed whenever the screen pauses, so it does not outlive the screen.
        hideKeyboard();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        // Listeners see onResume before the activation, so a pending result is applied before
        // onActive fires.
        listeners.onResume(this);
        // Activation runs only when isInteractive holds; a resume during a navigator transition
        // does not activate here.
        refreshIfActive();
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        attached = true;
        listeners.onAttach(this, activity);
    }

    @Override public void onDetach() {
        attached = false;
        listeners.onDetach(this);
        super.onDetach();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated for StateSaver are restored before the listeners run, so onCreate
        // handlers see the restored values.
        StateSaver.restoreInstanceState(this, savedInstanceState);
        listeners.onCreate(this, savedInstanceState);
    }

    @Override public void onDestroyView() {
        listeners.onDestroyView(this);
        // unbinder exists only when the layout was inflated from getLayoutResId.
        if(unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        listeners.onDestroy(this);
        super.onDestroy();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listeners.onActivityCreated(this, savedInstanceState);
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Listeners write first (the pending result is stored here), then StateSaver stores the
        // annotated fields.
        listeners.onSaveInstanceState(this, outState);
        StateSaver.saveInstanceState(this, outState);
    }

    //==========================================================================================
    // Logic
    //==========================================================================================

    @Override public void onStart() {
        listeners.onStart(this);
        super.onStart();
    }

    /**
     * Calls activate only when the fragment is resumed and not mid-transition; onResume uses it,
     * and later calls send onActive again.
     */
    public void refreshIfActive() {
        if (isInteractive()) {
            activate();
        }
    }

    /**
     * Sends onActive to every listener, which publishes true on observeActive, tracks the screen
     * label and rearms onReady. A root fragment then locks the drawer and passes its
     * getEventsObservable, converted to RxJava 2, to the camera controller.
     */
    public void activate() {
        listeners.onActive(this);

        if (isRootFragment()) {
            enableBackHandling();
            stateTracker.observeEvents(RxBridge.toV2FlowableNonNull(this.getEventsObservable()));
        }
    }

    protected void enableBackHandling() {
        // Locks the drawer; setupToolbar unlocks it again.
        backPressHandler.setDrawerLocked(true);
    }

    /**
     * A fragment nested directly in a MainFragment counts as root, the same as one with no parent.
     */
    protected boolean isRootFragment() {
        Fragment fragment = getParentFragment();
        return fragment == null || fragment instanceof MainFragment;
    }

    /**
     * Applies the result at once if resumed, otherwise stores it for onResume; a second result
     * stored before then replaces the first.
     */
    public final void setPendingResult(Bundle pendingResult) {
        if (isResumed()) {
            restoreFragmentState(pendingResult); // use the result now
        } else {
            this.pendingResult = pendingResult; // delay the result until onResume
        }
    }

    //==========================================================================================
    // Navigation
    //==========================================================================================

    protected String getTagLabel() {
        // Navigator tag followed by a space and this object's toString.
        return fragmentStack.getFragmentTag(this) + " " + this;
    }

    /**
     * Walks up the parents until isRootFragment holds; every parent below the root must be an
     * NFragment or the cast throws ClassCastException.
     */
    protected NFragment getRootFragment() {
        if (isRootFragment()) {
            return this;
        } else {
            return ((NFragment) getParentFragment()).getRootFragment();
        }
    }

    public void openFragment(Class<? extends NFragment> fragment) {
        openFragment(fragment, null);
    }

    public void openFragment(Class<? extends NFragment> fragment, Bundle args) {
        // Defaults are no arguments and ON_TOP, so the new screen returns its result here.
        openFragment(fragment, args, FragmentNavigator.BackStackMode.ON_TOP);
    }

    public void openFragment(Class<? extends NFragment> fragment, Bundle args, FragmentNavigator.BackStackMode mode) {
        // Ignored unless the navigator allows navigation and this fragment's root is the top of
        // the stack, so a request from a covered screen is dropped.
        if (fragmentStack.canNavigate() && getRootFragment() == fragmentStack.getTopFragment()) {
            pushFragment(fragment, args, mode);
        }
    }

    public void pushFragment(Class<? extends NFragment> fragment) {
        pushFragment(fragment, null);
    }

    public void pushFragment(Class<? extends NFragment> fragment, Bundle args) {
        pushFragment(fragment, args, FragmentNavigator.BackStackMode.ON_TOP);
    }

    /**
     * Unlike openFragment, this pushes without the top-of-stack check. A Bundle passed in is
     * changed in place: the result-target key is added to it.
     */
    public void pushFragment(Class<? extends NFragment> fragment, Bundle args, FragmentNavigator.BackStackMode mode) {
        if (args == null) {
            args = new Bundle();
        }
        // ON_TOP: results from the new screen go back to this one.
        if (FragmentNavigator.BackStackMode.ON_TOP == mode) {
            args.putString(ARGUMENT_RESULT, fragmentStack.getFragmentTag(this));
        } else if (FragmentNavigator.BackStackMode.REPLACE == mode) {
            // REPLACE: the new screen takes over this screen's result target, if there is one, so
            // its results go where this screen's would have gone.
            if (getArguments() != null && getArguments().containsKey(ARGUMENT_RESULT)) {
                args.putString(ARGUMENT_RESULT, getArguments().getString(ARGUMENT_RESULT));
            }
        } else if (FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM == mode) {
            // DISMISS_ALL_BUT_BOTTOM: results go to the fragment whose tag the navigator reports
            // at index 1. Any other mode sets no target, so the new screen's results fall back to
            // its parent chain.
            args.putString(ARGUMENT_RESULT, fragmentStack.getFragmentTagAt(1));
        }
        fragmentStack.showFragment(fragment, args, mode);
    }

    /**
     * Argument key that holds the tag of the fragment that receives this screen's results.
     */
    private static final String ARGUMENT_RESULT = "NFragment-Result";

    /**
     * Looks for a result-target tag in this fragment's arguments, then in each NFragment
     * ancestor's, and returns null if none has one. Example: a child without the key, inside a
     * screen opened ON_TOP from screen A, resolves to A.
     */
    protected NFragment findResultFragment() {
        if (getArguments() != null && getArguments().getString(ARGUMENT_RESULT) != null) {
            String resultFragmentTag = getArguments().getString(ARGUMENT_RESULT);
            return fragmentStack.findFragmentByTag(resultFragmentTag);
        } else if (getParentFragment() instanceof NFragment) {
            NFragment parent = (NFragment) getParentFragment();
            return parent.findResultFragment();
        }
        return null;
    }

    protected void sendEmptyResult() {
        sendResult(null);
    }

    protected void sendResult(Bundle args) {
        sendResultTo(args, findResultFragment());
    }

    /**
     * Each result carries ResultFragmentName, the sender's class name, so the receiver can tell
     * which screen sent it. A null args becomes an empty Bundle, so sendEmptyResult still delivers
     * that name; with a null target the result is dropped.
     */
    protected void sendResultTo(Bundle args, NFragment resultFragment) {
        if (args == null) {
            args = new Bundle();
        }
        args.putString("ResultFragmentName", getClass().getName());
        if (resultFragment != null) {
            resultFragment.setPendingResult(args);
        }
    }

    /**
     * Receives results from setPendingResult, either immediately or on the next onResume; the
     * default ignores them.
     */
    protected void restoreFragmentState(Bundle arguments) {
    }

    //==========================================================================================
    // Slide Menu Controlling
    //==========================================================================================

    public boolean handleBackPressed() {
        // With the drawer open, a back press only closes it and returns false; in every other case
        // this returns true.
        if (backPressHandler.isDrawerOpen()) {
            backPressHandler.closeDrawer();
            return false;
        }
        return true;
    }

    /**
     * Default for any transition event is true; subclasses override it to react to specific
     * transitions.
     */
    public boolean handleEvent(final Transitions.Transition event) {
        return true;
    }

    public boolean canClose() {
        return true;
    }

    public void requestDismiss() {
        // Only a root fragment is dismissed through the navigator, by its tag; a nested one passes
        // the request up, so the whole root screen closes.
        if (isRootFragment()) {
            fragmentStack.dismissFragment(getTag());
        } else {
            ((NFragment) getParentFragment()).requestDismiss();
        }
    }

    //==========================================================================================
    // Helpers
    //==========================================================================================

    public void hideKeyboard() {
        // A focused view is needed for its window token. With none, focus is requested on this
        // fragment's view, and the method returns if nothing is focused afterwards or there is no
        // view or activity.
        if (getActivity() == null) return;
        if (getActivity().getCurrentFocus() == null) {
            if (getView() != null) {
                getView().requestFocus();
                if (getActivity().getCurrentFocus() == null) return;
            } else {
                return; // still no focus
            }
        }

        final InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
    }

    /** A result picked on the map (SearchPresenter); it goes through onSearchResultSelected, which subclasses extend. */
    public void showSearchResult(SearchResult result) {
        onSearchResultSelected(result);
    }

    public void onSearchResultSelected(SearchResult item) {
        // By default a selection opens the details preview.
        showDetailsPreview(item);
    }

    public void showDetailsPreview(SearchResult searchResult) {
        // The keyboard is closed first, then the preview is pushed ON_TOP through the navigation
        // service.
        hideKeyboard();
        navigationService.showDetailsPreview(searchResult, FragmentNavigator.BackStackMode.ON_TOP);
    }

    public boolean isLandscape() {
        final Configuration configuration = getResources().getConfiguration();
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    //==========================================================================================
    // Touch handling
    //==========================================================================================

    protected void setupTouchHandler(@NonNull View view) {
        // Installs a TouchDispatcher on the root view only when createTouchListeners returns
        // listeners; it replaces any touch listener already set on that view.
        List<MapGestureListener> listeners = createTouchListeners();
        if (!listeners.isEmpty()) {
            touchListener = new TouchDispatcher(listeners);
            view.setOnTouchListener(touchListener);
        }
    }

    protected final Observable<MotionEvent> getTouchObservable() {
        // Without a dispatcher the observable never emits and never completes.
        return touchListener == null ? Observable.never() : touchListener.getEvents();
    }

    protected List<MapGestureListener> createTouchListeners() {
        // Default: no listeners, so no dispatcher is installed.
        return Collections.emptyList();
    }

    protected final List<MapGestureListener> createDefaultTouchListeners() {
        // Map defaults, in this order: the renderer's listener, a MapGestureHandler on the camera
        // controller, and the search listener's gesture listener.
        return Arrays.asList(rendererController.getTouchListener(), new MapGestureHandler(stateTracker),
                searchListener.getGestureListener());
    }

    protected final MapGestureListener createTouchListener(Action0 action) {
        return new AbstractTouchListener(false) {
            @Override protected void onGesture() {
                // The action runs only while resumed; gestures that arrive while paused are
                // ignored.
                if (isResumed()) {
                    action.call();
                }
            }
        };
    }

    protected final MapGestureListener createGestureListener(Action0 action) {
        // Returns the same kind of listener as createTouchListener.
        return createTouchListener(action);
    }

    //==========================================================================================
    // Extras
    //==========================================================================================

    public boolean isInteractive() {
        // Resumed and no navigator transition in progress; activation and onReady both depend on
        // it.
        return isResumed() && !fragmentStack.isTransitioning();
    }

    public <T> List<T> findChildFragments(Class<T> clazz) {
        // getFragments may return null from the support library, which is handled as an empty
        // result.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null) {
            return Collections.emptyList();
        }
        final List<T> list = new ArrayList<>(fragments.size());
        for (Fragment fragment : fragments) {
            // Null entries are skipped; subclasses of clazz match as well.
            if ((fragment != null) && (clazz.isAssignableFrom(fragment.getClass()))) {
                list.add(clazz.cast(fragment));
            }
        }
        return list;
    }

    public void dismissAll() {
        // Children are dismissed depth-first, before this fragment's own listeners get onDismiss.
        for (NFragment fragment : findChildFragments(NFragment.class)) {
            fragment.dismissAll();
        }
        // The fragment's own onDismiss runs before its listeners' onDismiss.
        onDismiss();
        listeners.onDismiss(this);
    }

    /**
     * Called once when the navigator removes this fragment, before its listeners hear of it.
     * Subclasses override it (calling super) to send a result; the default closes the screen.
     */
    public void onDismiss() {
        // The default dismissal only calls onClose.
        onClose();
    }

    /**
     * Called when the screen is left: screens that keep edits (developer settings) store them here.
     */
    public void onClose() {
    }

    /**
     * Position of a screen among its siblings; 0 unless a screen says otherwise.
     */
    public int getOrder() {
        return 0;
    }

    protected void notifyReady() {
        // Sends onReady; the layout listener calls it once per activation.
        listeners.onReady(this);
    }

    /**
     * Id of the fragment type.
     *
     * @return fragment id or -1
     */
    public int getFragmentId() {
        return -1;
    }

    /**
     * Gets layout resource for main view of the fragment
     *
     * @return layout id or zero
     */
    protected int getLayoutResId() {
        // Only positive ids are inflated in onCreateView; 0 leaves view creation to the base
        // Fragment.
        return 0;
    }

    //==========================================================================================
    // Ui controls
    //==========================================================================================

    /**
     * Lifecycle
     */
    @Deprecated public <T> Observable.Transformer<T, T> bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent event) {
        // RxJava 1 binding from lifecycleCallbacks that ends the stream at the given fragment
        // event.
        return lifecycleCallbacks.bindUntilEvent(event);
    }

    @Deprecated public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return lifecycleCallbacks.bindToLifecycle();
    }

    @Deprecated public <T> Observable.Transformer<T, T> applyRxSchedulers() {
        // Work subscribes on the io scheduler, and results arrive on the Android main thread.
        return observable -> observable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Deprecated public <T> rx.Single.Transformer<T, T> applyRxTransformer() {
        return RxUtils.applyToSingle(applyRxSchedulers());
    }

    @Deprecated public <T> rx.Completable.Transformer applyRxCompletable() {
        return RxUtils.applyToCompletable(applyRxSchedulers());
    }

    @Deprecated public <T> Observable.Transformer<T, T> bindLifecycleAndSchedule(com.trello.rxlifecycle.android.FragmentEvent event) {
        // Applies both the scheduler transformer and the event binding, combined through
        // RxUtils.composeList.
        return RxUtils.composeList(Arrays.asList(applyRxSchedulers(), bindUntilEvent(event)));
    }

    @Deprecated public <T> Observable.Transformer<T, T> applyRxDefaults() {
        return RxUtils.composeList(Arrays.asList(applyRxSchedulers(), bindToLifecycle()));
    }

    //==========================================================================================
    // New Rx helpers
    //==========================================================================================

    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> getLifecycleProvider() {
        // RxJava 2 lifecycle binding from rxCallbacks; the newer helpers combine it with the
        // schedulers.
        return rxCallbacks.bindToLifecycle();
    }

    public <T> ObservableTransformer<T, T> rxObservableTransformer() {
        return observable -> observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public <T> ObservableTransformer<T, T> applyRxObservableDefaults() {
        // Combines io and main-thread scheduling with the lifecycle binding through
        // RxTransformers.bindLoadingUntilEvent.
        return RxTransformers.bindLoadingUntilEvent(rxObservableTransformer(), getLifecycleProvider());
    }

    public <T> FlowableTransformer<T, T> rxFlowableTransformer() {
        return flowable -> flowable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public <T> FlowableTransformer<T, T> applyRxFlowableDefaults() {
        // Flowable counterpart of applyRxObservableDefaults, with the same scheduling and binding.
        return RxTransformers.bindLoadingUntilEvent(rxFlowableTransformer(), getLifecycleProvider());
    }

    //==========================================================================================
    // End of the new RX and lifecycle helpers
    //==========================================================================================

    public void showKeyboard(final EditText editText) {
        // Sends an implicit request, not a forced one.
        showKeyboard(editText, false);
    }

    public void showKeyboard(final EditText editText, boolean force) {
        // The EditText is focused first, so the input method has a focused view to serve.
        editText.requestFocus();
        // getContext is null when the fragment is not attached, so this must run while attached.
        final InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        int mode = InputMethodManager.SHOW_IMPLICIT;
        if (force) {
            mode = InputMethodManager.SHOW_FORCED;
        }
        imm.showSoftInput(editText, mode);
    }

    @SuppressLint("ResourceType")
    protected void setupToolbar(NFragment fragment, Toolbar toolbar, @ColorRes int color) {
        // Unlocks the drawer (which root activation locks) and marks the given fragment's class as
        // selected.
        backPressHandler.setDrawerLocked(false);
        backPressHandler.setSelectedFragment(fragment.getClass());
        Context context = getContext();
        // The menu icon is tinted with the given color resource.
        Drawable drawable = DrawableTintUtils.getTintedDrawable(context, R.drawable.ic_menu, color);
        toolbar.setNavigationIcon(drawable);
        // Tapping the navigation icon toggles the drawer.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(final View view) {
        backPressHandler.toggleDrawer();
    }

    /**
     * Walks to the topmost ancestor; only a MainFragment at the top can answer, and anything else
     * gives false.
     */
    public boolean isRootLevel() {
        Fragment parent = this;
        while (parent.getParentFragment() != null) {
            parent = parent.getParentFragment();
        }
        if (parent instanceof MainFragment) {
            return ((MainFragment) parent).isRootLevel();
        }
        return false;
    }

    public boolean isTablet() {
        // ThemeUtils.isPhone is asked once per view; onCreateView clears the cached value.
        if (tabletCache == null) {
            tabletCache = !ThemeUtils.isPhone();
        }
        return tabletCache;
    }

    //==========================================================================================
    // New Rx common functions
    //==========================================================================================

    private final BehaviorProcessor<Boolean> activeSubject = BehaviorProcessor.createDefault(false);

    /**
     * activeSubject starts as false and holds the latest value, so a new subscriber gets the
     * current state at once. onActive pushes true and onStop pushes false; onPause leaves it true.
     */
    private void trackActiveState() {
        addLifecycleListener(new NFragmentCallbacks() {

            @Override
            public void onActive(@NotNull NFragment nFragment) {
                super.onActive(nFragment);
                activeSubject.onNext(true);
            }

            @Override
            public void onStop(@NotNull NFragment nFragment) {
                activeSubject.onNext(false);
            }
        });
    }

    @Override public Flowable<Boolean> observeActive() {
        // Repeated activations without a stop emit only once. Example: activate, activate, stop
        // gives false, true, false to a subscriber present from the start.
        return activeSubject.distinctUntilChanged();
    }

    public Observable<MapStyle> getEventsObservable() {
        // By default there are no events, so a root activation gives the camera controller an
        // empty stream.
        return Observable.empty();
    }

    /**
     * The orientation the activity takes while this fragment is on top; the navigator applies it
     * when the stack settles.
     */
    public int getRequestedOrientation() {
        return android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public boolean isAttached() {
        return attached;
    }

    protected TrackingLabel getScreenLabel() {
        // null keeps this screen out of the screen tracking done in onActive.
        return null;
    }
}
