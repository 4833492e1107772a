package com.fenronor.jedai.core.common;

import com.fenronor.jedai.core.internal.IntMath;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class JedAIAsyncTaskClosure
extends FutureTask {
    private static char keyChar = '\u0005';
    private static char[] table = {};
    private JedAIAsyncTask task;

    JedAIAsyncTaskClosure(JedAIAsyncTask jedAIAsyncTask, Callable callable) {
        super(callable);
        this.task = jedAIAsyncTask;
    }

    @Override
    protected final void done() {
        Object object;
        try {
            object = this.get();
        }
        catch (InterruptedException interruptedException) {
            return;
        }
        catch (ExecutionException executionException) {
            throw new RuntimeException(decryptString("", 50, (byte) 2).intern(), executionException.getCause());
        }
        catch (CancellationException cancellationException) {
            object = null;
        }
        JedAIAsyncTask.access$4400(this.task, object);
    }

    // Decodes character pairs through a square lookup table of width keyChar.
    private static String decryptString(String encoded, int length, byte shift) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] lookup = table;
        char width = keyChar;
        char[] output = new char[length];
        if (length % 2 != 0) {
            length--;
            output[length] = (char) (input[length] - shift);
        }
        if (length > 1) {
            for (int index = 0; index < length; index += 2) {
                char first = input[index];
                char second = input[index + 1];
                if (first == second) {
                    output[index] = (char) (first - shift);
                    output[index + 1] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.divide(first, width);
                    int firstColumn = IntMath.remainder(first, width);
                    int secondRow = IntMath.divide(second, width);
                    int secondColumn = IntMath.remainder(second, width);
                    if (firstColumn == secondColumn) {
                        int newFirstRow = IntMath.wrapDecrement(firstRow, width);
                        int newSecondRow = IntMath.wrapDecrement(secondRow, width);
                        int firstIndex = IntMath.linearIndex(newFirstRow, firstColumn, width);
                        int secondIndex = IntMath.linearIndex(newSecondRow, secondColumn, width);
                        output[index] = lookup[firstIndex];
                        output[index + 1] = lookup[secondIndex];
                    } else if (firstRow == secondRow) {
                        int newFirstColumn = IntMath.wrapDecrement(firstColumn, width);
                        int newSecondColumn = IntMath.wrapDecrement(secondColumn, width);
                        int firstIndex = IntMath.linearIndex(firstRow, newFirstColumn, width);
                        int secondIndex = IntMath.linearIndex(secondRow, newSecondColumn, width);
                        output[index] = lookup[firstIndex];
                        output[index + 1] = lookup[secondIndex];
                    } else {
                        int firstIndex = IntMath.linearIndex(firstRow, secondColumn, width);
                        int secondIndex = IntMath.linearIndex(secondRow, firstColumn, width);
                        output[index] = lookup[firstIndex];
                        output[index + 1] = lookup[secondIndex];
                    }
                }
            }
        }
        return new String(output);
    }
}
