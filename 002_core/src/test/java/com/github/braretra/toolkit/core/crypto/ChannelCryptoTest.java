/*
 * Checks the channel-keyed RSA encryption and signature services against one RSA pair registered
 * for channel "c1". It also checks the helpers that rebuild keys from their bytes and sign with
 * them. The services take their keys from the register, which knows only "c1"; an unknown or blank
 * channel surfaces as a distinct exception.
 */
package com.github.braretra.toolkit.core.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.braretra.toolkit.core.crypto.impl.AsymmetricCryptoServiceImpl;
import com.github.braretra.toolkit.core.crypto.impl.SignatureServiceImpl;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChannelCryptoTest {

    private static KeyPair pair;
    private static AsymmetricCryptoKeyregister keyregister;

    /**
     * One key pair serves every test in the class. The register hands it out for "c1" only and
     * answers null for any other channel.
     */
    @BeforeAll
    static void keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        pair = generator.generateKeyPair();
        keyregister = new AsymmetricCryptoKeyregister() {
            @Override
            public PublicKey getPublicKeyByChannelType(String channelType) {
                return "c1".equals(channelType) ? pair.getPublic() : null;
            }

            @Override
            public PrivateKey getPrivateKeyByChannelType(String channelType) {
                return "c1".equals(channelType) ? pair.getPrivate() : null;
            }
        };
    }

    @Test
    void rsaByChannelKey() {
        AsymmetricCryptoService service = new AsymmetricCryptoServiceImpl(keyregister);
        byte[] text = "渠道报文".getBytes(StandardCharsets.UTF_8);
        // The String overload encrypts the UTF-8 bytes of its text, so decrypting returns exactly
        // those bytes.
        assertArrayEquals(text, service.decryptWithRsaAndPrivateKey("c1", service.encryptWithRsaAndPublicKey("c1", "渠道报文")));
        // The reverse direction also round-trips: encrypt with the private key, decrypt with the
        // public one.
        assertArrayEquals(text, service.decryptWithRsaAndPublicKey("c1", service.encryptWithRsaAndPrivateKey("c1", text)));
        String base64 = Base64.getEncoder().encodeToString(service.encryptWithRsaAndPublicKey("c1", text));
        // The decrypt overload that takes text decodes Base64 before decrypting.
        assertArrayEquals(text, service.decryptWithRsaAndPrivateKey("c1", base64));

        RuntimeException noKey = assertThrows(RuntimeException.class, () -> service.encryptWithRsaAndPublicKey("c9", text));
        // A missing key surfaces as a RuntimeException whose cause carries MSG, filled in with the
        // channel and "公" for the public key or "私" for the private one.
        assertEquals(String.format(CryptoService.MSG, "c9", "公"), noKey.getCause().getMessage());
        noKey = assertThrows(RuntimeException.class, () -> service.decryptWithRsaAndPrivateKey("c9", text));
        assertEquals(String.format(CryptoService.MSG, "c9", "私"), noKey.getCause().getMessage());
        RuntimeException blank = assertThrows(RuntimeException.class, () -> service.encryptWithRsaAndPublicKey("", text));
        // A blank channel also fails with a RuntimeException, but there the cause is an
        // IllegalArgumentException.
        assertInstanceOf(IllegalArgumentException.class, blank.getCause());
    }

    @Test
    void signAndVerifyByChannel() throws Exception {
        SignatureService service = new SignatureServiceImpl(keyregister);
        SignatureService.SignatureAlgorithm algorithm = SignatureService.SignatureAlgorithm.SHA256withRSA;
        // sign returns raw bytes while verify takes the signature as Base64 text, hence the
        // encoding step.
        String sign = Base64.getEncoder().encodeToString(service.sign(algorithm, "amount=1", "c1"));
        assertTrue(service.verify(algorithm, "amount=1", sign, "c1"));
        // Signed text that was altered verifies as false instead of throwing.
        assertFalse(service.verify(algorithm, "amount=2", sign, "c1"));
        RuntimeException noKey = assertThrows(RuntimeException.class, () -> service.verify(algorithm, "amount=1", sign, "c9"));
        // Unlike the crypto service, verify throws the missing-key RuntimeException with the
        // message itself instead of wrapping it as a cause. sign for an unknown channel throws
        // IllegalArgumentException.
        assertEquals(String.format(SignatureService.MSG, "c9", "公"), noKey.getMessage());
        assertThrows(IllegalArgumentException.class, () -> service.sign(algorithm, "amount=1", "c9"));
    }

    @Test
    void keysRebuiltFromTheirEncodedBytes() throws Exception {
        // The package's own AsymmetricCryptoAlgorithm builds the keys. CryptoService's nested
        // algorithm must then rebuild equal keys from those keys' bytes.
        PublicKey publicKey = AsymmetricCryptoAlgorithm.RSA.buildPublicKey(pair.getPublic().getEncoded());
        PrivateKey privateKey = AsymmetricCryptoAlgorithm.RSA.buildPrivatekey(pair.getPrivate().getEncoded());
        assertEquals(pair.getPublic(), CryptoService.getPublicKey(CryptoService.AsymmetricCryptoAlgorithm.RSA, publicKey.getEncoded()));
        assertEquals(pair.getPrivate(), CryptoService.getPrivatekey(CryptoService.AsymmetricCryptoAlgorithm.RSA, privateKey.getEncoded()));

        byte[] data = "data".getBytes(StandardCharsets.UTF_8);
        byte[] sign = SignatureTools.sign(SignatureAlgorithm.SHA256withRSA, data, privateKey);
        assertTrue(SignatureTools.verify(SignatureAlgorithm.SHA256withRSA, data, sign, publicKey));
        // A signature over different data verifies as false.
        assertFalse(SignatureTools.verify(SignatureAlgorithm.SHA256withRSA, "other".getBytes(StandardCharsets.UTF_8), sign, publicKey));
        // Four plain text bytes are not a key encoding, so building a public key from them fails
        // with a RuntimeException.
        assertThrows(RuntimeException.class, () -> AsymmetricCryptoAlgorithm.RSA.buildPublicKey(data));
    }
}
