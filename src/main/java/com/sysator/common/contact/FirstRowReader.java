/*
 * Runs a reading function on the first row of a cursor and returns its value, closing the cursor
 * in every case; queryDetails uses its shared instance to read one value per contact query.
 */
package com.sysator.common.contact;

import android.database.Cursor;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.Closeable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FirstRowReader extends Lambda implements Function2 {
    public static final FirstRowReader INSTANCE;

    @Override
    public Object invoke(Object cursor, Object block) {
        // Bridges the untyped two-argument function interface to firstOrNull by casting both
        // arguments.
        return firstOrNull((Cursor) cursor, (Function1) block);
    }

    /**
     * Reads the first row of the cursor with the given block and closes the cursor afterwards.
     */
    @Nullable
    public final <E> E firstOrNull(@Nullable Cursor receiver, @NotNull Function1<? super Cursor, ? extends E> block) {
        Intrinsics.checkParameterIsNotNull(block, "block");
        Object result = null;
        // A null cursor, such as one from a failed query, gives null without calling the block.
        if(receiver != null) {
            Closeable closeable = (Closeable) receiver;
            Throwable closeCause = (Throwable) null;

                try{
                    // An empty cursor also gives null, since moveToFirst fails and the block never
                    // runs.
                    if(receiver.moveToFirst()) {
                        result = block.invoke(receiver);
                    }
                } catch(Throwable exc) {
                    // The failure is kept so closing the cursor can attach it before it is
                    // rethrown.
                    closeCause = exc;
                    throw exc;
                } finally {
                    CloseableKt.closeFinally(closeable, closeCause);
                }
        }

        return (E) result;
}

    FirstRowReader(){
        super(2);
    }

static {
    INSTANCE = new FirstRowReader();
}
}
