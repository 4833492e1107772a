/*
 * Tracks which selection mode is active and carries out what a chosen place means in that mode:
 * setting a route origin, stop or destination, storing home or work, or opening a screen. Modes
 * live on a stack of (mode, level) pairs whose top is the current mode; pushMode adds entries,
 * navigator level changes pop them, and goHome resets to the base DESTINATION entry. select
 * publishes each located place, then branches on the top mode's flags. The stack is saved into and
 * restored from the activity's instance state.
 */
package com.sysator.common.services;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.sysator.app.App2;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.search.SearchListener;
import com.sysator.common.services.history.RecentsRepository;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.Transitions;
import com.sysator.ui.common.lifecycle.LifecycleActivity;
import com.sysator.ui.main.MapViewerFragment;
import com.sysator.ui.quick_search.AddressResolutionFragment;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.support.SerializablePair;
import com.sysator.reactive.rxutils.RxBridge;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public class PointSelectionController implements PointSelectionManager, FragmentNavigator.NavigationListener {

  /**
   * Supplies the fragment classes of the navigation and route planner screens looked up below.
   */
  private NavigationService ids;
  private final SearchListener mapController;
  private final FragmentNavigator fragmentNavigator;

  private final FavoritesService routeRepository;
  private final RouteController routeManager;
  private final RecentsRepository favoritesStore;
  private final AnalyticsSink menuController;
  private final LocationController settingsStore;
  private final ResourceReader analytics;
  /**
   * Publishes each located place passed to select; as a PublishProcessor it does not replay
   * earlier places to new subscribers.
   */
  private final io.reactivex.processors.PublishProcessor<SearchResult> selectionSubject = io.reactivex.processors.PublishProcessor.create();

  // Point selection
  private final Stack<SerializablePair<SelectionMode, Integer>> modeStack = new Stack<>();

  public PointSelectionController(
    NavigationService ids,
    FragmentNavigator fragmentNavigator,
    FavoritesService routeRepository,
    RouteController routeManager,
    RecentsRepository favoritesStore,
    AnalyticsSink menuController,
    LocationController settingsStore,
    SearchListener mapController,
    ResourceReader analytics
  ) {
    this.ids = ids;
    this.fragmentNavigator = fragmentNavigator;
    this.mapController = mapController;
    // Registered so onLevelChanged can pop modes as fragments are dismissed.
    this.fragmentNavigator.addNavigationListener(this);
    this.routeRepository = routeRepository;
    this.routeManager = routeManager;
    this.favoritesStore = favoritesStore;
    this.menuController = menuController;
    this.settingsStore = settingsStore;
    this.analytics = analytics;

    modeStack.push(new SerializablePair<>(SelectionMode.DESTINATION, 0));
    // Save and restore the mode stack when the activity is recreated
    App2.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The same key is written here and read in onActivityCreated; only LifecycleActivity
        // instances take part.
        if (activity instanceof LifecycleActivity) {
          outState.putSerializable("placeSelectionState", new ModeStackState(modeStack));
        }
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof LifecycleActivity && savedInstanceState != null) {
          ModeStackState restored = (ModeStackState)savedInstanceState.getSerializable("placeSelectionState");
          if (restored != null) {
            // The saved stack replaces the current one entirely, base entry included.
            modeStack.clear();
            modeStack.addAll(restored.getModes());
          }
        }
      }
    });
  }

  @Override
  public void onStackSettled() {
  }

  @Override
  public SelectionMode getMode() {
    // Reads without popping; popMode keeps the bottom entry and resetStack pushes a new one.
    return modeStack.peek().first;
  }

  @Override
  public void pushMode(SelectionMode mode, int level) {
    modeStack.push(new SerializablePair<>(mode, level));
  }

  @Override
  public void pushModeWithFragment(SelectionMode mode, NFragment currentFragment) {
    // The level comes from the fragment's tag, so the mode is popped once the navigator drops back
    // to that fragment's level or below.
    int fragmentLevel = fragmentNavigator.levelOf(fragmentNavigator.tagOf(currentFragment));
    pushMode(mode, fragmentLevel);
  }

  @Override
  public void goHome() {
    // Pauses routing, returns to the map screen, and drops every pushed mode.
    routeManager.pause();
    if (fragmentNavigator.getBottomFragment() instanceof MapViewerFragment) {
      fragmentNavigator.dismissAllButBottom(false);
    } else {
      fragmentNavigator.show(MapViewerFragment.fragmentClass(), null, FragmentNavigator.BackStackMode.DISMISS_EVERY_FRAGMENT);
    }
    resetStack();
  }

  private void resetStack() {
    modeStack.clear();
    modeStack.push(new SerializablePair<>(SelectionMode.DESTINATION, 0));
  }

  private void popMode() {
    // The size check keeps the bottom entry on the stack.
    if (!modeStack.isEmpty() && modeStack.size() > 1) {
      modeStack.pop();
    }
  }

  @Override
  public io.reactivex.Flowable<SearchResult> observeSelection() {
    return selectionSubject;
  }

  @Override
  public void select(SearchResult place) {
    // A place without coordinates is first resolved in AddressResolutionFragment; nothing is
    // published and the mode stays as it is.
    if (place != null && place.getCoordinate() == null) {
      fragmentNavigator.open(AddressResolutionFragment.class, AddressResolutionFragment.createArgs(place));
      return;
    }

    // A null place is not published, but it still runs through the mode handling below.
    if (place != null) {
      selectionSubject.onNext(place);
    }
    SelectionMode currentMode = modeStack.peek().first;
    if (currentMode.selectsPoint) {
      mapController.cancel();
      if (place != null) {
        favoritesStore.saveRecent(place);
      }
      // ORIGIN and CHOOSE_DESTINATION hand the place to the route planner already held by the
      // navigator, with a recalculate flag; if that screen is not found nothing more happens. The
      // return skips the favorite step, which these modes do not use.
      if (currentMode.returnsToCaller) {
        NFragment result = fragmentNavigator.findFragment(ids.getRoutePlannerFragmentClass());
        if (result != null) {
          menuController.trackRoutePlannerSelection();
          if (currentMode == SelectionMode.ORIGIN) {
            routeManager.setOrigin(place);
          } else if (currentMode == SelectionMode.CHOOSE_DESTINATION) {
            routeManager.setDestination(place);
          }
          Bundle pendingResult = new Bundle();
          pendingResult.putBoolean("recalculate", true);
          result.setPendingResult(pendingResult);
          fragmentNavigator.showExisting(result);
        }
        return;
      } else if (currentMode == SelectionMode.QUICK_ROUTE) {
        // QUICK_ROUTE routes from no origin to the place and brings up the navigation screen,
        // reusing it if found or otherwise opening it while dismissing all but the bottom
        // fragment.
        routeManager.setOrigin(null);
        routeManager.setDestination(place);
        routeManager.refresh();
        NFragment result = fragmentNavigator.findFragment(ids.getNavigationFragmentClass());
        if (result != null) {
          fragmentNavigator.showExisting(result);
        } else {
          fragmentNavigator.show(ids.getNavigationFragmentClass(), null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
        }
      } else if (currentMode == SelectionMode.CHOOSE_STOP) {
        // CHOOSE_STOP does the same with the place as the via point, leaving the destination as it
        // was.
        routeManager.setOrigin(null);
        routeManager.setVia(place);
        routeManager.refresh();
        NFragment result = fragmentNavigator.findFragment(ids.getNavigationFragmentClass());
        if (result != null) {
          fragmentNavigator.showExisting(result);
        } else {
          fragmentNavigator.show(ids.getNavigationFragmentClass(), null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
        }
      } else if (currentMode == SelectionMode.SET_NAVIGATE_HOME || currentMode == SelectionMode.SET_NAVIGATE_WORK) {
        // The favorite is stored on the io scheduler; on the main thread the stored FavoritePlace
        // becomes the destination in a newly shown route planner. Failures are only logged.
        rx.Single<FavoritePlace> task;
        if (currentMode == SelectionMode.SET_NAVIGATE_HOME) {
          task = RxBridge.toV1Single2(routeRepository.setHome(place));
        } else {
          task = RxBridge.toV1Single2(routeRepository.setWork(place));
        }
        task
          .subscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(this::selectRouteStop, error -> Log.w("PointSelectionController", "Could not set favorite place", error))
        ;
      } else if (currentMode == SelectionMode.DESTINATION) {
        // DESTINATION opens the route planner just above the lower of the navigation and planner
        // screens' levels. Example: navigation at level 3 and planner at 2 give level 2, so the
        // navigator dismisses to level 1 and shows a new planner on top; with neither screen found
        // the planner is pushed on top.
        Integer level = null;

        NFragment m = fragmentNavigator.findFragment(ids.getNavigationFragmentClass());
        if (m != null) {
          level = fragmentNavigator.levelOf(m.getTag());
        }

        NFragment modePlanner = fragmentNavigator.findFragment(ids.getRoutePlannerFragmentClass());

        if (modePlanner != null) {
          int plannerLevel = fragmentNavigator.levelOf(modePlanner.getTag());

          if (level != null) {
            level = Math.min(level, plannerLevel);
          } else {
            level = plannerLevel;
          }
        }
        routeManager.setOrigin(null);
        routeManager.setVia(null);
        routeManager.setDestination(place);
        if (level == null) {
          fragmentNavigator.show(ids.getRoutePlannerFragmentClass(), null, FragmentNavigator.BackStackMode.ON_TOP);
        } else {
          List<Transitions.Transition> transitions = Arrays.asList(
            new Transitions.DismissToLevelTransition(level - 1, true),
            new Transitions.ShowTransition(ids.getRoutePlannerFragmentClass(), null, FragmentNavigator.BackStackMode.ON_TOP, true)
          );
          fragmentNavigator.applyTransitions(transitions, level - 1);
        }
      } else {
        // Each mode with selectsPoint set must be handled by one of the branches above, or
        // selecting in it throws.
        throw new RuntimeException("Don't know how to select point with mode " + currentMode);
      }
    }

    // For SET_NAVIGATE_HOME and SET_NAVIGATE_WORK the favorite was already stored above, so this
    // block returns without storing it again.
    if (currentMode.savesFavorite) {
      rx.Single<FavoritePlace> task;
      if (currentMode == SelectionMode.HOME) {
        menuController.trackHomeSet();
        task = RxBridge.toV1Single2(routeRepository.setHome(place));
      } else if (currentMode == SelectionMode.WORK) {
        menuController.trackWorkSet();
        task = RxBridge.toV1Single2(routeRepository.setWork(place));
      } else {
        return;
      }

      // After the save, the screen the mode was pushed from is brought back; failures are only
      // logged.
      task
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(this::restoreFragment, error -> Log.w("PointSelectionController", "Could not save favorite place", error));

    }
  }

  /**
   * Called on the main thread after a SET_NAVIGATE favorite has been stored.
   */
  private void selectRouteStop(FavoritePlace place) {
    routeManager.setOrigin(null);
    routeManager.setDestination(place);
    fragmentNavigator.show(ids.getRoutePlannerFragmentClass(), null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
  }

  private void restoreFragment(FavoritePlace place) {
    // The level stored with the current mode decides where to return: at level 1 or less the
    // navigator's goBack is called; at level 3 the fragment at level 3 gets needsToReload and
    // everything above it is dismissed.
    int level = modeStack.peek().second;
    if (level <= 1) {
      fragmentNavigator.goBack();
    } else {
      NFragment f = fragmentNavigator.findByTag(fragmentNavigator.tagAt(level));
      Bundle args = new Bundle();
      args.putBoolean("needsToReload", true);
      f.setPendingResult(args);
      fragmentNavigator.dismissToLevel(level, true);
    }
  }

  @Override
  public void onLevelChanged(int level) {
    // Example: HOME pushed at level 2 is popped when the level falls to 2 or below; each call pops
    // at most one mode.
    if (level <= modeStack.peek().second) {
      popMode();
    }
  }

  /**
   * Serializable snapshot of the stack, kept as a list; getModes rebuilds a fresh Stack in the
   * same bottom-to-top order.
   */
  private static class ModeStackState implements Serializable {
    private final List<SerializablePair<SelectionMode, Integer>> modes;

    public ModeStackState(Stack<SerializablePair<SelectionMode, Integer>> modes) {
      this.modes = new ArrayList<>(modes);
    }

    public Stack<SerializablePair<SelectionMode, Integer>> getModes() {
      Stack<SerializablePair<SelectionMode, Integer>> result = new Stack<>();
      result.addAll(modes);
      return result;
    }
  }
}
