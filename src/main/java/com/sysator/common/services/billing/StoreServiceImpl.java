/*
 * Answers billing queries and runs purchase flows against one connected Store. Inventory reads go
 * through query, which turns a null result or a StoreException into an unchecked RuntimeException.
 * A session registers an activity-result callback with the IntentLauncher and launches the
 * purchase or upgrade flow under the returned request code. applyChange feeds results back to the
 * Store, and the outcome is emitted once.
 */
package com.sysator.common.services.billing;

import android.app.Activity;

import com.sysator.app.App2;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.billing.core.Item;
import com.sysator.common.services.billing.core.ItemState;
import com.sysator.common.services.billing.core.Query;
import com.sysator.common.services.billing.core.Result;
import com.sysator.common.services.billing.core.Store;
import com.sysator.common.services.billing.core.StoreException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Single;
import rx.SingleSubscriber;
import rx.subscriptions.Subscriptions;

public class StoreServiceImpl implements StoreConnector.StoreService {
    /**
     * Most SKUs that getItems sends in one inventory query.
     */
    private static final int GET_ITEM_STATES_STEP = 20;

    private final Store store;
    private final IntentLauncher connector;

    public StoreServiceImpl(Store store, IntentLauncher connector) {
        this.store = store;
        this.connector = connector;

    }

    @Override
    public Map<String, ItemState> getItems(List<String> ids) {
        Map<String, ItemState> itemStates = new HashMap<String, ItemState>();
        // Example: 45 ids give 45 / 20 + 1 = 3 groups, covering indexes 0-19, 20-39 and 40-44;
        // toIndex clamps the last group to the list size.
        final int groups = ids.size() / GET_ITEM_STATES_STEP + 1;
        for (int i = 0; i < groups; i++) {
            final int fromIndex = i * GET_ITEM_STATES_STEP;
            final int toIndex = Math.min(ids.size(), fromIndex + GET_ITEM_STATES_STEP);
            final List<String> subIds = ids.subList(fromIndex, toIndex);
            // Each group is its own queryInventory call with item states on and purchases off. The
            // results from all groups merge into one map keyed by SKU.
            final Query query = query(true, subIds, false);
            for (String sku : subIds) {
                final ItemState itemState = query.getItemState(sku);
                itemStates.put(sku, itemState);
            }
        }
        return itemStates;
    }

    @Override
    public List<Item> getAllItems() {
        // Loads all purchases with no SKU filter on each call; nothing is cached between calls.
        return query(false, null, true).getAllItems();
    }

    @Override
    public Item getItem(String sku) {
        return query(false, null, true).getItem(sku);
    }

    private Query query(boolean loadItemStates, List<String> skus, boolean loadAllPurchases) {
        try {
            final Query query = store.queryInventory(loadItemStates, skus, loadAllPurchases);
            if (query != null) {
                return query;
            } else {
                throw new RuntimeException();
            }
        } catch (StoreException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Single<StoreConnector.StoreSession> openSession(final boolean upgrade, final String sku) {
        // The current activity is read when openSession is called, not when the Single is
        // subscribed, so a later subscriber launches the flow on that earlier activity.
        final Activity activity = App2.getInstance().getCurrentActivity();
        return Single.create(subscriber -> openSession(upgrade, activity, sku, subscriber));
    }

    private void openSession(boolean upgrade, Activity activity,
                             String sku, final SingleSubscriber subscriber) {
        // The callback is registered first so its request code can tag the launched flow;
        // unsubscribing unregisters it.
        final int requestCode = connector.registerActivityCallback(this::applyChange);
        subscriber.add(Subscriptions.create(() -> release(requestCode)));
        final Store.Callback callback = (result, item) -> emitSession(subscriber, result, item);
        if (!upgrade) {
            store.launchPurchaseFlow(activity, sku, requestCode, callback);
        } else {
            store.launchUpgradeFlow(activity, sku, requestCode, callback);
        }
    }

    private void applyChange(IntentLauncher.ActivityResult activityResult) {
        // Hands the launcher's activity result to the Store as requestCode, resultCode and data.
        store.handleActivityResult(
                activityResult.requestCode,
                activityResult.resultCode,
                activityResult.data
        );
    }

    private void release(int requestCode) {
        connector.unregisterActivityCallback(requestCode);
    }

    private void emitSession(SingleSubscriber subscriber, Result result, Item item) {
        // A result that arrives after the subscriber has left is dropped.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onSuccess(new SessionHolder(result, item));
        }
    }

    private class SessionHolder implements StoreConnector.StoreSession {
        private final Result result;
        private final Item item;

        SessionHolder(Result result, Item item) {
            this.result = result;
            this.item = item;
        }

        @Override
        public Result getResult() {
            return result;
        }

        @Override
        public Item getItem() {
            return item;
        }
    }
}
