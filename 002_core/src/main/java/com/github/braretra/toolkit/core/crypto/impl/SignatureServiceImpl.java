/*
 * Creates and checks digital signatures through JCA Signature objects, using either keys passed in
 * or keys looked up per channel in the injected key register. The channel-code overloads fetch the
 * key and delegate to the key-based overloads. Along the way they convert text to UTF-8 and, for
 * verification, decode a Base64 signature. Checked exceptions propagate unchanged, unlike in the
 * asymmetric crypto service, which wraps them.
 */
package com.github.braretra.toolkit.core.crypto.impl;

import static com.google.common.base.Preconditions.checkArgument;

import com.github.braretra.toolkit.core.crypto.AsymmetricCryptoKeyregister;
import com.github.braretra.toolkit.core.crypto.SignatureService;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SignatureServiceImpl implements SignatureService {

    private static final Logger log = LoggerFactory.getLogger(SignatureServiceImpl.class);

    private AsymmetricCryptoKeyregister keyregister;

    public SignatureServiceImpl(AsymmetricCryptoKeyregister keyregister) {
        this.keyregister = keyregister;
    }

    @Override
    public byte[] sign(SignatureAlgorithm algorithm, String data, PrivateKey privateKey) throws Exception {
        checkArgument(algorithm != null, "algorithm不能为空");
        checkArgument(privateKey != null, "privateKey不能为空");
        checkArgument(data != null, "data不能为空");
        // Each call gets a new Signature, initialises it for signing, feeds it the UTF-8 bytes of
        // data and returns the raw signature bytes. With SHA256withRSA and a 2048-bit key the
        // result is 256 bytes.
        Signature signature = algorithm.getAlgorithmInstance();
        signature.initSign(privateKey);
        signature.update(StringUtils.getBytesUtf8(data));
        return signature.sign();
    }

    @Override
    public byte[] sign(SignatureAlgorithm algorithm, String data, String channelCode) throws Exception {
        checkArgument(algorithm != null, "algorithm不能为空");
        // Only null is rejected; an empty channel code still goes on to the lookup.
        checkArgument(channelCode != null, "channelCode不能为空");
        checkArgument(data != null, "data不能为空");
        // A missing key is caught by the privateKey check in the overload above. It therefore
        // surfaces as IllegalArgumentException rather than the MSG-based RuntimeException that
        // verify throws.
        PrivateKey privateKey = keyregister.getPrivateKeyByChannelType(channelCode);
        return sign(algorithm, data, privateKey);
    }

    @Override
    public boolean verify(SignatureAlgorithm algorithm, byte[] data, byte[] sign, PublicKey publicKey) throws Exception {
        checkArgument(algorithm != null, "algorithm不能为空");
        checkArgument(sign != null, "sign不能为空");
        checkArgument(data != null, "data不能为空");
        checkArgument(publicKey != null, "publicKey不能为空");
        Signature signature = algorithm.getAlgorithmInstance();
        signature.initVerify(publicKey);
        signature.update(data);
        // Returns false for a well-formed signature that does not match; a malformed signature may
        // instead throw SignatureException.
        return signature.verify(sign);
    }

    @Override
    public boolean verify(SignatureAlgorithm algorithm, String data, String sign, String channelCode) throws Exception {

        checkArgument(algorithm != null, "algorithm不能为空");
        checkArgument(sign != null, "sign不能为空");
        checkArgument(data != null, "data不能为空");
        checkArgument(channelCode != null, "channelCode不能为空");

        PublicKey key = keyregister.getPublicKeyByChannelType(channelCode);
        if (key == null) {
            throw new RuntimeException(String.format(MSG, channelCode, "公"));
        }
        // Data is read as UTF-8, exactly as sign does, and the signature as Base64 text.
        // Base64-encoding the bytes returned by sign therefore gives a string this overload
        // accepts.
        return verify(algorithm, StringUtils.getBytesUtf8(data), Base64.decodeBase64(sign), key);
    }

}
