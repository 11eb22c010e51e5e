/*
 * Hashing and encryption helpers: md5 gives the lowercase hex MD5 of a text (the workers use it to
 * tell whether the schedule changed), and encrypt is AESUtils.encrypt.
 */
package com.tornerex.sign.json.online.utils

import java.security.MessageDigest

object EncryptUtils {

    fun md5(input: String): String =
        MessageDigest.getInstance("MD5").digest(input.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    fun encrypt(data: String): String = AESUtils.encrypt(data)
}
