/*
 * Declares symmetric encryption and decryption over a SecretKey, with byte-array methods left
 * abstract. The String encrypt form encodes the text as UTF-8 first. A static helper turns a key
 * into Base64 text for storage or transfer.
 */
package com.github.braretra.toolkit.common.crypto;

import com.google.common.base.Preconditions;

import java.util.Base64;

import javax.crypto.SecretKey;

import org.apache.commons.codec.binary.StringUtils;

public interface SymmetricCryptoService extends CryptoService {

    /**
     * rawData is plain text, encoded as UTF-8 before the byte variant runs.
     */
    default byte[] encryptWithKey(SecretKey secretKey, String rawData) throws Exception {
        return encryptWithKey(secretKey, StringUtils.getBytesUtf8(rawData));
    }

    byte[] encryptWithKey(SecretKey secretKey, byte[] rawData) throws Exception;

    /**
     * The string is the ciphertext as Base64 text, decoded before the byte variant runs.
     */
    default byte[] decryptWithKey(SecretKey secretKey, String rawData) throws Exception {
        return decryptWithKey(secretKey, Base64.getDecoder().decode(rawData));
    }

    byte[] decryptWithKey(SecretKey secretKey, byte[] rawData) throws Exception;


    /**
     * Encodes the key's raw bytes as Base64. For example, a 16-byte AES key gives 24 characters
     * ending in "==". Decoding that text and passing it to
     * SymmetricCryptoAlgorithm.generateKey(byte[]) rebuilds an equivalent key. A null key fails
     * with IllegalArgumentException.
     */
    static String base64SecretKey(SecretKey secretKey) {
        Preconditions.checkArgument(secretKey != null, "secretKey不能为null");
        byte[] encoded = secretKey.getEncoded();
        return StringUtils.newStringUtf8(Base64.getEncoder().encode(encoded));
    }
}
