package com.sysator.signature;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA (SHA256withRSA) check of the licence file: the signature is Base64 of the signature bytes over the
 * UTF-8 licensing text. This build knows no licence server key, so the default verifier refuses every
 * licence; a verifier made with a key checks for real.
 */
public class RsaSignatureVerifier implements SignatureVerifier {
    private static final String ALGORITHM = "SHA256withRSA";

    private final PublicKey publicKey;

    public RsaSignatureVerifier() {
        this((PublicKey) null);
    }

    public RsaSignatureVerifier(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * encodedKey: Base64 of the X.509 encoded RSA public key.
     */
    public RsaSignatureVerifier(String encodedKey) throws GeneralSecurityException {
        this(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encodedKey, Base64.DEFAULT))));
    }

    @Override
    public boolean verify(String data, String signature) {
        if (publicKey == null || data == null || signature == null) {
            return false;
        }
        try {
            Signature rsa = Signature.getInstance(ALGORITHM);
            rsa.initVerify(publicKey);
            rsa.update(data.getBytes(Charset.forName("UTF-8")));
            return rsa.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
