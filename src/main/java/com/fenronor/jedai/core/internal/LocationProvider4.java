package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class LocationProvider4  extends LocationUpdateProvider
{
    private static int stateIndex;

    private static long seed = 443780028561514602L;

    private static int counter = 1;

    private static int offset;

    private static char key;

    @Inject
    public LocationProvider4(Context context, LocationManager locationManager, LocationDispatcher dispatcher, DeviceInfo powerSource, @Named("manager") Handler handler)
    {
        super(context, locationManager, dispatcher, unscramble('\u0000', -213060955, "", "", "").intern(), powerSource, handler);
    }

    @Override
    public final String getTag()
    {
        counter = (stateIndex + 31) % 128;
        String tag;
        if ((stateIndex + 31) % 2 == 0) {
            tag = unscramble('\u0000', 2141628835, "", "", "").intern();
            // deliberately throws an ArithmeticException
            int trap = 31 / 0;
        } else {
            tag = unscramble('\u0000', 2141628835, "", "", "").intern();
        }

        return tag;
    }

    private static String unscramble(char seedChar, int salt, String keyText, String stateText, String dataText) {
        stateIndex = (counter + 113) % 128;
        char[] data = null;
        if (dataText != null) {
            counter = (stateIndex + 113) % 128;
            if ((stateIndex + 113) % 2 == 0) {
                data = dataText.toCharArray();
                // deliberately throws a NullPointerException
                int trap = ((Object[]) null).length;
            } else {
                data = dataText.toCharArray();
            }
        }

        char[] state = null;
        if (stateText != null) {
            counter = (stateIndex + 21) % 128;
            if ((stateIndex + 21) % 2 != 0) {
                state = stateText.toCharArray();
            } else {
                state = stateText.toCharArray();
                // deliberately throws an ArithmeticException
                int trap = 85 / 0;
            }
        }

        char[] keyChars = null;
        if (keyText != null) {
            counter = (stateIndex + 83) % 128;
            if ((stateIndex + 83) % 2 == 0) {
                keyChars = keyText.toCharArray();
                // deliberately throws a NullPointerException
                LocationProvider4 none = null;
                none.hashCode();
            } else {
                keyChars = keyText.toCharArray();
            }
        }

        char[] rotor = keyChars.clone();
        char[] rotorState = state.clone();
        rotor[0] = (char) (seedChar ^ rotor[0]);
        rotorState[2] += (char) salt;
        int length = data.length;
        char[] result = new char[length];

        for (int index = 0; index < length; index++) {
            BlockMixer.mix(rotor, rotorState, index);
            result[index] = (char) (data[index] ^ rotor[(index + 3) % 4] ^ seed ^ offset ^ key);
        }

        return new String(result);
    }

}
