/*
 * Keeps a map from items to Extent values and registers each item with a ListenerRegistry, letting
 * a Condition veto changes to the combined extent. add asks the CandidateSelector for the best
 * extent from the stored ones plus the new one; remove asks for the worst from the stored ones and
 * the removed item's extent. lastEntry holds the extent last accepted, and when it accepts the new
 * candidate the Condition decides whether the change goes ahead. Removing the final registered
 * item clears all state and returns the Condition's enabled flag.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class TrackedSet<T> {
    protected TrackedSet(Condition controller, ListenerRegistry<T> broadcaster, CandidateSelector selection) {
        this.controller = controller;
        this.broadcaster = broadcaster;
        this.selection = selection;
    }

    /**
     * put replaces the extent of an item added twice; the values feed the selector on every add
     * and remove.
     */
    private final Map<T, Extent> entries = new HashMap<>();
    private final Condition controller;
    private final ListenerRegistry<T> broadcaster;
    private CandidateSelector selection;

    /**
     * Null until the first successful add and again after the final item is removed.
     */
    private Extent lastEntry;

    /**
     * Returns false with no state changed when the Condition rejects the candidate. With listeners
     * present the Condition is consulted only if lastEntry accepts the candidate; with none it is
     * always consulted.
     */
    public final boolean add(T item, Extent entry) throws UnsupportedEncodingException {
        int step = rollingCounter + 99;
        rollingSeed = step % 128;
        LOG.fine(decode(null, 127, null,
                ""
        ).intern(), controller.getTag(), entry);
        // The new extent is passed separately because it is not yet in entries.
        Extent bestEntry = selection.selectBest(entries.values(), entry);

        if (broadcaster.size() != 0) {
            if (lastEntry.accepts(bestEntry)) {
                step = rollingSeed + 109;
                rollingCounter = step % 128;
                LOG.fine(decode(null, 127, null,
                        ""
                ).intern(), controller.getTag(), lastEntry, bestEntry);
                if (!controller.accepts(bestEntry)){
                    step = rollingSeed + 29;
                    rollingCounter = step % 128;
                    return false;
                }
            }
        }else if (!controller.accepts(bestEntry)){
            return false;
        }

        lastEntry = bestEntry;
        // Registration and the map put both follow the checks, so a rejected add leaves nothing
        // behind.
        broadcaster.addListenerAndCheckFirst(item);
        entries.put(item, entry);

        return true;
    }

    /**
     * Returns false with the item still stored when the Condition rejects the worst candidate.
     */
    public final boolean remove(T item) throws UnsupportedEncodingException {
        int step = rollingSeed + 73;
        rollingCounter = step % 128;
        LOG.fine(decode(null, 127, null,
                ""
        ).intern(), controller.getTag());
        Extent updateEntry = entries.get(item);

        // When this drops the last listener, all tracked state resets and the Condition's enabled
        // flag is returned instead of a comparison result.
        if (broadcaster.removeListenerAndCheckEmpty(item)) {
            lastEntry = null;
            entries.clear();
            return controller.isEnabled();
        }

        // With no accepted extent yet there is nothing to compare, so the item's map entry stays.
        if (lastEntry == null) return true;

        // updateEntry is null for an item never added, and is passed to the selector as it is.
        Extent bestEntry = selection.selectWorst(entries.values(), updateEntry);

        if (lastEntry.accepts(bestEntry)) {
            LOG.fine(decode(null, 127, null,
                    ""
            ).intern(), controller.getTag(), lastEntry, bestEntry);
            if (!controller.accepts(bestEntry)){
                step = rollingCounter + 45;
                rollingSeed = step % 128;
                return false;
            }
        }

        lastEntry = bestEntry;
        // The removed item's extent was still among the values passed to selectWorst.
        entries.remove(item);

        return true;
    }

    private static final JedAILogger LOG = JedAILogger.getLogger(TrackedSet.class.getName());
    private static boolean reverseChars;
    private static char[] decodeTable;
    // Rolling state that steers the branches taken while decoding.
    private static int rollingSeed;
    private static int decodeOffset;
    private static boolean decodeBytes;
    private static int rollingCounter = 1;

    static {
        initDecodeTable();
        // rollingSeed is still 0 here, so step is 39, which is odd, and the division branch is
        // skipped; rollingCounter becomes 39.
        int step = rollingSeed + 39;
        rollingCounter = step % 128;
        if (step % 2 == 0) {
            int crash = 3 / 0;
        }
    }

    // Maps each encoded unit, read back to front, through the table and removes the offset.
    private static String decode(String value, int second, int[] fourth, String first) throws UnsupportedEncodingException {

        byte[] temp = null;

        if (first != null) {
            temp = first.getBytes("");
        }

        char[] ret;

        if(value != null){
            ret = value.toCharArray();
        }else {
            ret = null;
        }

        char[] table = decodeTable;
        int offset = decodeOffset;
        int par = 0;

        // Checked first, so with both flags set the bytes of first are used and value and fourth
        // are ignored.
        if(decodeBytes){
            int par1 = temp.length;
            char output[] = new char[par1];
            int step = rollingCounter + 107;
            rollingSeed = step % 128;
            for (; par < par1; par++) {
                // Bytes are read back to front, shifted by second, looked up and reduced by
                // offset; with second 127 and offset 95, a byte of -27 gives table[100] - 95.
                output[par] = (char) (table[temp[par1 - 1 - par] + second] - offset);
            }
            return new String(output);
        }

        if(reverseChars){
            int par1 = ret.length;
            char output[] = new char[par1];
            for (int par3 = 0; par3 < par1; par3++) {
                int step = rollingSeed + 51;
                rollingCounter = step % 128;
                // The same back-to-front walk over chars, but second is subtracted rather than
                // added.
                output[par3] = (char) (table[ret[par1 - 1 - par3] - second] - offset);
            }
            return new String(output);
        }

        // Reached only when neither flag is set, and fourth must then be non-null.
        int par1 = fourth.length;
        char output[] = new char[par1];
        while (par < par1) {
            int step = rollingCounter + 101;
            rollingSeed = step % 128;
            if (step % 2 != 0) {
                output[par] = (char) (table[fourth[par1 / 1 << par] % second] + offset);
                par += 122;
                continue;
            }
            output[par] = (char) (table[fourth[par1 - 1 - par] - second] - offset);
            par++;
        }
        return new String(output);
    }

    /**
     * decodeBytes stays true after this, so every decode call takes the byte path.
     */
    static void initDecodeTable() {
        decodeOffset = 95;
        decodeTable = new char[]{};
        reverseChars = true;
        decodeBytes = true;
    }

}
