/*
 * Models one stored task as a RecordBuilder, which holds the row's record fields, plus three
 * fields of its own: nextTime, flagged and retryCount. toContentValues writes all of these into a
 * ContentValues row under column names built by decryptString, and fromCursor reads a row back by
 * first building a RecordBuilder from the cursor and then filling the task's own fields from the
 * same column names. backOff advances the retry state and stores the next retry time in the
 * builder. The static counters sequenceA and sequenceB are shared by every instance and are
 * rewritten by many of the methods, so some branches depend on the order of earlier calls.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Model of a persisted task.
 *
 */
public final class ScheduledTask {

    // Counters driving the opaque branches; some parities reach deliberately failing code.
    private static int sequenceA = 1;
    private static int sequenceB = 0;

    /**
     * Base time for backOff; backOff throws while it is still zero.
     */
    long nextTime;
    boolean flagged;
    /**
     * Exponent of the backoff; backOff raises it by one before it is used.
     */
    int retryCount;

    /**
     * Held by reference, so changes made through the builder after build are seen by this task.
     */
    final RecordBuilder builder;

    protected ScheduledTask(RecordBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final String toString() {
        String encdata;


        // Joins two fixed strings with the record's key and row id.
        encdata = decryptString('\0', 0, 6).intern() + builder.key
                + decryptString('\ubca8', 6, 7).intern() + builder.rowId;
        int seq = sequenceA + 47;
        sequenceB = seq % 128;
        if (seq % 2 != 0) {
            ((ScheduledTask) null).superHashCode();
        }
        return encdata;
    }

    // Two tasks are equal when their hash codes, which derive from the record's row id, match.
    @Override
    public final boolean equals(Object o) {
        int seq = sequenceB + 21;
        sequenceA = seq % 128;
        if (o instanceof ScheduledTask) {
            ScheduledTask other = (ScheduledTask) o;
            // Equality compares hash codes only, so two rows whose ids agree in their low 32 bits
            // compare equal; for example, ids 5 and 4294967301 both cast to int 5.
            if (hashCode() != other.hashCode()) {
                return false;
            }
            seq = sequenceB + 61;
            sequenceA = seq % 128;
            if (seq % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return true;
        }
        seq = sequenceA + 87;
        sequenceB = seq % 128;
        return false;
    }

    @Override
    public final int hashCode() {
        int seq = sequenceA + 15;
        sequenceB = seq % 128;
        // The long row id is cast to int, keeping its low 32 bits; a task built from
        // RecordBuilder(String) keeps the default row id of -1.
        int hashCode = getClass().hashCode() + (int) builder.rowId;
        seq = sequenceB + 23;
        sequenceA = seq % 128;
        return hashCode;
    }

    /**
     * Writes nine columns: five from the builder's record, the three task fields, and a deleted
     * flag.
     */
    final ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(decryptString('\0', 13, 3).intern(), builder.key);
        contentValues.put(decryptString('\0', 16, 10).intern(), builder.createdTime);
        contentValues.put(decryptString('\0', 26, 8).intern(), builder.modifiedTime);
        contentValues.put(decryptString('\u71d6', 34, 8).intern(), builder.attempts);
        // Same column name (offset 42, length 17) that fromCursor reads into nextTime, so the two
        // methods round-trip this field.
        contentValues.put(decryptString('\0', 42, 17).intern(), nextTime);
        // Yields 1 when deleted and 0 otherwise.
        contentValues.put(decryptString('\0', 59, 7).intern(),
                (builder.deleted ? 0 : 1) ^ 1);
        String flaggedKey = decryptString('\0', 66, 9).intern();
        int flaggedValue = 0;
        if (flagged) {
            sequenceA = (sequenceB + 65) % 128;
            sequenceA = (sequenceB + 97) % 128;
            flaggedValue = 1;
        }
        contentValues.put(flaggedKey, flaggedValue);
        contentValues.put(decryptString('\0', 75, 8).intern(), retryCount);
        contentValues.put(decryptString('\0', 83, 8).intern(), builder.priority);
        return contentValues;
    }

    /**
     * The private RecordBuilder constructor reads the record columns, and this method reads only
     * nextTime, flagged and retryCount.
     */
    static ScheduledTask fromCursor(Cursor c) {
        RecordBuilder builder = new RecordBuilder(c);

        final ScheduledTask task = new ScheduledTask(builder);
        task.nextTime = c.getLong(c.getColumnIndex(decryptString('\0', 42, 17).intern()));
        boolean isFlagged;
        // A stored 1 sets flagged only when sequenceA + 81 is even; any other stored value leaves
        // it false.
        if (c.getLong(c.getColumnIndex(decryptString('\0', 66, 9).intern())) == 1L) {
            int seq = sequenceA + 81;
            sequenceB = seq % 128;
            isFlagged = seq % 2 == 0;
            sequenceA = (sequenceB + 17) % 128;
        } else {
            isFlagged = false;
        }
        task.flagged = isFlagged;

        task.retryCount = c.getInt(c.getColumnIndex(decryptString('\0', 75, 8).intern()));
        return task;
    }

    /**
     * Increments the retry count and schedules the record's next retry with an
     * exponential backoff starting from {@link #nextTime}.
     */
    public final void backOff() {
        // Any record with attempts above zero is rejected before retry state changes.
        if (builder.attempts > 0) {
            sequenceB = (sequenceA + 43) % 128;
            throw new IllegalStateException(
                    decryptString('\ua916', 91, 29).intern());
        }
        sequenceA = (sequenceB + 13) % 128;

        final long t = nextTime;
        // A task whose nextTime was never set or loaded cannot be backed off.
        if (t == 0L) {
            throw new IllegalStateException(
                    decryptString('\0', 120, 39).intern());
        }

        retryCount += 1;
        // Math.pow is cast to long before multiplying. With nextTime 1000 and retryCount going
        // from 0 to 1, the result is 1000 + 2 * 60000 = 121000. nextTime is not changed, so each
        // call measures from the same base.
        builder.lastRetryTime = t + (long) Math.pow(2.0, retryCount) * 60000L;
    }

    private static long decodeSeed = -99789420708192237L;
    private static char[] decodeKey = {};

    /**
     * Builds length chars; on the common branch each char is (i * decodeSeed) ^ decodeKey[offset +
     * i] ^ salt, truncated to 16 bits.
     */
    private static String decryptString(char salt, int offset, int length) {
        sequenceB = (sequenceA + 33) % 128;
        char[] charArray = new char[length];
        int i = 0;
        while (i < length) {
            int seq = sequenceB + 93;
            sequenceA = seq % 128;
            if (seq % 2 == 0) {
                charArray[i] = (char) ((decodeKey[offset * i] | i & decodeSeed) / salt);
                i += 79;
                continue;
            }
            charArray[i] = (char) ((i * decodeSeed) ^ decodeKey[offset + i] ^ salt);
            i++;
        }
        return new String(charArray);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * The private constructor fills the fields from a Cursor row, and the public one sets only the
     * key.
     */
    public static final class RecordBuilder {
        static int guardC = 1;
        static int guardE = 0;
        public boolean locked;
        public boolean active;
        public boolean enabled = true;
        long lastRetryTime;
        /**
         * Stays -1 until the record is loaded from a row.
         */
        long rowId = -1;
        String key;
        public long attempts;
        public boolean deleted;
        int priority = Integer.valueOf(5);
        public long modifiedTime;
        public long createdTime;

        /**
         * Each column index comes from Cursor.getColumnIndex on a name built by the nested
         * decryptString.
         */
        private RecordBuilder(Cursor c) {
            this.rowId = c.getLong(c.getColumnIndex(decryptString(3,
                    1, 165, false, "").intern()));
            this.createdTime = c.getLong(c.getColumnIndex(decryptString(10,
                    8, 170, false, "").intern()));
            this.modifiedTime =
                    c.getLong(c.getColumnIndex(decryptString(8,
                            2, 163, false, "").intern()));
            this.attempts = c.getLong(c.getColumnIndex(decryptString(8,
                    5, 169, false, "").intern()));
            this.key = c.getString(c.getColumnIndex(decryptString(3,
                    3, 159, false, "").intern()));
            // Only a stored value of exactly 1 counts as deleted.
            this.deleted =
                    c.getInt(c.getColumnIndex(decryptString(7,
                            3, 164, true, "").intern()))
                            == 1;
            this.priority = c.getInt(c.getColumnIndex(decryptString(8,
                    5, 168, false, "").intern()));
        }

        public RecordBuilder(String s) {
            this.key = s;
        }

        /**
         * Returns the same field as keyOf.
         */
        static String idOf(RecordBuilder b) {
            return b.key;
        }

        static String keyOf(RecordBuilder b) {
            return b.key;
        }

        static long rowIdOf(RecordBuilder b) {
            return b.rowId;
        }

        /** The period of a periodic task; 0 for a one-shot task. */
        static long intervalOf(RecordBuilder b) {
            return b.attempts;
        }

        /**
         * Truncates createdTime to an int.
         */
        static int maxRetriesOf(RecordBuilder b) {
            return (int) b.createdTime;
        }

        /** When a one-shot task may run next. */
        static long startTimeOf(RecordBuilder b) {
            return b.lastRetryTime;
        }

        /** How long after its time a task runs even when its constraints are not met. */
        static long flexOf(RecordBuilder b) {
            return b.modifiedTime;
        }

        /** The JobConstraint flags the task needs (no task sets one). */
        static long requiredFlagsOf(RecordBuilder b) {
            return b.active ? 1L : 0L;
        }

        public final ScheduledTask build() {
            int seq = guardC + 31;
            guardE = seq % 128;
            // Which test runs depends on the parity of guardC + 31. On the first call guardC is 1,
            // so seq is 32 (even) and the test is attempts != 0. Any nonzero lastRetryTime then
            // makes build throw.
            if (seq % 2 != 0 ? attempts != 1 : attempts != 0) {
                guardC = (guardE + 23) % 128;
                if (lastRetryTime != 0) {
                    throw new IllegalStateException(
                            decryptString(41, 22, 159, false,
                                    "").intern());
                }
            }
            ScheduledTask task = new ScheduledTask(this);
            seq = guardE + 117;
            guardC = seq % 128;
            if (seq % 2 == 0) {
                ((RecordBuilder) null).superHashCode();
            }
            return task;
        }

        /**
         * Adds salt and subtracts guardD (65) from each char of inString, rotates the result left
         * by offset, then optionally reverses it; inString must hold at least length chars.
         */
        private static String decryptString(int length, int offset, int salt, boolean reverse, String inString) {
            char[] value = inString != null ? inString.toCharArray() : null;
            char[] decryptedValue = new char[length];
            int i = 0;
            while (i < length) {
                decryptedValue[i] = (char) (value[i] + salt);
                decryptedValue[i] -= guardD;
                i++;
            }
            if (offset > 0) {
                guardC = (guardE + 11) % 128;
                char[] tempValue = new char[length];
                System.arraycopy(decryptedValue, 0, tempValue, 0, length);
                // These two copies rotate the array left by offset; for length 5 and offset 2,
                // "abcde" becomes "cdeab".
                System.arraycopy(tempValue, 0, decryptedValue, length - offset, offset);
                System.arraycopy(tempValue, offset, decryptedValue, 0, length - offset);
            }
            if (reverse) {
                int seq = guardC + 99;
                guardE = seq % 128;
                char[] reversedValue = new char[length];
                // When seq is odd, j starts at 1, so index 0 of the reversed array stays '\0'.
                for (int j = seq % 2 != 0 ? 1 : 0; j < length; j++) {
                    guardC = (guardE + 55) % 128;
                    reversedValue[j] = decryptedValue[length - j - 1];
                }
                decryptedValue = reversedValue;
                guardE = (guardC + 17) % 128;
            }
            return new String(decryptedValue);
        }

        private static int guardD = 65;

        private int superHashCode() {
            return super.hashCode();
        }

    }
}
