/*
 * Persists clusters to SQLite through the write and read hooks of ClusterPersister, and rebuilds
 * clusters from stored entity coordinates. On write, prepareWrite runs one statement and deletes
 * matching rows, and then writeCluster inserts a cluster row followed by one mapping row per
 * entity, keyed by the new row id. On read, the entity rows are loaded into a list and passed to
 * ClusterEngine with the fixed argument 0.001. Every table name, column name and log message comes
 * from decrypt.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Handles clusters persistence to Database
 */
@Singleton
public class TokenSource extends ClusterPersister {
    /**
     * The decode table and key are shared by every decrypt call. They are set in the static block
     * below, which runs before any instance method can decode.
     */
    private static char[] cipherTable;
    private static long cipherKey;

    static {
        initCipher();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(TokenSource.class);
    private final ClusterEngine clusterer;

    @Inject
    public TokenSource(
            ClusterEngine clusterer,
            JedAiDatabaseHelper jedAiDatabaseHelper) {
        super(jedAiDatabaseHelper);
        this.clusterer = clusterer;
    }

    @Override
    public final boolean saveClusters(int value) {
        return super.saveClusters(value);
    }

    @Override
    protected final void prepareWrite(SQLiteDatabase db) {
        db.execSQL(decrypt('\0', 0, 95).intern());
        // The delete is given null arguments and returns the number of rows it removed, which is
        // then logged.
        int deletedClusters = db.delete(
                decrypt('\uf332', 95, 7).intern(),
                decrypt('\0', 102, 16).intern(),
                null);
        logger.fine(decrypt('\ucae2', 118, 20).intern(), deletedClusters);
    }

    @Override
    protected final boolean writeCluster(SQLiteDatabase db, ContentValues clusterValues, ContentValues mappingValues, Cluster cluster) {
        // The caller supplies both ContentValues. The cluster id put into mappingValues stays
        // there across the loop, while the entity key is overwritten on each pass.
        Set<Long> entities = cluster.getEntities();
        clusterValues.put(decrypt('\u1467', 138, 8).intern(), cluster.getCenterLatitude());
        clusterValues.put(decrypt('\u47c1', 146, 9).intern(), cluster.getCenterLongitude());
        long clusterId = db.insert(decrypt('\uf332', 95, 7).intern(), null, clusterValues);
        mappingValues.put(decrypt('\u348f', 155, 9).intern(), clusterId);
        // Each entity overwrites the same key, so the one mappingValues object produces one
        // mapping row per entity, all sharing this cluster's id.
        for (long entity : entities) {
            mappingValues.put(decrypt('\0', 164, 7).intern(), entity);
            db.insert(decrypt('\uf263', 171, 15).intern(), null, mappingValues);
        }
        return true;
    }

    @Override
    protected final Clusters readClusters(SQLiteDatabase db) {
        Cursor entitiesCursor = null;
        try {
            List<Entity> entities;
            // The three requested columns are read by position below as a long id, a latitude and
            // a longitude. Reordering them here would break the reads.
            entitiesCursor = db.query(decrypt('\u9f19', 186, 5).intern(),
                    new String[]{decrypt('\0', 191, 3).intern(), decrypt('\u1467', 138, 8).intern(),
                            decrypt('\u47c1', 146, 9).intern()}, null, null, null, null, null);
            if (entitiesCursor == null) {
                logger.warning(decrypt('\0', 194, 31).intern());
                return null;
            } else {
                entities = new ArrayList<>();
                // start reading
                while (entitiesCursor.moveToNext()) {
                    long id = entitiesCursor.getLong(0);
                    double latitude = entitiesCursor.getDouble(1);
                    double longitude = entitiesCursor.getDouble(2);
                    entities.add(new Entity(id, latitude, longitude));
                }
                logger.fine(decrypt('\uabe7', 225, 32).intern(), entities.size());
                // No rows gives null rather than an empty Clusters, so callers get null both for a
                // missing cursor and for an empty table.
                if (entities.size() == 0) {
                    return null;
                }
                return clusterer.cluster(entities, 0.001);
            }
        } finally {
            // The finally block closes the cursor on every path, including the early null returns.
            if (entitiesCursor != null) {
                entitiesCursor.close();
            }
        }
    }

    // Decodes an obfuscated string from the shared character table
    private static String decrypt(char key, int offset, int length) {
        char[] result = new char[length];
        int index = 0;
        while (index < length) {
            // Character i is the table entry at offset + i, XORed with i times cipherKey and then
            // with key, and truncated to 16 bits. At index 0 the product is zero, so the first
            // character depends only on the table entry and key. A repeated offset and length
            // pair, such as 95 and 7, always yields the same string.
            result[index] = (char) (int) (cipherTable[offset + index] ^ index * cipherKey ^ key);
            index++;
        }
        return new String(result);
    }

    static void initCipher() {
        cipherTable = new char[]{};
        cipherKey = 5375106878917339809L;
    }
}
