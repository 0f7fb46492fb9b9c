/*
 * Uploads stored print records that have not yet reached the server, then refreshes each saved
 * frame's shared status from the server. syncAndUploadPrintDetailsToServer builds the request
 * models from the database and uses apiCallInProgress so that only one upload runs at a time.
 * uploadPrintDetailsToServer retries failed uploads, reauthorizes when the token has expired, and
 * calls back on an IO thread. A successful upload marks records as uploaded by template id and
 * then runs updateSharedStatus.
 */
package com.elsadex.instaxb2b.api.helper

import android.content.Context
import android.util.Log
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.request_model.PrintDetailsRequestModel
import com.elsadex.instaxb2b.api.response_model.PrintDetailsResponse
import com.elsadex.instaxb2b.api.response_model.TemplateSharedStatusResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.print_summary.model.TemplateSharedModel
import com.elsadex.instaxb2b.util.Constants
import com.elsadex.instaxb2b.util.NetworkUtils
import com.elsadex.instaxb2b.util.extensions.DateExtensions.toUTCStringTimeStampForPrintUpload
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PrintDetailsUploadHelper {
    /**
     * Set before an upload starts and cleared in its completion, so a second sync in between does
     * nothing. It is also cleared when an upload ends without running completion.
     */
    private var apiCallInProgress = false

    /**
     * Any exception thrown inside an upload coroutine ends here: the flag is reset so that later
     * syncs can start, the error code is logged, and completion is never run.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                apiCallInProgress = false
                Log.e(
                    "InstaxB2BApplication", "registerUserOnServer : exceptionHandler : ${
                        InstaxRestService.getRetrofitExceptionErrorCode(
                            throwable
                        )
                    }"
                )
            }

    /**
     * Reads every record that the database reports as not uploaded and maps each one field by
     * field, converting the print date to the UTC string format the upload expects; if there are
     * no such records, the list is empty.
     */
    private fun createUploadPrintDetailsModelFromPrintDetails(): List<PrintDetailsRequestModel> {
        val arrayList: ArrayList<PrintDetailsRequestModel> = arrayListOf()
        InstaxDatabaseClient.shared.getPrintDetailsNotUploadedToServer().forEachIndexed { _, entity ->
            arrayList.add(
                PrintDetailsRequestModel(
                    templateId = entity.templateId,
                    printerId = entity.printerId,
                    printCount = entity.printCount,
                    printDate = entity.printDate.toUTCStringTimeStampForPrintUpload()
                )
            )
        }
        return arrayList
    }

    fun syncAndUploadPrintDetailsToServer(context: Context) {
        val arrayList: List<PrintDetailsRequestModel> = createUploadPrintDetailsModelFromPrintDetails()
        // With nothing pending, only the shared-status refresh runs. While an upload is already
        // running, a call with pending records does nothing at all, not even the refresh.
        if (arrayList.isNotEmpty()) {
            if (!apiCallInProgress) {
                apiCallInProgress = true
                // Completion also arrives with a failure response once the retries are used up, so
                // the flag is cleared before the status check; only an OK response marks records.
                uploadPrintDetailsToServer(context, printDetailsRequestModel = arrayList) { response, _ ->
                    apiCallInProgress = false
                    if (response.status == ApiErrorCodes.OK.value) {
                        arrayList. forEach {
                            // Records are marked by template id, so a request model without one
                            // stays unmarked and is sent again on the next sync.
                            it.templateId?.let { templateIdString ->
                                InstaxDatabaseClient.shared.updateIsPrintUploadedFlagInDB(true, templateIdString)
                            }
                        }
                        updateSharedStatus(context)
                    }
                }
            }
        } else {
            updateSharedStatus(context)
        }
    }

    fun updateSharedStatus(context: Context) {
        val framesList = arrayListOf<CustomFrameEntity>()
            framesList.addAll(InstaxDatabaseClient.shared.getAllFramesFromDB())
            val uniqueTemplateIdsListToVerify = framesList.map { it.templateId }
            // If the response has no data, nothing changes. Each frame is compared with every
            // result, so only frames whose non-null template id appears in the response get
            // isShared and the redirect URL written; the others keep their stored values.
            TemplateUploadApiHelper.getTemplateSharedStatusResponse(
                context,
                uniqueTemplateIdsListToVerify  ) { response: TemplateSharedStatusResponse, _ ->
                response.data?.let { templateShareResult: List<TemplateSharedModel> ->
                    framesList.forEach { customFrame: CustomFrameEntity ->
                        templateShareResult.forEach { shareStatusResult: TemplateSharedModel ->
                            customFrame.templateId?.let { templateId ->
                                if (templateId == shareStatusResult.templateId) {
                                    customFrame.isShared = shareStatusResult.isTemplateshared
                                    InstaxDatabaseClient.shared.updateIsSharedStatusInDB(
                                        templateId = templateId,
                                        isShared = customFrame.isShared,
                                        redirectUrl = shareStatusResult.redirectUrl,  )
                                }
                            }
                        }
                    }
                }
            }
    }

    fun uploadPrintDetailsToServer(
        context: Context, retryCount : Int = 0,
        printDetailsRequestModel: List<PrintDetailsRequestModel>,
        completion: (response: PrintDetailsResponse, retryCount: Int) -> Unit
    ) {
        // Entries with zero prints are not sent
        val printDetailsRequestModel = printDetailsRequestModel.filter { it.printCount == null || it.printCount != 0 }
        // Every call, including each retry, launches a fresh coroutine on the IO dispatcher, so
        // the caller returns before the upload finishes and completion runs on a background
        // thread.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            var response: PrintDetailsResponse? = null
            if (NetworkUtils.isOnline(context)) {
                val call =
                    InstaxRestService.instance.uploadPrintDetailsToServer(printDetailsRequestModel)
                // A missing body leaves response null: no retry and no completion.
                val myResponse = call?.body()
                response = myResponse
                if (myResponse == null) apiCallInProgress = false
            } else {
                // This synthetic status is neither OK nor token expired, so an offline attempt
                // goes through the retry branch and, after the last retry, reaches completion as a
                // failure.
                response = PrintDetailsResponse(
                    status = AppErrorCodes.APP_NO_INTERNET_ERROR.value,
                    message = context.getString(R.string.no_internet_error),
                    null
                )
            }
            if (response != null) {
                if (response.status == ApiErrorCodes.OK.value) {
                    completion(response, retryCount)
                }  else if (response.status == ApiErrorCodes.TOKEN_EXPIRED.value ) {
                    // Drop the expired token, re-authorize and start over with a fresh retry count
                    InstaxPreferences.shared.updateServerToken(null)
                        val status = TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
                    if (status == ApiErrorCodes.OK.value) {
                        uploadPrintDetailsToServer(context, printDetailsRequestModel =  printDetailsRequestModel, completion =  completion)
                    } else {
                        apiCallInProgress = false
                    }
                } else {
                    // Example: if MAX_RETRY_COUNT were 3, attempts would run with retryCount 0, 1,
                    // 2 and 3, and the response of the fourth failed attempt would be passed to
                    // completion with retryCount 3.
                    if (retryCount < Constants.MAX_RETRY_COUNT) {
                        uploadPrintDetailsToServer(context,retryCount + 1,printDetailsRequestModel, completion)
                    } else {
                        completion(response, retryCount)
                    }
                }
            }
        }
    }
}
