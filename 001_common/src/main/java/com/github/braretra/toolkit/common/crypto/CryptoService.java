/*
 * Sets the base for the crypto services. A provider interface lets each algorithm enum hand out a
 * JCA Cipher by its constant name. The symmetric enum also builds secret keys, either random or
 * from raw bytes. The asymmetric enum holds one KeyFactory per constant, and the static helpers
 * use it to rebuild public and private keys from encoded bytes.
 */
package com.github.braretra.toolkit.common.crypto;

import com.google.common.base.Preconditions;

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

public interface CryptoService {

    /**
     * Format template with two %s slots: the channel type, then the key kind.
     */
    String MSG = "渠道 -> %s 的 %s钥不存在，可能未配置该密钥";

    /**
     * Shared by both algorithm enums, so a caller can get a Cipher without knowing which kind of
     * algorithm it holds.
     */
    interface CipherProvider {
        Cipher getCipher() throws Exception;

    }

    /**
     * Each constant's name is passed straight to JCA as the algorithm name, so renaming a constant
     * changes what is requested. Cipher.getInstance with a bare name uses the provider's default
     * mode and padding.
     */
    enum SymmetricCryptoAlgorithm implements CipherProvider {

        DESede,
        DES,
        AES;

        /**
         * Uses the algorithm's default key size and a fresh SecureRandom, so each call yields a
         * new key.
         */
        public SecretKey generateKey() throws Exception {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(name());
            keyGenerator.init(new SecureRandom());
            return keyGenerator.generateKey();
        }


        /**
         * Wraps the bytes as given without checking their length. A wrong-sized key fails later,
         * at cipher initialisation, and SecretKeySpec rejects null or empty input with
         * IllegalArgumentException.
         */
        public SecretKey generateKey(byte[] keyBytes) throws Exception {
            return new SecretKeySpec(keyBytes, name());
        }


        @Override
        public Cipher getCipher() throws Exception {
            return Cipher.getInstance(name());
        }
    }

    enum AsymmetricCryptoAlgorithm implements CipherProvider {

        RSA;

        KeyFactory keyFactory;

        /**
         * Runs once per constant during enum initialisation. A missing algorithm therefore
         * surfaces as a RuntimeException wrapping NoSuchAlgorithmException when the enum class
         * first loads.
         */
        AsymmetricCryptoAlgorithm() {
            try {
                keyFactory = KeyFactory.getInstance(name());
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public Cipher getCipher() throws Exception {
            return Cipher.getInstance(this.name());
        }

        public KeyFactory getKeyFactory() {
            return keyFactory;
        }
    }

    /**
     * Expects X.509 SubjectPublicKeyInfo bytes. A null algorithm fails with
     * IllegalArgumentException before the spec is built.
     */
    static PublicKey getPublicKey(AsymmetricCryptoAlgorithm algorithm,
                                  byte[] publicKeyData) throws Exception {
        Preconditions.checkArgument(algorithm != null, "算法类型参数为null");
        X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(publicKeyData);
        return algorithm.getKeyFactory().generatePublic(publicKeySpec);
    }

    /**
     * Expects PKCS#8 bytes, and rejects a null algorithm the same way as getPublicKey.
     */
    static PrivateKey getPrivatekey(AsymmetricCryptoAlgorithm algorithm,
                                    byte[] privateKeyData) throws Exception {
        Preconditions.checkArgument(algorithm != null, "算法类型参数为null");
        PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(privateKeyData);
        return algorithm.getKeyFactory().generatePrivate(privateKeySpec);
    }
}
