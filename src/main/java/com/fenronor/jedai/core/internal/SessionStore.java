/*
 * Persists clusters in SQLite and reads them back as a fresh clustering. prepareWrite runs a
 * statement and deletes matching rows before writeCluster stores each cluster. Each cluster
 * becomes one row plus one link row per entity. readClusters loads stored entities, may override
 * their coordinates from a second query per cluster, and passes them to ClusterEngine. All SQL
 * text and column names are rebuilt at runtime by decode from a static char table, which the class
 * initializer fills before any method can run.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores clusters in a {@link SQLiteDatabase}. This means clusters written through this
 * {@link ClusterPersister} can be read again in later sessions of the app.
 */
@Singleton
public class SessionStore extends ClusterPersister {

	private static char[] charTable;

	private static long charKey;

	static {
		// Runs once when the class loads, so charTable and charKey are set before any instance
		// method calls decode.
		loadCharTable();
	}

	/**
	 * Used only by readClusters, to regroup the loaded entities.
	 */
	private final ClusterEngine clusterBuilder;

	@Inject
	public SessionStore(ClusterEngine clusterBuilder, JedAiDatabaseHelper dbHelper) {
		super(dbHelper);
		this.clusterBuilder = clusterBuilder;
	}

	private static final JedAILogger log = JedAILogger.getLogger(SessionStore.class);

	@Override
	protected final void prepareWrite(SQLiteDatabase db) {
		db.execSQL(decode('\0', 0, 99).intern());
		int deleted = db.delete(decode('\ufc0a', 99, 7).intern(), decode('\0', 106, 16).intern(), null);
		log.fine(decode('\u96a5', 122, 20).intern(), deleted);
	}

	@Override
	protected final boolean writeCluster(SQLiteDatabase db, ContentValues values, ContentValues entityValues, Cluster cluster) {
		Set<Long> entities = cluster.getEntities();
		// An empty entity set writes nothing and returns false, so no cluster row is stored
		// without entity rows.
		if (entities.size() <= 0) {
			return false;
		} else {
			values.put(decode('\u560a', 142, 8).intern(), cluster.getCenterLatitude());
			values.put(decode('\u7fb1', 150, 9).intern(), cluster.getCenterLongitude());
			// The row id returned by insert is put into entityValues once, so it repeats in every
			// entity row the loop writes.
			long clusterId = db.insert(decode('\ufc0a', 99, 7).intern(), null, values);
			entityValues.put(decode('\ufcda', 159, 9).intern(), clusterId);
			for (long entityId : entities) {
				// Only the entity column changes on each pass. The caller's ContentValues objects
				// are reused and keep the last values after return.
				entityValues.put(decode('\0', 168, 10).intern(), entityId);
				db.insert(decode('\0', 178, 19).intern(), null, entityValues);
			}

			return true;
		}
	}

	@Override
	protected final Clusters readClusters(SQLiteDatabase database) {
		Cursor cc = null;

		try {
			cc = database.rawQuery(decode('\uf7c1', 197, 138).intern(), new String[0]);
			// A null cursor is logged and gives null instead of an empty Clusters.
			if (cc == null) {
				log.warning(decode('\u397b', 335, 37).intern());
				return null;
			}

			List<Entity> entities = new ArrayList<>();

			while (cc.moveToNext()) {
				// Column 3 of the outer row feeds the per-cluster query. Columns 0 to 2 supply the
				// Entity arguments and the stored coordinates.
				long clusterId = cc.getLong(3);
				// Appending 600000L right after clusterId joins the digits, so clusterId 7 becomes
				// the text 7600000 in the query.
				String query = (new StringBuilder()).append(decode('\uf678', 404, 62).intern()).append(clusterId).append(decode('\u4808', 466, 5).intern()).append(decode('\u8490', 471, 12).intern()).append(decode('\0', 483, 3).intern()).append(clusterId).append(600000L).append(decode('\u4808', 466, 5).intern()).append(decode('\u2c52', 486, 8).intern()).append(decode('\u21a9', 494, 16).intern()).append(decode('\u2a25', 510, 3).intern()).append(decode('\0', 513, 12).intern()).toString();
				Cursor acc = null;

				double clusterLat;
				double clusterLong;
				try {
					acc = database.rawQuery(query, null);
					clusterLat = cc.getDouble(1);
					clusterLong = cc.getDouble(2);

					// a row from the second query takes precedence over the stored coordinates
					if (acc != null && acc.moveToFirst()) {
						clusterLat = acc.getDouble(0);
						clusterLong = acc.getDouble(1);
					}
				} finally {
					if (acc != null) {
						acc.close();
					}

				}

				// Every outer row yields one Entity, whether or not the inner query returned a
				// row.
				entities.add(new Entity(cc.getLong(0), clusterLat, clusterLong));
			}

			log.fine(decode('\u428f', 372, 32).intern(), entities.size());
			// No rows gives null, the same result as a failed query.
			if (entities.size() == 0) {
				return null;
			}

			// The entities are regrouped with the fixed value 0.003 rather than by the stored
			// cluster rows.
			return this.clusterBuilder.cluster(entities, 0.003);
		} finally {
			if (cc != null) {
				cc.close();
			}

		}
	}

	// Rebuilds a string from the char table: each char is XORed with its index times the key and the mask.
	private static String decode(char mask, int offset, int length) {
		char[] chars = new char[length];
		for (int i = 0; i < length; i++) {
			// i * charKey is a long, so the XOR runs in long and the cast keeps the low 16 bits.
			// offset + length must stay within the 525-entry table, or the array index throws.
			chars[i] = (char) (int) (charTable[offset + i] ^ i * charKey ^ mask);
		}
		return new String(chars);
	}

	/**
	 * Reads 525 chars as big-endian pairs from the ISO-8859-1 bytes of a literal, then sets the
	 * key. A missing charset is rethrown unchecked.
	 */
	static void loadCharTable() {
		try {
			char[] chars = new char[525];
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 525);
			charTable = chars;
			charKey = 5720493048454178501L;
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
