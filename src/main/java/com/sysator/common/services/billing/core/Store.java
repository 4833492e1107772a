/*
 * Binds to the Play billing service in startSetup; the connection callback stores the service and
 * whether subscriptions are supported, and later calls read those two fields. queryInventory fills
 * a Query from paged purchase lists and then SKU details, for in-app items and, when supported,
 * subscriptions. A purchase runs in two steps: launch records the request code, item type and
 * callback and opens the store's screen, and the activity must pass its result to
 * handleActivityResult, which answers that callback. dispose unbinds and drops any waiting
 * purchase.
 */
package com.sysator.common.services.billing.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Client of Play's In-app Billing v3 service: setup, inventory queries and the purchase flows. Without the
 * service on the device setup ends with BILLING_UNAVAILABLE and nothing is ever owned.
 */
public class Store {
    private static final String TAG = "Store";
    private static final int API_VERSION = 3;
    public static final String ITEM_TYPE_INAPP = "inapp";
    public static final String ITEM_TYPE_SUBS = "subs";

    public interface DisconnectListener {
        void onDisconnected();
    }

    public interface SetupListener {
        void onSetupFinished(Result result);
    }

    public interface Callback {
        void onFinished(Result result, Item item);
    }

    private final Context context;
    private final DisconnectListener disconnectListener;
    /**
     * Only adds a log line for each handled purchase result.
     */
    private boolean debug;
    /**
     * Set by setup from the second isBillingSupported check; it gates subscription queries and the
     * subscription purchase flow.
     */
    private boolean subscriptions;
    private IInAppBillingService service;
    private ServiceConnection connection;
    /**
     * requestCode, pendingType and pending describe the one purchase awaiting its activity result;
     * a new launch overwrites all three.
     */
    private int requestCode;
    private String pendingType;
    private Callback pending;

    public Store(Context context, DisconnectListener disconnectListener) {
        // The application context outlives any activity, so binding through it keeps no activity
        // alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.disconnectListener = disconnectListener;
    }

    public void enableDebugLogging(boolean enable) {
        debug = enable;
    }

    public void startSetup(final SetupListener listener) {
        final ServiceConnection serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // asInterface returns null for a null binder, so that case reports the service as
                // unavailable.
                service = IInAppBillingService.Stub.asInterface(binder);
                if (service == null) {
                    listener.onSetupFinished(new Result(Result.BILLING_UNAVAILABLE, "Billing service unavailable on device"));
                    return;
                }
                try {
                    // In-app support is required; a non-zero answer such as 3 is passed to the
                    // listener as the result code.
                    int response = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != Result.OK) {
                        listener.onSetupFinished(new Result(response, "Billing v3 not supported"));
                        return;
                    }
                    // Subscription support is optional: a non-zero answer only leaves
                    // subscriptions off, and setup still succeeds.
                    subscriptions = service.isBillingSupported(API_VERSION, context.getPackageName(), ITEM_TYPE_SUBS) == Result.OK;
                    listener.onSetupFinished(new Result(Result.OK, "Setup successful"));
                } catch (RemoteException e) {
                    listener.onSetupFinished(new Result(Result.REMOTE_ERROR, "RemoteException while setting up"));
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Later queries and launches then fail with BILLING_UNAVAILABLE until the service
                // connects again.
                service = null;
                disconnectListener.onDisconnected();
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // Checks that some service answers the intent before binding. If binding fails, connection
        // stays null, so dispose has nothing to unbind.
        if (!context.getPackageManager().queryIntentServices(intent, 0).isEmpty()
                && context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            connection = serviceConnection;
        } else {
            listener.onSetupFinished(new Result(Result.BILLING_UNAVAILABLE, "Billing service unavailable on device"));
        }
    }

