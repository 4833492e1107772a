package com.sysator.support;

import android.util.Base64;

public class XorDecoder {

    /**
     * Decodes a "data-key" pair of Base64 strings by XOR-ing the data with the repeated key.
     */
    public static String xorDecode(String encoded) {
        if (encoded == null) {
            return null;
        }
        if ("".equals(encoded)) {
            return "";
        }

        // The input must hold a '-'; without it, parts[1] throws ArrayIndexOutOfBoundsException.
        String[] parts = encoded.split("-");

        final byte[] data = Base64.decode(parts[0], Base64.NO_PADDING | Base64.NO_WRAP);
        final byte[] key = Base64.decode(parts[1], Base64.NO_PADDING | Base64.NO_WRAP);

        // The key repeats cyclically over the data; an empty key would make the modulo divide by
        // zero.
        for (int i = 0; i < data.length; ++i) {
            data[i] ^= key[i % key.length];
        }
        // Bytes decode with the platform default charset.
        return new String(data);
    }
}
