package com.github.braretra.toolkit.common.crypto;

import java.util.Base64;

import org.apache.commons.codec.binary.StringUtils;

/**
 * Each operation has a byte form and a String form. The String form encodes the text as UTF-8
 * first, or for decryption decodes the Base64 ciphertext, and the RSA shortcuts fix the algorithm.
 */
public interface AsymmetricCryptoService extends CryptoService {

    byte[] encryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelType, byte[] rawData);

    /**
     * The text is encoded as UTF-8, so the same characters always give the same input bytes.
     */
    default byte[] encryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelType, String rawData) {
        return encryptWithPrivateKey(algorithm, channelType, StringUtils.getBytesUtf8(rawData));
    }

    byte[] decryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelType, byte[] rawData);

    /**
     * The string is the ciphertext as Base64 text, decoded before the byte variant runs.
     */
    default byte[] decryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelType, String rawData) {
        return decryptWithPrivateKey(algorithm, channelType, Base64.getDecoder().decode(rawData));
    }

    byte[] encryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelType, byte[] rawData);

    default byte[] encryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelType, String rawData) {
        return encryptWithPublicKey(algorithm, channelType, StringUtils.getBytesUtf8(rawData));
    }

    byte[] decryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelType, byte[] rawData);

    /**
     * As with the private-key variant, the input is the Base64 text of the ciphertext.
     */
    default byte[] decryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelType, String rawData) {
        return decryptWithPublicKey(algorithm, channelType, Base64.getDecoder().decode(rawData));
    }


    /**
     * These shortcuts delegate to the algorithm-taking methods, so implementations only need to
     * provide the four abstract ones.
     */
    default byte[] decryptWithRsaAndPublicKey(String channelType, byte[] rawData) {
        return this.decryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }

    default byte[] decryptWithRsaAndPrivateKey(String channelType, byte[] rawData) {
        return this.decryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }

    default byte[] encryptWithRsaAndPublicKey(String channelType, byte[] rawData) {
        return this.encryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }

    default byte[] encryptWithRsaAndPrivateKey(String channelType, byte[] rawData) {
        return this.encryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }


    /**
     * These String overloads pass through the String defaults above, so their input is UTF-8
     * encoded, or Base64-decoded for decryption, before the byte methods run.
     */
    default byte[] decryptWithRsaAndPublicKey(String channelType, String rawData) {
        return this.decryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }

    default byte[] decryptWithRsaAndPrivateKey(String channelType, String rawData) {
        return this.decryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }

    default byte[] encryptWithRsaAndPublicKey(String channelType, String rawData) {
        return this.encryptWithPublicKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }

    default byte[] encryptWithRsaAndPrivateKey(String channelType, String rawData) {
        return this.encryptWithPrivateKey(AsymmetricCryptoAlgorithm.RSA, channelType, rawData);
    }
}
