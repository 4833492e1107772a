package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

public final class SettingsSource extends LastLocationProvider {

    @Inject
    public SettingsSource(Context context,
                          LocationManager locationManager,
                          StorageSource storage,
                          JobScheduler3 configSource,
                          DeviceInfo settings) {
        super(context, locationManager, storage, decode("").intern(), configSource, settings);
    }

    @Override
    public final String getTag() {
        int state = nextIndex + 67;
        lastIndex = state % 128;
        String tag;
        if ((state % 2 != 0 ? 0 : 1) != 1) {
            tag = decode("")
                    .intern();
            try {
                int trap = 2 / 0;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            tag = decode("")
                    .intern();
        }
        return tag;
    }

    private static long seedKey = -4150510260774410179L;
    private static int lastIndex;
    private static int nextIndex = 1;

    // Decodes an obfuscated string constant.
    private static String decode(String str) {
        Object source = str;
        if (str != null) {
            int state = nextIndex + 19;
            lastIndex = state % 128;
            if (state % 2 != 0) {
                source = str.toCharArray();
                try {
                    int trap = 27 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                source = str.toCharArray();
            }
        }
        char[] chars = (char[]) source;
        char[] decoded = CharShuffler.shuffle(seedKey, chars);
        int state = lastIndex + 87;
        nextIndex = state % 128;
        int parity = state % 2;
        for (int i = 4; (i < decoded.length ? 90 : 24) != 24; i++) {
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * seedKey);
        }
        return new String(decoded, 4, decoded.length - 4);
    }
}
