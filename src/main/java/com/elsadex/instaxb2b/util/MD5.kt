package com.elsadex.instaxb2b.util

import android.util.Base64
import java.io.File
import java.security.MessageDigest

/** The MD5 checksum of a file, sent with a template upload. */
object MD5 {
    /** Base64 of the digest (the form of a blob's Content-MD5) when [base64], else lower-case hex; null if the file can't be read. */
    fun calculateMD5(file: File, base64: Boolean): String? {
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            val bytes = digest.digest()
            if (base64) Base64.encodeToString(bytes, Base64.NO_WRAP) else bytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }
}
