/*
 * Connects to the billing Store and exposes it as an RxJava 1 Observable. Subscribing builds a
 * Store, starts its setup and, on success, emits one StoreServiceImpl wrapping it. A setup failure
 * or a later disconnect becomes onError. The Store is disposed when the subscriber unsubscribes,
 * and because the stream never completes on success, the connection lasts until then.
 */
package com.sysator.common.services.billing;

import android.content.Context;
import android.util.Log;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.billing.core.Result;
import com.sysator.common.services.billing.core.Store;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.ticketing.RxTicketLine;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

public class StoreConnectorImpl implements StoreConnector {

    private final Logger2 logger = LoggerFactory.forClass(this)
            .setLevel(Log.WARN)
            .build();
    private final RxTicketLine helper = new RxTicketLine(StoreConnector.class.getSimpleName());
    private final IntentLauncher connection;

    public StoreConnectorImpl(IntentLauncher connection) {
        this.connection = connection;
    }

    @Override
    public Observable<StoreService> connect(Context context) {
        return helper.serialize(Observable.<StoreService>create(
                subscriber -> doConnect(context, subscriber)
        )).compose(helper.asTransformer());
    }

    private void doConnect(Context context, Subscriber subscriber) {
        final Store store = new Store(context, () -> failIfDisconnected(subscriber));
        store.enableDebugLogging(false);
        // Registered before startSetup, so the Store is disposed even if the subscriber leaves
        // while setup is pending.
        subscriber.add(Subscriptions.create(() -> dispose(store)));
        store.startSetup(result -> onSetupFinished(subscriber, store, result));
    }

    private static void failIfDisconnected(Subscriber subscriber) {
        // Skips onError once the subscriber has unsubscribed, since this callback may run after
        // the consumer has left.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onError(new RuntimeException("Disconnected"));
        }
    }

    private void dispose(Store store) {
        logger.debug("disposing");
        // Errors from dispose are logged, not thrown, because this runs inside unsubscribe.
        try {
            store.dispose();
        } catch (Throwable throwable) {
            logger.error(throwable, "error disposing");
        }
    }

    private void onSetupFinished(Subscriber subscriber, Store store, Result result) {
        logger.debug("Setup finished, result = %s", result.getMessage());
        if (!subscriber.isUnsubscribed()) {
            if (result.isSuccess()) {
                subscriber.onNext(new StoreServiceImpl(store, connection));
            } else {
                subscriber.onError(new RuntimeException(result.getMessage()));
            }
        }
    }
}
