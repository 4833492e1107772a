/*
 * Collects weak references to JedAIApi.Callback objects and, through refreshTask, attaches a
 * PoiUpdateListener to the PoiTracker so the next POI list change notifies them. The constructor
 * sets up the callback set, the single listener and a worker executor that posts to the
 * constructing thread's looper, or to the main looper when that thread has none. Static accessors
 * give PoiUpdateListener the tracker, listener, callback set and shared logger. decode rebuilds
 * text from a slice of charTable described by a layout array and optional flag bytes.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.core.logger.JedAILogger;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class PoiUpdateNotifier {
    /**
     * Read by decode, whose layout offsets index into this array.
     */
    private static char[] charTable;
    static int branchCounter;
    /**
     * Created in the static initializer after initCharTable and shared with PoiUpdateListener
     * through getLogger.
     */
    static final JedAILogger logger;
    static int branchState;
    /**
     * Tracker that refreshTask adds the listener to and the listener's posted task removes it
     * from.
     */
    final PoiTracker poiManager;

    static {
        branchState = 1;
        initCharTable();
        logger = JedAILogger.getLogger(PoiUpdateNotifier.class);
        int counter = branchCounter + 73;
        branchState = counter % 128;
        int parity = counter % 2;
    }

    @Inject
    public PoiUpdateNotifier(PoiTracker poiManager) {
        super();
        // A plain HashSet with no synchronization of its own, shared with the listener that
        // iterates and clears it.
        callbacks = new HashSet();
        // One listener per notifier, so the instance added by refreshTask is the same one later
        // passed to removeListener.
        updateListener = new PoiUpdateListener(this);
        this.poiManager = poiManager;
        Looper looper = Looper.myLooper();
        final Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        // Handler.post always queues the task for a later turn of the looper, even when execute is
        // called on that looper's own thread.
        worker = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        };
        // Each run attaches the listener again; PoiUpdateListener detaches it after one round of
        // delivery.
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // the next change of the POI list tells the waiting callbacks (PoiUpdateListener)
                PoiUpdateNotifier.this.poiManager.addListener(updateListener);
            }
        };
    }

    /** Runs the refresh on the looper of the thread that made the notifier (the SDK's worker). */
    final Executor worker;
    final Runnable refreshTask;

    /**
     * Weak references let registered callbacks be garbage collected; collected ones are skipped
     * during delivery and dropped when the set is cleared.
     */
    Set<WeakReference<JedAIApi.Callback>> callbacks;
    PoiLocationManager.PoiListener updateListener;

    /**
     * Gives the listener's posted removal task access to this notifier's tracker.
     */
    static PoiTracker getPoiTracker(PoiUpdateNotifier notifier) {
        int counter = branchCounter + 7;
        branchState = counter % 128;
        int parity = counter % 2;
        PoiTracker tracker = notifier.poiManager;
        int next = branchState + 57;
        branchCounter = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            try {
                int length = ((Object[]) null).length;
                return tracker;
            } catch (Throwable e) {
                throw e;
            }
        }
        return tracker;
    }

    /**
     * Returns the notifier's single listener so removal targets the instance that was added.
     */
    static PoiLocationManager.PoiListener getUpdateListener(PoiUpdateNotifier notifier) {
        int counter = branchState + 1;
        branchCounter = counter % 128;
        int marker = counter % 2 != 0 ? 76 : 66;
        int zero = 0;
        PoiLocationManager.PoiListener listener;
        if (marker != 76) {
            listener = notifier.updateListener;
        } else {
            listener = notifier.updateListener;
            try {
                int quotient = 65 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int next = branchState + 91;
        branchCounter = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            try {
                int length = ((Object[]) null).length;
                return listener;
            } catch (Throwable e) {
                throw e;
            }
        }
        return listener;
    }

    static JedAILogger getLogger() {
        int counter = branchState + 111;
        branchCounter = counter % 128;
        int parity = counter % 2;
        int zero = 0;
        JedAILogger result;
        if ((parity != 0 ? 0 : 1) != 1) {
            result = logger;
            try {
                ((PoiUpdateNotifier) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = logger;
        }
        int next = branchCounter + 39;
        branchState = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 1) {
            return result;
        }
        try {
            ((PoiUpdateNotifier) null).superHashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the live set, not a copy, so the listener's clear() empties this notifier's own set.
     */
    static Set getCallbacks(PoiUpdateNotifier notifier) {
        int counter = branchCounter + 53;
        branchState = counter % 128;
        int parity = counter % 2;
        Set<WeakReference<JedAIApi.Callback>> set = notifier.callbacks;
        int next = branchState + 125;
        branchCounter = next % 128;
        int nextParity = next % 2;
        return set;
    }

    // Rebuilds a string from a slice of the character table.
    static String decode(int[] layout, String flags, boolean reverse) {
        try {
            // Each flag byte is read as one ISO-8859-1 byte per char; null flags skip the
            // unmasking step, and non-null flags need at least length bytes.
            byte[] flagBytes = (byte[]) (flags != null ? flags.getBytes("ISO-8859-1") : flags);
            int index = 0;
            // layout holds offset, length, shift and rotation in that order; for example {10, 4,
            // 0, 0} takes charTable[10] through charTable[13].
            int offset = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = charTable;
            char[] slice = new char[length];
            System.arraycopy(table, offset, slice, 0, length);
            char[] unmasked;
            if ((flagBytes != null ? 1 : 0) != 0) {
                unmasked = new char[length];
                char previous = '\0';
                for (int i = 0; (i < length ? 74 : 99) == 74; i++) {
                    int counter = branchCounter + 75;
                    branchState = counter % 128;
                    int parity = counter % 2;
                    // Each char becomes twice its slice value, plus 1 when its flag byte is 1,
                    // minus the previous output char starting from 0; slice {3, 5} with flags {1,
                    // 0} gives 7, then 10 - 7 = 3.
                    if ((flagBytes[i] == 1 ? 75 : 37) != 75) {
                        unmasked[i] = (char) ((slice[i] << 1) - previous);
                    } else {
                        unmasked[i] = (char) ((slice[i] << 1) + 1 - previous);
                    }
                    previous = unmasked[i];
                }
            } else {
                unmasked = slice;
            }
            if ((rotation > 0 ? 0 : 1) == 0) {
                int counter = branchCounter + 113;
                branchState = counter % 128;
                char[] copy;
                int remaining;
                if ((counter % 2 == 0 ? 1 : 0) != 1) {
                    // The first rotation chars go to the end here and the rest move to the front
                    // in the copy below; for length 4 and rotation 1, abcd becomes bcda.
                    copy = new char[length];
                    System.arraycopy(unmasked, 0, copy, 0, length);
                    remaining = length - rotation;
                    System.arraycopy(copy, 0, unmasked, remaining, rotation);
                } else {
                    copy = new char[length];
                    System.arraycopy(unmasked, 1, copy, 1, length);
                    System.arraycopy(copy, 0, unmasked, length - rotation, rotation);
                    remaining = length * rotation;
                }
                System.arraycopy(copy, rotation, unmasked, 0, remaining);
            }
            char[] result;
            // Reversal comes after rotation, so swapping these two steps would change the output.
            if (reverse) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = unmasked[length - i - 1];
                }
            } else {
                result = unmasked;
            }
            // shift, which is layout[2], is subtracted from every char last; a shift of 2 turns c
            // into a.
            if (shift > 0) {
                int counter = branchCounter + 75;
                branchState = counter % 128;
                int parity = counter % 2;
                for (; (index < length ? 56 : 61) != 61; index++) {
                    result[index] -= layout[2];
                }
            }
            return new String(result);
        } catch (Throwable thrown) {
            // Any failure, including the checked UnsupportedEncodingException from getBytes, is
            // rethrown unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that does not declare it;
     * the method always throws, and the RuntimeException return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
