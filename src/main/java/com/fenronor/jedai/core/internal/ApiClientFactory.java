/*
 * Supplies a DevTools object for dependency injection. create stores a CoreModule2 and two
 * providers; each get call fetches a LocationVisitListener and a PoiDao from those providers and
 * passes them to CoreModule2.provideDevTools. The static counters flowIndex and flowState are
 * shared by all instances and rewritten on every call, and both branches of each test in create
 * return the same object.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.DevTools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Factory {
    private final CoreModule2 apiModule;

    /**
     * Both providers are queried anew on every get, so any scoping or reuse of their values is
     * left to the providers themselves.
     */
    private final Provider<LocationVisitListener> configProvider;

    private static int flowIndex = 1;

    /**
     * Each counter is always rewritten modulo 128, so it stays within 0 to 127; flowIndex starts
     * at 1 and flowState at 0.
     */
    private static int flowState;
    private static long decodeKey = 934631201402602611L;

    private final Provider<PoiDao> clientProvider;

    private ApiClientFactory(CoreModule2 apiModule,
                             Provider<LocationVisitListener> configProvider,
                             Provider<PoiDao> clientProvider) {
        this.apiModule = apiModule;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
    }

    public static ApiClientFactory create(CoreModule2 apiModule,
                                          Provider<LocationVisitListener> configProvider,
                                          Provider<PoiDao> clientProvider) {
        ApiClientFactory result = new ApiClientFactory(apiModule, configProvider, clientProvider);
        // With the starting flowIndex of 1, this gives (1 + 109) % 128 = 110.
        flowState = (flowIndex + 109) % 128;
        if (flowState % 2 != 0) {

            return result;

        }
        return result;
    }

    @Override
    public final Object get() {
        flowIndex = (flowState + 89) % 128;
        DevTools devTools;
        if ((flowIndex % 2 == 0 ? 1 : 0) != 1) {
            CoreModule2 module = this.apiModule;
            LocationVisitListener apiConfig = this.configProvider.get();
            PoiDao httpClientConfig = this.clientProvider.get();
            // checkNotNull throws NullPointerException, with the text from decode as its message,
            // if provideDevTools returns null.
            devTools = Preconditions.checkNotNull(module.provideDevTools(apiConfig, httpClientConfig),
                                                  decode("").intern());
        } else {
            CoreModule2 module = this.apiModule;
            LocationVisitListener apiConfig = this.configProvider.get();
            PoiDao httpClientConfig = this.clientProvider.get();
            devTools = Preconditions.checkNotNull(module.provideDevTools(apiConfig, httpClientConfig),
                                                  decode("").intern());
            int i = 9 / 0;
        }
        flowState = (flowIndex + 123) % 128;
        if (flowState % 2 != 0) {

            return devTools;

        }
        return devTools;
    }

    // Decodes an obfuscated string constant; the first char is the key seed.
    private static String decode(String str) {
        flowIndex = (flowState + 65) % 128;
        int i = 1;
        // A null str leaves b null, so reading b[0] then throws NullPointerException.
        char[] b = (char[]) (str != null ? str.toCharArray() : str);
        char c = b[0];
        // The output is one char shorter than the input because the first char serves only as the
        // seed, so a 6-char input gives 5 chars.
        char[] decoded = new char[b.length - 1];
        flowState = (flowIndex + 43) % 128;
        while (i < b.length) {
            flowIndex = (flowState + 23) % 128;
            if (flowIndex % 2 == 0) {
                decoded[i + 0] = (char) ((b[i] & (i / c)) | decodeKey);
                i += 2;
            } else {
                // Char i is XORed with (i * seed) ^ decodeKey, narrowed to its low 16 bits, and
                // stored one place earlier.
                decoded[i - 1] = (char) (b[i] ^ ((i * c) ^ decodeKey));
                i++;
            }
        }
        return new String(decoded);
    }
}
