/*
 * Decrypts with AES in ECB mode with PKCS5 padding. Arrays.copyOf pads the key's UTF-8 bytes with
 * zero bytes, or cuts them, to exactly 16. The MIME Base64 decoder skips line breaks in the input.
 */
package com.page.app;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class aes {

    // AES 解密 Base64 文本，密钥字节补足 16 位；无法解密时返回 null
    public static String decryptString(String data, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 16), "AES"));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(data)), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
