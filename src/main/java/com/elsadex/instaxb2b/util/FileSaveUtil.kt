package com.elsadex.instaxb2b.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import okhttp3.ResponseBody
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

object FileSaveUtil {
    fun saveBitmapToStorage(
        bitmap: Bitmap,
        folder: File,
        fileName: String = UUID.randomUUID().toString(),
    ): Uri {
        // create storage directories, if they don't exist
        if (folder.exists().not()) {
            folder.mkdirs()
        }
        val pngPattern = ".png"
        val imgPattern = ".jpg"
        var format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
        // Create image name with extension type by checking image type
        val name = when {
            // The extension check is case-sensitive, so "a.PNG" is written as JPEG to "a.PNG.jpg",
            // and "a.jpeg" becomes "a.jpeg.jpg".
            fileName.endsWith(pngPattern) -> {
                format = Bitmap.CompressFormat.PNG
                fileName
            }

            fileName.endsWith(imgPattern) -> {
                fileName
            }

            else -> {
                "${fileName}.jpg"
            }
        }
        val imgFile = File(folder, name)
        var output: FileOutputStream? = null
        try {
            output = FileOutputStream(imgFile)
            // Feed bitmap to file stream
            bitmap.compress(format, 100, output)
            // Flush and close the output stream
            output.flush()
            output.close()
        } catch (e: Exception) {
            // Write errors are only logged, and the Uri is returned whether or not the file was
            // written.
            e.printStackTrace()
        }
        return Uri.fromFile(imgFile)
    }

    fun copyImageToPrintedImagesFolder(context: Context, fileName: String, uri: Uri): Uri {
        val directory = imageDirectory(context, "PrintedImages")
        val destination = File(directory, fileName)
        // uri.path is read as a local file path. A Uri whose path is not a real file ends in
        // NoSuchFileException.
        val source = File(uri.path ?: "")
        if (!source.exists()) {
            throw NoSuchFileException(source)
        }
        // Check before delete
        if (destination.exists() && !destination.delete()) {
            throw FileAlreadyExistsException(source, destination, "Tried to overwrite the destination, but failed to delete it.")
        }
        if (source.isDirectory) {
            // For a directory, only the directory itself is created here. Its contents are not
            // copied.
            if (!destination.mkdirs()) {
                throw FileSystemException(source, destination, "Failed to create target directory.")
            }
        } else {
            destination.parentFile?.mkdirs()
            FileInputStream(source).use { input ->
                FileOutputStream(destination).use { output ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    while (input.read(buffer).also { length = it } >= 0) {
                        output.write(buffer, 0, length)
                    }
                }
            }
        }
        return Uri.parse(destination.absolutePath)
    }

    fun createTempFileForQr(bitmap: Bitmap, context: Context): String {
        // createTempFile inserts random characters between the prefix and suffix, so repeated
        // calls do not collide. Nothing here deletes the file later.
        val file = File.createTempFile("temp_image", ".png", context.cacheDir) // Change ".png" for other formats
        FileOutputStream(file).use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream) // Change format as needed
        }
        return file.absolutePath
    }

    fun frameImageDirectory(context: Context, subFolder: String): File {
        // getExternalFilesDir returns null when external storage is unavailable, and the !! then
        // throws.
        return context.getExternalFilesDir(".Temp/$subFolder")!!
    }

    fun getUriFromFilePath(filePath: String): Uri {
        return if (filePath.startsWith("file://")) {
            Uri.parse(filePath)
        } else if (Uri.parse(filePath).scheme != null) {
            Uri.parse(filePath)
        } else {
            Uri.fromFile(File(filePath))
        }
    }

    fun imageDirectory(context: Context, subFolder: String): File {
        return context.getExternalFilesDir(".Images/$subFolder")!!
    }

    /**
     * @param filePath This parameter should be full path including file name to save file to storage.
     * @param responseBody This parameter should be the response body to save to storage.
     *
     * @return It will return full file path including file name,
     * otherwise it will return null if it can not save file in storage.
     *
     * **/
    fun saveResponseToFile(filePath: String, responseBody: ResponseBody?): String? {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val buffer = ByteArray(8192)
            inputStream = responseBody?.byteStream() ?: return null
            var bytesRead: Int
            outputStream = FileOutputStream(filePath)
            // A null responseBody returns null above, before the output file is created.
            while (inputStream!!.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            return filePath
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    fun tempDirectory(context: Context): File {
        return context.getExternalFilesDir(".Temp")!!
    }
}
