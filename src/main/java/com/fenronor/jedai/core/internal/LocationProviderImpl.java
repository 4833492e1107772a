/*
 * A LocationUpdateProvider bound to a LocationManager, a storage source, a device-info source and
 * the Handler named "manager"; both its name string and its tag come from deriveText. deriveText
 * unpacks pairs of ints into chars, runs each four-char block through BlowfishCipher with a copy
 * of the static salt key, and trims the result to a given length. The static lastValue and counter
 * fields are stepped modulo 128 by both methods and only steer branches.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class LocationProviderImpl extends LocationUpdateProvider {
    private static int lastValue = 1;
    private static int[] salt = {};
    private static int counter = 0;

    @Inject
    public LocationProviderImpl(Context context, LocationManager locationManager, StorageSource storageSource, DeviceInfo powerSource, @Named("manager") Handler handler) {
        // The interned text is LocationUpdateProvider's fourth argument, between the storage
        // source and the device-info source.
        super(context, locationManager, storageSource, deriveText(new int[]{607380948, -2123907348}, 3).intern(), powerSource, handler);
    }

    @Override
    public final String getTag() {
        int step = counter + 107;
        lastValue = step % 128;
        int[] values;
        int length;
        if ((step % 2 == 0 ? 12 : 28) != 12) {
            values = new int[]{};
            length = 11;
        } else {
            values = new int[]{};
            length = 100;
        }
        // The length depends on the parity of the counter step: 100 when it is even, 11 when it is
        // odd.
        String tag = deriveText(values, length).intern();
        int step2 = lastValue + 119;
        counter = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 1) {
            return tag;
        }
        int fail = 97 / 0;
        return tag;
    }

    // Decodes an obfuscated string constant.
    private static String deriveText(int[] values, int length) {
        int step = counter + 95;
        lastValue = step % 128;
        char[] chars;
        int[] key;
        char[] block;
        int index;
        if ((step % 2 == 0 ? 62 : 67) != 67) {
            block = new char[2];
            chars = new char[values.length - 0];
            // salt is cloned, so any change processBlock makes to the key stays out of the shared
            // static array.
            key = salt.clone();
            index = 1;
        } else {
            block = new char[4];
            chars = new char[values.length << 1];
            key = salt.clone();
            index = 0;
        }
        // values is consumed two ints at a time, so it must hold an even number of ints or
        // values[next] is out of range.
        for (; (index < values.length ? 0 : 1) != 1; index += 2) {
            int step2 = lastValue + 25;
            counter = step2 % 128;
            int parity = step2 % 2;
            // Each int splits into its high and low 16 bits; for example, 0x00410042 gives the
            // chars 0x41 then 0x42.
            block[0] = (char) (values[index] >> 16);
            block[1] = (char) values[index];
            int next = index + 1;
            block[2] = (char) (values[next] >> 16);
            block[3] = (char) values[next];
            BlowfishCipher.processBlock(block, key, false);
            // Two ints in give four chars out, so the output position is twice the input index.
            int pos = index << 1;
            chars[pos] = block[0];
            chars[pos + 1] = block[1];
            chars[pos + 2] = block[2];
            chars[pos + 3] = block[3];
        }
        // length trims the output; it must not exceed the number of chars filled, or the String
        // constructor throws StringIndexOutOfBoundsException.
        return new String(chars, 0, length);
    }
}
