/*
 * Encrypts and decrypts strings with AES and passes ciphertext around as Base64 text. Every method
 * rebuilds the key from a fixed string and creates a new Cipher, so calls share no state and can
 * run in any order. decrypt reverses encrypt. encrypt10 returns only a short prefix that cannot be
 * decrypted, and encryptDeviceId runs the same steps on the id from DeviceInfoUtils.
 */
package com.tornerex.sign.json.online.utils

import android.content.Context
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import java.security.MessageDigest

object AESUtils {
    private const val ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY"
    private const val AES_ALGORITHM = "AES"
    /**
     * The number of characters encrypt10 keeps, counted on the Base64 text, not on the cipher
     * bytes.
     */
    private const val OUTPUT_LENGTH = 10

    fun encryptDeviceId(context: Context): String {
        val deviceId = DeviceInfoUtils.getDeviceId(context)
        val secretKeySpec = generateKey()
        val cipher = Cipher.getInstance(AES_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        val encryptedBytes = cipher.doFinal(deviceId.toByteArray(Charsets.UTF_8))

        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT) ?: ""
    }

    fun encrypt(data: String): String {
        val secretKeySpec = generateKey()
        val cipher = Cipher.getInstance(AES_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        val encryptedBytes = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT).orNull()
    }

    fun encrypt10(data: String): String {
        val secretKeySpec = generateKey()
        val cipher = Cipher.getInstance(AES_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        val encryptedBytes = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        // Base64.DEFAULT breaks lines every 76 characters and ends with a newline, so the ten
        // characters kept come before any break.
        val fullEncrypted = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        // take cuts the text to its first ten characters, so this value can be compared but not
        // passed to decrypt.
        return fullEncrypted.take(OUTPUT_LENGTH)
    }

    fun decrypt(encryptedData: String): String {
        val secretKeySpec = generateKey()
        val cipher = Cipher.getInstance(AES_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
        // Base64.decode throws IllegalArgumentException on malformed input, and this method does
        // not catch it.
        val decryptedBytes = cipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT))
        return String(decryptedBytes, Charsets.UTF_8)
    }

    // AES-128 key: first 16 bytes of the SHA-256 hash of the key string
    private fun generateKey(): SecretKeySpec {
        val keyBytes = ENCRYPTION_KEY.toByteArray(Charsets.UTF_8)
        val sha = sha256(keyBytes)
        val key = sha.copyOf(16)
        return SecretKeySpec(key, AES_ALGORITHM)
    }

    private fun sha256(bytes: ByteArray): ByteArray {
        return MessageDigest.getInstance("SHA-256").digest(bytes)
    }
}
