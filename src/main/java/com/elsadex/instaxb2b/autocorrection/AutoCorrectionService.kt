/*
 * Corrects a photo in two stages. First, face landmarks found by the face detector and a
 * template's Lab colour values drive an OpenCV step that yields a processed image with chroma and
 * flag values. Second, I2Wrapper analyses that image, takes correction parameters and writes an
 * enhanced JPEG into the app's temp folder. The instance is shared through getInstance, and
 * creating it initialises the I2 library.
 */
package com.elsadex.instaxb2b.autocorrection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.util.Size
import androidx.core.net.toUri
import com.elsadex.i2wrapper.I2Wrapper
import com.elsadex.i2wrapper.exception.AIPW_Error
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.ImageUtil
import java.io.File
import x4.ImageSize
import app.tallaza.AnalysisData
import app.tallaza.ImageConverter
import app.tallaza.ImageInfo

/**
 * The constructor is private, so instances come only from getInstance.
 */
class AutoCorrectionService private constructor(
    private val faceDetection: FaceDetectionManager,
    private val cvWrapper: OpenCVWrapper,
    private val context: Context) {

    /**
     * The completion always receives a non-null path, either the enhanced file URI or the original
     * image string. It runs on an IO-dispatcher thread, not the caller's thread.
     */
    fun applyAutoCorrection(
        image: String,
        templateLab: LabModel,
        completion: (image:String?) -> Unit
    ){
        processImage(image, templateLab) { result ->

            val data = result ?: ProcessImageResult(0, 0f, image, true)

            CoroutineScope(Dispatchers.IO).launch {
                    val enhancedImage: String? = try {
                        applyImageEnhancement(data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if(enhancedImage!=null){
                        completion(enhancedImage)
                    } else {
                        // A failed enhancement hands back the uncorrected image.
                        completion(image)
                    }
            }
        }
    }


    /**
     * A detector failure and an image with no faces both end in onFailed with null.
     */
    fun extractLabValues(
        frameImage: Bitmap,
        onSuccessful: (LabModel) -> Unit,
        onFailed: (LabModel?) -> Unit) {

        getFacesFromImage(frameImage) { facepoints ->
            if (!facepoints.isNullOrEmpty()) {
                val labValues = cvWrapper.extractLabValue(
                    frameImage,
                    facepoints,
                    context)

                onSuccessful(LabModel.fromList(labValues))
            } else {
                onFailed(null)
            }
        }
    }

    /**
     * The I2 initialisation return code is discarded.
     */
    init {
        initializeI2License()
    }

    private fun initializeI2License(): Int {
        return I2Wrapper.initialize(context)
    }

    /**
     * Detection failures are turned into a null landmark list, so callers treat them like an image
     * with no faces.
     */
    private fun getFacesFromImage( image: Bitmap, onLandmarksDetected: (List<List<Point>>?) -> Unit) {

            this.faceDetection.detectFaces(
                bitmap = image,
                onSuccess = { faces ->
                    val landMarks = this.faceDetection.getLandMarks(faces, Size(image.width,image.height))
                    onLandmarksDetected(landMarks)
                },
                onFailure = { e ->
                    e.printStackTrace()
                    onLandmarksDetected(null)
                }
            )

    }

    private fun processImage(
        image: String,
        model: LabModel,
        completion: (result: ProcessImageResult?) -> Unit
    ) {
        val uri = image.toUri();
        val bitmap = ImageUtil.getBitmapFromUri(context,uri)

        // If the image cannot be decoded into a bitmap, completion is invoked with null.
        if (bitmap == null) {
            completion(null)
            return
        }
        bitmap.let {
            // An all-zero Lab model carries no template colour, so face detection is skipped and
            // null is returned.
            if (model.toArray().all { it == 0.0 }) {
                completion(null)
                return
            }

            getFacesFromImage(it){ landmarks ->
                if(landmarks.isNullOrEmpty()){
                    completion(null)
                }else{
                    val processed = cvWrapper.processImage(it, landmarks, model.toArray(), context)

                    completion(processed)
                }
            }
        }
    }

    /**
     * The output converter takes its width and height from the input converter, so the enhanced
     * image keeps the source size.
     */
    private fun applyImageEnhancement( result: ProcessImageResult): String? {

        val uri = FileSaveUtil.getUriFromFilePath(result.imagePath)

        val converter = ImageConverter(context, uri)

        val imageSize = ImageSize()
        imageSize.width = converter.width
        imageSize.height = converter.height

        val image = enhanceImageEx(
            converter,
            imageSize,
            result.chromaValues.toInt(),
            result.getlFlag())

        return image
    }

    /// Analysis and enhance a image
    private fun enhanceImageEx(
        converter:ImageConverter,
        imageSize: ImageSize,
        chromaValue: Int,
        lFlag:Boolean
    ): String {

        // The order matters: the analysis fills analysisData, the parameters fill imageInfo, and
        // both feed the enhancement. A non-zero return code at any step throws AIPW_Error.
        val analysisData = AnalysisData()
        val imageInfo = ImageInfo()

        analyseImage(converter, analysisData)

        setCorrectionParams(
            16,
            imageInfo,
            chromaValue,
            lFlag)

        return getEnhancedOutput(
            converter,
            imageSize,
            analysisData,
            imageInfo)
    }

    private fun analyseImage(converter:ImageConverter, analysisData: AnalysisData) {
        val ret = I2Wrapper.analyzeImage(converter, analysisData);
        if (ret != 0) {
            throw AIPW_Error(ret)
        }
    }

    private fun getEnhancedOutput(
        converter:ImageConverter,
        imageSize: ImageSize,
        analysisData: AnalysisData,
        imageInfo: ImageInfo
    ): String {
        var fileUri: Uri? = null

        val outputConverter = ImageConverter()
        outputConverter.mode = 0
        outputConverter.type =  2
        // This path is null when the temp directory cannot be created.
        outputConverter.tempFilePath = generateTempFilePath(context, "jpg")
        outputConverter.width = imageSize.width
        outputConverter.height = imageSize.height

        // Any failure is caught, logged and rethrown to the caller.
        try {
            val retval = I2Wrapper.enhanceImageExtend(converter, outputConverter, analysisData, imageInfo)
            if ( retval != 0) {
                throw AIPW_Error(retval)
            }

            // A zero return code alone is not trusted, and a missing output file is also treated
            // as an error.
            if(!File(outputConverter.tempFilePath).exists()){
                throw AIPW_Error(40002)
            }

            fileUri = Uri.fromFile(File(outputConverter.tempFilePath))
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

        // Uri.fromFile produces a file-scheme URI string for the temp JPEG.
        return fileUri.toString()
    }

    private fun setCorrectionParams( paramType: Int,  imageInfo:ImageInfo, chroma:Int, lFlag:Boolean)
    {
        val ret = I2Wrapper.setEnhanceParamExtend(paramType, imageInfo)
        if (ret != 0) {
            throw AIPW_Error(ret)
        }

        // A chroma of 0 becomes 4 when lFlag is set and stays 0 otherwise, while a non-zero chroma
        // such as 5 is used as-is.
        var colorModifier = chroma.toInt()
        if (colorModifier == 0) {
            colorModifier = if (lFlag) 4 else 0
        }
        imageInfo.colorInfo.flags = colorModifier

        val brightnessModifier = 11811
        imageInfo.metadata.magnify = brightnessModifier.toDouble()

        // The sensor mode is 100 with lFlag and 0 without it.
        val sensorModifier = if (lFlag) 100 else 0
        imageInfo.sensorInfo.mode = sensorModifier
    }

    /**
     * mkdir creates only the temp folder itself. Names come from System.nanoTime, for example
     * temp/123456789.jpg, so two calls in the same nanosecond would collide.
     */
    private fun generateTempFilePath(context: Context, extension: String): String? {
        val fileSeparator = File.separator
        val dir = File(context.filesDir.toString() + fileSeparator + "temp")
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                return null
            }
        }
        val outputDir = context.filesDir
        return outputDir.path + fileSeparator + "temp" + fileSeparator + System.nanoTime() + "." +extension
    }

    companion object {
        private var shared: AutoCorrectionService? = null
        fun getInstance(
            faceDetection: FaceDetectionManager,
            cvWrapper: OpenCVWrapper,
            context: Context
        ): AutoCorrectionService {
            // Once an instance exists, later calls return it and ignore their arguments.
            if (shared == null) {
                synchronized(this) {
                    shared =
                        AutoCorrectionService(faceDetection, cvWrapper, context)
                }
            }
            return shared!!
        }
    }
}
