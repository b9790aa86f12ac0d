/*
 * Declares symmetric encryption with a caller-supplied SecretKey, plus a helper that renders a key
 * as Base64 text. The String overloads convert their text and delegate to the abstract byte-array
 * methods.
 */
package com.github.braretra.toolkit.core.crypto;

import static com.google.common.base.Preconditions.checkArgument;

import java.util.Base64;

import javax.crypto.SecretKey;

import org.apache.commons.codec.binary.StringUtils;

/**
 * 对称加密服务
 */
public interface SymmetricCryptoService extends CryptoService{

    /**
     * Encodes the key's raw bytes: a 16-byte AES key yields a 24-character Base64 string.
     */
    static String base64SecretKey(SecretKey secretKey) {
        checkArgument(secretKey != null, "secretKey不能为null");
        byte[] encoded = secretKey.getEncoded();
        return StringUtils.newStringUtf8(Base64.getEncoder().encode(encoded));
    }

    /**
     * Text to encrypt is taken as UTF-8, whereas text to decrypt below is read as Base64.
     * Encrypted output must therefore be Base64-encoded before it is passed back as a String.
     */
    default byte[] encryptWithKey(SecretKey secretKey, String rawData) throws Exception {
        return encryptWithKey(secretKey, StringUtils.getBytesUtf8(rawData));
    }

    byte[] encryptWithKey(SecretKey secretKey, byte[] rawData) throws Exception;

    default byte[] decryptWithKey(SecretKey secretKey, String rawData) throws Exception {
        return decryptWithKey(secretKey, Base64.getDecoder().decode(rawData));
    }

    byte[] decryptWithKey(SecretKey secretKey, byte[] rawData) throws Exception;

}
