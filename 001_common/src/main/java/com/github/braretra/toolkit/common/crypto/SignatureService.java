/*
 * Declares signing and verification contracts, each in two forms. One form takes the key directly;
 * the other takes a channel type for the implementation to resolve into a key. The enum constants
 * are JCA signature algorithm names, each able to create a Signature engine.
 */
package com.github.braretra.toolkit.common.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

public interface SignatureService {

    /**
     * Same two-slot template as in CryptoService: the channel type, then the key kind.
     */
    String MSG = "渠道 -> %s 的 %s钥不存在，可能未配置该密钥";

    /**
     * 签名算法
     */
    enum SignatureAlgorithm {

        MD2withRSA,
        SHA1WithRSA,
        SHA256withRSA,
        SHA384withRSA,
        SHA512withRSA;

        /**
         * Signature.getInstance returns a new engine on each call, so callers never share signing
         * state through the enum.
         */
        public Signature getAlgorithmInstance() throws Exception {
            return Signature.getInstance(name());
        }
    }

    byte[] sign(SignatureAlgorithm algorithm, String rawData, PrivateKey privatekey) throws Exception;


    byte[] sign(SignatureAlgorithm algorithm,
                String channelType, String rawData) throws Exception;


    boolean verify(SignatureAlgorithm algorithm,
                   byte[] signatureData,
                   byte[] signatureCode,
                   PublicKey publicKey) throws Exception;

    boolean verify(SignatureAlgorithm algorithm,
                   String rawData,
                   String signatureCode,
                   String channelType) throws Exception;
}
