package com.fenronor.jedai.core.internal;

import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;

/**
 * Picks the pair with the largest left value from a collection of candidates.
 */
public final class MaxPairSelector implements CandidateSelector {

    // Counters driving the opaque branch checks.
    private static int branchState;
    private static char tableKey = '\u0004';
    private static int branchSalt = 1;
    private static char[] table = {};

    // Decodes an obfuscated string literal.
    private static String decode(String str, int i, byte b) {
        Object obj = str;
        if (str != null) {
            int i2 = branchSalt + 75;
            branchState = i2 % 128;
            int i3 = i2 % 2;
            obj = str.toCharArray();
        }
        char[] cArr = (char[]) obj;
        char[] cArr2 = table;
        char c = tableKey;
        char[] cArr3 = new char[i];
        if (i % 2 != 0) {
            int i3 = branchState + 25;
            branchSalt = i3 % 128;
            int i4 = i3 % 2;
            i--;
            cArr3[i] = (char) (cArr[i] - b);
        }
        if (i > 1) {
            for (int i5 = 0; i5 < i; i5 += 2) {
                char c3 = cArr[i5];
                char c4 = cArr[i5 + 1];
                if (c3 == c4) {
                    int i6 = branchState + 95;
                    branchSalt = i6 % 128;
                    int i7 = i6 % 2;
                    cArr3[i5] = (char) (c3 - b);
                    cArr3[i5 + 1] = (char) (c4 - b);
                    int i8 = branchState + 23;
                    branchSalt = i8 % 128;
                    int i9 = i8 % 2;
                } else {
                    int a = IndexUtil.divide(c3, c);
                    int b2 = IndexUtil.remainder(c3, c);
                    int a2 = IndexUtil.divide(c4, c);
                    int b3 = IndexUtil.remainder(c4, c);
                    if (b2 == b3) {
                        int i9 = branchState + 87;
                        branchSalt = i9 % 128;
                        int i10 = i9 % 2;
                        int a3 = IndexUtil.wrapDecrement(a, c);
                        int a4 = IndexUtil.wrapDecrement(a2, c);
                        int a5 = IndexUtil.linearIndex(a3, b2, c);
                        int a6 = IndexUtil.linearIndex(a4, b3, c);
                        cArr3[i5] = cArr2[a5];
                        cArr3[i5 + 1] = cArr2[a6];
                    } else if (a == a2) {
                        int a7 = IndexUtil.wrapDecrement(b2, c);
                        int a8 = IndexUtil.wrapDecrement(b3, c);
                        int a9 = IndexUtil.linearIndex(a, a7, c);
                        int a10 = IndexUtil.linearIndex(a2, a8, c);
                        cArr3[i5] = cArr2[a9];
                        cArr3[i5 + 1] = cArr2[a10];
                    } else {
                        int a11 = IndexUtil.linearIndex(a, b3, c);
                        int a12 = IndexUtil.linearIndex(a2, b2, c);
                        cArr3[i5] = cArr2[a11];
                        cArr3[i5 + 1] = cArr2[a12];
                    }
                }
            }
        }
        return new String(cArr3);
    }

    /**
     * Constructs a {@link MaxPairSelector}.
     */
    @Inject
    public MaxPairSelector() {}

    @Override
    public final Extent selectBest(Collection<Extent> collection, Extent extent) {
        int i = 0;
        int i2 = 0;
        for (Extent extent2 : collection) {
            int i5 = branchSalt + 31;
            branchState = i5 % 128;
            int i6 = i5 % 2;
            if (!(extent2 instanceof IntPair)) {
                throw new IllegalStateException(decode("", 31, (byte) 122).intern());
            }
            IntPair intPair = (IntPair) extent2;
            if (intPair.left > i) {
                int i7 = branchSalt + 83;
                branchState = i7 % 128;
                int i8 = i7 % 2;
                i = intPair.left;
                i2 = intPair.right;
            }
        }
        IntPair intPair2 = (IntPair) extent;
        if (intPair2.left > i) {
            int i3 = branchState + 19;
            branchSalt = i3 % 128;
            int i4 = i3 % 2;
            i = intPair2.left;
            i2 = intPair2.right;
        }
        return new IntPair(i, i2);
    }

    @Override
    public final Extent selectWorst(Collection<Extent> collection, Extent extent) {
        int i3 = branchState + 19;
        branchSalt = i3 % 128;
        int i4 = i3 % 2;
        int i5 = 0;
        int i6 = 0;
        for (Iterator<Extent> it = collection.iterator(); it.hasNext(); ) {
            int i7 = branchSalt + 89;
            branchState = i7 % 128;
            Extent next = it.next();
            if (!(i7 % 2 != 0)) {
                if (!(next instanceof IntPair)) {
                    throw new IllegalStateException(decode("", 31, (byte) 122).intern());
                }
            } else {
                boolean isPair = next instanceof IntPair;
                Object obj = null;
                try {
                    int length = ((Object[]) obj).length;
                } catch (Throwable th) {
                    throw th;
                }
                if (!isPair) {
                    throw new IllegalStateException(decode("", 31, (byte) 122).intern());
                }
            }
            if (next != extent) {
                IntPair intPair = (IntPair) next;
                if (intPair.left > i6) {
                    int i8 = branchSalt + 49;
                    branchState = i8 % 128;
                    if (i8 % 2 == 0) {
                        i5 = intPair.right;
                    } else {
                        i5 = intPair.right;
                        try {
                            int i9 = 80 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                    }
                    i6 = intPair.left;
                }
            }
        }
        return new IntPair(i6, i5);
    }
}
