package com.sysator.ui.common.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.sysator.ui.common.fragments.Transitions.DismissAndMoreTransition;
import com.sysator.ui.common.fragments.Transitions.DismissToLevelTransition;
import com.sysator.ui.common.fragments.Transitions.DismissTopTransition;
import com.sysator.ui.common.fragments.Transitions.ShowTransition;
import com.sysator.ui.common.fragments.Transitions.Transition;

import java.util.List;

/**
 * Navigation over NFragment screens, driven by Transition values and tags.
 */
public interface FragmentNavigator {

    /**
     * A Transition is a value that pushTransaction accepts, so one can be kept in arguments and
     * pushed later, as StopNavigationDialog does.
     */
    Transition addFragment(final Class<? extends NFragment> fragment, final Bundle args, final BackStackMode mode);

    Transition addTransaction(final int flags, final Transition... transitions);

    void dismissFragment(final NFragment fragment);

    boolean canGoBack();

    <T extends NFragment> T findFragment(final Class<T> clazz);

    <T extends NFragment> T findFragmentOfType(final Class<T> clazz);

    NFragment findFragmentByTag(final String tag);

    Transition getTransactionFor(final Class<? extends NFragment> cls);

    void setAnimationEnabled(boolean enabled);

    /**
     * Returns a boxed Integer. Check it for null before unboxing, or unboxing throws
     * NullPointerException.
     */
    Integer getIndexOfTag(String tag);

    String getTagAt(int index);

    String getTagOf(final NFragment fragment);

    boolean containsFragment(final NFragment fragment);

    void attachHost(final FragmentHost host);

    void detachHost(final FragmentHost host);

    void pushFragment(final Class<? extends NFragment> fragment, final Bundle args);

    void pushFragment(final Class<? extends NFragment> fragment, final Bundle args, final BackStackMode mode);

    void setTransactions(final List<Transition> transactions, int currentIndex);

    void clearStack();

    void popToIndex(final int index, boolean exclusive);

    void popToIndex(final int index);

    void pushTransaction(final Transition transaction);

    void popBackStack();

    void popToTag(final String tag, boolean exclusive);

    void popToTag(final String tag);

    void popTo(final Class<? extends NFragment> fragment);

    void addProgressListener(final NavigationListener listener);

    void popAll();

    NFragment getBottomFragment();

    NFragment getTopFragment();

    boolean isStackEmpty();

    boolean isTransitioning();

    Transition getCurrentTransaction();

    enum BackStackMode {
        ON_TOP,
        REPLACE,
        DISMISS_ALL_BUT_BOTTOM,
        DISMISS_EVERY_FRAGMENT
    }

    /**
     * One overload per Transition subtype. A new subtype needs a new overload here and in every
     * implementation.
     */
    interface TransitionVisitor {
        void handleEvent(final DismissToLevelTransition transition);

        void handleEvent(final DismissTopTransition transition);

        void handleEvent(final ShowTransition transition);

        void handleEvent(final DismissAndMoreTransition transition);
    }

    interface NavigationListener {

        void onProgress(int progress);

        void onDone();

    }

    interface FragmentHost {
        android.support.v4.app.FragmentManager getSupportFragmentManager();

        Activity getHostActivity();

        void requestRefresh();

        boolean isResumed();

        boolean isHostActive();
    }
}
