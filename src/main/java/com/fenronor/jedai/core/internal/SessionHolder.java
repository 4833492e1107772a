/*
 * Keeps a ClusterEngine privately and exposes a SessionStore and a TokenSource as public final
 * fields. The static decodeString turns pairs of ints into text through
 * BlowfishCipher.processBlock, using a copy of keyTable, which the static block fills before LOG
 * is created.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

public class SessionHolder {
    private static int[] keyTable;
    public static final JedAILogger LOG;

    private final ClusterEngine tracker;
    public final SessionStore resolver;
    public final TokenSource dispatcher;

    static {
        initKeyTable();
        LOG = JedAILogger.getLogger(SessionHolder.class);
    }

    public SessionHolder(ClusterEngine clusterEngine, SessionStore clusterStore, TokenSource clusterStore2) {
        tracker = clusterEngine;
        resolver = clusterStore;
        dispatcher = clusterStore2;
    }

    public static String decodeString(int[] keys, final int length) {
        final char[] plainBuf = new char[4];

        // Each int carries two chars, high 16 bits first, so the buffer is twice the key count;
        // for example, 4 ints give 8 chars.
        final char[] out = new char[keys.length << 1];
        // processBlock receives a clone, so whatever it does to the array never reaches keyTable.
        final int[] keyExpansion = keyTable.clone();

        // Steps two ints at a time, so keys.length must be even or keys[i + 1] throws.
        for (int i = 0; i < keys.length; i += 2) {
            plainBuf[0] = (char) (keys[i] >> 16);
            plainBuf[1] = (char) keys[i];
            plainBuf[2] = (char) (keys[i + 1] >> 16);
            plainBuf[3] = (char) keys[i + 1];
            BlowfishCipher.processBlock(plainBuf, keyExpansion, false);
            final int j = i << 1;
            out[j] = plainBuf[0];
            out[j + 1] = plainBuf[1];
            out[j + 2] = plainBuf[2];
            out[j + 3] = plainBuf[3];
        }

        // length must not exceed twice keys.length; a smaller value trims trailing chars.
        return new String(out, 0, length);
    }

    static void initKeyTable() {
        keyTable = new int[]{};
    }
}
