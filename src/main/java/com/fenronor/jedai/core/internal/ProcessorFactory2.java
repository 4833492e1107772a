/*
 * Dagger factory that produces a PoiTracker by handing six provider values (update manager,
 * weighter, location filter, state store, listener registry, timestamp source) to
 * ServiceModule4.providePoiTracker. The result goes through Preconditions.checkNotNull with a
 * message built by deriveText, which runs char pairs through TeaDecipher.decipher using the four
 * static key chars. The static lastValue and counter fields are advanced modulo 128 in create, get
 * and deriveText and only choose branches.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessorFactory2 implements Factory {
    private static int lastValue;
    /**
     * The module instance whose providePoiTracker method does the construction; it is held
     * directly rather than through a Provider.
     */
    private final ServiceModule4 module;
    private final Provider<ListenerRegistry2> fifthProvider;
    private final Provider<LocationFilter> thirdProvider;
    private final Provider<PoiUpdateManager> firstProvider;
    private final Provider<TimestampSource> sixthProvider;
    private final Provider<PoiWeighter> secondProvider;
    private final Provider<PoiStateStore> fourthProvider;

    private static int counter = 1;
    /**
     * The four key chars are passed to TeaDecipher in C, A, D, B order, not in declaration order.
     */
    private static char keyCharA = '\uE9C6';
    private static char keyCharB = '\uFFFC';
    private static char keyCharC = '\u747C';
    private static char keyCharD = '\uED35';

    private ProcessorFactory2(ServiceModule4 module, Provider<PoiUpdateManager> poiUpdateManagerProvider, Provider<PoiWeighter> poiWeighterProvider, Provider<LocationFilter> locationFilterProvider, Provider<PoiStateStore> poiStateStoreProvider, Provider<ListenerRegistry2> listenerRegistryProvider, Provider<TimestampSource> timestampSourceProvider) {
        super();
        this.module = module;
        // The provider fields are numbered by the order in which providePoiTracker takes their
        // values.
        this.firstProvider = poiUpdateManagerProvider;
        this.secondProvider = poiWeighterProvider;
        this.thirdProvider = locationFilterProvider;
        this.fourthProvider = poiStateStoreProvider;
        this.fifthProvider = listenerRegistryProvider;
        this.sixthProvider = timestampSourceProvider;
        return;
    }

    public static ProcessorFactory2 create(ServiceModule4 module, Provider<PoiUpdateManager> poiUpdateManagerProvider, Provider<PoiWeighter> poiWeighterProvider, Provider<LocationFilter> locationFilterProvider, Provider<PoiStateStore> poiStateStoreProvider, Provider<ListenerRegistry2> listenerRegistryProvider, Provider<TimestampSource> timestampSourceProvider) {
        ProcessorFactory2 factory = new ProcessorFactory2(module, poiUpdateManagerProvider, poiWeighterProvider, locationFilterProvider, poiStateStoreProvider, listenerRegistryProvider, timestampSourceProvider);
        int step = lastValue + 87;
        counter = step % 128;
        int parity = step % 2;
        return factory;
    }

    @Override
    public final Object get() {
        int step = lastValue + 43;
        counter = step % 128;
        int parity = step % 2;
        ServiceModule4 serviceModule = this.module;
        Provider<PoiUpdateManager> poiUpdateManagerProvider = this.firstProvider;
        Provider<PoiWeighter> poiWeighterProvider = this.secondProvider;
        Provider<LocationFilter> locationFilterProvider = this.thirdProvider;
        Provider<PoiStateStore> poiStateStoreProvider = this.fourthProvider;
        Provider<ListenerRegistry2> listenerRegistryProvider = this.fifthProvider;
        Provider<TimestampSource> timestampSourceProvider = this.sixthProvider;
        // All six providers are resolved on every call, and the null-check message is decoded each
        // time even when the tracker is non-null; a null result throws NullPointerException
        // carrying that message.
        PoiTracker poiTracker = Preconditions.checkNotNull(serviceModule.providePoiTracker(poiUpdateManagerProvider.get(), poiWeighterProvider.get(), locationFilterProvider.get(), poiStateStoreProvider.get(), listenerRegistryProvider.get(), timestampSourceProvider.get()), deriveText("").intern());

        int step2 = counter + 39;
        lastValue = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 0) {
            return poiTracker;
        }
        int fail = 21 / 0;
        return poiTracker;
    }

    // Decodes an obfuscated string constant; the first decoded char holds the length.
    private static String deriveText(String value) {
        char[] pointer;
        int step = counter + 25;
        lastValue = step % 128;
        int parity = step % 2;
        if (value != null) {
            int step2 = counter + 109;
            lastValue = step2 % 128;
            int parity2 = step2 % 2;
            pointer = value.toCharArray();
            int step3 = counter + 41;
            lastValue = step3 % 128;
        } else pointer = null;

        // The output keeps the input's length; the input must have an even length, since
        // pointer[index + 1] is read on each pass.
        char[] chars = new char[pointer.length];
        char[] chars2 = new char[2];
        int index = 0;
        while (index < pointer.length) {
            chars2[0] = pointer[index];
            chars2[1] = pointer[index + 1];
            // chars2 is the reused two-char working block; its deciphered contents are copied out
            // before the next pair overwrites it.
            TeaDecipher.decipher(chars2, keyCharC, keyCharA, keyCharD, keyCharB);
            chars[index] = chars2[0];
            chars[index + 1] = chars2[1];
            index += 2;
        }
        // The first decoded char is a length prefix, not text; if it decodes to 5, chars 1 to 5
        // form the result, and the length must fit in the remaining chars or the String
        // constructor throws.
        char length = chars[0];
        return new String(chars, 1, length);
    }
}
