/*
 * Encrypts or decrypts a whole byte array in one step. The arguments are checked for null, a
 * Cipher is obtained from the provider, initialized in the requested mode with the key, and run
 * once with doFinal. The null checks run before the try block, so their exceptions reach the
 * caller unchanged. Any failure inside the try block, such as a wrong key type or bad padding, is
 * rethrown as CryptoException.
 */
package com.github.braretra.toolkit.core.crypto;

import com.github.braretra.toolkit.core.base.ConditionTools;

import java.security.Key;

import javax.crypto.Cipher;

public final class CipherTools {
    private CipherTools() {}

    /**
     * All input goes through a single doFinal, so RSA input is bounded by key size: with PKCS#1
     * v1.5 padding, a 2048-bit key allows 256 - 11 = 245 bytes.
     */
    public static byte[] encrypt(CipherProvider cipherProvider, Key key, byte[] rawData) {
        ConditionTools.checkNotNull(cipherProvider);
        ConditionTools.checkNotNull(key);
        ConditionTools.checkNotNull(rawData);
        try {
            Cipher cipher = cipherProvider.getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            throw new CryptoException("加密异常", e);
        }
    }

    /**
     * A wrong key or corrupted ciphertext typically fails in doFinal, for example with
     * BadPaddingException, and is rethrown as CryptoException.
     */
    public static byte[] decrypt(CipherProvider cipherProvider, Key key, byte[] rawData) {
        ConditionTools.checkNotNull(cipherProvider);
        ConditionTools.checkNotNull(key);
        ConditionTools.checkNotNull(rawData);
        try {
            Cipher cipher = cipherProvider.getCipher();
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            throw new CryptoException("解密异常", e);
        }
    }

    /**
     * The constructors are private, so only CipherTools can create this exception; other code can
     * only catch it.
     */
    public static class CryptoException extends RuntimeException {

        private CryptoException() {
            super();
        }

        private CryptoException(String message) {
            super(message);
        }

        private CryptoException(String message, Throwable cause) {
            super(message, cause);
        }

        private CryptoException(Throwable cause) {
            super(cause);
        }

        private CryptoException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
            super(message, cause, enableSuppression, writableStackTrace);
        }
    }
}
