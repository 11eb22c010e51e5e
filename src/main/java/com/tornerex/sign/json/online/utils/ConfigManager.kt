/*
 * Saves and restores a device configuration as an AES-CBC encrypted file in the public Downloads
 * folder under TornerexConfig. saveToFileConfig gathers values from TornerexSignPreferences into a
 * Config and serializes it to JSON. It passes the JSON to saveConfig, which writes a random IV
 * followed by the ciphertext, and loadConfig reads that same layout back and decrypts it. Both
 * sides derive the key from AES_KEY through generateKey, so a file can be read back only with the
 * same constant. checkAndLoadConfig tells a missing file apart from one that cannot be read.
 */
package com.tornerex.sign.json.online.utils

import android.content.Context
import android.os.Environment
import com.tornerex.sign.json.online.data.local.preference.TornerexSignPreferences
import com.tornerex.sign.json.online.data.local.utils.buildSuccessMessage
import com.tornerex.sign.json.online.domain.model.Config
import com.tornerex.sign.json.online.domain.model.RegisterOnline
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ConfigManager {

    const val AES_KEY_LENGTH = 256
    const val AES_ALGORITHM = "AES"
    const val AES_TRANSFORMATION = "AES/CBC/PKCS5Padding" // AES in CBC mode with padding

    const val AES_KEY = "CONFIG_AES_KEY_PLACEHOLDER" // key
    const val NAME_FILE_CONFIG = "tornerex_config_file.dat"

    /**
     * Serves as the key length in bytes and as the IV length read back from the file, matching the
     * 16-byte AES block size.
     */
    const val SIZE = 16

    /**
     * Derives a 128 bits AES key from AES_KEY using the first SIZE bytes of its SHA-256 digest.
     */
    fun generateKey(): SecretKeySpec {
        // The digest is deterministic, so every call returns the same key and loadConfig can
        // decrypt what saveConfig wrote.
        val keyBytes = sha256(AES_KEY.toByteArray(Charsets.UTF_8))
        return SecretKeySpec(keyBytes.copyOf(SIZE), AES_ALGORITHM)
    }

    fun sha256(input: ByteArray): ByteArray {
        return MessageDigest.getInstance("SHA-256").digest(input)
    }

    fun saveConfig(configData: String): Boolean {
        return try {
            // Encrypt the data
            val key = generateKey()
            val cipher = Cipher.getInstance(AES_TRANSFORMATION)
            // A fresh random IV for each save makes identical config text encrypt to different
            // bytes; the IV is needed to decrypt, so it is stored in the clear ahead of the
            // ciphertext.
            val iv = ByteArray(cipher.blockSize).also { SecureRandom().nextBytes(it) }
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
            // PKCS5 padding rounds up to whole 16-byte blocks and always adds at least one byte:
            // 20 bytes of JSON become 32 bytes of ciphertext, and 32 become 48.
            val ciphertext = cipher.doFinal(configData.toByteArray(Charsets.UTF_8))

            // Get the config folder inside the public Downloads directory
            val directory = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ), "TornerexConfig/"
            )

            if (!directory.exists()) {
                directory.mkdirs()
            }

            val file = File(directory, NAME_FILE_CONFIG)

            // Save the IV and the encrypted data to the file
            val fileOutputStream = FileOutputStream(file)
            // The stream truncates any existing file, so each save replaces the previous config;
            // the IV goes first because loadConfig reads it first.
            fileOutputStream.write(iv)
            fileOutputStream.write(ciphertext)
            fileOutputStream.close()
            true
        } catch (e: Exception) {
            // Handle potential exceptions (e.g., file not found, encryption errors)
            e.printStackTrace()
            false
        }
    }

    fun loadConfig(): String? {
        return try {
            val directory = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS
                ), "TornerexConfig/"
            )

            val file = File(directory, NAME_FILE_CONFIG)

            val fileInputStream = FileInputStream(file)
            // The first SIZE bytes are the IV, in the order saveConfig writes them.
            val iv = ByteArray(SIZE)
            fileInputStream.read(iv)

            // Generate the key again
            val key = generateKey()

            val cipher = Cipher.getInstance(AES_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))

            // Read the encrypted data
            val ciphertext = ByteArray(fileInputStream.available())
            // The remaining bytes, sized with available(), are taken as the whole ciphertext.
            fileInputStream.read(ciphertext)
            fileInputStream.close()

            // Decrypt the data
            val decryptedBytes = cipher.doFinal(ciphertext)
            // doFinal above strips the padding; a different key or a damaged file usually fails
            // there and ends in the catch, which returns null.
            String(decryptedBytes, Charsets.UTF_8)

        } catch (e: Exception) {
            // Handle potential exceptions (e.g., file not found, decryption errors)
            e.printStackTrace()
            null // Return null if loading or decryption fails
        }
    }

    /**
     * There are three outcomes: an empty string when the file does not exist, null when it exists
     * but cannot be read or decrypted, and the JSON text otherwise. Callers must not treat "" and
     * null alike.
     */
    fun checkAndLoadConfig() : String ? {
        val directory = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ), "TornerexConfig/"
        )

        val file = File(directory, NAME_FILE_CONFIG)

        return if(file.exists()){
            loadConfig()
        }else{
            ""
        }
    }

    /**
     * The eventSchedule argument, null by default, is stored as eventScheduleDataOriginal, while
     * the schedule held in preferences, or "" when absent, becomes eventScheduleData.
     */
    @JvmStatic
    fun saveToFileConfig(context: Context,
                         eventSchedule: String? = null,
                         tornerexSignPreferences: TornerexSignPreferences){
        val hardwareKey = tornerexSignPreferences.getHardwareKey()
        val displayName = tornerexSignPreferences.getDisplayName()
        val deviceID = tornerexSignPreferences.getDeviceId()
        // Missing user data is replaced by a default RegisterOnline, so the saved config always
        // holds one.
        val registerOnline = tornerexSignPreferences.getUserData() ?: RegisterOnline()
        val isOnline = tornerexSignPreferences.isOnline()
        val ipAddress = tornerexSignPreferences.getIpAddress()
        val playerIndex = tornerexSignPreferences.getPlayerIndex()
        val playerPort = tornerexSignPreferences.getPlayerPort()
        val isMaster = tornerexSignPreferences.isMaster()
        val isSlave = tornerexSignPreferences.isSlave()
        val totalPlayer = tornerexSignPreferences.getTotalPlayer()
        val syncOrSingle = tornerexSignPreferences.getSyncOrSingle()
        val schedule = tornerexSignPreferences.getEventSchedule() ?: ""
        val layoutId = tornerexSignPreferences.getLayoutId()
        val defaultLayoutId = tornerexSignPreferences.getDefaultLayoutId()
        val defaultLayoutModifiedDate = tornerexSignPreferences.getDefaultLayoutModifiedDate()
        val layoutModifiedDate = tornerexSignPreferences.getLayoutModifiedDate()
        val registerToServer = tornerexSignPreferences.getRegisteredToServer()
        val dynamicBaseUrl = tornerexSignPreferences.getDynamicBaseUrl()

        val config = Config(
            hardwareKey = hardwareKey,
            layoutId = layoutId,
            serverUrl = dynamicBaseUrl,
            registerOnlineModel = registerOnline,
            isOnline = isOnline,
            ipAddress = ipAddress,
            port = playerPort,
            index = playerIndex,
            totalPlayer = totalPlayer,
            isMaster = isMaster,
            isSlave = isSlave,
            syncOrSingle = syncOrSingle,
            defaultLayoutIdOffline = layoutModifiedDate,
            defaultLayoutIdOnline = defaultLayoutId,
            defaultLayoutModifiedDate = defaultLayoutModifiedDate,
            eventScheduleData = schedule,
            eventScheduleDataOriginal = eventSchedule,
            deviceId = deviceID,
            displayName = displayName,
            registerToServer = registerToServer,
            isActive = true,
            isAutoStart = true
        )
        // No constructor argument carries these three; the splash screen restores them from the file.
        config.keyDisplayId = tornerexSignPreferences.getDisplayId()
        config.keyIsUsbMode = tornerexSignPreferences.isUsbMode()
        config.keyTempOnline = tornerexSignPreferences.getTempOnline()

        // Only success is logged here; on failure saveConfig has already printed the stack trace
        // and returned false.
        if (saveConfig(JsonUtils.toJson(config))) {
            LogUtils.setLogData(context,
                buildSuccessMessage(
                    tag = ConfigManager::class,
                    successTitle = "SAVE FILE CONFIGURATION",
                    successDetail = "Save File Configuration Successfully"
                ))
        }
        // Reads and decrypts the file again just for the debug log; a failed read shows as null.
        LogUtils.d("Load File : ${loadConfig()}")
    }

}
