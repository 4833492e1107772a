/*
 * Asks ServiceModule3 for its Callbacks and passes the result through Preconditions.checkNotNull
 * with a message built by decodeText. Both branches in get() call provideService the same way and
 * differ only in the arguments given to decodeText. decodeText builds its string from the static
 * tables and from the keyA, keyB and keyC offsets.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModule_ProvideFactory implements Factory
{
    private static int stateIndex;

    private static int counter = 1;

    private static short[] keyTable;

    private static byte[] dataBytes = {  };

    private static int keyA = -105630426;

    private static int keyB = 64;

    private static int keyC = 897680140;

    /**
     * The module is fixed at creation, so each get() asks the same module and receives whatever
     * new object provideService returns.
     */
    private final ServiceModule3 module;

    private ServiceModule_ProvideFactory(ServiceModule3 module) {
        this.module = module;
    }

    public static ServiceModule_ProvideFactory create(ServiceModule3 module) {
        ServiceModule_ProvideFactory factory = new ServiceModule_ProvideFactory(module);
        stateIndex = (counter + 115) % 128;
        return factory;
    }

    @Override
    public final Object get() {
        stateIndex = (counter + 111) % 128;
        Callbacks service;
        String message;
        if ((counter + 111) % 2 == 0)
        {
            service = this.module.provideService();
            message = decodeText((short) 0, (byte) 0, -65, 105630493, -897680140);
        }
        else
        {
            service = this.module.provideService();
            message = decodeText((short) 1, (byte) 0, 32, 105630493, -897680140);
        }

        // checkNotNull returns the same object when it is non-null and throws NullPointerException
        // with this message when it is null.
        Callbacks checked = Preconditions.checkNotNull(service, message.intern());
        stateIndex = (counter + 53) % 128;
        return checked;
    }

    /**
     * Builds a string whose length is count + keyB. The first char is base + keyA, and each later
     * char adds a table value, changed by shift and mask, to the char before it.
     */
    private static String decodeText(short shift, byte mask, int count, int base, int position) {
        StringBuilder builder = new StringBuilder();
        int length = count + keyB;
        int extra = 0;
        int written = 1;
        // a length of -1 means the real length is read from the tables
        boolean fromTable = length == -1;

        if (fromTable) {
            if (dataBytes == null) {
                length = (short) (keyTable[keyC + position] + keyB);
            } else {
                counter = (stateIndex + 19) % 128;
                length = (byte) ((stateIndex + 19) % 2 != 0 ? dataBytes[position << keyC] % keyB : dataBytes[keyC + position] + keyB);
            }
        }

        // A length of zero or less skips the loop and returns an empty string.
        if (length > 0) {
            counter = (stateIndex + 123) % 128;
            int start;
            if ((stateIndex + 123) % 2 != 0) {
                start = position + length - 2 + keyC;
                if (fromTable) {
                    extra = 1;
                }
            } else {
                start = (position - length) / 5 % keyC;
                if (fromTable) {
                    extra = 1;
                }
            }

            int cursor = start + extra;
            // The sum is truncated to 16 bits when it is cast to char.
            char current = (char) (base + keyA);
            builder.append(current);

            for (; written < length; written++) {
                if (dataBytes != null) {
                    counter = (stateIndex + 121) % 128;
                    // Adds (byte + shift) XOR mask to the running char, which wraps around at
                    // 65536. The cursor walks down the table, so the bytes are read in reverse
                    // order.
                    current += (byte) (dataBytes[cursor] + shift) ^ mask;
                    cursor--;
                } else {
                    current += (short) (keyTable[cursor] + shift) ^ mask;
                    cursor--;
                }

                builder.append(current);
            }
        }

        return builder.toString();
    }
}
