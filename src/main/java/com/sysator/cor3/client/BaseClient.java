/*
 * Implements MessageSender's sending forms on top of one streaming path, and leaves the transport
 * to subclasses through sendWithListener and isChannelOpen. streamResponses sends a call with a
 * listener and emits each reply until one is flagged last. sendLastOrError keeps only that final
 * reply, and the blocking and status-checking forms build on it. Every send goes through
 * sendInternal, which gives the call an invoke id from the shared ReceiverThread before passing it
 * on.
 */
package com.sysator.cor3.client;

import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonRpcCall;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.log.LoggerFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseClient implements MessageSender {
    private static final boolean useDefaultListener = false;
    public static final Companion Companion = new Companion(null);
    private final NoOpListener noOpListener;
    @NotNull
    private final ReceiverThread receiver;

    @NotNull
    protected final ReceiverThread getReceiver() {
        return this.receiver;
    }

    @Override
    @NotNull
    public InMessage sendForStatus(@NotNull JsonRpcCall outMessage) {
        Intrinsics.checkParameterIsNotNull(outMessage, "outMessage");
        InMessage inMessage = this.sendLastOrError(outMessage).blockingGet();
        if (inMessage == null) {
            throw new RuntimeException("Error in sendForStatus: " + outMessage);
        } else {
            return inMessage;
        }
    }

    @Override
    public boolean sendChecked(@NotNull JsonRpcCall outMessage) {
        Intrinsics.checkParameterIsNotNull(outMessage, "outMessage");
        return this.sendForStatus(outMessage).isStatusOk();
    }

    @Override
    @NotNull
    public Completable sendForStatusRx(@NotNull JsonRpcCall outMessage) {
        Intrinsics.checkParameterIsNotNull(outMessage, "outMessage");
        Completable completable = this.sendLastOrError(outMessage).flatMapCompletable((Function)(new BaseClient.StatusResponseMapper(outMessage)));
        Intrinsics.checkExpressionValueIsNotNull(completable, "sendForStatusRx(outMessa…      }\n                }");
        return completable;
    }

    @Override
    @NotNull
    public Single<InMessage> sendLastOrError(@NotNull JsonRpcCall outMessage) {
        Intrinsics.checkParameterIsNotNull(outMessage, "outMessage");
        Single single = this.streamResponses(outMessage).lastOrError();
        Intrinsics.checkExpressionValueIsNotNull(single, "send(outMessage).lastOrError()");
        return single;
    }

    @Override
    @NotNull
    public Single<InMessage> sendAndVerify(@NotNull JsonRpcCall outMessage) {
        Intrinsics.checkParameterIsNotNull(outMessage, "outMessage");
        Single single = this.sendLastOrError(outMessage).flatMap((Function)(new BaseClient.ResponseMapper(outMessage)));
        Intrinsics.checkExpressionValueIsNotNull(single, "sendForStatusRx(outMessa…      }\n                }");
        return single;
    }

    @Override
    @NotNull
    public Flowable<InMessage> streamResponses(@NotNull final JsonRpcCall outMessage) {
        Intrinsics.checkParameterIsNotNull(outMessage, "outMessage");
        final class SourceBridge extends Lambda implements Function1 {
            @Override
            public Object invoke(Object source) {
                this.subscribeTo((FlowableEmitter)source);
                return Unit.INSTANCE;
            }

            public final void subscribeTo(@NotNull final FlowableEmitter source) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                // A closed channel fails the stream at once, and no error is signalled to a
                // subscriber that has already cancelled.
                if (!BaseClient.this.isChannelOpen()) {
                    if (!source.isCancelled()) {
                        source.onError((Throwable)(new IllegalStateException("Channel is closed, cannot send: " + outMessage)));
                    }
                    return;
                }
                // This listener is non-null, so a call without an id receives the receiver's next
                // invoke id in sendInternal.
                BaseClient.dispatchTo(BaseClient.this, outMessage, (ResponseListener)(new ResponseListener() {
                    @Override
                    public void onMessage(@NotNull InMessage cMessage) {
                        Intrinsics.checkParameterIsNotNull(cMessage, "cMessage");
                        if (!source.isCancelled()) {
                            boolean isLast = cMessage.isLast();
                            source.onNext((Object)cMessage);
                            // The reply flagged last is emitted before onComplete, which is what
                            // lets lastOrError in sendLastOrError pick it.
                            if (isLast && !source.isCancelled()) {
                                source.onComplete();
                            }

                        }
                    }
                }));
            }

            SourceBridge() {
                super(1);
            }
        }

        // BUFFER keeps replies queued while the subscriber lags, and subscribeOn runs the bridge,
        // and so the send, on a new thread for each subscription.
        Flowable flowable = RxExtensionsKt.createFlowable(BackpressureStrategy.BUFFER, (Function1)(new SourceBridge())).subscribeOn(Schedulers.newThread());
        Intrinsics.checkExpressionValueIsNotNull(flowable, "createFlowable<C3LInMess…n(Schedulers.newThread())");
        return flowable;
    }

    protected final void logMessage(@NotNull String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        LoggerFactory.d("Cor3MSG_TX", message);
    }

    /**
     * The receiver is only constructed here; its loop processes queued text only after it is
     * started.
     */
    protected BaseClient() {
        this.noOpListener = new NoOpListener();
        this.receiver = new ReceiverThread();
    }

    public static final class NoOpListener implements ResponseListener {
        NoOpListener() {
        }

        @Override
        public void onMessage(@NotNull InMessage cMessage) {
            Intrinsics.checkParameterIsNotNull(cMessage, "cMessage");
        }
    }

    public static final void dispatchTo(BaseClient client, JsonRpcCall outMessage, ResponseListener listener) {
        client.sendInternal(outMessage, listener);
    }

    /**
     * When the channel is closed this returns without sending, so send drops the call without
     * error. An id already on the call is never replaced. Otherwise a listener draws the next
     * pooled id, for example 1 and then 2 for a second call on a fresh receiver. The id is set
     * before sendWithListener so the subclass sends it.
     */
    private final void sendInternal(JsonRpcCall outMessage, ResponseListener listener) {
        if (this.isChannelOpen()) {
            // Messages sent without a listener get id 0, so no response is routed back.
            if (outMessage.getId() == null) {
                if (listener == null) {
                    if (useDefaultListener) {
                        listener = (ResponseListener)this.noOpListener;
                        outMessage.setId(this.receiver.nextInvokeId());
                    } else {
                        outMessage.setId(0);
                    }
                } else {
                    outMessage.setId(this.receiver.nextInvokeId());
                }
            }

            this.sendWithListener(outMessage, listener);
        }
    }

    @Override
    public void send(@NotNull JsonRpcCall outMessage) {
        Intrinsics.checkParameterIsNotNull(outMessage, "outMessage");
        this.sendInternal(outMessage, (ResponseListener)null);
    }

    /**
     * Called only after isChannelOpen returned true and any id was assigned; while
     * useDefaultListener is false, the listener is null for plain send.
     */
    protected abstract void sendWithListener(@NotNull JsonRpcCall outMessage, @Nullable ResponseListener listener);

    protected abstract boolean isChannelOpen();

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class StatusResponseMapper<T, R> implements Function {
        final JsonRpcCall outMessage;

        /**
         * For example, a reply with status text busy yields an error message ending in 'got: busy,
         * outMessage: ' followed by the call in quotes.
         */
        public final CompletableSource mapStatus(@NotNull InMessage inMessage) {
            Intrinsics.checkParameterIsNotNull(inMessage, "inMessage");
            return inMessage.isStatusOk() ? (CompletableSource)Completable.complete() : (CompletableSource)Completable.error((Throwable)(new RuntimeException("Invalid response expecting status OK but got: " + inMessage.getStatusText() + ", outMessage: '" + this.outMessage + '\'')));
        }

        @Override
        public Object apply(@NotNull Object t) {
            return this.mapStatus((InMessage)t);
        }

        StatusResponseMapper(JsonRpcCall outMessage) {
            this.outMessage = outMessage;
        }
    }

    private static final class ResponseMapper<T, R> implements Function {
        final JsonRpcCall outMessage;

        @NotNull
        public final Single<InMessage> mapResponse(@NotNull InMessage c3LInMessage) {
            Intrinsics.checkParameterIsNotNull(c3LInMessage, "c3LInMessage");
            return c3LInMessage.isStatusOk() ? Single.just(c3LInMessage) : Single.error((Throwable)(new RuntimeException("Invalid response expecting status OK but got: " + c3LInMessage.getStatusText() + ", outMessage: '" + this.outMessage + '\'')));
        }

        @Override
        public Object apply(@NotNull Object t) {
            return this.mapResponse((InMessage)t);
        }

        ResponseMapper(JsonRpcCall outMessage) {
            this.outMessage = outMessage;
        }
    }
}
