/*
 * Bridges Kotlin to a native library. The public methods write bitmaps as PNG into a cache folder,
 * then pass file paths, landmark lists and Lab values to two external functions. The single
 * instance is reached through shared, which creates it lazily from HOLDER. getOutputDir picks
 * externalCacheDir, or a subfolder named by tempOutPutPath when that is set, and creates the
 * folder on demand. Every call rewrites the same temp.png, and output.png names the output
 * location.
 */
package com.elsadex.instaxb2b.autocorrection

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class OpenCVWrapper private constructor() {

    object HOLDER {
        val INSTANCE = OpenCVWrapper()
    }

    /**
     * Read on every getOutputDir call, so a change affects the folder used by the next call.
     */
    var tempOutPutPath: String? = null

    companion object {
        init {
            // Runs once when the class is initialized, so the library is loaded before any
            // external function can be called.
            System.loadLibrary("OpenCVWrapper")
        }

        /**
         * lazy is synchronized by default, so concurrent first reads still get the single HOLDER
         * instance.
         */
        val shared: OpenCVWrapper by lazy { HOLDER.INSTANCE }
    }

    fun extractLabValue(image: Bitmap, listOfLandmarks: List<List<Point>>?, context: Context):  List<Double> {
        //Save original bitmap
        val tempFile = File(getOutputDir(context), "temp.png")
        // saveBitmap only logs write errors, so the native call still runs even if temp.png was
        // not written.
        saveBitmap(image, tempFile)
        //Make temp for output
        val outputFile = File(getOutputDir(context), "output.png")
        // Only the folder of outputFile is passed, as tempDir.
        return extractLabValue(tempFile.absolutePath, listOfLandmarks, outputFile.parent)
    }

    fun processImage(
        image: Bitmap,
        listOfLandmarks: List<List<Point>>?,
        avgLab: List<Double>?,
        context: Context
    ): ProcessImageResult {
        //Save original bitmap
        val tempFile = File(getOutputDir(context), "temp.png")
        // Unlike saveBitmap, this lets write errors propagate to the caller.
        val inputFile = saveBitmapToFile(image, tempFile)

        val outputFile = saveBitmapToFile(image, tempFile)
        //Make temp for output
        val output = File(getOutputDir(context), "output.png")
        return processImage(
            inputFile.absolutePath,
            listOfLandmarks,
            avgLab,
            output.parent,
            outputFile.absolutePath
        )
    }

    fun extractLabValue(image: File, landmarks: List<List<Point>>, context: Context):  List<Double> {
        //Make temp for output
        val outputFile = File(getOutputDir(context), "output.png")
        return extractLabValue(image.absolutePath, landmarks, "")
    }

    fun processImage(
        image: File,
        landmarks: List<List<Point>>,
        labValue: List<Double>,
        context: Context
    ): File {
        // Make temp for output
        val outputFile = File(getOutputDir(context), "output.png")
        // The processed image is written to output.png, the file returned. The native return value
        // is discarded.
        processImage(
            image.absolutePath,
            landmarks,
            labValue,
            "",
            outputFile.absolutePath
        )
        return outputFile
    }


    private fun getOutputDir(context: Context): File {
        // take tempOutPutPath if it is not null
        val path: File = File(
            tempOutPutPath?.let { "${context.externalCacheDir?.absolutePath}/${it}" }
                ?: (context.externalCacheDir?.absolutePath)
        )
        // if not exist, create it & return path
        return path.run { if (exists().not()) mkdirs() }.run { path }
    }


    private external fun extractLabValue(
        imagePath: String,
        listOfLandmarks: List<List<Point>>?,
        tempDir: String
    ): List<Double>

    private external fun processImage(
        imagePath: String,
        listOfLandmarks: List<List<Point>>?,
        avgLab: List<Double>?,
        tempDir: String,
        outputPath: String
    ): ProcessImageResult

    private fun saveBitmap(bitmap: Bitmap, file: File) {
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun saveBitmapToFile(bitmap: Bitmap, file: File): File {
        // use closes the stream even when compress or flush throws.
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.flush()
        }

        return file
    }
}
