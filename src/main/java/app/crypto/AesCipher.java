/*
 * Decrypts AES in CBC mode with a key string and an IV that are fixed at construction, and returns
 * the plaintext as UTF-8 text. The constructor rejects an empty key or IV. In decrypt, any
 * failure, such as a bad key length or bad padding, is logged and returns null.
 */
package app.crypto;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public byte[] iv;
    public String secretKey;

    static {
        // Set in a static block, so it takes effect when the class loads, before any Cipher is
        // requested.
        Security.setProperty("crypto.policy", "unlimited");
    }

    public AesCipher(String secretKey, byte[] iv) throws Exception {
        // A null key or IV throws NullPointerException here, before the emptiness check can throw.
        if (secretKey.isEmpty() || iv.length == 0) {
            throw new ExceptionInInitializerError("secret key & default Iv could not be empty.");
        }
        this.secretKey = secretKey;
        this.iv = iv;
    }

    public String decrypt(byte[] encrypted) {
        try {
            Log.d("AES256Util", "defaultIV = " + this.iv);
            // The key bytes come from getBytes with the platform charset; AES needs 16, 24 or 32
            // of them, or init throws and null is returned.
            SecretKeySpec secretKeySpec = new SecretKeySpec(this.secretKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(this.iv));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.d("AES256Util", "decode: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
}
