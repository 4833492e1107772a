/*
 * Listens for POI list changes for a PoiUpdateNotifier and, on a change, tells every registered
 * callback that is still reachable that the POI database was updated. It reads the notifier's weak
 * callback set through the notifier's static accessors, then clears the set and posts a task that
 * removes this listener from the PoiTracker, so each attach through the notifier's refresh task
 * leads to one round of delivery. Entry and exit events trigger no delivery. Log text is
 * deciphered from character pairs with four key words.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.os.Handler;

import com.fenronor.jedai.common.JedAIApi;
import com.fenronor.jedai.common.poi.Poi;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

final class PoiUpdateListener implements PoiLocationManager.PoiListener {

    private static int branchState = 1;

    private static char keyWordThree = '\u479f';

    private static char keyWordFour = '\ubb00';

    private static char keyWordOne = '\ufd88';

    private static char keyWordTwo = '\u63d0';

    private static int branchCounter;

    /**
     * Source of the callback set, tracker and listener instance that onPoiListChanged works on.
     */
    final PoiUpdateNotifier notifier;

    PoiUpdateListener(PoiUpdateNotifier arg1) {
        super();
        this.notifier = arg1;
    }

    @Override
    public final void onPoiListChanged() {
        int counter = branchCounter + 57;
        branchState = counter % 128;
        notEmpty: {
            if ((counter % 2 == 0 ? 2 : 66) != 2) {
                PoiUpdateNotifier.getLogger()
                        .fine(decode("")
                        .intern());
                // With no callbacks the call only logs and returns, leaving this listener attached
                // so a later change can still reach callbacks added in the meantime.
                if (PoiUpdateNotifier.getCallbacks(this.notifier).size() != 0) {
                    break notEmpty;
                }
            } else {
                PoiUpdateNotifier.getLogger()
                        .fine(decode("")
                        .intern());
                int size = PoiUpdateNotifier.getCallbacks(this.notifier).size();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (size != 0) {
                    break notEmpty;
                }
            }
            PoiUpdateNotifier.getLogger()
                    .fine(decode("")
                    .intern());
            int next = branchCounter + 45;
            branchState = next % 128;
            int parity = next % 2;
            return;
        }

        // References whose target has been garbage collected are skipped; each live callback gets
        // onPoiDatabaseUpdated once, on the thread that reported the change.
        Iterator iterator = PoiUpdateNotifier.getCallbacks(this.notifier).iterator();
        while ((iterator.hasNext() ? 1 : 0) != 0) {
            Reference reference = (WeakReference) iterator.next();
            if ((reference.get() != null ? 60 : 68) != 68) {
                int step = branchCounter + 69;
                branchState = step % 128;
                if (step % 2 == 0) {
                    ((JedAIApi.Callback) reference.get()).onPoiDatabaseUpdated();
                    try {
                        int quotient = 65 / 0;
                        continue;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                ((JedAIApi.Callback) reference.get()).onPoiDatabaseUpdated();
            }
        }

        // Clearing drops every reference, collected or not, so the next refresh starts only with
        // callbacks added after this point.
        PoiUpdateNotifier.getCallbacks(this.notifier).clear();
        // Removal runs later on this thread's looper rather than inside the tracker's own
        // notification; new Handler() requires the current thread to have a Looper.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                PoiUpdateNotifier.getPoiTracker(notifier).removeListener(PoiUpdateNotifier.getUpdateListener(notifier));
            }
        });
    }

    // Decodes a string whose characters are enciphered in pairs.
    private static String decode(String input) {
        char[] chars = (char[]) ((input != null ? 1 : 0) != 0 ? input.toCharArray() : input);
        char[] output = new char[chars.length];
        char[] pair = new char[2];
        int counter = branchCounter + 47;
        branchState = counter % 128;
        int parity = counter % 2;
        // Input is read two chars at a time, so its length must be even; TeaDecipher.decipher
        // rewrites each pair in place using the four key words.
        for (int i = 0; (i < chars.length ? 0 : 1) != 1; i += 2) {
            pair[0] = chars[i];
            int second = i + 1;
            pair[1] = chars[second];
            TeaDecipher.decipher(pair, keyWordOne, keyWordTwo, keyWordThree, keyWordFour);
            output[i] = pair[0];
            output[second] = pair[1];
        }
        // The first deciphered char holds the text length and the result is the chars after it; a
        // leading value of 5 yields output[1] through output[5].
        char length = output[0];
        String result = new String(output, 1, length);
        int next = branchCounter + 115;
        branchState = next % 128;
        int nextParity = next % 2;
        return result;
    }

    @Override
    public final void onPoiEntered(Location location, Poi poi) {
        int counter = branchState + 123;
        branchCounter = counter % 128;
        if ((counter % 2 != 0 ? 1 : 0) != 0) {
            try {
                int quotient = 6 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public final void onPoiExited(Location location, Poi poi) {
        int counter = branchState + 29;
        branchCounter = counter % 128;
        if ((counter % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((PoiUpdateListener) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
