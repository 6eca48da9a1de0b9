// AES envelope of the local backend, mirroring the app's EncryptHelper (AES/CBC/PKCS5Padding, Base64 text).
package localbackend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private Crypto() {}

    /** xtracking selects the XTRACKING_AES key pair; otherwise DEVELOPER_AES. */
    static String encrypt(String plain, boolean xtracking) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, xtracking).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String base64, boolean xtracking) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE, xtracking).doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, boolean xtracking) throws Exception {
        String key = xtracking ? "YOUR_XTRACKING_AES_KEY" : "YOUR_DEVELOPER_AES_KEY";
        String iv = xtracking ? "YOUR_XTRACKING_AES_IV" : "YOUR_DEVELOPER_AES_IV";
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(sha256(key), "AES"), new IvParameterSpec(Arrays.copyOf(sha256(iv), 16)));
        return c;
    }

    private static byte[] sha256(String text) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
