/*
 * Encrypts and decrypts with a caller-supplied SecretKey, choosing the cipher from the key's own
 * algorithm name, so no algorithm argument is needed. Both methods follow the same steps and
 * differ only in cipher mode.
 */
package com.github.braretra.toolkit.core.crypto.impl;

import static com.google.common.base.Preconditions.checkArgument;

import com.github.braretra.toolkit.core.crypto.SymmetricCryptoService;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SymmetricCryptoServiceImpl implements SymmetricCryptoService {

    private static final Logger log = LoggerFactory.getLogger(SymmetricCryptoServiceImpl.class);

    @Override
    public byte[] encryptWithKey(SecretKey secretKey, byte[] rawData) throws Exception {
        checkArgument(secretKey != null, "secretKey不能为null");
        checkArgument(rawData != null, "rawData不能为null");
        String algorithm = secretKey.getAlgorithm();
        // valueOf needs an exact, case-sensitive match with DESede, DES or AES; any other key
        // algorithm throws IllegalArgumentException. Keys from
        // SymmetricCryptoAlgorithm.generateKey(byte[]) carry name() and always match.
        SymmetricCryptoAlgorithm symmetricCryptoAlgorithm = SymmetricCryptoAlgorithm.valueOf(algorithm);
        // The bare algorithm name means the provider's default mode and padding apply, and the
        // same defaults must be in effect on both sides for decryption to succeed.
        Cipher cipher = symmetricCryptoAlgorithm.getCipher();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        return cipher.doFinal(rawData);
    }

    @Override
    public byte[] decryptWithKey(SecretKey secretKey, byte[] rawData) throws Exception {
        checkArgument(secretKey != null, "secretKey不能为null");
        checkArgument(rawData != null, "rawData不能为null");
        String algorithm = secretKey.getAlgorithm();
        SymmetricCryptoAlgorithm symmetricCryptoAlgorithm = SymmetricCryptoAlgorithm.valueOf(algorithm);
        Cipher cipher = symmetricCryptoAlgorithm.getCipher();
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        // Takes the whole ciphertext at once. With the provider's default padding, a wrong key or
        // truncated input typically makes doFinal throw.
        return cipher.doFinal(rawData);
    }

}
