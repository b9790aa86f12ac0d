/*
 * Asymmetric algorithms, currently only RSA, that serve as a CipherProvider for CipherTools and
 * turn encoded key bytes into key objects. Each constant builds its KeyFactory once, when the enum
 * class is initialized. Public keys must be X.509 SubjectPublicKeyInfo encoded, and private keys
 * must be PKCS#8 encoded.
 */
package com.github.braretra.toolkit.core.crypto;

import com.github.braretra.toolkit.core.base.ConditionTools;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public enum AsymmetricCryptoAlgorithm implements CipherProvider {
    RSA,
    ;
    KeyFactory keyFactory;

    /**
     * Runs once per constant during enum class initialization. If the JVM lacks the algorithm, the
     * RuntimeException surfaces as an ExceptionInInitializerError on first use of the enum.
     */
    AsymmetricCryptoAlgorithm() {
        try {
            this.keyFactory = KeyFactory.getInstance(this.name());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Cipher getCipher() throws Exception {
        // Returns a new Cipher on each call, so concurrent encrypt or decrypt calls never share
        // cipher state.
        return Cipher.getInstance(name());
    }

    public KeyFactory getKeyFactory() {
        return keyFactory;
    }

    public PublicKey buildPublicKey(byte[] publicKeyData) {
        ConditionTools.checkNotNull(publicKeyData);
        // The bytes must be a DER X.509 public key; malformed input causes an
        // InvalidKeySpecException, rethrown unchecked.
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyData);
        try {
            return this.getKeyFactory().generatePublic(publicKeySpec);
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException(e);
        }
    }

    public PrivateKey buildPrivatekey(byte[] privateKeyData) {
        ConditionTools.checkNotNull(privateKeyData);
        // The bytes must be a DER PKCS#8 private key; a key in another encoding is rejected by
        // generatePrivate.
        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyData);
        try {
            return this.getKeyFactory().generatePrivate(privateKeySpec);
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException(e);
        }
    }
}
