/*
 * Contract for setting up the Batch push service and forwarding new activity intents to it.
 */
package com.sysator.common.services.batch;

import android.app.Activity;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

public interface BatchLifecycle {
    void initialize();

    void onNewIntent(@NotNull Activity activity, @NotNull Intent intent);

}
