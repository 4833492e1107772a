/*
 * Keeps a shared store over a SharedPreferences file that holds a timestamp and the details of one
 * pending visit. saveVisit writes a flag, the visit time, the POI and location serialized to
 * Base64, the timestamp and the trigger coordinates through a single editor, and applies them
 * together. saveTimestamp updates only the timestamp key, which is the same key saveVisit writes.
 * The file name and the keys come from the XOR decoder.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenronor.jedai.common.poi.JedAILocation;
import com.fenronor.jedai.common.poi.Poi;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PrefsStore {
	final SharedPreferences preferences;
	private static int branchState = 1;
	private static int branchCounter;
	private static char[] cipherData = new char[0];
	private static long cipherKey = 1100538623385648469L;
	@Inject
	public PrefsStore(Context context, SharedPreferencesProvider sharedPreferencesProvider) {
		preferences = sharedPreferencesProvider.getSharedPreferences(context, decryptString((char) 0, 0, 5).intern());
	}
	public final void saveTimestamp(long timestamp) {
		int i = branchCounter + 69;
		branchState = i % 128;
		int i1 = i % 2;
		// apply writes to memory immediately and to disk asynchronously, so a read right
		// afterwards already sees the new value.
		preferences.edit().putLong(decryptString((char) 18537, 62, 22).intern(), timestamp).apply();
		int i2 = branchCounter + 99;
		branchState = i2 % 128;
		if (i2 % 2 == 0) {
			int i3 = 24 / 0;
		}
	}
	public final void saveVisit(Poi poi, long pendingVisitTime, JedAILocation location, long timestamp, String triggerLatitude, String triggerLongitude) {
		int i = branchState + 69;
		branchCounter = i % 128;
		int i2 = i % 2;
		// All fields go through one editor and one apply, so they are stored together rather than
		// one at a time.
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(decryptString((char) 61572, 5, 15).intern(), true);
		edit.putLong(decryptString((char) 0, 20, 20).intern(), pendingVisitTime);
		// Poi and JedAILocation are stored as Base64 strings because SharedPreferences holds only
		// primitives and strings.
		String poiStr = SerializationUtil.serializeToBase64(poi);
		edit.putString(decryptString('\u90ac', 114, 13).intern(), poiStr);
		String jedAILocationStr = SerializationUtil.serializeToBase64(location);
		edit.putString(decryptString((char) 0, 40, 22).intern(), jedAILocationStr);
		// These decode arguments match saveTimestamp, so both methods write the same key.
		edit.putLong(decryptString((char) 18537, 62, 22).intern(), timestamp);
		edit.putString(decryptString((char) 0, 84, 15).intern(), triggerLatitude);
		edit.putString(decryptString((char) 0, 99, 15).intern(), triggerLongitude);
		edit.apply();
		int i3 = branchState + 27;
		branchCounter = i3 % 128;
		int i4 = i3 % 2;
	}
	static String decryptString(char departX, int departY, int size) {
		int a2 = branchState + 55;
		branchCounter = a2 % 128;
		int a3 = a2 % 2;
		int result = 0;
		char[] data;
		if (a3 != 0) {
			data = new char[size];
			result = 1;
		} else {
			data = new char[size];
		}
		for (; result < size; result++) {
			int a4 = branchCounter + 113;
			branchState = a4 % 128;
			int a5 = a4 % 2;
			// Each character is the table entry at departY plus the index, XORed with index times
			// cipherKey and with departX; the cast keeps the low 16 bits. departY plus size must
			// stay within cipherData.
			data[result] = (char) (int) (cipherData[departY + result] ^ result * cipherKey ^ departX);
		}

		return new String(data);
	}
}
