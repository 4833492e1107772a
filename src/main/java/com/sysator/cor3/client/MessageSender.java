/*
 * Declares the client's ways of sending a JsonRpcCall: fire-and-forget, blocking with a status,
 * and RxJava forms that stream every reply, take the last one or check its status. BaseClient
 * implements all of them except isConnected.
 */
package com.sysator.cor3.client;

import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonRpcCall;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface MessageSender {
    boolean isConnected();

    void send(@NotNull JsonRpcCall outMessage);

    boolean sendChecked(@NotNull JsonRpcCall outMessage);

    @NotNull
    InMessage sendForStatus(@NotNull JsonRpcCall outMessage);

    @NotNull
    Completable sendForStatusRx(@NotNull JsonRpcCall outMessage);

    @NotNull
    Single<InMessage> sendLastOrError(@NotNull JsonRpcCall outMessage);

    @NotNull
    Single<InMessage> sendAndVerify(@NotNull JsonRpcCall outMessage);

    @NotNull
    Flowable<InMessage> streamResponses(@NotNull JsonRpcCall outMessage);
}
