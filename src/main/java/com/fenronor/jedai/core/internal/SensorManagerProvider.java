/*
 * Dagger factory that obtains the device SensorManager through ServicesModule.getSensorManager,
 * passing the Context from the injected provider. Preconditions.checkNotNull rejects a null
 * manager, using a message produced by decode. decode runs its input through TeaDecipher two
 * characters at a time with the four static cipherKey chars. It then reads the first deciphered
 * character as the length of the text that follows. The static counterB and counterC fields are
 * rewritten by create, get and decode as they run.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorManagerProvider implements Factory {

    private final ServicesModule module;
    private final Provider<Context> contextProvider;

    private static int counterB = 1;

    private static int counterC = 0;

    /**
     * These keys reach TeaDecipher in the order cipherKey2, cipherKey3, cipherKey4, cipherKey1,
     * not in declaration order.
     */
    private static char cipherKey1 = 46292 ;
    private static char cipherKey2 = 50447 ;
    private static char cipherKey3 = 29035 ;
    private static char cipherKey4 = 21925 ;

    private SensorManagerProvider(ServicesModule module, Provider<Context> contextProvider){
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static SensorManagerProvider create(ServicesModule module, Provider<Context> contextProvider) {
        SensorManagerProvider ret = new SensorManagerProvider(module, contextProvider);
        int f = counterC + 19;
        counterB = f % 128;
        if (f % 2 == 0) {
            try { ((SensorManagerProvider) null).hashCode(); } catch (Throwable th) { throw th; }
        }
        return ret;
    }


    /**
     * Returns the sensor manager for the device.
     */
    @Override
    public final Object get() {

        int h = counterC + 81;
        counterB = h % 128;

        // Each call asks the provider for a Context and the module for a manager; no manager is
        // kept between calls.
        SensorManager obj;
        if (h % 2 == 0) {
            obj = Preconditions.checkNotNull(this.module.getSensorManager(this.contextProvider.get()), decode("").intern());
            try { int length = ((Object[]) null).length; } catch (Throwable th) { throw th; }
        } else {
            obj = Preconditions.checkNotNull(this.module.getSensorManager(this.contextProvider.get()), decode("").intern());
        }

        int g = counterB + 25;
        counterC = g % 128;
        if (g % 2 != 0) {
            try { int length = ((Object[]) null).length; } catch (Throwable th) { throw th; }
        }
        return obj;
    }

	/**************************************************************************
	 *
	 *                       internal utilities
	 *
	 **************************************************************************/

    // Deciphers the string in pairs of characters; the first decoded character holds the length.
    private static String decode(String str) {
        char[] charactersArray = null;
        if (str != null) {
            charactersArray = str.toCharArray();
            int b = counterC + 57;
            counterB = b % 128;
        }

        char[] decoded = new char[charactersArray.length];
        char[] pair = new char[2];

        int f = counterB + 57;
        counterC = f % 128;

        // Input must have even length because each step reads positions i and i + 1; a six-char
        // input is deciphered as pairs (0,1), (2,3), (4,5), each written back to the same
        // positions.
        for (int i = 0; i < charactersArray.length; i += 2) {
            int p = counterC + 39;
            counterB = p % 128;

            pair[0] = charactersArray[i];
            pair[1] = charactersArray[i + 1];
            TeaDecipher.decipher(pair, cipherKey2, cipherKey3, cipherKey4, cipherKey1);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }

        // The first deciphered char is a count, not text: if it equals 3, the result is decoded[1]
        // to decoded[3], so the input must hold at least count + 1 characters.
        char c = decoded[0];
        String str2 = new String(decoded, 1, c);
        return str2;
    }
}
