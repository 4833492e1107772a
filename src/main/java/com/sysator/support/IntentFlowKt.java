/*
 * Turns the broadcasts that match a filter into a Flowable. Each subscription creates and
 * registers its own receiver.
 */
package com.sysator.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public class IntentFlowKt {

    /** The broadcasts matching the filter, from subscription until cancellation, which unregisters the receiver. */
    public static Flowable<Intent> broadcastFlow(final Context context, final IntentFilter filter) {
        return Flowable.create(emitter -> {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            // The cancel action is set before registering, so the receiver has its unregister step
            // in place from the moment it is registered.
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
            // BUFFER keeps intents that arrive faster than they are requested, with no upper
            // limit.
            context.registerReceiver(receiver, filter);
        }, BackpressureStrategy.BUFFER);
    }
}
