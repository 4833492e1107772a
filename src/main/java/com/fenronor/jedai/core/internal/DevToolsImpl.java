/*
 * Provides developer controls: setting the global log level, passing a simulated visit
 * configuration to the visit listener, and deleting visit data from the local database. The log
 * level is stored on a LoggerRegistry singleton that is created lazily, so the first call to
 * setLogLevel also creates that registry. The delete runs two SQL statements in one transaction on
 * the writable database owned by the POI DAO. A private pairwise grid decoder produces the log tag
 * and message text.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenronor.jedai.common.DevTools;
import com.fenronor.jedai.common.JedAILogLevel;
import com.fenronor.jedai.common.SimulatedVisitConfig;

import javax.inject.Inject;

public final class DevToolsImpl implements DevTools {
	private final LocationVisitListener visitListener;
	private final PoiDao poiDao;
	private static int branchState = 1;
	private static int branchCounter;
	/**
	 * Every IndexUtil call in the decoder takes this value as its grid dimension.
	 */
	private static char cipherKey = 4;
	private static char[] cipherAlphabet = new char[0];
	@Inject
	public DevToolsImpl(LocationVisitListener eventSimulator, PoiDao databaseHelper) {
		visitListener = eventSimulator;
		poiDao = databaseHelper;
	}
	@Override
	public final void setLogLevel(JedAILogLevel jedAILogLevel) {
		Log.i(decryptString("", 8, (byte) 102).intern(), decryptString("", 21, (byte) 73).intern() + jedAILogLevel.name());
		// Creating the registry lazily lets the level be set before any other code has touched it;
		// without this, the assignment below would dereference null.
		if (LoggerRegistry.instance == null) {
			LoggerRegistry.instance = new LoggerRegistry();
			int i = branchCounter + 113;
			branchState = i % 128;
		}
		// The level is stored on the shared registry config, so any code that reads that config
		// sees the change.
		LoggerRegistry.instance.config.logLevel = jedAILogLevel;
	}
	@Override
	public final void simulateEvent(SimulatedVisitConfig.Builder builder) {
		int i = branchState + 59;
		branchCounter = i % 128;
		if (i % 2 != 0) {
			visitListener.configure(builder);
			Object nothing = null;
			nothing.hashCode();
		} else {
			visitListener.configure(builder);
		}
		int i2 = branchCounter + 63;
		branchState = i2 % 128;
		if (i2 % 2 == 0) {
			Object[] nullArray = null;
			int length = nullArray.length;
		}
	}
	@Override
	public final void clearVisitsTable() {
		int i = branchCounter + 85;
		branchState = i % 128;
		int i2 = i % 2;
		// This can return null, and that case only logs a warning.
		SQLiteDatabase database = poiDao.databaseHelper.openWritableDatabase();
		if (database != null) {
			try {
				// Both statements run in one transaction: if either throws,
				// setTransactionSuccessful is skipped and neither change is committed.
				database.beginTransaction();
				database.execSQL(PoiDao.decodeString('\u87bb', 340, 17).intern());
				database.execSQL(PoiDao.decodeString('\u0909', 357, 23).intern());
				database.setTransactionSuccessful();
			} catch (Exception e) {
				PoiDao.logger.error(e, PoiDao.decodeString('\0', 380, 27).intern());
			} finally {
				// endTransaction sits in finally so the transaction closes even after an
				// exception; without the success mark it rolls back.
				database.endTransaction();
			}
		} else {
			PoiDao.logger.warning(PoiDao.decodeString('\u50b3', 0, 32).intern());
			int i3 = branchCounter + 107;
			branchState = i3 % 128;
			if (i3 % 2 == 0) {
				Object nothing = null;
				nothing.hashCode();
			}
		}
	}
	// Pairwise grid cipher over the static alphabet; equal pairs are only shifted by the key.
	private static String decryptString(String text, int size, final byte key) {
		char[] charArray = text != null ? text.toCharArray() : null;

		char[] array;
		char[] dataChars = cipherAlphabet;
		char secondKey = cipherKey;

		// The output always has exactly size characters. When size is odd, one path decodes the
		// last character by itself by subtracting key, then shrinks size so the pair loop sees an
		// even count.
		array = new char[size];
		int i;
		if (size % 2 != 0) {
			int i3 = branchState + 83;
			branchCounter = i3 % 128;
			if (i3 % 2 == 0) {
				size--;
				array[size] = (char) (charArray[size] - key);
			} else {
				size += 85;
				array[size] = (char) (charArray[size] / key);
			}
		}
		if (size > 1) {
			for (i = 0; i < size; i += 2) {
				char mt1 = charArray[i];
				char mt2 = charArray[i + 1];
				// Pairs of equal characters skip the grid and are each lowered by key, e.g.
				// 'g','g' with key 2 become 'e','e'.
				if (mt1 == mt2) {
					int i2 = i + 1;
					array[i] = (char) (mt1 - key);
					array[i2] = (char) (mt2 - key);
				} else {
					int r1 = IndexUtil.remainder(mt1, secondKey);
					int r2 = IndexUtil.divide(mt1, secondKey);
					int c1 = IndexUtil.remainder(mt2, secondKey);
					int c2 = IndexUtil.divide(mt2, secondKey);
					// When the quotients match, each remainder steps back by one with wraparound
					// before the alphabet lookup.
					if (r2 == c2) {
						int r1Next = IndexUtil.wrapDecrement(r1, secondKey);
						int c1Next = IndexUtil.wrapDecrement(c1, secondKey);
						int index1 = IndexUtil.linearIndex(r1Next, r2, secondKey);
						int index2 = IndexUtil.linearIndex(c1Next, c2, secondKey);
						array[i] = dataChars[index1];
						array[i + 1] = dataChars[index2];
					} else if (r1 == c1) {
						int c2Next = IndexUtil.wrapDecrement(r2, secondKey);
						int c1Next = IndexUtil.wrapDecrement(c2, secondKey);
						int index1 = IndexUtil.linearIndex(r1, c2Next, secondKey);
						int index2 = IndexUtil.linearIndex(c1, c1Next, secondKey);
						array[i] = dataChars[index1];
						array[i + 1] = dataChars[index2];
						int i4 = branchState + 41;
						branchCounter = i4 % 128;
						int i5 = i4 % 2;
					} else {
						int index1 = IndexUtil.linearIndex(r1, c2, secondKey);
						int index2 = IndexUtil.linearIndex(c1, r2, secondKey);

						array[i] = dataChars[index1];
						array[i + 1] = dataChars[index2];
					}
				}
			}
		}

		return new String(array);
	}
}
