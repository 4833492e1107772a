package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class FeatureVectorStore {
	private static long xorKey;
	private static char[] encodedChars;
	private static final JedAILogger logger;

	static {
		initDecoder();
		logger = JedAILogger.getLogger(FeatureVectorStore.class);
	}

	/**
	 * For every stored id, packs its values into a byte blob of doubles and writes it back to the row with that id.
	 */
	public static void saveVectors(SQLiteDatabase db) {
		ArrayList<Long> vectorsIds = loadVectorIds(db);
		if (vectorsIds == null) {
			FeatureVectorStore.logger.warning(decodeString('\ubee6', 0, 42).intern());
			db.execSQL(decodeString('\0', 93, 26).intern());
			return;
		}
		if (vectorsIds.isEmpty()) {
			FeatureVectorStore.logger.warning(decodeString('\ubee6', 0, 42).intern());
			db.execSQL(decodeString('\0', 93, 26).intern());
			return;
		}

		for (Long id : vectorsIds) {
			ArrayList<Double> vector = loadVector(id, db);
			if ((vector == null) || (vector.isEmpty())) {
				FeatureVectorStore.logger.error(decodeString('\u51ff', 42, 51).intern(), id);
				continue;
			}
			ContentValues values = new ContentValues();
			ByteBuffer buffer = ByteBuffer.allocate(vector.size() * 8);
			for (Double val : vector) {
				buffer.putDouble(val);
			}
			values.put(decodeString('\u9b81', 269, 7).intern(), buffer.array());

			long res = db.update(decodeString('\0', 276, 11).intern(), values, decodeString('\0', 287, 5).intern(),
					new String[] { String.valueOf(id) });
			if (res == 0) {
				FeatureVectorStore.logger.error(decodeString('\ubed7', 292, 51).intern(), id);
			}

			values.clear();
		}

		db.execSQL(decodeString('\0', 93, 26).intern());
	}

	private static ArrayList<Long> loadVectorIds(SQLiteDatabase db) {
		ArrayList<Long> ids = new ArrayList<>();
		Cursor cursor = null;
		try {
			cursor = db.query(true, decodeString('\0', 119, 5).intern(), null, null, null,
					decodeString('\0', 124, 10).intern(), null, null, null);
			if (cursor == null) {
				FeatureVectorStore.logger.error(decodeString('\0', 134, 62).intern());
				return null;
			}

			while (cursor.moveToNext()) {
				long id = cursor.getLong(cursor.getColumnIndex(decodeString('\0', 124, 10).intern()));
				ids.add(id);
			}
		} catch (Exception ex) {
			FeatureVectorStore.logger.error(ex, decodeString('\ub913', 196, 44).intern());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return ids;
	}

	private static ArrayList<Double> loadVector(long id, SQLiteDatabase db) {
		ArrayList<Double> vector = new ArrayList<>();
		Cursor cursor = null;
		try {
			String table = decodeString('\0', 119, 5).intern();
			String[] columns = { decodeString('\0', 240, 8).intern(), decodeString('\ucc73', 248, 9).intern() };
			String selection = decodeString('\udd0e', 257, 12).intern();
			String[] selectionArgs = new String[] { String.valueOf(id) };

			cursor = db.query(table, columns, selection, selectionArgs, null, null, null);
			if (cursor == null) {
				return null;
			}

			while (cursor.moveToNext()) {
				double firstValue = cursor.getDouble(cursor.getColumnIndexOrThrow(decodeString('\0', 240, 8).intern()));
				vector.add(firstValue);

				double secondValue = cursor.getDouble(cursor.getColumnIndexOrThrow(decodeString('\ucc73', 248, 9).intern()));
				vector.add(secondValue);
			}
		} catch (Exception ex) {
			FeatureVectorStore.logger.error(ex, decodeString('\ub913', 196, 44).intern());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return vector;
	}

	// Decodes an obfuscated string from the character table.
	private static String decodeString(char key, int offset, int length) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			chars[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ key);
		}
		return new String(chars);
	}

	static void initDecoder() {
		encodedChars = new char[] {};
		xorKey = 5926895848530473505L;
	}
}
