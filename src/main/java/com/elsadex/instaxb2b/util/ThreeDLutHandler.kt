/*
 * Loads a 3D color lookup table from an app asset on a background thread, then uses it to recolor
 * bitmaps. One shared instance is used, through shared. init starts a load only when the provider
 * has no table and no load is running. Load failures are recorded in the companion's error flag
 * and code for callers to read after the thread ends. processLUT checks the license for the
 * provider's API key and then maps every pixel through the table, so init must have finished
 * first: a missing table makes lut!! throw NullPointerException.
 */
package com.elsadex.instaxb2b.util

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.elsadex.instaxlicence.InstaxLicenseValidator
import lut.LutLibraryProvider
import java.io.IOException

class ThreeDLutHandler {
    companion object {
        private const val TAG = "ThreeDLutHandler"
        /**
         * Each access returns the single HOLDER.INSTANCE, created on first use.
         */
        val shared: ThreeDLutHandler by lazy { HOLDER.INSTANCE }
        var isLicenseOrLoadErrorOccurred = false
        var errorResponseCode: Int = 0
    }

    object HOLDER {
        val INSTANCE = ThreeDLutHandler()
    }

    @Volatile
    private var is3DLutFileLoading = false

    // loads the 3D LUT file in a background thread unless it is already loaded or loading
    @Synchronized
    fun init(context: Context) {
        val libraryProviderInstance = LutLibraryProvider.instance()
        // init is @Synchronized and sets the flag before starting the thread, so two concurrent
        // calls cannot both start a load.
        if(libraryProviderInstance.isLoaded.not() && is3DLutFileLoading.not()) {
            is3DLutFileLoading = true

            object: Thread() {

                override fun run() {
                    is3DLutFileLoading = true
                    var timeBeforeLoad: Long = System.currentTimeMillis()
                    // Clears the result of an earlier failed attempt, so a retry starts from no
                    // error.
                    isLicenseOrLoadErrorOccurred = false

                    try {
                        val stringApiKey = Constants.API_KEY_3DLUT
                        val libraryProviderInstance = LutLibraryProvider.instance()
                        libraryProviderInstance.apiKey = stringApiKey
                        timeBeforeLoad = System.currentTimeMillis()
                        Log.i(TAG, "3DLut Library - Lut file loading started")
                        // An IOException while opening the asset becomes code 2002 and is handled
                        // like any other nonzero load result below; any other exception reaches
                        // the outer catch and records -1.
                        val responseCode = try {
                            libraryProviderInstance.loadLut(context, context.assets.open("20210701_3DLUT.bin"))
                        } catch (e: IOException) {
                            e.printStackTrace()
                            2002
                        }

                        Log.i(TAG, "3DLut Library - load LUT response code = $responseCode")

                        if (responseCode != 0) {
                            errorResponseCode = responseCode
                            isLicenseOrLoadErrorOccurred = true
                            Log.i(TAG, "3DLut Library - Licence error = $responseCode")
                        }
                    } catch (ex: Exception) {
                        isLicenseOrLoadErrorOccurred = true
                        errorResponseCode = -1
                    }

                    is3DLutFileLoading = false
                    Log.i(TAG, "3DLut Library - Lut file loading completed in ${(System.currentTimeMillis() - timeBeforeLoad) / 1000} s")
                }

            }.start()
        }
        else {
            Log.i(TAG, "3DLut Library - is loaded or is currently loading in progress")
        }
    }

    fun isLoaded(): Boolean {
        val libraryProviderInstance = LutLibraryProvider.instance()
        return libraryProviderInstance.isLoaded
    }

    @Throws(Exception::class)
    fun processLUT(context: Context, srcBitmap: Bitmap):Bitmap {
        val lib = LutLibraryProvider.instance()
        val key = lib.apiKey
        // With no API key set, the code is 2006, which is nonzero, so the call throws.
        val licence = if (key != null) {
            InstaxLicenseValidator.validateLicense(context, key)
        } else {
            2006
        }
        if (licence != 0) {
            throw Exception("License error($licence)")
        }


        val width = srcBitmap.width
        val height = srcBitmap.height
        val pix = IntArray(width * height)

        // Reads the pixels as ARGB ints, row-major with stride width, so pixel (x, y) is at y *
        // width + x.
        srcBitmap.getPixels(pix, 0, width, 0, 0, width, height)

        val WHITE_COLOR_VALUE = 255   // white color transparency value
        for (y in 0 until height)
            for (x in 0 until width) {
                val index = y * width + x

                // The low 24 RGB bits index the table, and the result is ORed with 0xFF000000; for
                // example, 0x80123456 reads lut[0x123456] and comes out fully opaque.
                pix[index] = WHITE_COLOR_VALUE shl 24 or (lib.lut!![0x00ffffff and pix[index]])
            }

        // The result goes to a new bitmap, and srcBitmap is left unchanged.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pix, 0, width, 0, 0, width, height)

        return bitmap
    }

}
