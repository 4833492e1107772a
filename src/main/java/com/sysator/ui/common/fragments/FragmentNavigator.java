/*
 * Declares the contract for a stack of NFragment screens kept in a host's child FragmentManager. A
 * FragmentHost is attached and detached, fragments are shown or dismissed by class, tag or level,
 * and listeners are told of level changes and of the stack settling. A navigation step can be
 * packaged as a Transition value, built by showTransition, dismissToRootTransition or
 * batchTransition, and run later through perform or performAll; TransitionVisitor gives one
 * callback per Transition subtype for dispatching it. The default methods hold no state, and each
 * forwards to one abstract member, so an implementation supplies only the abstract methods and
 * every alias follows them.
 */
package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.sysator.ui.common.fragments.Transitions.DismissAndMoreTransition;
import com.sysator.ui.common.fragments.Transitions.DismissToLevelTransition;
import com.sysator.ui.common.fragments.Transitions.DismissTopTransition;
import com.sysator.ui.common.fragments.Transitions.ShowTransition;
import com.sysator.ui.common.fragments.Transitions.Transition;

import java.util.List;

public interface FragmentNavigator {

    void addListener(final NavigationListener listener);

    void attachHost(final FragmentHost host);

    void detachHost(final FragmentHost host);

    void onContainerResumed();

    boolean handleBackPressed();

    void onConfigurationChanged();

    /**
     * A Transition is a value that perform accepts, so one can be kept in arguments and
     * performed later, as StopNavigationDialog does.
     */
    void perform(final Transition transition);

    /**
     * performAll and batchTransition both take a dismissToLevel next to the transitions;
     * applyTransitions, chain and buildSequence pass both arguments on untouched.
     */
    void performAll(final List<Transition> transitions, int dismissToLevel);

    /**
     * Varargs: a call with nothing after the level delivers an empty array, so an implementation
     * has to accept zero transitions.
     */
    Transition batchTransition(int dismissToLevel, final Transition... transitions);

    void show(final Class<? extends NFragment> fragmentClass);

    void show(final Class<? extends NFragment> fragmentClass, final Bundle args);

    void show(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode);

    Transition showTransition(final Class<? extends NFragment> fragmentClass);

    Transition showTransition(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode);

    Transition dismissToRootTransition();

    void dismissFragment(final String tag);

    void dismissFragment(final String tag, boolean checkDismiss);

    void dismissFragment(final NFragment fragment);

    void dismissToLevel(int level);

    void dismissToLevel(int level, boolean checkDismiss);

    void popToRoot();

    void popToRoot(boolean checkDismiss);

    <T extends NFragment> T findFragment(final Class<T> clazz);

    <T extends NFragment> T findFragmentFromTop(final Class<T> clazz);

    NFragment findFragmentByTag(final String tag);

    NFragment getTopFragment();

    NFragment getRootFragment();

    String tagForLevel(int level);

    /**
     * The result is a boxed Integer, so null is a possible value; showExisting checks for it
     * before unboxing, but levelOf, indexOf and getDepth return it as is, so their callers must
     * check too.
     */
    Integer levelFromTag(String tag);

    String tagOf(final NFragment fragment);

    boolean isTop(final NFragment fragment);

    boolean isReadyForTransition();

    boolean isLevelPending();

    boolean isTransitioning();

    // The names callers use for the members above.

    default void addNavigationListener(final NavigationListener listener) {
        addListener(listener);
    }

    default boolean goBack() {
        return handleBackPressed();
    }

    /**
     * apply, applyTransition, runTransition, performTransition, execute, runSequence and
     * pushTransaction each call perform with the same argument and nothing else, so a change in
     * behaviour belongs in the implementation of perform, not in these defaults.
     */
    default void apply(final Transition transition) {
        perform(transition);
    }

    default void applyTransition(final Transition transition) {
        perform(transition);
    }

    default void runTransition(final Transition transition) {
        perform(transition);
    }

    default void performTransition(final Transition transition) {
        perform(transition);
    }

