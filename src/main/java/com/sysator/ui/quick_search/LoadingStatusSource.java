/*
 * Provides an Rx stream of Boolean loading flags for observers to follow.
 */
package com.sysator.ui.quick_search;

import rx.Observable;

public interface LoadingStatusSource {
    Observable<Boolean> loadingState();
}
