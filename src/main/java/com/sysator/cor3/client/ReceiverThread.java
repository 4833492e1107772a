/*
 * Routes incoming text on its own thread. enqueue appends raw messages to a shared list and wakes
 * the run loop, which parses each one in arrival order and hands it to the listener registered
 * under its invoke id. nextInvokeId reuses released ids before counting upward, and an id returns
 * to the pool once its last reply has been delivered. The list, the listener map and the id pool
 * each use their own lock.
 */
package com.sysator.cor3.client;

import android.os.ConditionVariable;
import android.util.SparseArray;

import com.sysator.cor3.value.InMessage;
import com.sysator.log.LoggerFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReceiverThread extends Thread {
    public static final Companion Companion = new Companion(null);
    private final ArrayList<String> pendingMessages;

    private final ConditionVariable condition;
    private int invokeCounter;
    private final HashSet<Integer> freeInvokeIds;
    private final SparseArray<ResponseListener> listeners;
    @NotNull
    private final AtomicBoolean running;

    @Override
    public void run() {
        LoggerFactory.d("Cor3MUX_ST", "started with priority set to %d", new Object[]{this.getPriority()});
        this.running.set(true);

        while(true) {
            // Thread.interrupted clears the interrupt flag as it checks it; the loop also stops
            // when running turns false.
            while(this.running.get() && !Thread.interrupted()) {
                String message = null;
                synchronized(this.pendingMessages) {
                    if (this.pendingMessages.size() > 0) {
                        // Taking index 0 keeps messages in the order in which enqueue added them.
                        message = this.pendingMessages.remove(0);
                    }
                }

                if (message == null) {
                    // Close comes after block, not before. If enqueue opens the condition between
                    // the empty check and block, block returns at once, and the list is checked
                    // again after closing, so no message waits unseen.
                    this.condition.block();
                    this.condition.close();
                } else {
                    this.dispatch(message);
                }
            }

            return;
        }
    }

    /**
     * Freed ids are reused first, in HashSet order; otherwise the counter advances from 1, which
     * keeps 0 for calls that expect no reply. For example, after ids 1, 2 and 3 and a release of
     * 2, the next two calls get 2 and then 4.
     */
    public final int nextInvokeId() {
        synchronized(this.freeInvokeIds) {
            int invokeId;
            if (this.freeInvokeIds.isEmpty()) {
                ++this.invokeCounter;
                invokeId = this.invokeCounter;
            } else {
                Iterator<Integer> iterator = this.freeInvokeIds.iterator();
                Intrinsics.checkExpressionValueIsNotNull(iterator, "reusableInvokeIDs.iterator()");
                Object next = iterator.next();
                Intrinsics.checkExpressionValueIsNotNull(next, "iterator.next()");
                invokeId = ((Number)next).intValue();
                iterator.remove();
            }

            return invokeId;
        }
    }

    public final void registerListener(@Nullable Integer invokeId, @Nullable ResponseListener listener) {
        // Id 0, a null id or a null listener is ignored, and a second listener under the same id
        // replaces the first.
        if (invokeId != null && invokeId != 0 && listener != null) {
            synchronized(this.listeners) {
                this.listeners.put(invokeId.intValue(), listener);
            }
        }

    }

    public final void releaseInvokeId(@Nullable Integer invokeId) {
        // Id 0 never enters the pool; releasing an id twice leaves one entry, since the pool is a
        // set.
        if (invokeId != null && invokeId != 0) {
            synchronized(this.freeInvokeIds) {
                this.freeInvokeIds.add(invokeId);
            }
        }

    }

    public final void enqueue(@NotNull String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        synchronized(this.pendingMessages) {
            this.pendingMessages.add(message);
        }

        // Opened after the add, so a woken loop finds the message.
        this.condition.open();
    }

    private final void dispatch(String message) {
        LoggerFactory.d("Cor3MSG_RX", message);
        InMessage inMessage = new InMessage(message);
        int invokeId = inMessage.getInvokeId();
        if (invokeId != 0) {
            boolean isLast = inMessage.isLast();
            ResponseListener listener;
            synchronized(this.listeners) {
                listener = this.listeners.get(invokeId);
            }

            // The listener runs on this thread outside the lock. After the reply flagged last, its
            // entry is removed and its id is released for reuse.
            if (listener != null) {
                listener.onMessage(inMessage);
                if (isLast) {
                    synchronized(this.listeners) {
                        this.listeners.remove(invokeId);
                    }

                    this.releaseInvokeId(Integer.valueOf(invokeId));
                }

            } else {
                // A message with an unknown id is logged and dropped; the receiver thread keeps running.
                LoggerFactory.d("Cor3MUX_ST", "Invalid invoke id received: %s", new Object[]{message});
            }
        }
    }

    public ReceiverThread() {
        this.pendingMessages = new ArrayList();
        this.condition = new ConditionVariable();
        this.freeInvokeIds = new HashSet();
        this.listeners = new SparseArray();
        this.running = new AtomicBoolean(false);
        this.setName(ReceiverThread.class.getName());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
