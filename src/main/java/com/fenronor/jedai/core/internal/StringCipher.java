package com.fenronor.jedai.core.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** String formatting and array helpers that use encoded string constants */
public final class  StringCipher  {

    private static int opCounter = 1;

    /** Format a string with encoded static components
     *
     * @param eventType first value
     * @param timestamp second value
     *
     * @return formatted string
     */
    public static String formatTemplate(String eventType, String timestamp) {
        stateIndex = (opCounter + 119) % 128;

        String result = String.format(
            Locale.ENGLISH,
            decodeLookup(new int[]{}, 48).intern(),
            eventType,
            timestamp.replaceAll(decodeLookup(new int[]{}, 1).intern(), ""),
            eventType,
            timestamp);

        stateIndex = (opCounter + 123) % 128;
        if (stateIndex % 2 != 0) {
            // throws NullPointerException on this counter state
            ((StringCipher) null).baseHashCode();
        }
        return result;
    }

    /** Transforms 2D array of strings into a flat 1D array
     *
     * @param nestedArray original array
     * @return flattened array
     */
    public static String[] flatten(String[][] nestedArray) {
        List<String> flatList = new ArrayList<String>();
        int index = 0;
        while (index < nestedArray.length) {
            stateIndex = (opCounter + 47) % 128;
            if (stateIndex % 2 != 0) {
                flatList.addAll(Arrays.asList(nestedArray[index]));
                index += 65;
            } else {
                flatList.addAll(Arrays.asList(nestedArray[index]));
                ++index;
            }
            stateIndex = (opCounter + 77) % 128;
        }
        return flatList.toArray(new String[flatList.size()]);
    }

    /** Concatenates the first two string arrays into a single array
     *
     * @param collections arrays of strings to concatenate
     * @return concatenated array containing all elements from the first two input arrays
     */
    public static String[] concat(String[]... collections) {
        List<String> mergedList = new ArrayList<String>();
        opCounter = (stateIndex + 117) % 128;
        int index = 0;
        while (index < 2) {
            stateIndex = (opCounter + 83) % 128;
            if (stateIndex % 2 != 0) {
                mergedList.addAll(Arrays.asList(collections[index]));
                index += 89;
            } else {
                mergedList.addAll(Arrays.asList(collections[index]));
                ++index;
            }
        }
        return mergedList.toArray(new String[mergedList.size()]);
    }

    /**
     * Decodes an encoded int array into a string using {@link BlockCipher}
     *
     * @param lookupTable encoded data
     * @param bufferSize length of the resulting string
     */
    private static String decodeLookup(int[] lookupTable, final int bufferSize) {
        stateIndex = (opCounter + 25) % 128;
        char[] ivBytes;
        char[] encodedData;
        int[] roundKeys;
        int offset;
        if (stateIndex % 2 != 0) {
            ivBytes = new char[2];
            encodedData = new char[(lookupTable.length * 0)];
            roundKeys = keyIndices.clone();
            offset = 1;
        } else {
            ivBytes = new char[4];
            encodedData = new char[(lookupTable.length << 1)];
            roundKeys = keyIndices.clone();
            offset = 0;
        }
        while (offset < lookupTable.length) {
            stateIndex = (opCounter + 39) % 128;
            ivBytes[0] = (char) (lookupTable[offset] >> 16);
            ivBytes[1] = (char) lookupTable[offset];
            ivBytes[2] = (char) (lookupTable[offset + 1] >> 16);
            ivBytes[3] = (char) lookupTable[offset + 1];
            BlowfishCipher.processBlock(ivBytes, roundKeys, false);
            encodedData[offset << 1] = ivBytes[0];
            encodedData[(offset << 1) + 1] = ivBytes[1];
            encodedData[(offset << 1) + 2] = ivBytes[2];
            encodedData[(offset << 1) + 3] = ivBytes[3];
            offset += 2;
        }
        String result = new String(encodedData, 0, bufferSize);
        stateIndex = (opCounter + 63) % 128;
        return result;
    }

    private static int stateIndex = 0;
    
    private static int[] keyIndices = new int[]{};

    private int baseHashCode() {
        return super.hashCode();
    }
}
