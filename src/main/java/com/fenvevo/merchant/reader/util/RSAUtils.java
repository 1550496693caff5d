/*
 * Turns public-key text into an RSA PublicKey and encrypts a string with RSA and PKCS#1 padding,
 * returning the result as Base64 without line breaks. Each step returns null on empty input or a
 * security failure instead of throwing, and the callers here pass that null on.
 */
package com.fenvevo.merchant.reader.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import logging.AppLog;

public class RSAUtils {

    private static PublicKey getKey(byte[] keyBytes) {
        if (keyBytes == null) {
            return null;
        }

        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            return kf.generatePublic(keySpec);

        } catch (GeneralSecurityException e) {
            AppLog.e("While getting Key", e);
        }
        return null;
    }

    private static byte[] encrypt(PublicKey publicKey, String txt) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/Pkcs1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The text is converted with the platform default charset. PKCS#1 padding limits the
            // input to the key's byte length minus 11; for example, at most 245 bytes with a
            // 2048-bit key. Longer input makes doFinal throw a GeneralSecurityException, so the
            // method returns null.
            return cipher.doFinal(txt.getBytes());

        } catch (GeneralSecurityException e) {
            AppLog.e("While getting Cipher", e);
        }
        return null;
    }

    private static byte[] keyBytes(String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            return null;
        }
        String publicKeyPEM = publicKey;
        // Removes the BEGIN and END armour lines so that only the Base64 body is decoded into the
        // X.509 key bytes.
        publicKeyPEM = publicKeyPEM.replaceAll("-----[^-]+-----", "");
        return Base64.decode(publicKeyPEM, Base64.DEFAULT);
    }

    public static PublicKey getKey(String publicKey) {
        return getKey(keyBytes(publicKey));
    }

    public static String encryptAndBase64(PublicKey publicKey, String txt) {
        if (publicKey == null || TextUtils.isEmpty(txt)) {
            return null;
        }
        byte[] encrypted = encrypt(publicKey, txt);
        if (encrypted == null) {
            return null;
        }
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

}
