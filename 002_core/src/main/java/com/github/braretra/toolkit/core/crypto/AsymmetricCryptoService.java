/*
 * Defines encryption and decryption keyed by a channel code, with each channel's private or public
 * key supplied elsewhere. Only the four byte-array methods are abstract. Every String overload
 * converts its input and delegates to one of them, and the RSA shortcuts fix the algorithm and
 * delegate again. Results are always raw bytes, so callers choose their own text encoding for
 * ciphertext.
 */
package com.github.braretra.toolkit.core.crypto;

import java.util.Base64;

import org.apache.commons.codec.binary.StringUtils;

/**
 * 非对称加密服务
 *   1.各渠道需要单独保存一份公钥私钥
 */
public interface AsymmetricCryptoService extends CryptoService{

    // region 使用私钥

    /**
     * 使用指定算法和商户私钥驱动加密数据
     *
     * @param rawData 待加密数据
     * @return 密文
     */
    byte[] encryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData);

    /**
     * 使用指定算法和商户私钥驱动加密数据
     *
     * @param rawData 待加密数据
     * @return 密文
     */
    default byte[] encryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, String rawData) {
        // Plain text becomes UTF-8 bytes here and is not Base64-decoded: "ab" becomes the two
        // bytes 0x61 0x62 before encryption. The returned ciphertext is raw bytes, so it must be
        // Base64-encoded before it can go back through a String decrypt overload.
        return encryptWithPrivateKey(algorithm, channelCode, StringUtils.getBytesUtf8(rawData));
    }


    /**
     * 使用指定算法和商户私钥驱动解密数据
     *
     * @param rawData 待解密数据
     * @return 原文
     */
    byte[] decryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData);

    /**
     * 使用指定算法和商户私钥驱动解密数据
     *
     * @param rawData 待解密数据, Base64 文本
     * @return 原文
     */
    default byte[] decryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, String rawData) {
        // Unlike the encrypt overload, this text is Base64: "YWI=" decodes to 0x61 0x62. Text that
        // is not valid Base64 makes the decoder throw IllegalArgumentException before any key is
        // looked up.
        return decryptWithPrivateKey(algorithm, channelCode, Base64.getDecoder().decode(rawData));
    }

    // endregion


    // region 使用公钥

    /**
     * 使用指定算法和商户公钥驱动加密数据
     *
     * @param rawData 待加密数据
     * @return 密文
     */
    byte[] encryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData);

    /**
     * 使用指定算法和商户公钥驱动加密数据
     *
     * @param rawData 待加密数据
     * @return 密文
     */
    default byte[] encryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, String rawData) {
        // Uses the same UTF-8 conversion as the private-key variant; only the side of the key pair
        // differs.
        return encryptWithPublicKey(algorithm, channelCode, StringUtils.getBytesUtf8(rawData));
    }


    /**
     * 使用指定算法和商户公钥驱动解密数据
     *
     * @param rawData 待解密数据
     * @return 原文
     */
    byte[] decryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData);

    /**
     * 使用指定算法和商户公钥驱动解密数据
     *
     * @param rawData 待解密数据, Base64 文本
     * @return 原文
     */
    default byte[] decryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, String rawData) {
        // Expects Base64 text, like the private-key decrypt overload.
        return decryptWithPublicKey(algorithm, channelCode, Base64.getDecoder().decode(rawData));
    }

    // endregion

    default byte[] decryptWithRsaAndPublicKey(String channelCode, byte[] rawData) {
        // The RSA shortcuts only pin the algorithm; the byte-array ones go straight to the
        // abstract methods.
        return decryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

    default byte[] decryptWithRsaAndPrivateKey(String channelCode, byte[] rawData) {
        return decryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

    default byte[] encryptWithRsaAndPublicKey(String channelCode, byte[] rawData) {
        return encryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

    default byte[] encryptWithRsaAndPrivateKey(String channelCode, byte[] rawData) {
        return encryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

    /**
     * These String shortcuts resolve to the String default methods above. The decrypt variants
     * therefore expect Base64, and the encrypt variants take plain text as UTF-8.
     */
    default byte[] decryptWithRsaAndPublicKey(String channelCode, String rawData) {
        return decryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

    default byte[] decryptWithRsaAndPrivateKey(String channelCode, String rawData) {
        return decryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

    default byte[] encryptWithRsaAndPublicKey(String channelCode, String rawData) {
        return encryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

    default byte[] encryptWithRsaAndPrivateKey(String channelCode, String rawData) {
        return encryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelCode, rawData);
    }

}
