package app.flow.retrieve

import app.crypto.AesCipher
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Wire codec of the API bodies: AES/CBC with PKCS#5 padding, raw bytes. The key and IV are the
 * system properties vpnflying.api.key and vpnflying.api.iv (16 ASCII characters each), shared
 * with the server.
 */
private val secretKey get() = System.getProperty("vpnflying.api.key", "vpnflying-key-16")

/**
 * Both values are read on every call, so a property set later still takes effect.
 */
private val defaultIv get() = System.getProperty("vpnflying.api.iv", "vpnflying-iv-016")

fun encode(json: String): ByteArray {
    // A 16-byte key gives AES-128; init throws unless the IV is exactly 16 bytes.
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(
        Cipher.ENCRYPT_MODE,
        SecretKeySpec(secretKey.toByteArray(), "AES"),
        IvParameterSpec(defaultIv.toByteArray())
    )
    // The output is padded to a multiple of 16 bytes: 20 bytes of json give 32.
    return cipher.doFinal(json.toByteArray(Charsets.UTF_8))
}

/**
 * Null on a missing body or any decryption failure.
 */
fun decode(bytes: ByteArray?): String? = AesCipher(secretKey, defaultIv.toByteArray()).decrypt(bytes)
