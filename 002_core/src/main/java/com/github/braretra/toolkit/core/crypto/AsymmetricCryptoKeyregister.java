/*
 * Declares a per-channel source of asymmetric keys. Both lookup methods return null by default, so
 * an implementation must override them, and callers treat null as a missing key. The two maps are
 * interface fields, so every implementation shares one static instance of each.
 */
package com.github.braretra.toolkit.core.crypto;

import com.google.common.collect.Maps;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Map;

/**
 * 非对称加密密钥寄存器
 *
 */
public interface AsymmetricCryptoKeyregister {

    String PRIVATE_KEY = "privateKey";

    String PUBLIC_KEY = "publicKey";

    Map<String, PrivateKey> privateKeyCahce = Maps.newConcurrentMap();

    Map<String, PublicKey> publicKeyCahce = Maps.newConcurrentMap();

    default PublicKey getPublicKeyByChannelType(String channelType) {
        return null;
    }

    default PrivateKey getPrivateKeyByChannelType(String channelType) {
        return null;
    }

}
