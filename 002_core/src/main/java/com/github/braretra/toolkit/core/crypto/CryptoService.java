/*
 * Supplies shared crypto building blocks: a message template for missing channel keys, helpers
 * that rebuild keys from encoded bytes, and two enums that map an algorithm name to JCA objects.
 * Each enum constant's name() is passed unchanged to the JCA factory, so renaming a constant
 * changes the algorithm that is requested. The asymmetric enum keeps one KeyFactory per constant,
 * while every getCipher call creates a new Cipher.
 */
package com.github.braretra.toolkit.core.crypto;

import static com.google.common.base.Preconditions.checkArgument;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密服务基类接口和工具
 */
public interface CryptoService {

    /**
     * Takes two placeholders: first the channel code, then the character 公 or 私 supplied by
     * callers, which completes 公钥 or 私钥.
     */
    String MSG = "渠道 -> %s 的 %s钥不存在，可能未配置该密钥";

    /**
     * Expects the DER bytes of an X.509 SubjectPublicKeyInfo; other encodings make generatePublic
     * throw InvalidKeySpecException.
     */
    static PublicKey getPublicKey(AsymmetricCryptoAlgorithm algorithm, byte[] publicKeyData) throws Exception {
        checkArgument(algorithm != null, "算法类型参数为null");
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyData);
        return algorithm.getKeyFactory().generatePublic(publicKeySpec);
    }

    /**
     * Expects PKCS#8-encoded private key bytes, the counterpart of the X.509 form used for public
     * keys.
     */
    static PrivateKey getPrivatekey(AsymmetricCryptoAlgorithm algorithm, byte[] privateKeyData) throws Exception {
        checkArgument(algorithm != null, "算法类型参数为null");
        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyData);
        return algorithm.getKeyFactory().generatePrivate(privateKeySpec);
    }

    /**
     * Lets both enums hand out a Cipher in the same way.
     */
    interface CipherProvider {
        Cipher getCipher() throws Exception;
    }

    enum AsymmetricCryptoAlgorithm implements CipherProvider {
        RSA,
        ;
        KeyFactory keyFactory;

        /**
         * Runs once per constant while the enum class initialises. A missing algorithm therefore
         * surfaces as ExceptionInInitializerError the first time the enum is used.
         */
        AsymmetricCryptoAlgorithm() {
            try {
                this.keyFactory = KeyFactory.getInstance(name());
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }


        @Override
        public Cipher getCipher() throws Exception {
            // The bare name is the transformation, so mode and padding are the provider's
            // defaults.
            return Cipher.getInstance(name());
        }

        public KeyFactory getKeyFactory() {
            return keyFactory;
        }
    }

    /**
     * 对称加密算法, 生成密钥方式固定的
     */
    enum SymmetricCryptoAlgorithm implements CipherProvider {
        DESede,
        DES,
        AES,
        ;

        /**
         * 生成指定算法的密钥
         *
         * @return SecretKey 密钥
         * @throws Exception
         */
        public SecretKey generateKey() throws Exception {
            // Only the randomness source is set; the key size is the provider's default for the
            // algorithm.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(name());
            keyGenerator.init(new SecureRandom());
            return keyGenerator.generateKey();
        }

        /**
         * 生成指定算法的密钥
         *
         * @param keyBytes 使用该变量生成密钥
         * @return SecretKey 密钥
         * @throws Exception
         */
        public SecretKey generateKey(byte[] keyBytes) throws Exception {
            // The bytes become the key unchanged, tagged with name(), which
            // SymmetricCryptoServiceImpl later reads back to pick the cipher. Key length is
            // checked only when a Cipher is initialised with the key.
            return new SecretKeySpec(keyBytes, name());
        }

        @Override
        public Cipher getCipher() throws Exception {
            return Cipher.getInstance(name());
        }

    }
}
