/*
 * Fetches template data for a QR token, turns a downloaded template into a stored custom frame,
 * and uploads a locally built template to the server. templateDownload runs on an IO coroutine: it
 * builds an offline response or asks the REST service, then passes the reply to its completion,
 * re-authorizes on an expired token, or calls itself again with a higher retry count. updateDB
 * takes such a reply plus the path of the saved image, optionally renders a QR code file, inserts
 * a CustomFrameEntity, records it as the selected template in InstaxPreferences.shared and opens
 * FramePreviewActivity. uploadTemplateToServer chains three TemplateUploadApiHelper calls: request
 * an upload URL, upload the file, then send details with the file's MD5 checksum, starting over
 * when the upload URL has expired. Upload failures that carry a status code go to onFailure or to
 * an offline path run on the UI thread, while exceptions in the download coroutine reach only a
 * log line.
 */
package com.elsadex.instaxb2b.api.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse
import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.api.util.QRRedirectUrl
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.DateFormat
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity
import com.elsadex.instaxb2b.util.Constants
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.MD5
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The only field is the exception handler, so one instance can serve several calls at once;
 * persistent state lives in InstaxPreferences.shared and InstaxDatabaseClient.shared.
 */
class TemplateUploadHelper {
    private
    /**
     * Installed in templateDownload's coroutine scope, so an exception thrown there (for example
     * by the REST call) is caught here instead of crashing the app. On that path completion is
     * never invoked.
     */
    val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(
            CoroutineExceptionHandler.Key
        ), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The throwable is mapped to an error code only for the log line; nothing is
                // rethrown or passed back to a caller.
                val errorCode = InstaxRestService.getRetrofitExceptionErrorCode(exception)
                Log.e(
                    "InstaxB2BApplication",
                    "qr scan : exceptionHandler : $errorCode"
                )
            }
        }

    /**
     * Returns true only when the current time is strictly after expiryDate, so a template expiring
     * at this exact instant still counts as valid. The value is read as UTC to whole seconds, and
     * any fraction and 'Z' after the seconds are ignored. A null expiryDate counts as not expired.
     * A string not starting with this pattern makes parse throw ParseException.
     */
    private fun checkTemplateIsExpired(expiryDate: String?): Boolean {
        if (expiryDate == null) return false
        val calendar = Calendar.getInstance()
        // Formatting the current time and parsing it back through the same pattern drops its
        // milliseconds, so both values are compared at whole-second precision.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // The pattern has no zone field, so this setting decides the zone for both the format of
        // "now" and the parse of expiryDate.
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val currentDate = simpleDateFormat.format(calendar.time)
        val pastDate = simpleDateFormat.parse(expiryDate)
        val present = simpleDateFormat.parse(currentDate)
        // Example: with an expiry of 10:00:00 and a current time of 10:00:00.700, both read as
        // 10:00:00, compareTo gives 0 and the result is false. One second later it gives a
        // positive value and the result is true.
        return present.compareTo(pastDate) > 0
    }

    /**
     * Chooses the id that goes into the QR redirect URL. If qrVersion is null or empty, it returns
     * the full templateId. Otherwise it prefers shortendTemplateId and falls back to templateId
     * when the short id is null. With null data, both branches yield null.
     */
    private fun getTemplateId(templateDownloadResponse: TemplateDownloadResponse): String? {
        return if (templateDownloadResponse.data != null && templateDownloadResponse.data?.let {
                it.qrVersion.isNullOrEmpty()
            } == true) {
            templateDownloadResponse.data?.templateId
        } else templateDownloadResponse.data?.shortendTemplateId ?: templateDownloadResponse.data?.templateId
    }

    /**
     * Returns at once. The work runs in a new coroutine on Dispatchers.IO, so completion is called
     * on a background thread and UI work inside it must switch threads. Each retry starts a fresh
     * coroutine in a fresh scope through a recursive call. The completion receives the last
     * response and the retry count it ended with.
     */
    fun templateDownload(
        context: Context, qrToken: String, retryCount: Int = 0,
        completion: (response: TemplateDownloadResponse, retryCount: Int) -> Unit?,
    ) {
        // No reference to this scope is kept, so the caller cannot cancel a running download or
        // its retries.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // Both branches of the following if assign response before the when reads it.
            lateinit var response: TemplateDownloadResponse
            // The offline check is repeated on every retry. The locally built response has null
            // data and goes through the same status switch below as a server reply.
            if (!NetworkUtils.isOnline(context)) {
                response = TemplateDownloadResponse(
                    null,
                    context.getString(R.string.no_internet_error),
                    AppErrorCodes.APP_NO_INTERNET_ERROR.value
                )
            } else {
                response =
                    InstaxRestService.instance.getTemplateDownloadResponse(qrToken)
            }
            // Only OK hands the response straight to completion. Every other status leads to a
            // re-authorization or a retry before completion is called.
            when (response.status) {
                ApiErrorCodes.OK.value -> {
                    completion(
                        response,
                        retryCount
                    )
                }
                ApiErrorCodes.TOKEN_EXPIRED.value -> {
                    // Drop the expired token, authorize again and restart the download
                    InstaxPreferences.shared.updateServerToken(
                        null
                    )
                    val userIDResponse =
                        TemplateUploadApiHelper.authorizeWithServerAndGetUserID(
                            true
                        )
                    // If re-authorization fails, there is no retry and completion gets the
                    // expired-token response. On success the count restarts at 0, so the
                    // token restart does not use up retries.
                    if (userIDResponse == ApiErrorCodes.OK.value) {
                        templateDownload(
                            context,
                            qrToken,
                            0,
                            completion
                        )
                    } else {
                        completion(
                            response,
                            retryCount
                        )
                    }
                }
                else -> {
                    // Retries run back to back with no delay. If MAX_RETRY_COUNT were 3, the
                    // request would run with counts 0, 1, 2 and 3, and the final failure would
                    // reach completion with retryCount 3.
                    if (retryCount < Constants.MAX_RETRY_COUNT) {
                        templateDownload(
                            context,
                            qrToken,
                            retryCount + 1,
                            completion
                        )
                    } else {
                        // The count passed here equals MAX_RETRY_COUNT, because the else branch is
                        // reached only once retryCount is no longer below it.
                        completion(
                            response,
                            retryCount
                        )
                    }
                }
            }
        }
    }

    /**
     * Both values go to shared preferences. The id may be null, in which case null is stored.
     */
    private fun setSelectedTemplate(selectedTemplateImage: String, selectedTemplateID: String?) {
        InstaxPreferences.shared.selectedTemplateImage = selectedTemplateImage
        InstaxPreferences.shared.selectedTemplateID = selectedTemplateID
    }


    /**
     * Preconditions: data must be non-null, and its frameType, isDateDisplay, qrPosition and
     * datePosition must be non-null, or the !! operators below throw NullPointerException. The
     * order is fixed: render the QR file, build the entity, insert it, mark it selected, update
     * the shared status, then open the preview. context must be able to start an activity.
     */
    fun updateDB(
        context: Context,
        templateDownloadResponse: TemplateDownloadResponse,
        path: String,
        isMigration: Boolean = false,
    ) {
        // Stays empty when no QR is selected or when QR generation or saving returns null, so the
        // entity then stores an empty qrImage.
        var qrValue = ""
        // The same qrSelection == 0 test is stored as a Boolean in the entity below, so the QR
        // file and that flag always agree.
        if (templateDownloadResponse.data != null && templateDownloadResponse.data?.qrSelection == 0) {
            // The full QR target is the redirect base for the current app region followed by the
            // id that getTemplateId picked.
            val qrURL = (QRRedirectUrl.getQRRedirectURL(InstaxPreferences.shared.currentAppRegion) + getTemplateId(
                templateDownloadResponse
            ))
            val qrCodeGenerator = QRCodeGenerator(QRSettings.MODE_TEMPLATE_CREATE)
            // Both generate and createTempFileForQr may return null. Either null skips the
            // assignment and leaves qrValue empty.
            qrCodeGenerator.generate(qrURL, Color.BLACK)?.let { bitmap ->
                FileSaveUtil.createTempFileForQr(
                    bitmap,
                    context
                )?.let { qrValue = it }
            }
        }

        // The file path becomes a file URI string. The same URI is used as the frame image and
        // again for frameImageWithQrDate, so both fields point to the same file.
        val uri = Uri.fromFile(File(path)).toString()
        val frameType = templateDownloadResponse.data?.frameType
        val customFrame = CustomFrameEntity(
            0,
            uri,
            frameType!!,
            Date(),
            templateDownloadResponse.data?.templateName,
            templateDownloadResponse.data?.qrSelection == 0,
            templateDownloadResponse.data?.isDateDisplay!!,
            templateDownloadResponse.data?.qrPosition!!.toInt(),
            templateDownloadResponse.data?.datePosition!!.toInt(),
            true,
            isOwner = false, // named isCorrectionTakenOn here: the entity's field after isShared (a downloaded template is not the user's own)
            isExpired = checkTemplateIsExpired(templateDownloadResponse.data?.expirationDateTime),
            qrImage = qrValue,
            redirectUrl = templateDownloadResponse.data?.redirectUrl,
            dateFormat = when (templateDownloadResponse.data?.dateFormat) {
                // The server's format string is matched against each enum's format and stored as
                // that enum's value. A null or unmatched string, for example a format not among
                // the three, falls back to YMD.
                DateFormat.MDY.format -> DateFormat.MDY.value
                DateFormat.YMD.format -> DateFormat.YMD.value
                DateFormat.DMY.format -> DateFormat.DMY.value
                else -> {
                    DateFormat.YMD.value
                }
            },
            expiryDate = templateDownloadResponse.data?.expirationDateTime,
            templateId = templateDownloadResponse.data?.templateId,
            shortendTemplateId = templateDownloadResponse.data?.shortendTemplateId,
            qrVersion = templateDownloadResponse.data?.qrVersion,
            qrCoordinate = templateDownloadResponse.data?.qrCoordinate,
            dateCoordinate = templateDownloadResponse.data?.dateCoordinate,
            frameImageWithQrDate = Uri.fromFile(File(path)).toString(), // named autoCorrectedBitmap here
            autoCorrectionComponents = templateDownloadResponse.data?.autoCorrectionComponents
        )
        // The insert happens before the selection and the preview, so the stored row exists by the
        // time the preview opens.
        InstaxDatabaseClient.shared.insertToCustomFrame(customFrame)
        // The selection uses the full templateId, not the shortened one, even when the QR URL was
        // built from the shortened id.
        setSelectedTemplate(
            customFrame.frameImage,
            customFrame.templateId
        )
        PrintDetailsUploadHelper.updateSharedStatus(context)
        // The preview always opens as a CREATE template from a download. Only the migration flag
        // varies with the caller.
        FramePreviewActivity.start(
            context,
            customFrame,
            false,
            TemplateType.CREATE,
            isFromBackground = isMigration, // named isMigration here (TemplateDownloadHandler passes it as isFromBackground)
            isFromDownload = true // named isFromQrScan here (QRScanActivity passes it as isFromDownload)
        )
    }

    /**
     * Starts the three-stage upload once through the local uploadTemplate. Side effect:
     * imageChecksum is written into the caller's templateCreateRequestModel, and that same object
     * is handed to onCompletion. The dialog is touched only on the offline path, which casts
     * context to Activity. onFailure receives a status code and the retry count reported by the
     * upload-URL step.
     */
    fun uploadTemplateToServer(
        context: Context,
        templatePath: String,
        dialog: Dialog? = null,
        templateCreateRequestModel: TemplateCreateRequestModel,
        onFailure: (Int?, Int) -> Unit,
        onCompletion: (TemplateCreateResponse, TemplateCreateRequestModel, String?, String?) -> Unit?,
        entity: CustomFrameEntity?,
        templateType: TemplateType,
        isMigration: Boolean = false,
        onAppNoInternetFailure: () -> Unit,
    ) {

        // Dismisses the progress dialog on the UI thread and reports the missing connection
        fun dismissProgressAndShowNoInternetDialog(
            context: Context?,
            dialog: Dialog?,
            onAppNoInternetFailure: () -> Unit,
            isMigration: Boolean,
            onFailure: (Int?, Int) -> Unit,
        ) {
            (context as Activity).runOnUiThread {
                if (dialog != null) {
                    dialog.dismiss()
                }

                // Runs in both branches below, before any dialog or onFailure call.
                onAppNoInternetFailure()

                // During migration the user sees a warning whose text ends with the no-internet
                // code in parentheses, and onFailure is not called. Otherwise onFailure gets the
                // server communication error code with a retry count of 0, and no dialog is shown
                // here.
                if (isMigration) {
                    val message = context.getString(R.string.migration_offline_error_message) + " (" + AppErrorCodes.APP_NO_INTERNET_ERROR.value + ")"
                    val positiveButtonLabel = context.getString(R.string.alert_action_ok)
                    DialogFactory.createCustomWarningDialog(context, message, positiveButtonLabel, false) { }.show()
                } else {
                    onFailure(AppErrorCodes.SERVER_COMMUNICATION_ERROR.value, 0)
                }
            }
        }

        // Declared as a local function so that an expired upload URL can restart the whole chain
        // with the same arguments. The stages run strictly in order, and each one starts only from
        // the previous stage's OK result.
        fun uploadTemplate(
            context: Context, entity: CustomFrameEntity?,
            templateType: TemplateType,
            onFailure: (Int?, Int) -> Unit,
            templatePath: String,
            model: TemplateCreateRequestModel,
            onCompletion: (TemplateCreateResponse, TemplateCreateRequestModel, String?, String?) -> Unit?,
            dialog: Dialog?,
            onAppNoInternetFailure: () -> Unit,
            isMigration: Boolean,
        ) {
            // Only InterruptedException is caught. Any other exception thrown while the chain is
            // being started leaves this function.
            try {
            TemplateUploadApiHelper.getTemplateUploadURL(context = context,
                                                         customFrameEntity = entity,
                                                         templateType = templateType,
                                                         completion = { mediaUploadUrlResponse, retryCount ->
                                                             if (mediaUploadUrlResponse?.status == ApiErrorCodes.OK.value) {
                                                                 // If imageUploadUrl is null, the let block is
                                                                 // skipped and neither onCompletion nor onFailure is
                                                                 // called.
                                                                 val uploadUrl = mediaUploadUrlResponse.data?.imageUploadUrl
                                                                 uploadUrl?.let {
                                                                     TemplateUploadApiHelper.uploadTemplateToServer(context = context,
                                                                                                                    filePath = templatePath,
                                                                                                                    url = uploadUrl,
                                                                                                                    completion = { resultCode ->
                                                                                                                        if (resultCode == ApiErrorCodes.OK.value) {
                                                                                                                            // An existing entity keeps its id, unless that id is
                                                                                                                            // null or empty or the operation is a DUPLICATE. In
                                                                                                                            // those cases the id issued with the upload URL is
                                                                                                                            // used. For example, an entity with id "abc" and
                                                                                                                            // type CREATE keeps "abc"; the same entity with type
                                                                                                                            // DUPLICATE gets the server's new id; a null entity
                                                                                                                            // always gets the server's id.
                                                                                                                            val templateId = if (!entity?.templateId.isNullOrEmpty() && !(templateType == TemplateType.DUPLICATE)) {
                                                                                                                                entity?.templateId
                                                                                                                            } else {
                                                                                                                                mediaUploadUrlResponse.data?.templateId
                                                                                                                            }
                                                                                                                            // Always taken from the upload-URL response, even
                                                                                                                            // when templateId above is reused from the entity.
                                                                                                                            val shortendTemplateId = mediaUploadUrlResponse.data?.shortendTemplateId
                                                                                                                            // The checksum is computed from the local file only
                                                                                                                            // after the upload has succeeded. A null result
                                                                                                                            // skips the details call and no callback is made.
                                                                                                                            val md5 = MD5.calculateMD5(File(templatePath), true)
                                                                                                                            md5?.let { md5checksum ->
                                                                                                                                model.imageChecksum = md5checksum
                                                                                                                                // The model sent here already carries the checksum
                                                                                                                                // set just above.
                                                                                                                                TemplateUploadApiHelper.uploadTemplateDetailsToServer(context = context,
                                                                                                                                                                                      templateCreateRequestModel = model,
                                                                                                                                                                                      templateId = templateId,
                                                                                                                                                                                      customFrameEntity = entity,
                                                                                                                                                                                      templateType = templateType,
                                                                                                                                                                                      completion = { templateCreateResponse, _ ->
                                                                                                                                                                                          if (templateCreateResponse?.status == ApiErrorCodes.OK.value) {
                                                                                                                                                                                              // templateId and shortendTemplateId are the values
                                                                                                                                                                                              // chosen before the details call, not fields read
                                                                                                                                                                                              // from templateCreateResponse.
                                                                                                                                                                                              onCompletion(
                                                                                                                                                                                                  templateCreateResponse,
                                                                                                                                                                                                  model,
                                                                                                                                                                                                  templateId,
                                                                                                                                                                                                  shortendTemplateId
                                                                                                                                                                                              )
                                                                                                                                                                                          } else {
                                                                                                                                                                                              // Connectivity is checked only after a failure, to
                                                                                                                                                                                              // choose between reporting the server status and the
                                                                                                                                                                                              // offline path. The retry count passed on comes from
                                                                                                                                                                                              // the upload-URL step, because the details step's
                                                                                                                                                                                              // own count is discarded as _.
                                                                                                                                                                                              if (NetworkUtils.isOnline(context)) {
                                                                                                                                                                                                  // Throws NullPointerException if the details call
                                                                                                                                                                                                  // reports a null response.
                                                                                                                                                                                                  onFailure(
                                                                                                                                                                                                      templateCreateResponse!!.status,
                                                                                                                                                                                                      retryCount
                                                                                                                                                                                                  )
                                                                                                                                                                                              } else {
                                                                                                                                                                                                  dismissProgressAndShowNoInternetDialog(
                                                                                                                                                                                                      context,
                                                                                                                                                                                                      dialog,
                                                                                                                                                                                                      onAppNoInternetFailure,
                                                                                                                                                                                                      isMigration,
                                                                                                                                                                                                      onFailure
                                                                                                                                                                                                  )
                                                                                                                                                                                              }
                                                                                                                                                                                          }
                                                                                                                                                                                      })
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            // An expired blob URL is not counted: the chain
                                                                                                                            // restarts from the URL request, and this function
                                                                                                                            // sets no limit on how many times that can happen.
                                                                                                                            if (resultCode == ApiErrorCodes.BLOB_EXPIRED.value) {
                                                                                                                                // Upload URL expired: request a new one and upload again
                                                                                                                                uploadTemplate(
                                                                                                                                    context = context,
                                                                                                                                    entity = entity,
                                                                                                                                    templateType = templateType,
                                                                                                                                    onFailure = onFailure,
                                                                                                                                    templatePath = templatePath,
                                                                                                                                    model = model,
                                                                                                                                    onCompletion = onCompletion,
                                                                                                                                    dialog = dialog,
                                                                                                                                    onAppNoInternetFailure = onAppNoInternetFailure,
                                                                                                                                    isMigration = isMigration
                                                                                                                                )
                                                                                                                            } else {
                                                                                                                                // Uses the same connectivity split as the details
                                                                                                                                // stage, passing the raw upload result code when
                                                                                                                                // online.
                                                                                                                                if (NetworkUtils.isOnline(context)) {
                                                                                                                                    onFailure(
                                                                                                                                        resultCode,
                                                                                                                                        retryCount
                                                                                                                                    )
                                                                                                                                } else {
                                                                                                                                    dismissProgressAndShowNoInternetDialog(
                                                                                                                                        context,
                                                                                                                                        dialog,
                                                                                                                                        onAppNoInternetFailure,
                                                                                                                                        isMigration,
                                                                                                                                        onFailure
                                                                                                                                    )
                                                                                                                                }

                                                                                                                            }

                                                                                                                        }
                                                                                                                    })
                                                                 }
                                                             } else {
                                                                 // A failed upload-URL request goes straight to
                                                                 // onFailure with no connectivity check. The !!
                                                                 // throws if the response itself is null.
                                                                 onFailure(
                                                                     mediaUploadUrlResponse!!.status,
                                                                     retryCount
                                                                 )
                                                             }
                                                         })
            } catch (e: InterruptedException) {
                // The stack trace is printed, and no callback is made for this exception.
                e.printStackTrace()
            }
        }

        // The first call into the chain. Later calls happen only through the BLOB_EXPIRED restart
        // inside uploadTemplate.
        uploadTemplate(
            context = context,
            entity = entity,
            templateType = templateType,
            onFailure = onFailure,
            templatePath = templatePath,
            model = templateCreateRequestModel,
            onCompletion = onCompletion,
            dialog = dialog,
            onAppNoInternetFailure = onAppNoInternetFailure,
            isMigration = isMigration
        )
    }
}
