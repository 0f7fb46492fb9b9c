/*
 * Checks a license string against the running app's identity. The signing certificates are hashed
 * into colon-separated hex fingerprints, the Base64 license is decrypted with an AES key from a
 * native library, and the text is split on ';' into fields. The fields are checked in order
 * against the package name, a fixed product tag and the fingerprints; 0 means all match, and each
 * failing check returns its own code.
 */
package com.elsadex.instaxlicence

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object InstaxLicenseValidator {

    init {
        // Runs when the object is first used; if the native library cannot load, that first use
        // throws.
        System.loadLibrary("instax_licence")
    }

    private external fun privateKey(): String

    /**
     * The key is Base64-decoded before use; "AES" alone lets the provider pick mode and padding,
     * and a bad key or ciphertext throws out of validateLicense uncaught.
     */
    private fun decryptMsg(data: String, secret: String): String {
        val key = Base64.decode(secret.toByteArray(), Base64.DEFAULT)
        val sks = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES").apply {
            init(Cipher.DECRYPT_MODE, sks)
        }

        val data = Base64.decode(data, Base64.DEFAULT)
        val decrypted = cipher.doFinal(data)
        return String(decrypted)
    }

    /**
     * "SHA" selects SHA-1 in the Java security API; output looks like "0a:ff:…" with lowercase
     * two-digit hex per byte.
     */
    private fun digestHex(signature: Signature): String {
        val instance = MessageDigest.getInstance("SHA")
        instance.update(signature.toByteArray())

        val hashBytes = instance.digest()
        return buildString {
            for (i in hashBytes.indices) {
                if (i != 0)
                    append(":")

                val byte = hashBytes[i].toInt() and 0xFF
                val hexString = Integer.toHexString(byte)
                if (hexString.length == 1) {
                    append("0") // Append leading zero if it's a single digit hex value
                }

                append(hexString)
            }
        }
    }

    /**
     * With several signers the current ones are used, otherwise the full certificate history, so
     * an older certificate in the rotation lineage can still match. Any exception, including null
     * signingInfo, yields an empty list, which validateLicense turns into 2006.
     */
    private fun getSignatures(applicationContext: Context):List<String>  {
        return try {
            val packageManager = applicationContext.packageManager
            val packageInfo = packageManager.getPackageInfo(applicationContext.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
            val signingInfo = packageInfo.signingInfo!!
            val signingInfoArray =
                if (signingInfo.hasMultipleSigners()) signingInfo.apkContentsSigners else signingInfo.signingCertificateHistory
            signingInfoArray.map { digestHex(it) }
        } catch (e: Exception) {
            listOf()
        }
    }

    fun validateLicense(applicationContext: Context, licenseString: String): Int {
        val packageName = applicationContext.packageName
        val fingerprints = getSignatures(applicationContext)
        if (fingerprints.isNotEmpty()) {
            val pk = privateKey()
            val decrypted = decryptMsg(licenseString, pk)
            val licenseInfo = decrypted.split(";").map { it.trim() }
            // At least four fields are required, though only the first three are read.
            if (licenseInfo.size < 4) {
                return 2006
            }
            if (packageName != licenseInfo[0]) {
                return 2003
            }
            if ("3DLutSDK" != licenseInfo[1]) {
                return 2004
            }
            val sha1 = licenseInfo[2].uppercase(Locale.ENGLISH)

            // Both sides are uppercased with an English locale, so case differences in the hex do
            // not matter and no locale-specific casing applies.
            val valid = fingerprints.any { it.uppercase(Locale.ENGLISH) == sha1 }
            return if (valid) 0 else 2005
        }

        return 2006
    }
}
