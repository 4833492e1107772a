/*
 * Exposes the injected dispatcher as a LocationEventSink by returning the same instance.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class StoreModule {
	@Singleton public final LocationEventSink provideLocationEventSink(LocationEventDispatcher locationEventDispatcher){
		return locationEventDispatcher;
	}
}
