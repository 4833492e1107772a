/*
 * Sends the licensing calls to the core's "Licensing" object and turns each answer's array of skus
 * into a Java list.
 */
package com.sysator.licensing;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.services.ServiceObject;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonArray;
import com.sysator.lib.licensing.products.LicensingObject;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The "Licensing" object of the core: "AddProducts [{sku,uri}..]" and "RemoveProducts [sku..]",
 * each answered by the list of skus it applied to.
 */
public final class StoreLicensing extends ServiceObject implements LicensingObject {

    public StoreLicensing(@NotNull MessageSender cor3Mux) {
        // The name "Licensing" is the object path every call of this class goes to.
        super("Licensing", cor3Mux);
    }

    @Override
    @NotNull
    public Flowable<String> addProducts(@NotNull List<Map<String, String>> products) {
        // flattenAsFlowable emits each sku of the answer as its own item and then completes; an
        // answer without an array emits none.
        return sendForOkStatusRx("AddProducts", products).flattenAsFlowable(StoreLicensing::skus);
    }

    @Override
    @Nullable
    public List<String> removeProducts(@NotNull List<String> skus) {
        InMessage result = sendSync("RemoveProducts", skus);
        // A status that is not OK gives null, while an OK answer without an array gives an empty
        // list, so callers can tell a failed call from one that removed nothing.
        return result.isStatusOk() ? skus(result) : null;
    }

    private static List<String> skus(InMessage message) {
        JsonArray skus = message.getArrayValue();
        // A missing array becomes an immutable empty list rather than null.
        return skus == null ? java.util.Collections.<String>emptyList() : skus.getStrings();
    }
}
