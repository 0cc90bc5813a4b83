/*
 * Encrypts strings with Triple DES under a key built once in the constructor and returns the
 * ciphertext as Base64 on a single line.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class DesBase64Encryption {
    private static final String DESEDE_ENCRYPTION_SCHEME = "DESede";
    private static final String UNICODE_FORMAT = "UTF8";

    private Cipher cipher;
    private SecretKey key;

    public DesBase64Encryption() throws Exception {

        // DESedeKeySpec needs at least 24 key bytes and throws otherwise; bytes beyond the first
        // 24 are ignored.
        byte[] arrayBytes = "REPLACE_WITH_24_BYTE_SECRET_KEY".getBytes(UNICODE_FORMAT);
        DESedeKeySpec ks = new DESedeKeySpec(arrayBytes);
        SecretKeyFactory skf = SecretKeyFactory.getInstance(DESEDE_ENCRYPTION_SCHEME);
        cipher = Cipher.getInstance(DESEDE_ENCRYPTION_SCHEME);
        key = skf.generateSecret(ks);
    }

    public String encrypt(String unencryptedString) throws Exception {
        // Initialising on each call resets the shared cipher; one instance must not encrypt from
        // two threads at once.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] plainText = unencryptedString.getBytes(UNICODE_FORMAT);
        return Base64.encodeToString(cipher.doFinal(plainText), Base64.NO_WRAP);
    }
}
