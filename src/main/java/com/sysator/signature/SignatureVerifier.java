package com.sysator.signature;

/**
 * Checks that a text was signed by the licence server.
 */
public interface SignatureVerifier {

    /**
     * False for a signature that does not match, cannot be read, or when no key is known.
     */
    boolean verify(String data, String signature);
}
