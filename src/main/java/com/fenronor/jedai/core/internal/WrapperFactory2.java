/*
 * Dagger factory that asks ProvidersModule2.provide to turn a LocationServiceController into a
 * CollectionLifecycle, and rejects a null result through Preconditions.checkNotNull with a message
 * produced by deriveText. deriveText unpacks int pairs into chars the same way
 * LocationProviderImpl does, keyed by this class's own static salt. The static lastValue and
 * lastValue2 counters are updated modulo 128 in every method and only select branches.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WrapperFactory2 implements Factory {
    private final ProvidersModule2 module;
    private final Provider<LocationServiceController> dependencyProvider;

    private static int lastValue;
    /**
     * Key material for deriveText; it is cloned on each use, so the stored array keeps its initial
     * contents.
     */
    private static int[] salt;
    private static int lastValue2;

    static {
        lastValue = 1;
        salt = new int[]{};
        lastValue2 = 0;
    }

    private WrapperFactory2(ProvidersModule2 module, Provider<LocationServiceController> dependencyProvider) {
        super();
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    public static WrapperFactory2 create(ProvidersModule2 module, Provider<LocationServiceController> dependencyProvider) {
        WrapperFactory2 factory = new WrapperFactory2(module, dependencyProvider);
        int step = lastValue2 + 41;
        lastValue = step % 128;
        int parity = step % 2;
        return factory;
    }

    @Override
    public final Object get() {
        int step = lastValue + 49;
        lastValue2 = step % 128;
        CollectionLifecycle alarmable;
        int[] values;
        int length;
        if ((step % 2 != 0 ? 13 : 11) != 11) {
            // Both branches call provide the same way; they differ only in the message length, 54
            // when the step is odd and 56 when it is even.
            alarmable = this.module.provide(this.dependencyProvider.get());
            values = new int[]{};
            length = 54;
        } else {
            alarmable = this.module.provide(this.dependencyProvider.get());
            values = new int[]{};
            length = 56;
        }
        // The message is decoded on every call, whether or not the value is null; a null from
        // provide throws NullPointerException carrying that text.
        CollectionLifecycle checked = Preconditions.checkNotNull(alarmable, deriveText(values, length).intern());
        int step2 = lastValue + 115;
        lastValue2 = step2 % 128;
        if ((step2 % 2 != 0 ? 12 : 60) != 60) {
            int size = ((Object[]) null).length;
            return checked;
        }
        return checked;
    }

    // Decodes an obfuscated string constant.
    private static String deriveText(int[] values, int length) {
        int step = lastValue + 97;
        lastValue2 = step % 128;
        int parity = step % 2;
        char[] buf = new char[4];
        char[] buf2 = new char[values.length << 1];
        int[] skey = salt.clone();
        // values is read in pairs, so it must hold an even number of ints; each pair yields four
        // chars, written at twice the pair's index.
        for (int index = 0; (index < values.length ? 26 : 91) == 26; index += 2) {
            buf[0] = (char) (values[index] >> 16);
            buf[1] = (char) values[index];
            int next = index + 1;
            buf[2] = (char) (values[next] >> 16);
            buf[3] = (char) values[next];
            // processBlock works on buf with the cloned key; its four chars are copied out before
            // the next pair refills buf.
            BlowfishCipher.processBlock(buf, skey, false);
            int pos = index << 1;
            buf2[pos] = buf[0];
            buf2[pos + 1] = buf[1];
            buf2[pos + 2] = buf[2];
            buf2[pos + 3] = buf[3];
        }
        // Only the first length chars are kept; with six ints the buffer holds 12 chars, so a
        // length above 12 throws StringIndexOutOfBoundsException.
        String text = new String(buf2, 0, length);
        int step2 = lastValue + 7;
        lastValue2 = step2 % 128;
        int parity2 = step2 % 2;
        return text;
    }
}
