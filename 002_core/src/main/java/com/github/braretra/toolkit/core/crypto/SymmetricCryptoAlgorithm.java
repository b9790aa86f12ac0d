/*
 * Symmetric algorithms that serve as a CipherProvider for CipherTools. Keys come either from the
 * JCA KeyGenerator, which is random, or from raw bytes wrapped in a SecretKeySpec.
 */
package com.github.braretra.toolkit.core.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public enum  SymmetricCryptoAlgorithm implements CipherProvider {
    DESede,
    DES,
    AES;

    public SecretKey generateKey(){
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance(name());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        // Only a random source is given, so the key length is the provider's default for the
        // algorithm.
        keyGenerator.init(new SecureRandom());
        return keyGenerator.generateKey();
    }

    public SecretKey generateKey(byte[] keyBytes) throws Exception{
        // SecretKeySpec does not check the key length for the algorithm; a bad length, such as 10
        // bytes for AES instead of 16, 24 or 32, fails later at Cipher.init. Null or empty bytes
        // throw IllegalArgumentException.
        return new SecretKeySpec(keyBytes, this.name());
    }

    @Override
    public Cipher getCipher() {
        try {
            // A new Cipher is created on each call, and checked lookup exceptions are wrapped so
            // the method declares none.
            return Cipher.getInstance(this.name());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