    default void execute(final Transition transition) {
        perform(transition);
    }

    default void runSequence(final Transition transition) {
        perform(transition);
    }

    default void pushTransaction(final Transition transition) {
        perform(transition);
    }

    default void applyTransitions(final List<Transition> transitions, int dismissToLevel) {
        performAll(transitions, dismissToLevel);
    }

    default Transition chain(int dismissToLevel, final Transition... transitions) {
        return batchTransition(dismissToLevel, transitions);
    }

    default Transition buildSequence(int dismissToLevel, final Transition... transitions) {
        return batchTransition(dismissToLevel, transitions);
    }

    /**
     * showFragment, open, openFragment, push and pushFragment forward by arity to the matching
     * show overload; only their three-argument forms can pass a BackStackMode.
     */
    default void showFragment(final Class<? extends NFragment> fragmentClass) {
        show(fragmentClass);
    }

    default void showFragment(final Class<? extends NFragment> fragmentClass, final Bundle args) {
        show(fragmentClass, args);
    }

    default void showFragment(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode) {
        show(fragmentClass, args, mode);
    }

    default void open(final Class<? extends NFragment> fragmentClass) {
        show(fragmentClass);
    }

    default void open(final Class<? extends NFragment> fragmentClass, final Bundle args) {
        show(fragmentClass, args);
    }

    default void open(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode) {
        show(fragmentClass, args, mode);
    }

    default void openFragment(final Class<? extends NFragment> fragmentClass) {
        show(fragmentClass);
    }

    default void openFragment(final Class<? extends NFragment> fragmentClass, final Bundle args) {
        show(fragmentClass, args);
    }

    default void openFragment(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode) {
        show(fragmentClass, args, mode);
    }

    default void push(final Class<? extends NFragment> fragmentClass) {
        show(fragmentClass);
    }

    default void push(final Class<? extends NFragment> fragmentClass, final Bundle args) {
        show(fragmentClass, args);
    }

    default void push(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode) {
        show(fragmentClass, args, mode);
    }

    default void pushFragment(final Class<? extends NFragment> fragmentClass) {
        show(fragmentClass);
    }

    default void pushFragment(final Class<? extends NFragment> fragmentClass, final Bundle args) {
        show(fragmentClass, args);
    }

    default void pushFragment(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode) {
        show(fragmentClass, args, mode);
    }

    /**
     * showDialog and showPopup use the two- and one-argument show forms, so neither can choose a
     * BackStackMode.
     */
    default void showDialog(final Class<? extends NFragment> fragmentClass, final Bundle args) {
        show(fragmentClass, args);
    }

    default void showPopup(final Class<? extends NFragment> fragmentClass) {
        show(fragmentClass);
    }

    /**
     * buildEntry and buildShowFragment forward all three arguments to showTransition, while
     * buildPushEntry and buildPushFragment use the one-argument form; all of them only build a
     * Transition, and nothing happens until it is passed to perform.
     */
    default Transition buildEntry(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode) {
        return showTransition(fragmentClass, args, mode);
    }

    default Transition buildShowFragment(final Class<? extends NFragment> fragmentClass, final Bundle args, final BackStackMode mode) {
        return showTransition(fragmentClass, args, mode);
    }

    default Transition buildPushEntry(final Class<? extends NFragment> fragmentClass) {
        return showTransition(fragmentClass);
    }

    default Transition buildPushFragment(final Class<? extends NFragment> fragmentClass) {
        return showTransition(fragmentClass);
    }

    /**
     * remove, removeFragment, dismiss and popToTag all end in dismissFragment(tag, checkDismiss);
     * StopNavigationDialog uses popToTag with false.
     */
    default void remove(final String tag, boolean checkDismiss) {
        dismissFragment(tag, checkDismiss);
    }

    default void removeFragment(final String tag, boolean checkDismiss) {
        dismissFragment(tag, checkDismiss);
    }

    default void dismiss(final String tag, boolean checkDismiss) {
        dismissFragment(tag, checkDismiss);
    }

