/*
 * Injection factory that turns a DataCollector into a ConfigProvider. create stores a
 * BindingModule and a DataCollector provider. Each get fetches a fresh DataCollector, passes it to
 * BindingModule.bind and null-checks the result, using a message from decode. decode treats the
 * first char as a seed and XORs each later char with (i * seed) ^ decodeKey. The static counters
 * are rewritten on each call, and both branches of each test return the same value.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleValueFactory implements Factory {
    private static long decodeKey = -2334351388777299475L;

    private static int flowState;

    private final Provider<DataCollector> valueProvider;

    private static int flowIndex = 1;

    private final BindingModule module;

    private ModuleValueFactory(BindingModule module, Provider<DataCollector> valueProvider) {
        this.module = module;
        this.valueProvider = valueProvider;
    }

    public static ModuleValueFactory create(BindingModule module, Provider<DataCollector> valueProvider) {
        ModuleValueFactory result = new ModuleValueFactory(module, valueProvider);
        flowIndex = (flowState + 91) % 128;
        if (flowIndex % 2 != 0) {

            return result;

        }
        return result;
    }

    @Override
    public final Object get() {
        flowIndex = (flowState + 29) % 128;
        BindingModule appModule = this.module;
        DataCollector config = this.valueProvider.get();
        // checkNotNull throws NullPointerException with the decoded message if bind returns null,
        // so a missing binding fails here and not when it is first used.
        ConfigProvider binding = Preconditions.checkNotNull(appModule.bind(config), decode("").intern());
        flowIndex = (flowState + 9) % 128;
        if (flowIndex % 2 != 0) {

            return binding;

        }
        return binding;
    }

    // Decodes an obfuscated string constant; the first char is the key seed.
    private static String decode(String str) {
        Object source = str;
        flowState = (flowIndex + 79) % 128;
        // A null str breaks out of this block before toCharArray runs, so source stays null and
        // the later read of b[0] throws NullPointerException.
        convert:
        {
            if (flowState % 2 != 0) {
                int length = ((Object[]) null).length;
                if (str == null) {
                    break convert;
                }
            } else if (str == null) {
                break convert;
            }
            flowIndex = (flowState + 39) % 128;
            source = str.toCharArray();
        }
        char[] b = (char[]) source;
        int i = 1;
        char c = b[0];
        // The output drops the seed char, so a 6-char input yields 5 chars.
        char[] decoded = new char[b.length - 1];
        while (i < b.length) {
            flowIndex = (flowState + 43) % 128;
            // The long XOR result is narrowed to char, which keeps only its low 16 bits.
            decoded[i - 1] = (char) (b[i] ^ ((i * c) ^ decodeKey));
            i++;
        }
        return new String(decoded);
    }
}
