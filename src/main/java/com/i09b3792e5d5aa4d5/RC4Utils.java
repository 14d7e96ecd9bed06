/*
 * Decrypts hex-encoded RC4 ciphertext with the JCE "ARCFOUR" cipher. The key's bytes in the given
 * charset form the key, and the plaintext is decoded with that same charset.
 */
package com.i09b3792e5d5aa4d5;

import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RC4Utils {

    // RC4 解密：十六进制密文还原为文本
    public static String decryRC4(String data, String key, String charset) throws Exception {
        Cipher c = Cipher.getInstance("ARCFOUR");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "ARCFOUR"));
        return new String(c.doFinal(HexFormat.of().parseHex(data)), charset);
    }
}
