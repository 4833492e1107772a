package com.fenronor.jedai.core.internal;

/**
 * Substitution boxes of {@link BlowfishCipher}. They hold nothing here, so a decode through them
 * cannot run.
 */
final class BlowfishSBoxes {

    static final BlowfishSBoxes instance = new BlowfishSBoxes();

    final int[][] boxes = new int[4][0];

    private BlowfishSBoxes() {
    }
}
