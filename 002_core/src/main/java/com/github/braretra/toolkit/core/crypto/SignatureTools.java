/*
 * Signs byte arrays with a private key and verifies signatures with a public key using a
 * SignatureAlgorithm. Each call gets its own Signature, so no state is shared between calls. Null
 * arguments are rejected by Guava's Preconditions with IllegalArgumentException before any
 * cryptographic work. Any later failure is rethrown as RuntimeException.
 */
package com.github.braretra.toolkit.core.crypto;

import com.google.common.base.Preconditions;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

public final class SignatureTools {

    private SignatureTools() {
    }

    public static boolean verify(SignatureAlgorithm algorithm,
                                 byte[] data,
                                 byte[] sign,
                                 PublicKey publicKey) {
        // A failed check throws IllegalArgumentException carrying the given message, not
        // NullPointerException.
        Preconditions.checkArgument(algorithm != null, "algorithm不能为空");
        Preconditions.checkArgument(sign != null, "sign不能为空");
        Preconditions.checkArgument(data != null, "data不能为空");
        Preconditions.checkArgument(publicKey != null, "publicKey不能为空");
        try {
            Signature signature = algorithm.getAlgorithmInstance();
            // initVerify must come before update, otherwise Signature throws SignatureException.
            signature.initVerify(publicKey);
            signature.update(data);
            // A well-formed but non-matching signature returns false, while an improperly encoded
            // one raises SignatureException, which becomes RuntimeException; callers must handle
            // both outcomes.
            return signature.verify(sign);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] sign(SignatureAlgorithm algorithm,
                              byte[] data,
                              PrivateKey privateKey) {
        Preconditions.checkArgument(algorithm != null, "algorithm不能为空");
        Preconditions.checkArgument(privateKey != null, "privateKey不能为空");
        Preconditions.checkArgument(data != null, "data不能为空");
        try {
            Signature signature = algorithm.getAlgorithmInstance();
            // A key that does not match the algorithm raises InvalidKeyException here, which is
            // rethrown as RuntimeException.
            signature.initSign(privateKey);
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
