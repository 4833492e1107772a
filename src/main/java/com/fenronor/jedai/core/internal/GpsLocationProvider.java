package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

public final class GpsLocationProvider extends LastLocationProvider {
    private static char xorKey2;
    private static int counterA;
    private static long timeOffset;
    private static int counterB = 1;
    private static int seedValue = -1649339800;

    @Inject
    public GpsLocationProvider(Context context, LocationManager locationManager, LocationListenerRegistry holder, JobScheduler3 scheduler, DeviceInfo powerSource) {
        super(context, locationManager, holder, decodeString('\0', 838037548, "", "\u0000\u0000\u0000\u0000", "").intern(), scheduler, powerSource);
    }

    @Override
    public final String getTag() {
        String tag;
        int tick = counterA + 87;
        counterB = tick % 128;
        if (tick % 2 == 0) {
            tag = decodeString('\0', 1, "", "\u0000\u0000\u0000\u0000", "");
        } else {
            tag = decodeString('\0', 0, "", "\u0000\u0000\u0000\u0000", "");
        }
        String result = tag.intern();
        tick = counterA + 5;
        counterB = tick % 128;
        int parity = tick % 2;
        return result;
    }

    // Decodes an obfuscated string constant by XOR-ing it with a rolling key stream.
    private static String decodeString(char mask, int shift, String keyText, String stateText, String data) {
        int tick = counterB + 15;
        counterA = tick % 128;
        int parity = tick % 2;
        char[] chars = data != null ? data.toCharArray() : null;
        char[] state = null;
        if (stateText != null) {
            tick = counterA + 89;
            counterB = tick % 128;
            parity = tick % 2;
            state = stateText.toCharArray();
        }
        char[] key = (keyText != null ? keyText.toCharArray() : null).clone();
        char[] stateCopy = state.clone();
        key[0] = (char) (mask ^ key[0]);
        stateCopy[2] += (char) shift;
        int length = chars.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            BlockMixer.mix(key, stateCopy, i);
            result[i] = (char) (int) (chars[i] ^ key[(i + 3) % 4] ^ timeOffset ^ seedValue ^ xorKey2);
        }
        return new String(result);
    }
}
