/*
 * Supplies the Settings2 object that a ServiceModule5 provides, as a dagger Factory. create wraps
 * a module, and get asks that module for the service each time it is called. A null result is
 * rejected through Preconditions.checkNotNull, with a message built by decode. The static
 * branchState and branchCounter values are shared by every method and instance. Each call advances
 * one of them modulo 128 and uses its parity to pick a path.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProvidesFactory implements Factory {
    /**
     * Starts at 1. Every later write to it or to branchCounter is a positive sum taken modulo 128,
     * so both stay in 0..127.
     */
    private static int branchState = 1;
    /**
     * Subtracted from each char in decode after base is added. With base 274, a char c becomes c +
     * 94.
     */
    private static int charShift = 180;
    private static int branchCounter;
    /**
     * Fixed at construction and queried afresh on every get, so no provided service is cached
     * here.
     */
    private final ServiceModule5 module;

    /**
     * Private, so instances come only from create.
     */
    private ConfigProvidesFactory(ServiceModule5 serviceModule5) {
        this.module = serviceModule5;
    }

    public static ConfigProvidesFactory create(ServiceModule5 serviceModule5) {
        ConfigProvidesFactory configProvidesFactory = new ConfigProvidesFactory(serviceModule5);
        // With branchState 1, i is 120, which is even, so the check yields 4 and the new factory
        // is returned directly below.
        int i = branchState + 119;
        branchCounter = i % 128;
        if ((i % 2 != 0 ? 83 : 4) != 4) {
            try {
                int length = ((Object[]) null).length;
                return configProvidesFactory;
            } catch (Throwable e) {
                throw e;
            }
        }
        return configProvidesFactory;
    }

    @Override
    public final Object get() {
        // With branchState 1, i is 52 and even, so the ternary gives 1 and the first branch runs
        // with length 56, rotation 4 and base 274. An odd sum picks 84, 5 and 6519 instead.
        int i = branchState + 51;
        branchCounter = i % 128;
        Settings2 provideService;
        int length;
        int rotation;
        int base;
        if ((i % 2 != 0 ? 0 : 1) != 0) {
            provideService = module.provideService();
            length = 56;
            rotation = 4;
            base = 274;
        } else {
            provideService = module.provideService();
            length = 84;
            rotation = 5;
            base = 6519;
        }
        // checkNotNull hands back provideService unchanged when it is non-null and otherwise
        // throws NullPointerException with the decoded message. Interning makes repeated calls
        // share one String.
        Settings2 checked = Preconditions.checkNotNull(provideService,
                decode(length, rotation, base, false,
                "")
                .intern());
        // Feeds the counter written above back into branchState, so the next call can see a
        // different parity.
        int i4 = branchCounter + 77;
        branchState = i4 % 128;
        int i5 = i4 % 2;
        return checked;
    }

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its chars.
    private static String decode(int length, int rotation, int base, boolean reverse, String str) {
        char[] cs = (char[]) (str != null ? str.toCharArray() : str);
        // The output always has exactly length chars. On the step-by-one path the input must hold
        // at least that many.
        char[] cArr = new char[length];
        int i3 = 0;
        int i4 = 0;
        while (i4 < length) {
            int i5 = branchState + 71;
            branchCounter = i5 % 128;
            if (i5 % 2 != 0) {
                cArr[i4] = (char) (base >>> cs[i4]);
                cArr[i4] += charShift;
                i4 += 40;
                continue;
            }
            // Each char is moved by base minus charShift, wrapping within the 16-bit char range.
            // With base 274, 'A' (65) becomes 159.
            cArr[i4] = (char) (cs[i4] + base);
            cArr[i4] -= charShift;
            i4++;
        }
        // Rotates left by rotation places. For length 56 and rotation 4, chars 4..55 move to 0..51
        // and chars 0..3 move to 52..55.
        if (rotation > 0) {
            // The copy is needed because both arraycopy calls must read the pre-rotation order
            // while writing into cArr.
            char[] cArr2 = new char[length];
            System.arraycopy(cArr, 0, cArr2, 0, length);
            int i5 = length - rotation;
            System.arraycopy(cArr2, 0, cArr, i5, rotation);
            System.arraycopy(cArr2, rotation, cArr, 0, i5);
            int i6 = branchState + 89;
            branchCounter = i6 % 128;
            int i7 = i6 % 2;
        }
        char[] cArr3;
        // reverse true fills a new array back to front, while false returns the rotated buffer as
        // is. The only call in this class passes false.
        if ((reverse ? 39 : 10) != 10) {
            cArr3 = new char[length];
            int i5 = branchCounter + 113;
            branchState = i5 % 128;
            int i6 = i5 % 2;
            for (; (i3 < length ? 89 : 43) == 89; i3++) {
                int i7 = branchCounter + 77;
                branchState = i7 % 128;
                int i8 = i7 % 2;
                cArr3[i3] = cArr[length - i3 - 1];
            }
        } else {
            cArr3 = cArr;
        }
        return new String(cArr3);
    }
}
