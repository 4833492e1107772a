/*
 * Acts as an injection factory: it asks the services module for a LocationManager built from the
 * injected Context, and rejects a null result with a decoded message. Instances can only come from
 * create, because the constructor is private. The private decoder XORs each data character with a
 * rolling value taken from a four-character state, which BlockMixer updates at every position, and
 * with three static keys.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationManagerProvider implements Factory {
	private final ServicesModule module;
	private final Provider<Context> contextProvider;
	private static int branchCounter;
	private static int branchState = 1;
	private static long cipherKey = -103381123008684711L;
	private static char cipherMask;
	private static int keyOffset;
	private LocationManagerProvider( ServicesModule servicesModule, Provider<Context> provider) {
		module = servicesModule;
		contextProvider = provider;
	}
	public static LocationManagerProvider create(ServicesModule servicesModule, Provider<Context> provider) {
		LocationManagerProvider a2 = new LocationManagerProvider(servicesModule, provider);
		int i = branchState + 37;
		branchCounter = i % 128;
		int i2 = i % 2;
		return a2;
	}
	@Override
	public final Object get() {
		int i = branchCounter + 125;
		branchState = i % 128;
		// checkNotNull throws with the decoded message when the module returns null, so get never
		// returns null.
		return Preconditions.checkNotNull(module.getLocationManager(contextProvider.get()), decryptString('\u3d29', 0, "", "", "").intern());
	}
	private static String decryptString(char quantity, int index, String mask, String key, String data) {
		Object source = mask;
		int i = branchCounter + 123;
		branchState = i % 128;
		int i2 = i % 2;
		char[] results = data != null ? data.toCharArray() : null;
		char[] keys = key != null ? key.toCharArray() : null;
		int result = 0;
		if (mask != null) {
			int i3 = branchCounter + 39;
			branchState = i3 % 128;
			if (i3 % 2 == 0) {
				source = mask.toCharArray();
				int n = 59 / 0;
			} else {
				source = mask.toCharArray();
			}
		}

		// Before mixing starts, quantity is XORed into the first slot of the copied state and
		// index is added to the third key slot. This requires mask to have at least one character
		// and key at least three.
		char[] values = ((char[]) source).clone();
		keys = keys.clone();
		values[0] = (char) (quantity ^ values[0]);
		keys[2] += (char) index;
		int i4 = results.length;
		char[] buffer = new char[i4];

		// At each position the state is mixed first, and then the slot three ahead modulo 4 is
		// used, e.g. position 2 reads slot 1.
		for (; result < i4; result++) {
			BlockMixer.mix(values, keys, result);

			char v = values[(result + 3) % 4];
			buffer[result] = (char) (int) (results[result] ^ v ^ cipherKey ^ keyOffset ^ cipherMask);
		}

		return new String(buffer);
	}

}
