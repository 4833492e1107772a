/*
 * Supplies an AlarmManager: get asks the module's getAlarmManager for one built from the Context
 * that contextProvider returns, then passes it through Preconditions.checkNotNull. When the module
 * returns null, that check throws with a message produced by decode from cipherData and cipherKey.
 * Instances come only from create, because the constructor is private, and create stores both
 * collaborators without checking them.
 */
package com.fenronor.jedai.core.internal;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmManagerFactory implements Factory {
    private static char[] cipherData = {};
    private static long cipherKey = -7963584808366756074L;
    private final AlarmManagerHelper module;
    private final Provider<Context> contextProvider;

    private AlarmManagerFactory(AlarmManagerHelper module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static AlarmManagerFactory create(AlarmManagerHelper module, Provider<Context> contextProvider) {
        return new AlarmManagerFactory(module, contextProvider);
    }

    @Override
    public final Object get() {
        // The message is decoded before the null check runs, so decode executes on every get, even
        // when the manager is non-null.
        AlarmManager provideAlarmManager = Preconditions.checkNotNull(this.module.getAlarmManager(this.contextProvider.get()), decode('\ucae5', 0, 56).intern());
        return provideAlarmManager;
    }

    // Decodes an obfuscated string from a slice of the cipher data.
    private static String decode(char key, int offset, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // By Java precedence, i times cipherKey is computed first, then XORed in long
            // arithmetic with the stored char and with key; the cast keeps only the low 16 bits.
            result[i] = (char) (cipherData[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(result);
    }
}
