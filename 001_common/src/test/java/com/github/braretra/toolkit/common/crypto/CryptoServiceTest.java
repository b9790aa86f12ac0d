/*
 * Checks the common crypto helpers: AES keys rebuilt from their encoded bytes, Base64 printing of
 * secret keys, and the String overload of the symmetric service. It also rebuilds RSA keys from
 * encoded bytes and uses them to encrypt and to sign with SHA1withRSA. Each test makes its own
 * keys, so the tests share no state.
 */
package com.github.braretra.toolkit.common.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.braretra.toolkit.common.crypto.CryptoService.AsymmetricCryptoAlgorithm;
import com.github.braretra.toolkit.common.crypto.CryptoService.SymmetricCryptoAlgorithm;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;

class CryptoServiceTest {

    /**
     * Each of the four CJK characters takes three UTF-8 bytes, so the plaintext is 12 bytes and
     * not ASCII.
     */
    private static final byte[] TEXT = "渠道数据".getBytes(StandardCharsets.UTF_8);

    @Test
    void symmetricKeysRoundTripAndPrintAsBase64() throws Exception {
        SecretKey key = SymmetricCryptoAlgorithm.AES.generateKey();
        // The rebuilt key holds only the encoded bytes of the first key. Decrypting with it shows
        // that those bytes alone are enough to restore the key.
        SecretKey rebuilt = SymmetricCryptoAlgorithm.AES.generateKey(key.getEncoded());
        Cipher cipher = SymmetricCryptoAlgorithm.AES.getCipher();
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(TEXT);
        // The same Cipher object is reused: init switches it into decrypt mode, so encryption and
        // decryption need no separate instances.
        cipher.init(Cipher.DECRYPT_MODE, rebuilt);
        assertArrayEquals(TEXT, cipher.doFinal(encrypted));

        String base64 = SymmetricCryptoService.base64SecretKey(key);
        assertArrayEquals(key.getEncoded(), Base64.getDecoder().decode(base64));
        // A null key is rejected with IllegalArgumentException instead of being printed.
        assertThrows(IllegalArgumentException.class, () -> SymmetricCryptoService.base64SecretKey(null));

        // Overriding only the byte-array methods as identities isolates the String overload of
        // decryptWithKey. That overload must Base64-decode its text and pass the bytes to
        // decryptWithKey(SecretKey, byte[]), since only then does the result equal the ciphertext.
        SymmetricCryptoService passThrough = new SymmetricCryptoService() {
            @Override
            public byte[] encryptWithKey(SecretKey secretKey, byte[] rawData) {
                return rawData;
            }

            @Override
            public byte[] decryptWithKey(SecretKey secretKey, byte[] rawData) {
                return rawData;
            }
        };
        assertArrayEquals(encrypted, passThrough.decryptWithKey(key, Base64.getEncoder().encodeToString(encrypted)));
    }

    @Test
    void decodedRsaKeysEncryptAndSign() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // The keys are rebuilt from the generated pair's encoded bytes, and the rebuilt public key
        // must equal the generated one.
        PublicKey publicKey = CryptoService.getPublicKey(AsymmetricCryptoAlgorithm.RSA, pair.getPublic().getEncoded());
        PrivateKey privateKey = CryptoService.getPrivatekey(AsymmetricCryptoAlgorithm.RSA, pair.getPrivate().getEncoded());
        assertEquals(pair.getPublic(), publicKey);

        Cipher cipher = AsymmetricCryptoAlgorithm.RSA.getCipher();
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = cipher.doFinal(TEXT);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        assertArrayEquals(TEXT, cipher.doFinal(encrypted));

        // Signing and verifying use separate Signature instances, each initialised with one half
        // of the rebuilt pair.
        Signature signer = SignatureService.SignatureAlgorithm.SHA1WithRSA.getAlgorithmInstance();
        signer.initSign(privateKey);
        signer.update(TEXT);
        byte[] sign = signer.sign();
        Signature verifier = SignatureService.SignatureAlgorithm.SHA1WithRSA.getAlgorithmInstance();
        verifier.initVerify(publicKey);
        verifier.update(TEXT);
        assertTrue(verifier.verify(sign));

        // A null algorithm is refused with IllegalArgumentException. Plaintext bytes passed as a
        // private-key encoding must fail with some exception.
        assertThrows(IllegalArgumentException.class, () -> CryptoService.getPublicKey(null, pair.getPublic().getEncoded()));
        assertThrows(Exception.class, () -> CryptoService.getPrivatekey(AsymmetricCryptoAlgorithm.RSA, TEXT));
    }
}
