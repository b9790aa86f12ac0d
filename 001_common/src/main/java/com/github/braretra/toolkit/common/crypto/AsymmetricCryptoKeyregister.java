/*
 * Declares an interface holding two key-name constants and two concurrent key caches keyed by
 * String. Interface fields are implicitly public static final, so every implementation shares the
 * same caches. The default lookups by channel type return null unless an implementation overrides
 * them.
 */
package com.github.braretra.toolkit.common.crypto;

import com.google.common.collect.Maps;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Map;

public interface AsymmetricCryptoKeyregister {


    String PRIVATE_KEY = "privateKey";
    String PUBLIC_KEY = "publicKey";

    /**
     * 私钥缓存
     */
    Map<String, PrivateKey> privateKeyCahce = Maps.newConcurrentMap();

    /**
     * 公钥缓存
     */
    Map<String, PublicKey> publicKeyCahce = Maps.newConcurrentMap();

    /**
     * The default reads neither cache and yields null for any channel type.
     */
    default PublicKey getPublicKeyByChannelType(String channelType) {
        return null;
    }

    default PrivateKey getPrivateKeyByChannelType(String channelType) {
        return null;
    }
}
