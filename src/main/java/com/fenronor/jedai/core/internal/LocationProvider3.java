package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;

import javax.inject.Inject;
import javax.inject.Named;

public final class LocationProvider3 extends LocationUpdateProvider {
	
	private static int stepIndex = 1;
	private static int stepOffset;
	private static int[] keyTable = new int[]{};

	@Inject
	public LocationProvider3(Context context, LocationManager manager, LocationListenerRegistry listener, DeviceInfo deviceInfo, @Named("manager") Handler handler) {
		super(context, manager, listener, decodeString(new int[]{}, 7).intern(), deviceInfo, handler);
	}

	@Override
	public final String getTag()
	{
		int stepResult = stepOffset + 89;
		stepIndex = stepResult % 128;
		int stepCheck = stepResult % 2;
		String obj = decodeString(new int[]{}, 16).intern();
		int nextStep = stepOffset + 11;
		stepIndex = nextStep % 128;
		int finalCheck = nextStep % 2;
		return obj;
	}

	// Each int holds two chars; blocks of four chars are run through the cipher.
	private static String decodeString(final int[] encoded, final int length)
	{
		char[] decoded = new char[4];
		char[] output = new char[encoded.length << 1];
		int[] keyTable = LocationProvider3.keyTable.clone();

		final int oldIndex = stepOffset + 89;
		stepIndex = oldIndex % 128;
		int i=0;
		while (i < encoded.length)
		{
			decoded[0] = (char) (encoded[i] >> 16);
			decoded[1] = (char) encoded[i];
			decoded[2] = (char) (encoded[i + 1] >> 16);
			decoded[3] = (char) encoded[i + 1];

			BlowfishCipher.processBlock(decoded, keyTable, false);

			output[i << 1] = decoded[0];
			output[(i << 1) + 1] = decoded[1];
			output[(i << 1) + 2] = decoded[2];
			output[(i << 1) + 3] = decoded[3];

			i += 2;
		}

		String decoded2 = new String(output, 0, length);
		int step = stepIndex + 95;
		stepOffset = step % 128;
		int index = step % 2;
		return decoded2;
	}
}
