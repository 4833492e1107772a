package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestFactory implements Factory {
    private static char gridSize = '\u0005';
    private static int secondaryState;
    private static int primaryState = 1;
    private static char[] alphabet = {};
    private final ExecutorModule component;
    private final Provider<JobScheduler2> provider;

    private RequestFactory(ExecutorModule component2, Provider<JobScheduler2> provider2) {
        this.component = component2;
        this.provider = provider2;
    }

    public static RequestFactory create(ExecutorModule component2, Provider<JobScheduler2> provider2) {
        RequestFactory create = new RequestFactory(component2, provider2);
        int state = primaryState + 77;
        secondaryState = state % 128;
        if ((state % 2 != 0 ? 88 : 89) != 89) {
            try {
                ((RequestFactory) null).super$hashCode();
                return create;
            } catch (Throwable e) {
                throw e;
            }
        }
        return create;
    }

    @Override
    public final Object get() {
        int state = secondaryState + 109;
        primaryState = state % 128;
        ResultCallback provideStore;
        int length;
        int shift;
        if ((state % 2 == 0 ? 12 : 69) != 69) {
            provideStore = this.component.provideStore(this.provider.get());
            length = 22;
            shift = 112;
        } else {
            provideStore = this.component.provideStore(this.provider.get());
            length = 56;
            shift = 81;
        }
        ResultCallback checked = Preconditions.checkNotNull(provideStore,
                decodeString("",
                length, (byte) shift).intern());
        int nextState = secondaryState + 75;
        primaryState = nextState % 128;
        int parity = nextState % 2;
        return checked;
    }

    // Decodes an obfuscated string constant by character pairs over a square alphabet grid.
    private static String decodeString(String data, int length, byte shift) {
        char[] chars = data != null ? data.toCharArray() : null;
        char[] table = alphabet;
        char size = gridSize;
        char[] result = new char[length];
        if ((length % 2 != 0 ? 93 : 54) == 93) {
            length--;
            result[length] = (char) (chars[length] - shift);
            int state = secondaryState + 11;
            primaryState = state % 128;
            int parity = state % 2;
        }
        if ((length > 1 ? 70 : 80) == 70) {
            for (int index = 0; index < length; index += 2) {
                char first = chars[index];
                int nextIndex = index + 1;
                char second = chars[nextIndex];
                if ((first == second ? 0 : 1) != 1) {
                    result[index] = (char) (first - shift);
                    result[nextIndex] = (char) (second - shift);
                } else {
                    int row1 = IndexUtil.divide(first, size);
                    int col1 = IndexUtil.remainder(first, size);
                    int row2 = IndexUtil.divide(second, size);
                    int col2 = IndexUtil.remainder(second, size);
                    if (col1 == col2) {
                        int shiftedRow1 = IndexUtil.wrapDecrement(row1, size);
                        int shiftedRow2 = IndexUtil.wrapDecrement(row2, size);
                        int position1 = IndexUtil.linearIndex(shiftedRow1, col1, size);
                        int position2 = IndexUtil.linearIndex(shiftedRow2, col2, size);
                        result[index] = table[position1];
                        result[nextIndex] = table[position2];
                    } else if (row1 == row2) {
                        int shiftedCol1 = IndexUtil.wrapDecrement(col1, size);
                        int shiftedCol2 = IndexUtil.wrapDecrement(col2, size);
                        int position1 = IndexUtil.linearIndex(row1, shiftedCol1, size);
                        int position2 = IndexUtil.linearIndex(row2, shiftedCol2, size);
                        result[index] = table[position1];
                        result[nextIndex] = table[position2];
                        int state = secondaryState + 53;
                        primaryState = state % 128;
                        int parity = state % 2;
                    } else {
                        int position1 = IndexUtil.linearIndex(row1, col2, size);
                        int position2 = IndexUtil.linearIndex(row2, col1, size);
                        result[index] = table[position1];
                        result[nextIndex] = table[position2];
                    }
                }
            }
        }
        return new String(result);
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
