/*
 * Base for clients of remote service objects. Each instance has a name and an optional parent, so
 * its full name is a dotted path: a parent "Map" with a child "View" gives "Map.View". Every send
 * helper wraps this object, the method name and a copy of the arguments in a JsonRpcCall and hands
 * it to the shared MessageSender. The helpers differ only in how the reply comes back: a stream, a
 * Completable, a Single, a blocking status, a boolean, or nothing at all. The second group of
 * methods are aliases that delegate to the first group.
 */
package com.sysator.cor3.services;

import com.sysator.cor3.client.MessageSender;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonRpcCall;
import com.sysator.cor3.value.JsonString;
import com.sysator.cor3.value.NamedValue;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServiceObject implements NamedValue {

    @NotNull
    protected final MessageSender getCor3Mux() {
        return this.cor3Mux;
    }

    /**
     * Null for a top-level object; both getFullName and appendTo walk up this chain.
     */
    @Nullable
    private final NamedValue parent;
    @NotNull
    private final MessageSender cor3Mux;

    @Override
    @NotNull
    public JsonString getName() {
        return this.objectName;
    }

    /**
     * Wrapped once at construction; getName and getKey both return this instance.
     */
    private final JsonString objectName;

    /**
     * Creates a top-level object, with no parent and no prefix in its full name.
     */
    public ServiceObject(@NotNull String name, @NotNull MessageSender cor3Mux) {
        this(null, name, cor3Mux);

    }

    @Override
    @NotNull
    public String getFullName() {
        // The name is built recursively: a chain of three objects "A", "B" and "C" yields "A.B"
        // and then "A.B.C".
        if (this.parent == null) {
            return getName().getValue();
        } else {
            // A fixed locale keeps the dotted name independent of the device's default locale.
            Locale ENGLISH = Locale.ENGLISH;
            Object[] args = new Object[]{this.parent.getFullName(), getName().getValue()};
            return String.format(ENGLISH, "%s.%s", Arrays.copyOf(args, args.length));
        }
    }

    @NotNull
    public String toString() {
        return getFullName();
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb, int i) {
        appendTo(sb);
    }

    @Override
    public void appendTo(@NotNull StringBuilder sb) {
        // Writes the same text as getFullName, but straight into sb, without building intermediate
        // strings for each level.
        NamedValue parent = this.parent;
        if (parent != null) {
            parent.appendTo(sb);
            sb.append(".");
        }
        sb.append(getName().getValue());
    }

    @NotNull() protected final Flowable<InMessage> send(@NotNull() final String methodName, @NotNull() final
    Object... arguments) {
        // The argument array is copied, so the call holds its own array; the reply arrives as a
        // stream of messages.
        return getCor3Mux().streamResponses(new JsonRpcCall(this, methodName, Arrays.copyOf(arguments, arguments.length)));
    }

    public ServiceObject(@Nullable() final NamedValue parent, @NotNull() final String name, @NotNull() final
    MessageSender cor3Mux) {
        this.parent = parent;
        this.cor3Mux = cor3Mux;
        objectName = new JsonString(name);

    }

    protected final void sendVoid(@NotNull() final String methodName, @NotNull() final Object... arguments) {
        cor3Mux.send(new JsonRpcCall(this, methodName, Arrays.copyOf(arguments, arguments.length)));
    }

    protected final boolean sendChecked(@NotNull() final String methodName, @NotNull() final Object... arguments) {
        return cor3Mux.sendChecked(new JsonRpcCall(this, methodName, Arrays.copyOf(arguments, arguments.length)));
    }

    @NotNull() protected final Completable sendForStatusRx(@NotNull() final String methodName, @NotNull() final
    Object... arguments) {
        return cor3Mux.sendForStatusRx(new JsonRpcCall(this, methodName, Arrays.copyOf(arguments, arguments.length)));
    }

    @NotNull() protected final Single<InMessage> sendLastOrError(@NotNull() final String methodName, @NotNull() final
    Object... arguments) {
        return cor3Mux.sendLastOrError(new JsonRpcCall(this, methodName, Arrays.copyOf(arguments, arguments.length)));
    }

    @NotNull() protected final InMessage sendForStatus(@NotNull() final String methodName, @NotNull() final
    Object... arguments) {
        return cor3Mux.sendForStatus(new JsonRpcCall(this, methodName, Arrays.copyOf(arguments, arguments.length)));
    }

    @NotNull() protected final Single<InMessage> sendAndVerify(@NotNull() final String methodName, @NotNull() final
    Object... arguments) {
        return cor3Mux.sendAndVerify(new JsonRpcCall(this, methodName, Arrays.copyOf(arguments, arguments.length)));
    }

    /**
     * Runs the call synchronously and fails when the response is not successful.
     */
    protected final void execute(@NotNull() final String methodName, @NotNull() final Object... arguments) {
        // Blocks until the status reply arrives. A non-OK status throws, and the message names the
        // full path, the method, the arguments as a list and the raw reply text.
        InMessage result = sendForStatus(methodName, Arrays.copyOf(arguments, arguments.length));
        if (!result.isStatusOk()) {
            throw new RuntimeException("Unable to execute '" + getFullName() + "." + methodName + " (" + kotlin.collections.ArraysKt.toList(arguments) + ")'" + "." +
                    " " + "Response: " + result.getRawText());
        }
    }
    /**
     * The key and the name are the same JsonString.
     */
    @Override
    @NotNull
    public JsonString getKey() {
        return getName();
    }

    @Override
    @NotNull
    public String getLabel() {
        return getFullName();
    }

    /**
     * Indentation is not applied; it delegates to the flat appendTo.
     */
    @Override
    public void appendIndented(@NotNull StringBuilder sb, int indent) {
        appendTo(sb, indent);
    }

    /**
     * Another accessor for the same sender as getCor3Mux.
     */
    @NotNull
    protected final MessageSender getMux() {
        return getCor3Mux();
    }

    /** Blocking call whose non-OK status throws. */
    protected final void invoke(@NotNull final String methodName, @NotNull final Object... arguments) {
        execute(methodName, arguments);
    }

    /** Fire-and-forget (id 0): no reply is awaited. */
    protected final void sendCommand(@NotNull final String methodName, @NotNull final Object... arguments) {
        sendVoid(methodName, arguments);
    }

    /** Blocking call: whether the status is OK. */
    protected final boolean sendQuery(@NotNull final String methodName, @NotNull final Object... arguments) {
        return sendChecked(methodName, arguments);
    }

    /**
     * Streaming call; each reply message is emitted as it arrives.
     */
    @NotNull
    protected final Flowable<InMessage> sendRequest(@NotNull final String methodName, @NotNull final Object... arguments) {
        return send(methodName, arguments);
    }

    /**
     * Completes or fails according to the reply status.
     */
    @NotNull
    protected final Completable sendCompletable(@NotNull final String methodName, @NotNull final Object... arguments) {
        return sendForStatusRx(methodName, arguments);
    }

    /**
     * Emits the reply only after sendAndVerify checks it on the sender side.
     */
    @NotNull
    protected final Single<InMessage> sendForOkStatusRx(@NotNull final String methodName, @NotNull final Object... arguments) {
        return sendAndVerify(methodName, arguments);
    }

    /** Blocking call: the final status line, whatever its code. */
    @NotNull
    protected final InMessage sendSync(@NotNull final String methodName, @NotNull final Object... arguments) {
        return sendForStatus(methodName, arguments);
    }
}
