/*
 * For every symmetric algorithm, checks that the service and CipherTools encrypt and decrypt
 * interchangeably, with both fresh and rebuilt keys. Then checks key printing and the failure
 * paths.
 */
package com.github.braretra.toolkit.core.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.github.braretra.toolkit.core.crypto.impl.SymmetricCryptoServiceImpl;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.SecretKey;

import org.junit.jupiter.api.Test;

class SymmetricCryptoTest {

    private static final byte[] TEXT = "对称加密".getBytes(StandardCharsets.UTF_8);

    @Test
    void roundTripsEveryAlgorithm() throws Exception {
        SymmetricCryptoService service = new SymmetricCryptoServiceImpl();
        for (SymmetricCryptoAlgorithm algorithm : SymmetricCryptoAlgorithm.values()) {
            SecretKey key = algorithm.generateKey();
            // The String overload encrypts the UTF-8 bytes of its text, so decryption yields TEXT.
            byte[] encrypted = service.encryptWithKey(key, "对称加密");
            assertFalse(Arrays.equals(TEXT, encrypted));
            assertArrayEquals(TEXT, service.decryptWithKey(key, encrypted));
            // Decryption also accepts the ciphertext as Base64 text.
            assertArrayEquals(TEXT, service.decryptWithKey(key, Base64.getEncoder().encodeToString(encrypted)));
            assertArrayEquals(TEXT, CipherTools.decrypt(algorithm, key, CipherTools.encrypt(algorithm, key, TEXT)));
            // CipherTools decrypts the service's ciphertext with a key rebuilt from bytes, so both
            // give the same result for each algorithm.
            assertArrayEquals(TEXT, CipherTools.decrypt(algorithm, algorithm.generateKey(key.getEncoded()), encrypted));
        }
    }

    @Test
    void keyTextAndFailures() throws Exception {
        SecretKey key = SymmetricCryptoAlgorithm.AES.generateKey();
        assertArrayEquals(key.getEncoded(), Base64.getDecoder().decode(SymmetricCryptoService.base64SecretKey(key)));
        // A 5-byte key is accepted when built and fails only at encryption. There the failure
        // comes back as CryptoException with the message "加密异常".
        SecretKey shortKey = SymmetricCryptoAlgorithm.AES.generateKey(new byte[5]);
        CipherTools.CryptoException wrongKey = assertThrows(CipherTools.CryptoException.class,
                () -> CipherTools.encrypt(SymmetricCryptoAlgorithm.AES, shortKey, TEXT));
        assertEquals("加密异常", wrongKey.getMessage());
        // A null key is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new SymmetricCryptoServiceImpl().encryptWithKey(null, TEXT));
    }
}
