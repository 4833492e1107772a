/*
 * Stores named long counters and timing values in one SharedPreferences file obtained through
 * Settings2. reset clears the recording flag, and start sets it from a static counter's parity.
 * setCounter, remove and increment write only while recording is on; getCounter and flush act
 * regardless. For each event name, increment keeps the last call's timestamp under a derived key
 * and the longest gap between calls under the name itself.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class PrefsTimingStore implements StatsRecorder {
    /**
     * Static counters shared by all instances and kept within 0 to 127 by modulo 128.
     */
    private static int seqBase = 1;
    private final TimestampSource timestampSource;
    /**
     * The single preferences file that holds every counter and timestamp this store writes.
     */
    private final SharedPreferences sharedPrefs;
    private boolean recording;
    private static int seqIndex;
    /**
     * Character source from which decode copies its slices.
     */
    private static char[] chartTable = new char[]{};

    @Inject
    public PrefsTimingStore(Context context, Settings2 settings, TimestampSource timestampSource) {
        // The preferences file name is produced by decode and interned before being passed to
        // Settings2.
        String prefsName = decode("", false, new int[]{});
        this.sharedPrefs = settings.getSharedPreferences(context, prefsName.intern());
        this.timestampSource = timestampSource;
    }

    @Override
    public final void start() {
        // Recording turns on only when (seqBase + 35) % 128 is even; for example, a seqBase of 1
        // gives 36, so recording starts.
        seqIndex = (seqBase + 35) % 128;
        if (seqIndex % 2 == 0) {
            this.recording = true;
        } else {
            this.recording = false;
        }
    }

    @Override
    public final void reset() {
        seqIndex = (seqBase + 97) % 128;
        // Blocks further writes from setCounter, remove and increment; unlike flush, it leaves
        // stored values in place.
        this.recording = false;
        seqBase = (seqIndex + 27) % 128;
        if (seqBase % 2 != 0) {
            return;
        }
        ((PrefsTimingStore) null).superHashCode();
    }

    @Override
    public final void setCounter(String counterName, long value) {
        seqIndex = (seqBase + 33) % 128;
        // While not recording, the write is dropped without notice.
        if (!this.recording) {
            seqIndex = (seqBase + 5) % 128;
            return;
        }
        this.sharedPrefs.edit().putLong(counterName, value).apply();
    }

    @Override
    public final long getCounter(String counterName, long value) {
        seqBase = (seqIndex + 71) % 128;
        // Reads even while not recording; value is returned when counterName has no stored entry.
        long storedValue = sharedPrefs.getLong(counterName, value);
        seqIndex = (seqBase + 103) % 128;
        return storedValue;
    }

    @Override
    public final void remove(String counterName) {
        if (!this.recording) {
            seqIndex = (seqBase + 63) % 128;
            if (seqIndex % 2 != 0) {
                int trap = 7 / 0;
            }
            return;
        }
        // Adds one to the stored value; a missing key counts as 0, so the first call stores 1.
        long incremented = this.sharedPrefs.getLong(counterName, 0L) + 1L;
        if (this.recording) {
            sharedPrefs.edit().putLong(counterName, incremented).apply();
        }
        seqBase = (seqIndex + 119) % 128;
        if (seqBase % 2 == 0) {
            int trap = 1 / 0;
        }
    }

    @Override
    public final void increment(String eventName) {
        if (!this.recording) {
            seqBase = (seqIndex + 113) % 128;
            return;
        }
        // Remembers the last timestamp and keeps the longest interval seen between two calls.
        String timestampKey = eventName + decode("", true, new int[]{}).intern();
        long now = this.timestampSource.getTimestamp();
        // Defaulting to now makes the first interval 0, so the first call never raises the stored
        // longest gap.
        long lastTimestamp = this.sharedPrefs.getLong(timestampKey, now);
        long longestInterval = this.sharedPrefs.getLong(eventName, 0L);
        long interval = now - lastTimestamp;
        if (this.recording) {
            // The timestamp advances on every recorded call, even when the interval is not a new
            // maximum.
            sharedPrefs.edit().putLong(timestampKey, now).apply();
        }
        // Only a longer gap replaces the stored value. For example, with the last call at 1000, a
        // call at 4000 and a stored maximum of 2500, 3000 is stored; a following call at 4500
        // gives 500, and 3000 stays.
        if (interval > longestInterval && this.recording) {
            seqBase = (seqIndex + 107) % 128;
            if (seqBase % 2 == 0) {
                sharedPrefs.edit().putLong(eventName, interval).apply();
                ((PrefsTimingStore) null).superHashCode();
            } else {
                sharedPrefs.edit().putLong(eventName, interval).apply();
            }
        }
    }

    @Override
    public final void flush() {
        seqIndex = (seqBase + 13) % 128;
        // Erases every key in the file, counters and timestamps alike, whether or not recording is
        // on.
        sharedPrefs.edit().clear().apply();
        seqBase = (seqIndex + 121) % 128;
    }

    // Decodes a string from chartTable by bit decoding, rotation, reversal and offset subtraction.
    private static String decode(String encrypted, boolean useSecondCipher, int[] supposedInts) {
        try {
            byte[] encryptedBytes = encrypted != null ? encrypted.getBytes("") : null;
            // supposedInts holds, in order: the start index in chartTable, the length, an amount
            // subtracted from every char and a rotation count.
            int byteLow = supposedInts[0];
            int charDistanceHigh = supposedInts[1];
            int bitsToRotateFinalArray = supposedInts[2];
            int positionInChartTable = supposedInts[3];
            char[] excerptedCharsFromChartTable = new char[charDistanceHigh];
            System.arraycopy(chartTable, byteLow, excerptedCharsFromChartTable, 0, charDistanceHigh);
            char[] firstCipherDecrypted;
            // With bytes present, each char becomes twice the table char, plus one where the byte
            // is 1, minus the previous output char, so every result depends on the one before it.
            if (encryptedBytes != null) {
                firstCipherDecrypted = new char[charDistanceHigh];
                char previousChar = '\0';

                for (int iterationIndex = 0; iterationIndex < charDistanceHigh; ++iterationIndex) {
                    if (encryptedBytes[iterationIndex] == 1) {
                        firstCipherDecrypted[iterationIndex] =
                                (char) ((excerptedCharsFromChartTable[iterationIndex] << 1) + 1 - previousChar);
                    } else {
                        firstCipherDecrypted[iterationIndex] =
                                (char) ((excerptedCharsFromChartTable[iterationIndex] << 1) - previousChar);
                    }

                    previousChar = firstCipherDecrypted[iterationIndex];
                }

                seqBase = (seqIndex + 7) % 128;
            } else {
                firstCipherDecrypted = excerptedCharsFromChartTable;
            }

            // Rotates left by the count; for example, length 5 with a count of 2 turns abcde into
            // cdeab.
            if (positionInChartTable > 0) {
                char[] rotationCopy = new char[charDistanceHigh];
                System.arraycopy(firstCipherDecrypted, 0, rotationCopy, 0, charDistanceHigh);
                int splitIndex = charDistanceHigh - positionInChartTable;
                System.arraycopy(rotationCopy, 0, firstCipherDecrypted, splitIndex, positionInChartTable);
                System.arraycopy(rotationCopy, positionInChartTable, firstCipherDecrypted, 0, splitIndex);
            }

            char[] secondCipherDecrypted;
            // Optionally reverses the character order.
            if (useSecondCipher) {
                seqBase = (seqIndex + 21) % 128;
                secondCipherDecrypted = new char[charDistanceHigh];

                for (int reverseIndex = 0; reverseIndex < charDistanceHigh; ++reverseIndex) {
                    secondCipherDecrypted[reverseIndex] = firstCipherDecrypted[charDistanceHigh - reverseIndex - 1];
                }

                seqIndex = (seqBase + 51) % 128;
            } else {
                secondCipherDecrypted = firstCipherDecrypted;
            }

            if (bitsToRotateFinalArray > 0) {
                seqBase = (seqIndex + 117) % 128;
                for (int charIndex = 0; charIndex < charDistanceHigh; ++charIndex) {
                    secondCipherDecrypted[charIndex] -= supposedInts[2];
                }
            }

            return new String(secondCipherDecrypted);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape undeclared; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
