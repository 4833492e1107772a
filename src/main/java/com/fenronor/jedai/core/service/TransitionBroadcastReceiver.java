/*
 * Receives activity-recognition transition broadcasts from Google Play services and forwards each
 * enter or exit event to the injected LocationSensorTracker. onReceive ignores intents that carry
 * no result. It has its dependencies injected by the API's serviceController only when that
 * controller exists, then logs and dispatches the events in the order the result lists them. The
 * static initializer sets keyChars and keyMask before the logger field is created, and
 * decodeString combines them for the log text.
 */
package com.fenronor.jedai.core.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenronor.jedai.core.api.JedAIApiWrapperThreadSafe;
import com.fenronor.jedai.core.internal.LocationSensorTracker;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;

import javax.inject.Inject;

/**
 * Activity recognition result broadcast receiver.
 *
 */

public class TransitionBroadcastReceiver extends BroadcastReceiver {

    private static char[] keyChars;
    private static long keyMask;

    static {
        initKeys();
    }

    /**
     * A per-class logger taken from the shared JedAILogger registry.
     */
    private static final JedAILogger logger = JedAILogger.getLogger(TransitionBroadcastReceiver.class);

    /**
     * Filled by serviceController.inject(this) inside onReceive, not at construction. It stays
     * null until a broadcast with a result arrives while the controller is set.
     */
    @Inject
    public LocationSensorTracker transitionHandler;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }
        // hasResult filters out broadcasts without transition data, so unrelated intents do
        // nothing.
        if (ActivityTransitionResult.hasResult(intent)) {
            ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
            if (result == null) {
                return;
            }

            // Without a controller nothing can inject transitionHandler, so the events are dropped
            // instead of being dispatched through an unset field.
            if (JedAIApiWrapperThreadSafe.getInstance().serviceController == null) {
                return;
            }
            // Injection runs on every broadcast that has a result, before the loop uses
            // transitionHandler.
            JedAIApiWrapperThreadSafe.getInstance().serviceController.inject(this);


            for (ActivityTransitionEvent event : result.getTransitionEvents()) {

                logger.fine(decodeString('\u99fc', 0, 67).intern(), event.getActivityType(), event.getTransitionType());

                // EXIT passes false and ENTER passes true as the boolean argument. Any other
                // transition type is only logged.
                if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                    transitionHandler.dispatchStateChange(event.getActivityType(), false);
                }

                if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                    transitionHandler.dispatchStateChange(event.getActivityType(), true);
                }
            }
        }
    }

    /**
     * Builds len chars. Each char is keyChars[start + i] XOR (i * keyMask) XOR maskChar, and the
     * char cast keeps the low 16 bits of the long result. The same arguments always yield the same
     * string.
     */
    private static String decodeString(char maskChar, int start, int len) {
        char[] arr = new char[len];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = (char)(keyChars[start + i] ^ i * keyMask ^ maskChar);
        }
        return new String(arr);
    }

    static void initKeys() {
        keyChars = new char[]{};
        keyMask = 865474007448714732L;
    }
}
