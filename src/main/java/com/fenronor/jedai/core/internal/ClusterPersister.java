package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.logger.JedAILogger;

abstract class ClusterPersister {
    private static int[] stringKey;
    private static final JedAILogger LOGGER;
    private final JedAiDatabaseHelper databaseHelper;

    protected abstract void prepareWrite(SQLiteDatabase db);

    protected abstract boolean writeCluster(SQLiteDatabase db, ContentValues clusterValues, ContentValues clusterLabelValues, Cluster cluster);

    protected abstract Clusters readClusters(SQLiteDatabase db);

    protected ClusterPersister(JedAiDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    public boolean saveClusters(int date) {
        LOGGER.fine(decode(new int[]{}, 33).intern(), date);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        if (db == null) {
            return false;
        }
        return writeClusters(db, date);
    }

    private boolean writeClusters(SQLiteDatabase db, int date) {
        Clusters clusters = readClusters(db);
        if (clusters == null) {
            LOGGER.fine(decode(new int[]{}, 22).intern());
            return false;
        }
        LOGGER.fine(decode(new int[]{}, 22).intern(), clusters.size());
        ContentValues clusterValues = new ContentValues(3);
        clusterValues.put(decode(new int[]{}, 14).intern(), date);
        ContentValues clusterLabelValues = new ContentValues(2);
        try {
            db.beginTransaction();
            prepareWrite(db);
            int i = 0;
            for (Cluster cluster : clusters) {
                if (!writeCluster(db, clusterValues, clusterLabelValues, cluster)) {
                    continue;
                }
                i++;
            }
            LOGGER.fine(decode(new int[]{}, 33).intern(), i);
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    // Decodes packed chars block by block with the block cipher and keeps the first length chars.
    private static String decode(int[] data, int length) {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        int[] keyCopy = stringKey.clone();
        for (int i = 0; i < data.length; i += 2) {
            block[0] = (char) (data[i] >> 16);
            block[1] = (char) data[i];
            int next = i + 1;
            block[2] = (char) (data[next] >> 16);
            block[3] = (char) data[next];
            BlowfishCipher.processBlock(block, keyCopy, false);
            int pos = i << 1;
            chars[pos] = block[0];
            chars[pos + 1] = block[1];
            chars[pos + 2] = block[2];
            chars[pos + 3] = block[3];
        }
        return new String(chars, 0, length);
    }

    static void loadKey() {
        stringKey = new int[]{};
    }

    static {
        loadKey();
        LOGGER = JedAILogger.getLogger(ClusterPersister.class);
    }

}
