/*
 * Supplies a fresh Cipher to CipherTools; the asymmetric and symmetric algorithm enums implement
 * it.
 */
package com.github.braretra.toolkit.core.crypto;

import javax.crypto.Cipher;

public interface CipherProvider {
    Cipher getCipher() throws Exception;
}
