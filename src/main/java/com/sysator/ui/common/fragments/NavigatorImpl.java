/*
 * Drives a stack of fragments in the host's child FragmentManager, with one back stack entry per
 * level; the fragment and the entry at level n share the tag T followed by n. Each request becomes
 * a Transition. perform runs it at once through the visitor methods when the navigator is ready,
 * and otherwise appends it to a FIFO queue. A running transition sets transitioning and
 * targetLevel. onBackStackChanged clears them once the entry count reaches targetLevel, notifies
 * the listeners and runs the next queued item. attachHost must be called before anything that
 * touches the fragment manager.
 */
package com.sysator.ui.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.ui.startup.SplashFragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class NavigatorImpl implements FragmentManager.OnBackStackChangedListener, FragmentNavigator, FragmentNavigator.TransitionVisitor {

    private final static Logger2 LOG = LoggerFactory.getLogger(FragmentNavigator.class).setVerbose(false).build();

    private FragmentNavigator.FragmentHost host;

    /**
     * FIFO of transitions waiting for the navigator to become ready. While it is non-empty,
     * perform queues every new request too, so requests keep their order of arrival.
     */
    private final Queue<Transitions.Transition> pendingTransitions =
            new LinkedList<>();

    private final Set<FragmentNavigator.NavigationListener> listeners =
            new HashSet<>();

    /**
     * True from the moment a transition changes the back stack until onBackStackChanged sees the
     * entry count equal targetLevel.
     */
    private boolean transitioning = false;

    /**
     * Level that an intermediate pop is heading for, or -1 when there is none; isLevelPending
     * reports whether it is still unmet.
     */
    private int expectedLevel = -1;
    /**
     * Set when the dismissed top is an NFragment.Marker, and consumed when the stack settles.
     */
    private boolean removeOnResume = false;

    /**
     * Back stack entry count at which the running transition counts as finished; isTop also
     * compares against it.
     */
    private int targetLevel = 0;

    /**
     * Emits the current isReadyForTransition value on each state change. It starts at false,
     * before any host is attached.
     */
    private final rx.subjects.BehaviorSubject<Boolean> readyState = rx.subjects.BehaviorSubject.create(false);

    @Override
    public void addListener(FragmentNavigator.NavigationListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Readiness is published before listeners hear the new level. Every caller sets transitioning
     * first, so the value published here is false.
     */
    private void notifyLevelChanged(int level) {
        updateReadyState();

        for (FragmentNavigator.NavigationListener listener : listeners) {
            listener.onLevelChanged(level);
        }
    }

    /**
     * Listeners run before readiness is published; by this point transitioning has already been
     * cleared.
     */
    private void notifyStackSettled() {
        for (FragmentNavigator.NavigationListener listener : listeners) {
            listener.onStackSettled();
        }
        updateReadyState();
    }

    @Override
    public void attachHost(FragmentNavigator.FragmentHost h) {
        this.host = h;
        // Registers for back stack events, which are what complete every transition.
        h.getChildManager().addOnBackStackChangedListener(this);
        updateReadyState();
    }

    @Override
    public void detachHost(FragmentNavigator.FragmentHost h) {
        h.getChildManager().removeOnBackStackChangedListener(this);
        // Clears the host only if it is the one being detached, so a replacement host that
        // attached earlier stays in place.
        if (h == host) {
            host = null;
        }
        updateReadyState();
    }

    @Override
    public void onContainerResumed() {
        LOG.debug("onContainerResumed");
        // Resuming the host restarts a queue that stalled while the host was paused, because
        // onBackStackChanged drains the queue only when the host is resumed.
        if (!transitioning && getHost() != null
                      && getHost().isResumed()
                      && !pendingTransitions.isEmpty()) {
            runNextQueued();
        }
        updateReadyState();
    }

    private FragmentHost getHost() {
        return host;
    }

    private FragmentManager getFragmentManager() {
        return getHost().getChildManager();
    }

    @Override
    public boolean handleBackPressed() {
        // Returns true without asking any fragment while the navigator is not ready or the stack
        // is empty.
        if (!isReadyForTransition() || getFragmentManager().getBackStackEntryCount() == 0) {
            return true;
        }

        final NFragment top = getTopFragment();
        if (top != null) {
            // At level 1 the top's own answer is inverted and returned; executeDismissTop never
            // pops the root level anyway.
            if (getFragmentManager().getBackStackEntryCount() == 1) {
                return !top.handleBackPressed();
            }

            // Above the root, a true answer from the top starts its dismissal; true is returned
            // whatever the top answered.
            if (top.handleBackPressed()) {
                top.requestDismiss();
            }
            return true;
        }
        // Reached only when the top level tag finds no NFragment.
        return false;
    }

    @Override
    public void perform(Transitions.Transition transition) {
        if (transition == null) return;

        // Ready means no transition is running, the host is resumed and not restarting, and the
        // queue is empty; accept then calls the matching execute method.
        if (isReadyForTransition()) {
            LOG.debug("running %s", transition);
            transition.accept(this);
        } else {
            enqueue(transition);
        }
    }

    @Override
    public void dismissFragment(String tag) {
        dismissFragment(tag, true);
    }

    @Override
    public void dismissFragment(String tag, boolean checkDismiss) {
        perform(new Transitions.DismissTopTransition(tag, checkDismiss));
    }

    @Override
    public void executeDismissTop(Transitions.DismissTopTransition transition) {
        NFragment top = getTopFragment();

        // Does nothing unless the current top still carries the requested tag, so a dismiss aimed
        // at a fragment that is already gone is dropped. Each path that changes nothing calls
        // runNextQueued to keep the queue moving.
        if (top == null || !TextUtils.equals(top.getTag(), transition.tag)) {
            runNextQueued();
            return;
        }

        // With checkDismiss set, the top can veto the dismissal through handleEvent.
        if (transition.checkDismiss && !top.handleEvent(transition)) {
            LOG.debug("dismissFragment not allowed");
            runNextQueued();
            return;
        }

        int level = getFragmentManager().getBackStackEntryCount();
        // The root level is never popped here. For example, at level 3 the entry for level 3 is
        // popped and targetLevel becomes 2.
        if (level > 1) {
            transitioning = true;
            targetLevel = level - 1;
            notifyLevelChanged(targetLevel);

            removeOnResume = NFragment.Marker.class.isAssignableFrom(top.getClass());
            getFragmentManager().popBackStack();
            top.dismissAll();
        } else {
            runNextQueued();
        }
    }

    @Override
    public void popToRoot() {
        popToRoot(true);
    }

    @Override
    public void popToRoot(boolean checkDismiss) {
        dismissToLevel(1, checkDismiss);
    }

    @Override
    public void dismissFragment(NFragment fragment) {
        // tagOf gives a path such as T3/child, and levelFromTag reads only the level before the
        // slash, so a nested fragment dismisses its whole level: here dismissToLevel(2) removes
        // level 3 and everything above it. For a level 1 fragment this asks for level 0, which
        // executeDismissToLevel ignores.
        Integer level = levelFromTag(tagOf(fragment));
        if (level != null) {
            dismissToLevel(level - 1);
        }
    }

    @Override
    public void dismissToLevel(int level) {
        dismissToLevel(level, true);
    }

    @Override
    public void dismissToLevel(int level, boolean checkDismiss) {
        perform(new Transitions.DismissToLevelTransition(level, checkDismiss));
    }

    @Override
    public Transitions.Transition batchTransition(int dismissToLevel, Transitions.Transition... transitions) {
        // Only builds the batch; it runs when passed to perform.
        return new Transitions.DismissAndMoreTransition(Arrays.asList(transitions), dismissToLevel, true);
    }

    @Override
    public <T extends NFragment> T findFragment(Class<T> tClass) {
        final FragmentManager fragmentManager = getFragmentManager();
        // Searches from the bottom level upward, so the lowest match wins; findFragmentFromTop
        // returns the highest match instead.
        for (int i = 1; i <= fragmentManager.getBackStackEntryCount(); i++) {
            NFragment fr = (NFragment)fragmentManager.findFragmentByTag(tagForLevel(i));
            fr = castIfInstance(fr, tClass);
            if (fr != null) {
                return (T)fr;
            }
        }
        return null;
    }

    @Override
    public <T extends NFragment> T findFragmentFromTop(Class<T> tClass) {
        final FragmentManager fragmentManager = getFragmentManager();
        for (int i = fragmentManager.getBackStackEntryCount(); i > 0; i--) {
            NFragment fr = (NFragment)fragmentManager.findFragmentByTag(tagForLevel(i));
            fr = castIfInstance(fr, tClass);
            if (fr != null) {
                return (T)fr;
            }
        }
        return null;
    }

    private <T extends NFragment> T castIfInstance(NFragment fr, Class<T> tClass) {
        // isAssignableFrom accepts subclasses of tClass as well as tClass itself.
        if (tClass.isAssignableFrom(fr.getClass())) {
            return tClass.cast(fr);
        }
        return null;
    }

    @Override
    public void show(Class<? extends NFragment> fragmentClass) {
        show(fragmentClass, null);
    }

    @Override
    public void show(Class<? extends NFragment> fragmentClass, Bundle args) {
        show(fragmentClass, args, FragmentNavigator.BackStackMode.ON_TOP);
    }

    @Override
    public void show(Class<? extends NFragment> fragmentClass, Bundle args, BackStackMode showMode) {
        show(fragmentClass, args, showMode, true);
    }

    public void show(Class<? extends NFragment> fragmentClass, Bundle args, BackStackMode showMode, final boolean checkDismiss) {
        // With checkDismiss false, the fragments being removed get no chance to veto through
        // handleEvent.
        perform(new Transitions.ShowTransition(fragmentClass, args, showMode, checkDismiss));
    }

    @Override
    public void executeShow(Transitions.ShowTransition transition) {
        NFragment fragment;
        try {
            // newInstance needs a public no-argument constructor. Any failure, including an
            // exception thrown by that constructor, is rethrown unchecked.
            fragment = transition.fragmentClass.newInstance();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }

        if (transition.args != null) {
            fragment.setArguments(transition.args);
        }

        final FragmentManager fragmentManager = getFragmentManager();
        int level = getFragmentManager().getBackStackEntryCount();

        // Keeps level 1 and puts the new fragment at level 2, but each level above 1 may veto
        // first. At level 4 the check asks T4, T3 and T2, then the stack pops back to the T1 entry
        // (flag 0 keeps that entry), and the new fragment is tagged T2.
        if (transition.showMode == FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM) {
            if (level > 1) {
                if (transition.checkDismiss) {
                    for (int i = level; i > 1; i--) {
                        if (!findFragmentByTag(tagForLevel(i)).handleEvent(transition)) {
                            runNextQueued();
                            return;
                        }
                    }
                }

                transitioning = true;

                // The pop first lands on level 1, which is not targetLevel, so onBackStackChanged
                // waits for the add that follows.
                expectedLevel = 1;
                // popBackStack is asynchronous, so the entry count and getTopFragment below still
                // see the old stack. The pop also runs before the transaction committed at the end
                // of this method.
                fragmentManager.popBackStack(tagForLevel(1), 0);

                //execute dismissAll for the topmost
                getTopFragment().dismissAll();
                // and for the ones between it and the bottom
                for (int i = level - 1; i > 1; i--) {
                    findFragmentByTag(tagForLevel(i)).dismissAll();
                }
            }

            // we always build one level, so at level 1 and above we target 2
            targetLevel = 2;

            if (level == 0) {
                // at L0 we directly add the level 1
                targetLevel = 1;
            }
        } else if (transition.showMode == FragmentNavigator.BackStackMode.DISMISS_EVERY_FRAGMENT) {
            // Removes every level including level 1, then adds the new fragment as the only one.
            // popBackStack with a null name and flag 1 (POP_BACK_STACK_INCLUSIVE) pops all
            // entries.
            if (level > 0) {
                // if we are above root
                if (transition.checkDismiss) {
                    // dry check for iterative dismissal
                    for (int i = level; i > 0; i--) {
                        if (!findFragmentByTag(tagForLevel(i)).handleEvent(transition)) {
                            runNextQueued();
                            return;
                        }
                    }
                }

                NFragment top = getTopFragment();

                if (top != null) {
                    top.dismissAll();
                }

                for (int i = level - 1; i > 0; i--) {
                    findFragmentByTag(tagForLevel(i)).dismissAll();
                }

                transitioning = true;

                expectedLevel = 0;
                // pop everything, inclusive; we start again from root level with a normal commit
                fragmentManager.popBackStack(null, 1);
            }

            // we build one level, so we always target level 1
            targetLevel = 1;
        } else if (transition.showMode == FragmentNavigator.BackStackMode.ON_TOP) {
            // Nothing is removed; at level 2, for example, the new fragment becomes T3.
            targetLevel = level + 1;
        } else if (transition.showMode == FragmentNavigator.BackStackMode.REPLACE) {
            // Swaps the top for the new fragment at the same level. At level 3 the T3 entry is
            // popped and the new fragment is tagged T3 again, with level 2 as the intermediate
            // expectedLevel.
            final NFragment top = getTopFragment();

            if (transition.checkDismiss && top != null && !top.handleEvent(transition)) {
                runNextQueued();
                return;
            }

            if (top != null) {
                top.dismissAll();
            }

            expectedLevel = level - 1;
            targetLevel = level;

            fragmentManager.popBackStack();
        }

        FragmentTransaction tr = fragmentManager.beginTransaction();

        level = targetLevel;

        // Set for every mode, ON_TOP included, so back stack events count toward targetLevel and
        // new requests queue up behind this one.
        transitioning = true;

        notifyLevelChanged(level);

        final String tag = tagForLevel(level);

        // NFragment.Marker classes are added over the fragment below, which stays in the
        // container; other classes replace whatever is in the container.
        final boolean keepAtDismiss =
                NFragment.Marker.class.isAssignableFrom(transition.fragmentClass);

        if (fragment instanceof SplashFragment) {
            // The fourth argument is the pop-exit animation, so splash_out plays only when this
            // entry is popped.
            tr.setCustomAnimations(0, 0, 0, R.anim.splash_out);
        }
        if (keepAtDismiss) {
            tr.add(R.id.fragments_layer, fragment, tag);
        } else {
            tr.replace(R.id.fragments_layer, fragment, tag);
        }

        // The entry name equals the fragment tag, and popBackStack(tagForLevel(n), 0) relies on
        // that to find level n.
        tr.addToBackStack(tag);

        tr.commit();
    }

    @Override
    public void executeDismissAndMore(Transitions.DismissAndMoreTransition transition) {
        // Only checks, and pops nothing itself: if any level above dismissToLevel vetoes, the
        // whole batch is dropped, and the batched transitions do the actual work. At level 4 with
        // dismissToLevel 1, for example, the check asks T4, T3 and T2.
        int currentLevel = getFragmentManager().getBackStackEntryCount();

        // Checking to dismiss to appropriate level, if needed
        if (currentLevel > 0 &&
                    transition.dismissToLevel >= 0 &&
                    currentLevel > transition.dismissToLevel &&
                    transition.checkDismiss) {
            for (int i = currentLevel; i > transition.dismissToLevel; i--) {
                if (!findFragmentByTag(tagForLevel(i)).handleEvent(transition)) {
                    runNextQueued();
                    return;
                }
            }
        }

        // All checks passed, queuing the transitions
        for (Transitions.Transition transition1 : transition.transitions) {
            // Each batched transition takes the batch's checkDismiss in place of its own and is
            // appended behind anything already queued.
            transition1.setCheckDismiss(transition.checkDismiss);
            enqueue(transition1);
        }
        // Starts the first queued item at once, without checking readiness.
        runNextQueued();
    }

    @Override
    public void executeDismissToLevel(Transitions.DismissToLevelTransition transition) {
        int currentLevel = getFragmentManager().getBackStackEntryCount();

        // check first if we can dismiss
        if (currentLevel > 1 && transition.level > 0
                    && currentLevel > transition.level) {

            NFragment top = getTopFragment();
            if (transition.checkDismiss) {
                for (int i = currentLevel; i > transition.level; i--) {
                    if (!findFragmentByTag(tagForLevel(i)).handleEvent(transition)) {
                        runNextQueued();
                        return;
                    }
                }
            }

            removeOnResume = NFragment.Marker.class.isAssignableFrom(top.getClass());

            transitioning = true;
            targetLevel = transition.level;

            notifyLevelChanged(targetLevel);

            // Flag 0 keeps the target entry. Going from level 4 to 2, the T4 and T3 entries are
            // popped, T4 and then T3 get dismissAll while the pop is still pending, and reaching
            // targetLevel 2 ends the transition.
            getFragmentManager().popBackStack(tagForLevel(transition.level), 0);

            //execute dismissAll for the topmost
            top.dismissAll();
            // and for the ones between it and the target level
            for (int i = currentLevel - 1; i > transition.level; i--) {
                findFragmentByTag(tagForLevel(i)).dismissAll();
            }
        } else {
            runNextQueued();
        }
    }

    @Override
    public NFragment getTopFragment() {
        FragmentManager fm = getFragmentManager();
        // The top is the fragment tagged with the current entry count; with an empty stack this
        // looks up T0.
        return (NFragment)fm.findFragmentByTag(tagForLevel(fm.getBackStackEntryCount()));
    }

    @Override
    public NFragment getRootFragment() {
        return (NFragment)getFragmentManager().findFragmentByTag(tagForLevel(1));
    }

    @Override
    public String tagForLevel(int i) {
        // Level 3 gives T3; levelFromTag reverses this.
        return "T" + String.valueOf(i);
    }

    /**
     * Parses the digits after a leading T, up to the first slash if there is one. T3/map gives 3
     * and T12 gives 12. A tag starting with another letter, or with non-numeric text after the T,
     * gives null.
     */
    @Override
    public Integer levelFromTag(String tag) {
        if (tag == null) {
            return null;
        }

        if ("T".equals(tag.substring(0, 1))) {
            try {
                if (tag.contains("/")) {
                    int end = tag.indexOf("/");
                    return Integer.valueOf(tag.substring(1, end));
                } else {
                    return Integer.valueOf(tag.substring(1));
                }
            } catch (NumberFormatException e) {
            }
        }
        // not a level tag of this navigator
        return null;
    }

    @Override
    public NFragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        // The first slash-separated segment is looked up in the navigator's manager, and each
        // later segment in the child manager of the fragment found for the segment before it:
        // T2/map finds T2, then map inside it.
        String[] levels = tag.split("/");

        Fragment fragment = null;
        for (String level : levels) {
            if (fragment == null) {
                fragment = getFragmentManager().findFragmentByTag(level);
            } else {
                fragment = fragment.getChildFragmentManager().findFragmentByTag(level);
            }
        }

        return (NFragment)fragment;
    }

    @Override
    public String tagOf(NFragment fragment) {
        // Builds the path that findFragmentByTag resolves, joining ancestor tags with slashes;
        // gives null when a parent is not an NFragment.
        if (fragment.isRootFragment()) {
            return fragment.getTag();
        } else if (fragment.getParentFragment() instanceof NFragment) {
            return tagOf((NFragment) fragment.getParentFragment()) + "/" + fragment.getTag();
        } else {
            return null;
        }
    }

    @Override
    public void onBackStackChanged() {
        // the backstack manager expects a following event after an action, either forced or back
        LOG.info("onBackStackChanged");
        // Back stack events that arrive while no transition is running are ignored.
        if (!transitioning) {
            return;
        }
        int level;
        // An empty fragment list counts as level 0, whatever the entry count says.
        if (getFragmentManager().getFragments().isEmpty()) {
            level = 0;
        } else {
            level = getFragmentManager().getBackStackEntryCount();
        }

        if (expectedLevel == level) {
            expectedLevel = -1;
        }

        // Intermediate events, such as the pop to level 1 before a DISMISS_ALL_BUT_BOTTOM add, end
        // here without finishing the transition.
        if (level == targetLevel) {
            transitioning = false;
            expectedLevel = -1;
            // Orientation follows the new top unless the app has fixed it.
            if (!App2.getInstance().isOrientationFixed()) {
                applyRequestedOrientation();
            }
            boolean shouldActivate = removeOnResume;
            removeOnResume = false;
            notifyStackSettled();
            // If the host is paused, the queue waits for onContainerResumed.
            if (getHost().isResumed()) {
                // The top was resumed while the transition ran, when refreshIfActive skipped it.
                if (getTopFragment() != null) {
                    getTopFragment().refreshIfActive();
                }
                if (!pendingTransitions.isEmpty()) {
                    runNextQueued();
                }
            }
        }
    }

    private void applyRequestedOrientation() {
        final NFragment top = getTopFragment();
        if (top != null) {
            int orientation = top.getRequestedOrientation();
            // setRequestedOrientation is called only when the value differs from the activity's
            // current request.
            if (orientation != getHost().getHostActivity().getRequestedOrientation()) {
                getHost().getHostActivity().setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * Runs at most one transition. Each execute method either starts a back stack change, whose
     * completion calls this again, or calls it directly, so the queue drains one item at a time.
     */
    private void runNextQueued() {
        Transitions.Transition qq = pendingTransitions.poll();
        if (qq != null) {
            LOG.trace("running from queue %s", qq);
            qq.accept(this);
        }
    }

    private void enqueue(Transitions.Transition transition) {
        if (transition == null) {
            return;
        }
        pendingTransitions.add(transition);
        LOG.trace("enqueue %s", transition);
    }

    @Override
    public boolean isReadyForTransition() {
        // The queue must also be empty, so a direct perform cannot overtake transitions that are
        // waiting.
        return !transitioning &&
                       getHost() != null &&
                       getHost().isResumed() &&
                       !getHost().isRootLevel() &&
                       pendingTransitions.isEmpty();
    }


    private void updateReadyState() {
        readyState.onNext(isReadyForTransition());
    }

    @Override
    public void onConfigurationChanged() {
        dispatchConfigurationChanged();
    }

    public void dispatchConfigurationChanged() {
        LOG.trace("execOnConfigurationChanged");
        // With MainFragment as host, isRootLevel is true from here on, so the readiness published
        // next is false.
        getHost().restartForConfigurationChange();

        updateReadyState();
    }

    @Override
    public void performAll(List<Transitions.Transition> transitions, int dismissToLevel) {
        performAll(transitions, dismissToLevel, true);
    }

    public void performAll(List<Transitions.Transition> transitions,
                                          int dismissToLevel,
                                          final boolean checkDismiss) {
        perform(new Transitions.DismissAndMoreTransition(transitions, dismissToLevel, checkDismiss));
    }

    @Override
    public boolean isTransitioning() {
        return transitioning;
    }

    @Override
    public boolean isLevelPending() {
        // True after a DISMISS_ALL_BUT_BOTTOM, DISMISS_EVERY_FRAGMENT or REPLACE show that pops,
        // until the back stack reaches that intermediate level or the transition ends.
        return expectedLevel >= 0;
    }

    @Override
    public boolean isTop(NFragment fragment) {
        Integer level = levelFromTag(tagOf(fragment));
        // Compares the fragment's level with targetLevel rather than the current count, so a
        // fragment being shown already counts as top while its commit is pending.
        return level != null && level == targetLevel;
    }

    @Override
    public Transitions.Transition dismissToRootTransition() {
        // Built with checkDismiss true but not performed.
        return new Transitions.DismissToLevelTransition(1, true);
    }

    @Override
    public Transitions.Transition showTransition(Class<? extends NFragment> fragmentClass) {
        return showTransition(fragmentClass, null);
    }

    public Transitions.Transition showTransition(Class<? extends NFragment> fragmentClass, Bundle args) {
        return showTransition(fragmentClass, args, BackStackMode.ON_TOP);
    }

    @Override
    public Transitions.Transition showTransition(Class<? extends NFragment> fragmentClass, Bundle args, BackStackMode showMode) {
        // Only builds the transition, with checkDismiss true; pass it to perform or performAll to
        // run it.
        return new Transitions.ShowTransition(fragmentClass, args, showMode, true);
    }
}
