/*
 * Groups entities into Clusters by delegating to the native method d in the core-lib library,
 * which is loaded the first time cluster runs. A static flag records a successful load so later
 * calls skip loading. If loading fails, the error is logged, null is returned, and the next call
 * tries again. The static initializer sets the state decodeString reads before it creates the
 * logger.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClusterEngine {
    /**
     * These static counters are shared by every instance and method, and each update keeps them
     * between 0 and 127.
     */
    private static int scratchIndexA = 1;
    private static int scratchIndexB;
    /**
     * Set only after System.loadLibrary succeeds; while it is false, cluster attempts the load
     * again.
     */
    private static boolean nativeLoaded;
    /**
     * Grid width and lookup table read by decodeString; both are assigned in initDecodeState.
     */
    private static char decodeKey;
    private static char[] decodeTable;
    private static final JedAILogger LOGGER;

    static {
        // This must run first so that decodeKey and decodeTable are set before any string is
        // decoded.
        initDecodeState();
        LOGGER = JedAILogger.getLogger(ClusterEngine.class);
        int counter = ClusterEngine.scratchIndexA + 33;
        ClusterEngine.scratchIndexB = counter % 128;
        if (counter % 2 != 0) {
            int unused = 1 / 0;
        }
    }

    @Inject
    public ClusterEngine() {
        super();
    }

    /**
     * Returns null instead of throwing when the native library cannot be loaded, so callers must
     * handle a null result. The entities collection is copied into an Object array for the native
     * call, and proximity is passed through unchanged.
     */
    public final Clusters cluster(Collection<Entity> entities, double proximity) {
        int counter = ClusterEngine.scratchIndexB + 5;
        ClusterEngine.scratchIndexA = counter % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        if (!ClusterEngine.nativeLoaded) {
            try {
                System.loadLibrary("core-lib");
                ClusterEngine.nativeLoaded = true;
                ClusterEngine.scratchIndexA = (ClusterEngine.scratchIndexB + 61) % 128;
            }
            catch(UnsatisfiedLinkError e) {
                // Logs the link error with a message built by decodeString and leaves nativeLoaded
                // false.
                ClusterEngine.LOGGER.error(e, decodeString("", 25, (byte) 94).intern());
            }
        }

        if (ClusterEngine.nativeLoaded) {
            ClusterEngine.scratchIndexA = (ClusterEngine.scratchIndexB + 85) % 128;
            return this.d(entities.toArray(), proximity);
        }

        return null;
    }

    // Decodes an obfuscated string constant, two characters at a time.
    private static String decodeString(String encoded, int length, byte shift) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        char[] table = ClusterEngine.decodeTable;
        char tableSize = ClusterEngine.decodeKey;

        char[] buffer = new char[length];
        // An odd length leaves one character without a partner. That character is shifted down on
        // its own and excluded from the pair loop, so a length of 25 yields 12 pairs plus one
        // final single character.
        if (length % 2 != 0) {
            length--;
            buffer[length] = (char)(input[length] - shift);
        }

        if (length > 1) {
            ClusterEngine.scratchIndexB = (ClusterEngine.scratchIndexA + 25) % 128;
            int i = 0;
            while(i < length) {
                int counter = ClusterEngine.scratchIndexB + 113;
                ClusterEngine.scratchIndexA = counter % 128;
                boolean alternate;
                char ch1;
                char ch2;
                if (counter % 2 == 0) {
                    ch1 = input[i];
                    ch2 = input[i + 0];
                    alternate = ch1 == ch2;
                } else {
                    ch1 = input[i];
                    ch2 = input[i + 1];
                    alternate = ch1 == ch2;
                }

                // Two equal characters are each shifted down by shift, without using the table.
                if (alternate) {
                    ClusterEngine.scratchIndexA = (ClusterEngine.scratchIndexB + 109) % 128;
                    buffer[i] = (char)(ch1 - shift);
                    buffer[i + 1] = (char)(ch2 - shift);
                } else {
                    // Unequal characters are placed in a grid tableSize wide through IndexUtil,
                    // and the output characters are taken from decodeTable.
                    int r1 = IndexUtil.divide(ch1, tableSize);
                    int col1 = IndexUtil.remainder(ch1, tableSize);
                    int r2 = IndexUtil.divide(ch2, tableSize);
                    int col2 = IndexUtil.remainder(ch2, tableSize);
                    // If the two characters share a column, each takes the entry at its own
                    // wrapDecrement'd row. If they share a row, each takes its own wrapDecrement'd
                    // column. Otherwise the two swap columns and keep their rows.
                    if (col1 == col2) {
                        ClusterEngine.scratchIndexA = (ClusterEngine.scratchIndexB + 43) % 128;
                        int idx1 = IndexUtil.linearIndex(IndexUtil.wrapDecrement(r1, tableSize), col1, tableSize);
                        int idx2 = IndexUtil.linearIndex(IndexUtil.wrapDecrement(r2, tableSize), col2, tableSize);
                        buffer[i] = table[idx1];
                        buffer[i + 1] = table[idx2];
                    } else if (r1 == r2) {
                        int c1 = IndexUtil.wrapDecrement(col1, tableSize);
                        int c2 = IndexUtil.wrapDecrement(col2, tableSize);
                        int idx1 = IndexUtil.linearIndex(r1, c1, tableSize);
                        int idx2 = IndexUtil.linearIndex(r2, c2, tableSize);
                        buffer[i] = table[idx1];
                        buffer[i + 1] = table[idx2];
                    } else {
                        int idx1 = IndexUtil.linearIndex(r1, col2, tableSize);
                        int idx2 = IndexUtil.linearIndex(r2, col1, tableSize);
                        buffer[i] = table[idx1];
                        buffer[i + 1] = table[idx2];
                    }
                }

                i += 2;
                ClusterEngine.scratchIndexA = (ClusterEngine.scratchIndexB + 101) % 128;
            }
        }

        return new String(buffer);
    }

    /**
     * Implemented in core-lib; it can be called only after the library has loaded.
     */
    private native Clusters d(Object[] entities, double proximity);

    static void initDecodeState() {
        ClusterEngine.decodeKey = 4;
        ClusterEngine.decodeTable = new char[]{};
    }
}
