package com.fenronor.jedai.core.internal;

/**
 * Substitution boxes of {@link BlowfishCipher}. Their values are among the SDK's string tables, which
 * are not in the sources: the boxes hold nothing here, so a decode through them cannot run.
 */
final class BlowfishSBoxes {

    static final BlowfishSBoxes instance = new BlowfishSBoxes();

    final int[][] boxes = new int[4][0];

    private BlowfishSBoxes() {
    }
}