    public void dispose() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
        pending = null;
    }

    /**
     * loadItemStates asks the details of the given SKUs, loadAllPurchases the items owned.
     */
    public Query queryInventory(boolean loadItemStates, List<String> skus, boolean loadAllPurchases) throws StoreException {
        // Before the service connects, or after a disconnect or dispose, no query is attempted.
        if (service == null) {
            throw new StoreException(Result.BILLING_UNAVAILABLE, "Billing service unavailable");
        }
        Query query = new Query();
        try {
            // Purchases load before details. A StoreException from either helper propagates
            // unchanged, while remote and JSON errors become REMOTE_ERROR and BAD_RESPONSE.
            if (loadAllPurchases) {
                loadItems(query, ITEM_TYPE_INAPP);
                if (subscriptions) {
                    loadItems(query, ITEM_TYPE_SUBS);
                }
            }
            // A null or empty SKU list skips details even when they are asked for. The same list
            // is asked under both types; a SKU answered for both ends with its subscription
            // details, which replace the in-app entry.
            if (loadItemStates && skus != null && !skus.isEmpty()) {
                loadItemStates(query, ITEM_TYPE_INAPP, skus);
                if (subscriptions) {
                    loadItemStates(query, ITEM_TYPE_SUBS, skus);
                }
            }
        } catch (RemoteException e) {
            throw new StoreException(new Result(Result.REMOTE_ERROR, "Remote exception while querying"), e);
        } catch (JSONException e) {
            throw new StoreException(new Result(Result.BAD_RESPONSE, "Bad response while querying"), e);
        }
        return query;
    }

    private void loadItems(Query query, String type) throws RemoteException, JSONException, StoreException {
        String token = null;
        // Pages through getPurchases: a page may carry a continuation token, which is sent back
        // until a page comes with a null or empty one.
        do {
            Bundle bundle = service.getPurchases(API_VERSION, context.getPackageName(), type, token);
            int response = responseOf(bundle);
            if (response != Result.OK) {
                throw new StoreException(response, "Error loading items");
            }
            List<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; data != null && i < data.size(); i++) {
                // The signature at index i belongs to the purchase at index i; without a signature
                // list each item gets null.
                query.addItem(new Item(type, data.get(i), signatures == null ? null : signatures.get(i)));
            }
            token = bundle.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(token));
    }

    private void loadItemStates(Query query, String type, List<String> skus) throws RemoteException, JSONException, StoreException {
        Bundle request = new Bundle();
        request.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        Bundle bundle = service.getSkuDetails(API_VERSION, context.getPackageName(), type, request);
        // A missing details list is an error even when the code reads OK. A null bundle, or one
        // without a code, gives BAD_RESPONSE (-1002), while a code of, say, 5 is thrown as 5.
        List<String> details = bundle == null ? null : bundle.getStringArrayList("DETAILS_LIST");
        if (details == null) {
            int response = responseOf(bundle);
            throw new StoreException(response != Result.OK ? response : Result.BAD_RESPONSE, "Error loading item states");
        }
        for (String json : details) {
            query.addItemState(new ItemState(type, json));
        }
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, Callback callback) {
        launch(activity, sku, ITEM_TYPE_INAPP, requestCode, callback);
    }

    /** Buys a subscription. */
    public void launchUpgradeFlow(Activity activity, String sku, int requestCode, Callback callback) {
        launch(activity, sku, ITEM_TYPE_SUBS, requestCode, callback);
    }

    private void launch(Activity activity, String sku, String type, int code, Callback callback) {
        // A subscription purchase needs setup to have found subscription support; the callback is
        // answered at once with no item.
        if (service == null || (ITEM_TYPE_SUBS.equals(type) && !subscriptions)) {
            callback.onFinished(new Result(Result.BILLING_UNAVAILABLE, "Billing unavailable for " + type), null);
            return;
        }
        try {
            Bundle bundle = service.getBuyIntent(API_VERSION, context.getPackageName(), sku, type, "");
            int response = responseOf(bundle);
            // A null bundle reads as OK from responseOf, so the missing intent then reports
            // BAD_RESPONSE.
            PendingIntent intent = bundle == null ? null : (PendingIntent) bundle.getParcelable("BUY_INTENT");
            if (response != Result.OK || intent == null) {
                callback.onFinished(new Result(response != Result.OK ? response : Result.BAD_RESPONSE, "Unable to buy item"), null);
                return;
            }
            // Stored before the screen opens, so handleActivityResult can match the code and build
            // the item under the right type.
            requestCode = code;
            pendingType = type;
            pending = callback;
            activity.startIntentSenderForResult(intent.getIntentSender(), code, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // The screen did not open, so no result will come for this code.
            pending = null;
            callback.onFinished(new Result(Result.SEND_INTENT_FAILED, "Failed to send intent"), null);
        } catch (RemoteException e) {
            callback.onFinished(new Result(Result.REMOTE_ERROR, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Ends the purchase flow waiting for this request code; false for any other.
     */
    public boolean handleActivityResult(int code, int resultCode, Intent data) {
        // A code from another flow, or no waiting purchase, is left to the caller.
        if (code != requestCode || pending == null) {
            return false;
        }
        Callback callback = pending;
        // Cleared before any callback, so each launched purchase is answered at most once.
        pending = null;
        if (data == null) {
            callback.onFinished(new Result(Result.BAD_RESPONSE, "Null data in result"), null);
            return true;
        }
        // Extras without a response code read as OK.
        int response = responseOf(data.getExtras());
        if (resultCode == Activity.RESULT_OK && response == Result.OK) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            try {
                // A success without purchase data gets the same BAD_RESPONSE answer as unparsable
                // data.
                if (purchaseData == null) {
                    throw new JSONException("no purchase data");
                }
                callback.onFinished(new Result(Result.OK, "Success"), new Item(pendingType, purchaseData, signature));
            } catch (JSONException e) {
                callback.onFinished(new Result(Result.BAD_RESPONSE, "Failed to parse purchase data"), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // The activity returned OK but the service reported an error, such as 7; that code is
            // passed on.
            callback.onFinished(new Result(response, "Problem purchasing item"), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onFinished(new Result(Result.CANCELLED, "User canceled"), null);
        } else {
            callback.onFinished(new Result(Result.UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response"), null);
        }
        if (debug) {
            Log.d(TAG, "purchase result " + resultCode + "/" + response);
        }
        return true;
    }

    /**
     * Reads RESPONSE_CODE. An absent code or a null bundle counts as OK, and any Number is
     * narrowed to int. Any other type, such as the String "0", gives BAD_RESPONSE.
     */
    private static int responseOf(Bundle bundle) {
        Object value = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (value == null) {
            return Result.OK;
        }
        return value instanceof Number ? ((Number) value).intValue() : Result.BAD_RESPONSE;
    }
}
