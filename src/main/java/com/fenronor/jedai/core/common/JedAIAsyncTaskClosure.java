package com.fenronor.jedai.core.common;

import com.fenronor.jedai.core.internal.IndexUtil;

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
        this.task.postResult(object);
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
                    int firstRow = IndexUtil.divide(first, width);
                    int firstColumn = IndexUtil.remainder(first, width);
                    int secondRow = IndexUtil.divide(second, width);
                    int secondColumn = IndexUtil.remainder(second, width);
                    if (firstColumn == secondColumn) {
                        int newFirstRow = IndexUtil.wrapDecrement(firstRow, width);
                        int newSecondRow = IndexUtil.wrapDecrement(secondRow, width);
                        int firstIndex = IndexUtil.linearIndex(newFirstRow, firstColumn, width);
                        int secondIndex = IndexUtil.linearIndex(newSecondRow, secondColumn, width);
                        output[index] = lookup[firstIndex];
                        output[index + 1] = lookup[secondIndex];
                    } else if (firstRow == secondRow) {
                        int newFirstColumn = IndexUtil.wrapDecrement(firstColumn, width);
                        int newSecondColumn = IndexUtil.wrapDecrement(secondColumn, width);
                        int firstIndex = IndexUtil.linearIndex(firstRow, newFirstColumn, width);
                        int secondIndex = IndexUtil.linearIndex(secondRow, newSecondColumn, width);
                        output[index] = lookup[firstIndex];
                        output[index + 1] = lookup[secondIndex];
                    } else {
                        int firstIndex = IndexUtil.linearIndex(firstRow, secondColumn, width);
                        int secondIndex = IndexUtil.linearIndex(secondRow, firstColumn, width);
                        output[index] = lookup[firstIndex];
                        output[index + 1] = lookup[secondIndex];
                    }
                }
            }
        }
        return new String(output);
    }
}
