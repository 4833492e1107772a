/*
 * Runs a permission check through a navigator, yielding a Boolean; resettable.
 */
package com.sysator.common.intents;

import com.sysator.ui.common.fragments.FragmentNavigator;

import rx.Single;

public interface PermissionObserver {

    Single<Boolean> execute(FragmentNavigator navigator);

    void reset();
}
