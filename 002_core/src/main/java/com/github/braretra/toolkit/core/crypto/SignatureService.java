/*
 * Declares signing and verification over JCA signature algorithms named by the enum. Each
 * operation has an overload taking an explicit key and one taking a channel code whose key is
 * looked up. Each enum constant's name is handed unchanged to Signature.getInstance.
 */
package com.github.braretra.toolkit.core.crypto;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * 各渠道需要单独保存一份公钥私钥
 */
public interface SignatureService {

    byte[] sign(SignatureAlgorithm algorithm, String data, PrivateKey privateKey) throws Exception;

    byte[] sign(SignatureAlgorithm algorithm, String data, String channelCode) throws Exception;

    boolean verify(SignatureAlgorithm algorithm, byte[] data, byte[] sign, PublicKey publicKey) throws Exception;

    boolean verify(SignatureAlgorithm algorithm, String data, String sign, String channelCode) throws Exception;

    /**
     * Uses the same two-placeholder template as CryptoService.MSG: the channel code, then 公 or 私.
     */
    String MSG = "渠道 -> %s 的 %s钥不存在，可能未配置该密钥";


    enum SignatureAlgorithm {
        MD2withRSA,
        SHA1WithRSA,
        SHA256withRSA,
        SHA384withRSA,
        SHA512withRSA,

        ;

        public Signature getAlgorithmInstance() throws Exception {
            return Signature.getInstance(this.name());
        }
    }
}
