package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.config.Config;
import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlatformSettings {
    private static long key;
    private static char[] table;
    private static int flowCounter;
    static final JedAILogger logger;
    private static int flowState;
    Config config;
    final Context context;
    private final AppFileResolver sessionStore;
    private final ConfigParser eventBus;

    static {
        flowState = 1;
        initTable();
        logger = JedAILogger.getLogger(PlatformSettings.class);
        int step = flowCounter + 123;
        flowState = step % 128;
        int parity = step % 2;
    }

    @Inject
    public PlatformSettings(Context context, AppFileResolver sessionStore, ConfigParser eventBus) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.eventBus = eventBus;
    }

    // Rebuilds a string by XOR-ing table entries with the key and the seed character.
    static String decode(char seed, int offset, int length) {
        int step = flowCounter + 103;
        flowState = step % 128;
        int parity = step % 2;
        char[] result = new char[length];
        int index = 0;
        int loopStep = flowCounter + 63;
        flowState = loopStep % 128;
        if (loopStep % 2 == 0) {}
        while ((index < length ? 31 : 4) == 31) {
            int nextStep = flowState + 33;
            flowCounter = nextStep % 128;
            if (nextStep % 2 != 0) {
                result[index] = (char) (int) (table[offset + index] * (index & key) / seed);
                index += 63;
                continue;
            }
            result[index] = (char) (int) (table[offset + index] ^ index * key ^ seed);
            index++;
        }
        return new String(result);
    }

    static void initTable() {
        table = new char[]{};
        key = -8065738813125614994L;
    }
}
