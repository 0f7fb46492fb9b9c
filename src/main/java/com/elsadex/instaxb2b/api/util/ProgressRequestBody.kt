/*
 * Wraps a file as an OkHttp request body that copies it into the sink in 400-byte chunks. Before
 * each chunk is written, it reports a whole-number upload percentage to the callback.
 */
package com.elsadex.instaxb2b.api.util

import com.elsadex.instaxb2b.api.callback.InstaxRestServiceFileUploadCallback
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(
    private  val file: File, private val contentType: String,
    private val listener: InstaxRestServiceFileUploadCallback
) : RequestBody() {
    companion object {
        private const val DEFAULT_BUFFER_SIZE = 400
    }


    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("$contentType/*") // OkHttp 3 form of toMediaTypeOrNull
    }

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val `in` = FileInputStream(file)
        // Progress is computed before each chunk is added, so for a 1000-byte file the reports are
        // 0, 40 and 80.
        var uploaded = 1.0
        `in`.use { `in` ->
            var read: Int
            while (`in`.read(buffer).also { read = it } != -1) {
                val result = (uploaded / contentLength() * 100).toInt()
                listener.onProgress(result)
                uploaded += read.toDouble()
                sink.write(buffer, 0, read)
            }
        }
    }

}
