/*
 * Decrypts bytes with RC4: key scheduling shuffles a 256-entry state using the UTF-8 key bytes,
 * then each output byte XORs the input with the next keystream byte. The result is decoded as
 * UTF-8.
 */
package com.syrorix.patrol.core.util;

import java.nio.charset.StandardCharsets;

/**
 * RC4 stream cipher over the bytes of a scanned code; the key is taken as UTF-8 bytes.
 */
public class RC4 {

    public static String decryRC4(byte[] data, String key) {
        // An empty key makes k.length zero, so the modulo below throws ArithmeticException.
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (k[i % k.length] & 0xff)) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int n = 0, i = 0, j = 0; n < data.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i]; s[i] = s[j]; s[j] = t;
            out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
