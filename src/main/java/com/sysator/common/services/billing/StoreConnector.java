/*
 * Declares the billing boundary. connect yields a StoreService that queries item states and
 * catalog items and opens a purchase or upgrade session. That session's Single emits a
 * StoreSession pairing the store Result with the resulting Item.
 */
package com.sysator.common.services.billing;

import android.content.Context;

import com.sysator.common.services.billing.core.Item;
import com.sysator.common.services.billing.core.ItemState;
import com.sysator.common.services.billing.core.Result;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Single;

public interface StoreConnector {
    Observable<StoreService> connect(Context context);

    interface StoreService {
        Map<String, ItemState> getItems(List<String> skus);

        List<Item> getAllItems();

        Item getItem(String sku);

        Single<StoreSession> openSession(boolean upgrade, String sku);
    }

    interface StoreSession {
        Result getResult();

        Item getItem();
    }
}
