/*
 * Dagger factory that calls ClusterModule.createClusterAlgorithm with the current engine, session
 * store and token source, and returns the resulting SessionHolder after a null check. The message
 * for that check comes from decode, which splits each pair of ints into four chars, runs them
 * through BlowfishCipher.processBlock with a copy of keys, and keeps the first i chars. The static
 * counter and seed fields are stepped modulo 128 by create, get and decode.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory6 implements Factory {
    private static int counter = 1;
    private static int seed;
    /**
     * decode clones this before each use, so the shared table stays the same whatever processBlock
     * does to its argument.
     */
    private static int[] keys = {};
    private final Provider<ClusterEngine> firstProvider;
    private final ClusterModule module;
    private final Provider<TokenSource> thirdProvider;
    private final Provider<SessionStore> secondProvider;

    private ServiceFactory6(ClusterModule clusterModule, Provider<ClusterEngine> provider, Provider<SessionStore> provider2, Provider<TokenSource> provider3) {
        this.module = clusterModule;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    public static ServiceFactory6 create(ClusterModule clusterModule, Provider<ClusterEngine> provider, Provider<SessionStore> provider2, Provider<TokenSource> provider3) {
        ServiceFactory6 challengeFactory6 = new ServiceFactory6(clusterModule, provider, provider2, provider3);
        seed = (counter + 123) % 128;
        try {
            if ((counter + 123) % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return challengeFactory6;
        } catch (Throwable challengeFactoryError6) {
            throw challengeFactoryError6;
        }
    }

    @Override
    public final Object get() {
        seed = (counter + 55) % 128;
        ClusterModule clusterModule = this.module;
        Provider<ClusterEngine> provider = this.firstProvider;
        Provider<SessionStore> provider2 = this.secondProvider;
        Provider<TokenSource> provider3 = this.thirdProvider;
        // If createClusterAlgorithm returns null, checkNotNull throws with the decoded text; the
        // providers are read in first, second, third order to match the module method's
        // parameters.
        SessionHolder formattedString6 = Preconditions.checkNotNull(clusterModule.createClusterAlgorithm(provider.get(), provider2.get(), provider3.get()), decode(new int[]{}, 56).intern());
        counter = (seed + 107) % 128;
        return formattedString6;
    }

    // Decodes an obfuscated string constant, two ints (four chars) per block.
    private static String decode(int[] array, int i) {
        char[] chars = new char[4];
        // Two chars per input int, so an array of 4 ints gives an 8-char buffer.
        char[] obj = new char[(array.length << 1)];
        int[] iArr = (int[]) ServiceFactory6.keys.clone();
        int objLength = 0;
        // Consumes two ints per block and reads objLength + 1, so the array length must be even.
        while (objLength < array.length) {
            seed = (counter + 101) % 128;
            // The high 16 bits of each int become the first char of its pair and the low 16 bits
            // the second; 0x00410042 gives 0x0041 then 0x0042.
            chars[0] = (char) (array[objLength] >> 16);
            chars[1] = (char) array[objLength];
            chars[2] = (char) (array[objLength + 1] >> 16);
            chars[3] = (char) array[objLength + 1];
            BlowfishCipher.processBlock(chars, iArr, false);
            obj[objLength << 1] = chars[0];
            obj[(objLength << 1) + 1] = chars[1];
            obj[(objLength << 1) + 2] = chars[2];
            obj[(objLength << 1) + 3] = chars[3];
            objLength += 2;
            seed = (counter + 35) % 128;
        }
        // Keeps only the first i chars of the buffer and drops anything past them.
        return new String(obj, 0, i);
    }
}
