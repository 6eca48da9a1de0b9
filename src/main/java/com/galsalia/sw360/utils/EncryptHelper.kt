package com.galsalia.sw360.utils

import android.util.Base64

import java.security.MessageDigest

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding over Base64 text (no line breaks). The key is SHA-256 of the key text and
 * the IV the first 16 bytes of SHA-256 of the IV text. The texts are placeholders, like the API
 * keys in ApiRestProximate.
 */
class EncryptHelper {

    enum class CIPHERS(val key: String, val iv: String) {
        DEVELOPER_AES("YOUR_DEVELOPER_AES_KEY", "YOUR_DEVELOPER_AES_IV"),
        XTRACKING_AES("YOUR_XTRACKING_AES_KEY", "YOUR_XTRACKING_AES_IV")
    }

    fun encrypt(data: String, cipher: CIPHERS): String =
        Base64.encodeToString(cipherFor(Cipher.ENCRYPT_MODE, cipher).doFinal(data.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)

    fun decrypt(data: String, cipher: CIPHERS): String =
        String(cipherFor(Cipher.DECRYPT_MODE, cipher).doFinal(Base64.decode(data.trim(), Base64.NO_WRAP)), Charsets.UTF_8)

    private fun cipherFor(mode: Int, cipher: CIPHERS): Cipher {
        val key = SecretKeySpec(sha256(cipher.key), "AES")
        val iv = IvParameterSpec(sha256(cipher.iv).copyOf(16))
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, key, iv) }
    }

    private fun sha256(text: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
}
