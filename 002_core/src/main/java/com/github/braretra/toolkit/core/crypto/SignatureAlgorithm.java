/*
 * Constants named after JCA Signature algorithms, which are looked up by name. Lookup ignores
 * case, so SHA1WithRSA resolves the same as SHA1withRSA. A new Signature is returned on each call,
 * and a missing algorithm is rethrown unchecked.
 */
package com.github.braretra.toolkit.core.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;

public enum SignatureAlgorithm {
    MD2withRSA,
    MD5withRSA,
    SHA1WithRSA,
    SHA256withRSA,
    SHA384withRSA,
    SHA512withRSA;

    public Signature getAlgorithmInstance() {
        try {
            return Signature.getInstance(this.name());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
