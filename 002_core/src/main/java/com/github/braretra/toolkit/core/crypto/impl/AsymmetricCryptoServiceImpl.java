/*
 * Performs channel-keyed asymmetric encryption and decryption. Each call looks up the channel's
 * key in the injected key register, creates a new Cipher from the algorithm and runs it once over
 * the whole input. The four methods differ only in which key they fetch and in the cipher mode.
 * Every failure, including bad arguments and missing keys, leaves as an unchecked RuntimeException
 * wrapping the original cause, which lets these methods declare no checked exceptions.
 */
package com.github.braretra.toolkit.core.crypto.impl;

import static com.google.common.base.Preconditions.checkArgument;

import com.github.braretra.toolkit.core.crypto.AsymmetricCryptoKeyregister;
import com.github.braretra.toolkit.core.crypto.AsymmetricCryptoService;
import com.google.common.base.Strings;

import java.security.Key;

import javax.crypto.Cipher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AsymmetricCryptoServiceImpl implements AsymmetricCryptoService {

    private static final Logger log = LoggerFactory.getLogger(AsymmetricCryptoServiceImpl.class);

    /**
     * Source of per-channel keys. If it keeps the null-returning defaults, every call fails with
     * the missing-key message.
     */
    private AsymmetricCryptoKeyregister keyregister;

    public AsymmetricCryptoServiceImpl(AsymmetricCryptoKeyregister keyregister) {
        this.keyregister = keyregister;
    }

    @Override
    public byte[] encryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData) {
        // The argument checks sit inside the try. Their IllegalArgumentException, like the
        // missing-key exception, therefore reaches the caller wrapped in another RuntimeException,
        // so getCause() holds the real reason.
        try {
            // Rejects both null and empty channel codes.
            checkArgument(!Strings.isNullOrEmpty(channelCode), "channelCode不能为空");
            checkArgument(algorithm != null, "algorithm不能为空");
            Key key = keyregister.getPrivateKeyByChannelType(channelCode);
            if (key == null) {
                throw new RuntimeException(String.format(MSG, channelCode, "私"));
            }
            // Because each call creates its own Cipher, concurrent calls share no cipher state.
            Cipher cipher = algorithm.getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // doFinal handles the input in one block. With the usual PKCS#1 v1.5 default padding,
            // a 2048-bit RSA key accepts at most 245 bytes (256 minus 11); larger input makes the
            // provider throw.
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] decryptWithPrivateKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData) {
        try {
            checkArgument(!Strings.isNullOrEmpty(channelCode), "channelCode不能为空");
            checkArgument(algorithm != null, "algorithm不能为空");
            // Decrypting with the private key reverses encryptWithPublicKey for the same channel.
            Key key = keyregister.getPrivateKeyByChannelType(channelCode);
            if (key == null) {
                throw new RuntimeException(String.format(MSG, channelCode, "私"));
            }
            Cipher cipher = algorithm.getCipher();
            cipher.init(Cipher.DECRYPT_MODE, key);
            // For RSA, the input is a single key-sized ciphertext block, for example 256 bytes for
            // a 2048-bit key.
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] encryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData) {
        try {
            checkArgument(!Strings.isNullOrEmpty(channelCode), "channelCode不能为空");
            checkArgument(algorithm != null, "algorithm不能为空");
            // The public-key variants fetch their key through getPublicKeyByChannelType and put 公
            // in the error text.
            Key key = keyregister.getPublicKeyByChannelType(channelCode);
            if (key == null) {
                throw new RuntimeException(String.format(MSG, channelCode, "公"));
            }
            Cipher cipher = algorithm.getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] decryptWithPublicKey(AsymmetricCryptoAlgorithm algorithm, String channelCode, byte[] rawData) {


        try {
            checkArgument(!Strings.isNullOrEmpty(channelCode), "channelCode不能为空");
            checkArgument(algorithm != null, "algorithm不能为空");

            Key key = keyregister.getPublicKeyByChannelType(channelCode);
            if (key == null) {
                throw new RuntimeException(String.format(MSG, channelCode, "公"));
            }
            Cipher cipher = algorithm.getCipher();
            // Pairs with encryptWithPrivateKey: data encrypted with a channel's private key is
            // decrypted here with that channel's public key.
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(rawData);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
