package com.syrorix.informationcollection.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the login payload for the server. The public key is the stand-in server's (its private
 * key is stubs/stubserver/rsa-private-key.txt).
 */
public class RSAUtils {
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5kQzdsP7l6x5yWSLeh29KA7JPW3p3j0lZ2L4d83epBr9vPQxDQIimkU4u7KCq3ZAsifKZOybq2y0zCJE8RqyF0XVtcD4GNX+lpb/iKuHzN7qfwDOLQlIDBP4yNGGHmH25bBsw63KMDUpxIwzi/y/5X0hb/OxQAwW7DAbJG04YuQIDAQAB";

    /** RSA/ECB/PKCS1Padding with the server's public key, Base64 without line breaks. */
    public static String encrypt(String plain) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
