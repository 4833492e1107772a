/*
 * Gives reporter subclasses a shared Condition implementation: accepts and isEnabled both decide
 * from the subclass's isActive() and write an info log that carries getTag(). The static counter
 * and seed fields are stepped modulo 128 by each call and by decode, and choose between branches
 * with the same outcome. The log text comes from decode, which relies on key having been set by
 * the static initializer.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

public abstract class AbstractReporter implements Condition {


    /**
     * Set once by initKeys from the static block; decode uses it both for the shuffle and for the
     * per-position mix.
     */
    private static long key;

    private static final JedAILogger LOG = JedAILogger.getLogger(AbstractReporter.class.getName());
    private static int counter = 1;
    private static int seed;


    @Override
    public boolean accepts(Extent output) {
        // When inactive, both branches log and return false; they differ only in the arguments
        // passed to the logger.
        if (!isActive()) {
            int i = seed + 63;
            counter = i % 128;
            if (i % 2 == 0) {
                JedAILogger jedAILogger = LOG;
                String decoded = decode("").intern();
                Object[] objArr = new Object[3];
                objArr[0] = getTag();
                objArr[0] = decode("").intern();
                jedAILogger.info(decoded, objArr);
                return false;
            }
            LOG.info(decode("").intern(), getTag(), decode("").intern());
            return false;
        }
        // Active path: a single log line with the tag, then true.
        LOG.info(decode("").intern(), getTag());
        int i = seed + 81;
        counter = i % 128;
        if (i % 2 != 0) {
            return true;
        }
        int zero = 99 / 0;
        return true;
    }

    @Override
    public boolean isEnabled() {
        // Returns true only after isActive() reports true; otherwise it falls through to the
        // shared log and false.
        int i = counter + 29;
        seed = i % 128;
        if (i % 2 == 0) {
            if (isActive()) {
                LOG.info(decode("").intern(), getTag());
                return true;
            }
        } else {
            boolean active = isActive();
            int length = ((Object[]) null).length;
            if (active) {
                LOG.info(decode("").intern(), getTag());
                return true;
            }
        }
        LOG.info(decode("").intern(), getTag());
        seed = (counter + 71) % 128;
        return false;
    }


    static void initKeys() {

        key = 6551186385570013530L;
    }

    // Decodes an obfuscated string constant; the first four chars are the XOR key.
    private static String decode(String input) {
        char[] inputChars;

        if (input != null) {
            seed = (counter + 123) % 128;
            inputChars = input.toCharArray();
        } else {
            inputChars = (char[]) (Object) input;

        }
        // The key is applied twice, first through CharShuffler over the whole array and then per
        // position in the loop below.
        char[] decodedArray = CharShuffler.shuffle(key, inputChars);

        for (int i = 4; i < decodedArray.length; i++) {
            counter = (seed + 7) % 128;
            // For i = 5 the char is XORed with decodedArray[1] and with 1 * key, and the cast
            // keeps the low 16 bits.
            decodedArray[i] = (char) (decodedArray[i] ^ decodedArray[i % 4] ^ (i - 4) * key);
        }
        return new String(decodedArray, 4, decodedArray.length - 4);
    }

    static {
        // initKeys runs first so that every decode call sees the assigned key.
        initKeys();
        seed = (counter + 19) % 128;
    }

}