    default void popToTag(final String tag, boolean checkDismiss) {
        dismissFragment(tag, checkDismiss);
    }

    /**
     * This overload takes the fragment itself and is told apart from remove(String, boolean) by
     * its argument count.
     */
    default void remove(final NFragment fragment) {
        dismissFragment(fragment);
    }

    /**
     * Goes through showExisting, so it dismisses down to the fragment's level rather than removing
     * the fragment.
     */
    default void popTo(final NFragment fragment) {
        showExisting(fragment);
    }

    default void showExisting(final NFragment fragment) {
        // Example: a fragment whose tag maps to level 2 leads to dismissToLevel(2). When
        // levelFromTag gives null, nothing is dismissed, and the check also keeps the Integer from
        // being unboxed into the int parameter, which would throw a NullPointerException.
        final Integer level = levelFromTag(tagOf(fragment));
        if (level != null) {
            dismissToLevel(level);
        }
    }

    /**
     * Only this alias passes checkDismiss through; dismissAll, clearToMap and showMap call the
     * popToRoot form without a flag.
     */
    default void dismissAllButBottom(boolean checkDismiss) {
        popToRoot(checkDismiss);
    }

    default void dismissAll() {
        popToRoot();
    }

    default void clearToMap() {
        popToRoot();
    }

    default void showMap() {
        popToRoot();
    }

    default boolean isTopFragment(final NFragment fragment) {
        return isTop(fragment);
    }

    default boolean isOnTop(final NFragment fragment) {
        return isTop(fragment);
    }

    default Integer levelOf(final String tag) {
        return levelFromTag(tag);
    }

    default Integer indexOf(final String tag) {
        return levelFromTag(tag);
    }

    default Integer getDepth(final String tag) {
        return levelFromTag(tag);
    }

    default String tagAt(int level) {
        return tagForLevel(level);
    }

    default String getFragmentTagAt(int level) {
        return tagForLevel(level);
    }

    default String getFragmentTag(final NFragment fragment) {
        return tagOf(fragment);
    }

    default NFragment findByTag(final String tag) {
        return findFragmentByTag(tag);
    }

    /**
     * Overload of the generic findFragment(Class) that differs only in parameter type, so a call
     * with a bare null literal does not compile as ambiguous; cast the null to pick one.
     */
    default NFragment findFragment(final String tag) {
        return findFragmentByTag(tag);
    }

    /**
     * canNavigate reports isReadyForTransition and nothing else; isLevelPending and
     * isTransitioning are not consulted here.
     */
    default boolean canNavigate() {
        return isReadyForTransition();
    }

    /**
     * Bottom and root name the same fragment: getBottomFragment only forwards to getRootFragment.
     */
    default NFragment getBottomFragment() {
        return getRootFragment();
    }

    /**
     * Accepted only by the three-argument show and showTransition forms, so the shorter show
     * overloads leave the mode to the implementation.
     */
    enum BackStackMode {
        ON_TOP,
        REPLACE,
        DISMISS_ALL_BUT_BOTTOM,
        DISMISS_EVERY_FRAGMENT
    }

    /**
     * One method per Transition subtype. A new subtype needs a new method here and in every
     * implementation.
     */
    interface TransitionVisitor {
        void executeDismissToLevel(final DismissToLevelTransition transition);

        void executeDismissTop(final DismissTopTransition transition);

        void executeShow(final ShowTransition transition);

        void executeDismissAndMore(final DismissAndMoreTransition transition);
    }

    /**
     * Registered through addListener or its alias addNavigationListener.
     */
    interface NavigationListener {

        void onLevelChanged(int level);

        void onStackSettled();

    }

    interface FragmentHost {
        /**
         * Returns the support-library FragmentManager type, the same family as the support
         * FragmentTransaction that NDialogFragment gets from getChildFragmentManager.
         */
        android.support.v4.app.FragmentManager getChildManager();

        Activity getHostActivity();

        void restartForConfigurationChange();

        boolean isResumed();

        boolean isRootLevel();
    }
}
