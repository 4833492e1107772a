/*
 * Creates threads whose names are a decoded prefix followed by a counter that starts at 1, so
 * every thread from one factory instance gets its own number.
 */
package com.fenronor.jedai.core.common;

import com.fenronor.jedai.core.internal.CharShuffler;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class JedAIAsyncTaskClosure4
implements ThreadFactory {
    private static long decodeKey = -3890933975488750264L;
    private final AtomicInteger threadCount = new AtomicInteger(1);

    JedAIAsyncTaskClosure4() {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement is atomic, so threads created concurrently never receive the same
        // suffix.
        return new Thread(runnable, decryptString("").intern() + this.threadCount.getAndIncrement());
    }

    // The first four characters of the shuffled array seed the XOR of the rest.
    private static String decryptString(String encoded) {
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        charArray = CharShuffler.shuffle(decodeKey, charArray);
        int n = 4;
        while (n < charArray.length) {
            int n2 = n % 4;
            // The key term is decodeKey times the distance past index 4, cut down to a char, so
            // every position gets a different mask; the four lead characters themselves are left
            // out of the returned text.
            charArray[n] = (char) ((long) charArray[n] ^ (long) charArray[n2] ^ decodeKey * (long) (n - 4));
            ++n;
        }
        return new String(charArray, 4, charArray.length - 4);
    }
}
