/*
 * Wraps template REST calls (upload URL, file upload, template details, shared status) in callback
 * functions. The four request functions each launch a coroutine in a fresh Dispatchers.IO scope,
 * so their completions run on a background thread. Most non-OK results make a function call itself
 * again with retryCount + 1 until Constants.MAX_RETRY_COUNT, then pass the last result to
 * completion. On an expired or unregistered token, the stored token is cleared and
 * authorizeWithServerAndGetUserID saves a new token and user id in InstaxPreferences. The call
 * then restarts with retryCount 0. Exceptions escaping the launched coroutines reach the shared
 * exceptionHandler, which only logs them.
 */
package com.elsadex.instaxb2b.api.helper

import android.content.Context
import android.util.Log
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.callback.InstaxRestServiceFileUploadCallback
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse
import com.elsadex.instaxb2b.api.response_model.TemplateSharedStatusResponse
import com.elsadex.instaxb2b.api.response_model.TemplateUploadUrlResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.Constants
import com.elsadex.instaxb2b.util.NetworkUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object TemplateUploadApiHelper {

    /**
     * Counts authorization retries for the whole object, not per call. It is incremented on each
     * retry and reset when an authorization finishes.
     */
    var retryCount = 0
    /**
     * When false, authorizeWithServerAndGetUserID returns a SERVER_COMMUNICATION_ERROR at once
     * instead of retrying. No other method reads this flag.
     */
    var isRetryEnabled = true


    /**
     * Installed in every scope this object creates. An exception thrown inside a launched block
     * ends that block here, so its completion callback is not called for that failure. The error
     * is only logged.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

            // Turns the throwable into an app error code through InstaxRestService and logs it.
            // Nothing is rethrown.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Get the exception error code
                val errorCode = InstaxRestService.getRetrofitExceptionErrorCode(exception)
                // Log error
                Log.e("InstaxB2BApplication", "registerUserOnServer : exceptionHandler : $errorCode")
            }
        }

    /**
     * Authorize user with server.
     *
     * @return Server status code or any error code.
     */
    suspend fun authorizeWithServerAndGetUserID(isTokenExpired: Boolean = false): Int {

        // Start background thread.
        return withContext(Dispatchers.IO) {

            // Response code according to app.
            var responseCode: Int
            // On an OK status, the new token and user id are stored in InstaxPreferences, where
            // later requests read them. A null response or body gives status 0. A thrown exception
            // is mapped to an error code instead of propagating.
            try {
                // Get API response.
                val response =
                    InstaxRestService.instance.authorizeUserWithServer(isTokenExpired)
                // Api response code.
                responseCode = response?.body()?.status ?: 0
                // Check api response code.
                if (responseCode == ApiErrorCodes.OK.value) {
                    // Update token for future api calling
                    InstaxPreferences.shared.token = response?.body()?.data?.token
                    // Update user id for future api calling
                    InstaxPreferences.shared.userID = response?.body()?.data?.userId

                }
            } catch (e: Exception) {
                // Get error code
                responseCode = InstaxRestService.getRetrofitExceptionErrorCode(e)
            }

            // Retries only on SERVER_COMMUNICATION_ERROR. With MAX_RETRY = 2, retries run while
            // retryCount is 0 or 1, so up to two retries after the first attempt. The retry
            // always passes the default isTokenExpired = false.
            if (responseCode == AppErrorCodes.SERVER_COMMUNICATION_ERROR.value && isRetryEnabled && retryCount < MAX_RETRY) {
                retryCount++
                return@withContext authorizeWithServerAndGetUserID()
            }

            // Return the status code or any error related to api communication.
            retryCount = 0
            // A retry returns the nested call's result directly, so every level returns the
            // innermost call's code, and that call has already reset retryCount to 0. Example:
            // three communication errors in a row move retryCount from 0 to 1 to 2. The third call
            // then resets it and returns the error.
            return@withContext responseCode
        }
    }


    /**
     * Uploads the file at filePath to url. With a null filePath nothing is sent and completion is
     * never called. Otherwise the upload starts with retryCount 0 and its final code is passed
     * through.
     */
    fun uploadTemplateToServer(context: Context,
                               filePath: String?,
                               url: String?,
                               completion: (Int) -> Unit) {
        filePath?.let {
            uploadFileAsBinaryData(context,url, File(it)) { responseCode ->
                completion(responseCode)
            }
        }
    }


    /**
     * Limit for authorizeWithServerAndGetUserID only. The other methods retry up to
     * Constants.MAX_RETRY_COUNT.
     */
    private const val MAX_RETRY = 2

    /**
     * Requests an upload URL and reports it together with the retryCount reached. The retryCount
     * parameter shadows the object's retryCount property, so this per-call count is separate from
     * the authorization counter.
     */
    fun getTemplateUploadURL(context: Context,
                             retryCount: Int = 0,
                             customFrameEntity: CustomFrameEntity?,
                             templateType: TemplateType,
                             completion: (response: TemplateUploadUrlResponse, retryCount: Int) -> Unit) {
        val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)
        coroutineScope.launch {
            // The request is sent before connectivity is checked. When offline, its result is
            // replaced by a no-internet model carrying APP_NO_INTERNET_ERROR.
            val response = InstaxRestService.instance
                .getTemplateUploadURL(customFrameEntity, templateType)
            var responseModel = if(NetworkUtils.isOnline(context)){
                response?.body()
            } else {
                TemplateUploadUrlResponse(null, context.getString(R.string.no_internet_error), AppErrorCodes.APP_NO_INTERNET_ERROR.value)
            }
            // The let block always ends in a Unit call, so the run fallback below is reached only
            // when responseModel is null. That happens when online with no parsed body.
            responseModel?.let {
                // The body status decides the path. OK completes. TOKEN_EXPIRED clears the token,
                // re-authorizes and restarts at 0, or completes with this response if
                // authorization fails. Any other status retries while retryCount <
                // Constants.MAX_RETRY_COUNT, so at most MAX_RETRY_COUNT + 1 requests are made
                // before completing with the last one.
                if (it.status != null && it.status == ApiErrorCodes.OK.value) {
                    completion(it, retryCount)
                } else if (it.status != null && it.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
                    InstaxPreferences.shared.updateServerToken(null)
                    val response = authorizeWithServerAndGetUserID(true)
                    if (response == ApiErrorCodes.OK.value) {
                        getTemplateUploadURL(context,0, customFrameEntity, templateType, completion)
                    } else {
                        completion(it, retryCount)
                    }
                } else if (retryCount < Constants.MAX_RETRY_COUNT) {
                    getTemplateUploadURL(context,retryCount + 1,
                        customFrameEntity,
                        templateType,
                        completion)
                } else {
                    completion(it, retryCount)
                }
            } ?: run {
                // With no body, the HTTP code is checked instead. TOKEN_NOT_REGISTERED and
                // TOKEN_EXPIRED both clear the token and authorize, differing only in the
                // isTokenExpired flag. Any other code is reported as a model built from the HTTP
                // message and code, both null when the response itself is null.
                if (response?.code() == ApiErrorCodes.TOKEN_NOT_REGISTERED.value) {
                    InstaxPreferences.shared.updateServerToken(null)
                    val response = authorizeWithServerAndGetUserID(false)
                    reAuthorizeUser(response, context, customFrameEntity, templateType, completion)
                } else if (response?.code() == ApiErrorCodes.TOKEN_EXPIRED.value) {
                    InstaxPreferences.shared.updateServerToken(null)
                    val response = authorizeWithServerAndGetUserID(true)
                    reAuthorizeUser(response, context, customFrameEntity, templateType, completion)
                } else {
                    val urlResponse = TemplateUploadUrlResponse(null ,response?.message(), response?.code())
                    completion(urlResponse, retryCount)
                }
            }
        }
    }

    /**
     * On OK, restarts getTemplateUploadURL with retryCount 0. Otherwise completes with retryCount
     * 0 and a model whose status is the authorization result code.
     */
    private fun reAuthorizeUser(response: Int, context : Context, customFrameEntity: CustomFrameEntity?, templateType: TemplateType, completion: (response: TemplateUploadUrlResponse, retryCount: Int) -> Unit) {
        if (response == ApiErrorCodes.OK.value) {
            getTemplateUploadURL(context,0, customFrameEntity, templateType, completion)
        } else {
            completion(TemplateUploadUrlResponse(null, null, response), 0)
        }
    }

    /**
     * Uploads the file to uploadUrl and reports a single status code. Offline, no request is made
     * and NETWORK_CONNECTION_FAILED is used as the code. Upload progress callbacks are ignored.
     */
    fun uploadFileAsBinaryData(context: Context,
                               uploadUrl: String?,
                               templateImageFile: File,
                               retryCount: Int = 0,
                               completion: (response: Int) -> Unit) {
        // Background work
        val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)
        coroutineScope.launch {

            // Api response code. Connection failure code when offline.
            val response = if(!NetworkUtils.isOnline(context)){
                ApiErrorCodes.NETWORK_CONNECTION_FAILED.value
            } else {
                InstaxRestService.instance
                    .uploadFileAsBinaryData(uploadUrl, templateImageFile, object : InstaxRestServiceFileUploadCallback {
                        override fun onProgress(progress: Int) {
                        }
                    })
            }
            // Check response code
            if (response == ApiErrorCodes.OK.value) {
                completion(response);
            } else if(retryCount < Constants.MAX_RETRY_COUNT && response != ApiErrorCodes.BLOB_EXPIRED.value){
               // Retries in a new coroutine while retryCount < Constants.MAX_RETRY_COUNT, except
               // for BLOB_EXPIRED, which goes straight to completion. The nested call forwards its
               // result to the same completion, so the caller receives the last attempt's code.
               uploadFileAsBinaryData(context,
                        uploadUrl,
                        templateImageFile,
                        retryCount + 1) { retryResponse ->
                    completion(retryResponse)
                }
            } else {
                completion(response);
            }
        }
    }

    /**
     * Sends the template details for templateId and reports the parsed response with the
     * retryCount reached. Unlike getTemplateUploadURL, connectivity is checked first, so no
     * request is made offline.
     */
    fun uploadTemplateDetailsToServer(context: Context,
                                      retryCount: Int = 0,
                                      templateCreateRequestModel: TemplateCreateRequestModel,
                                      templateId: String?,
                                      customFrameEntity: CustomFrameEntity?,
                                      templateType: TemplateType,
                                      completion: (response: TemplateCreateResponse?, retryCount: Int) -> Unit) {
        val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)
        coroutineScope.launch {
            val response =  if(!NetworkUtils.isOnline(context)){
                TemplateCreateResponse(null, context.getString(R.string.no_internet_error), AppErrorCodes.APP_NO_INTERNET_ERROR.value)
            } else {
                InstaxRestService.instance
                    .uploadTemplateDetailsToServer(templateCreateRequestModel, templateId)
                    ?.body()
            }
            // Status handling matches getTemplateUploadURL. OK completes, and TOKEN_EXPIRED
            // re-authorizes and restarts at 0. Other statuses retry up to
            // Constants.MAX_RETRY_COUNT.
            response?.let {
                if (it.status != null && it.status == ApiErrorCodes.OK.value) {
                    completion(response, retryCount)
                } else if (it.status != null && it.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
                    InstaxPreferences.shared.updateServerToken(null)
                    val response = authorizeWithServerAndGetUserID(true)
                    if (response == ApiErrorCodes.OK.value) {
                        uploadTemplateDetailsToServer(
                            context,
                            0,
                            templateCreateRequestModel,
                            templateId,
                            customFrameEntity,
                            templateType,
                            completion
                        )
                    } else {
                        completion(it, retryCount)
                    }
                } else if (retryCount < Constants.MAX_RETRY_COUNT) {
                    uploadTemplateDetailsToServer(
                        context,
                        retryCount + 1,
                        templateCreateRequestModel,
                        templateId,
                        customFrameEntity,
                        templateType,
                        completion
                    )
                } else {
                    completion(response, retryCount)
                }
            } ?: run {
                // A null body, even when online, is reported with the no-internet message and
                // APP_NO_INTERNET_ERROR, and is not retried.
                val response =
                    TemplateCreateResponse(null, context.getString(R.string.no_internet_error), AppErrorCodes.APP_NO_INTERNET_ERROR.value)
                completion(response, retryCount)
            }
        }
    }

    /**
     * Fetches the shared status for the listed template ids. Token and retry handling follow
     * getTemplateUploadURL, and as there, the request is sent before the online check.
     */
    fun getTemplateSharedStatusResponse(context: Context,
                                        templateId: List<String?>,
                                        retryCount: Int = 0,
        completion: (response: TemplateSharedStatusResponse, retryCount: Int) -> Unit) {
        val coroutineScope = CoroutineScope(Dispatchers.IO + exceptionHandler)
        coroutineScope.launch {
            val response =
                InstaxRestService.instance.getTemplateSharedStatusFromServer(templateId)
            var responseModel = if(NetworkUtils.isOnline(context)){
                response?.body()
            } else {
                TemplateSharedStatusResponse(null, context.getString(R.string.no_internet_error), AppErrorCodes.APP_NO_INTERNET_ERROR.value)
            }
            responseModel?.let {
                if (it.status != null && it.status == ApiErrorCodes.OK.value) {
                    completion(it, retryCount)
                } else if (it.status != null && it.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
                    InstaxPreferences.shared.updateServerToken(null)
                    val response = authorizeWithServerAndGetUserID(true)
                    if (response == ApiErrorCodes.OK.value) {
                        getTemplateSharedStatusResponse(context,
                            templateId,
                            0,
                            completion)
                    } else {
                        completion(it, retryCount)
                    }
                } else if (it.status != null && it.status == ApiErrorCodes.TEMPLATE_ID_NOT_EXIST.value){
                    // TEMPLATE_ID_NOT_EXIST completes immediately, because it is checked before
                    // the generic retry branch.
                    completion(it,retryCount)
                } else if (retryCount < Constants.MAX_RETRY_COUNT) {
                    getTemplateSharedStatusResponse(
                        context,
                        templateId,
                        retryCount + 1,
                        completion
                    )
                } else {
                    completion(it, retryCount)
                }
            } ?: run {
                // A null body is reported as no-internet without retrying. Unlike
                // getTemplateUploadURL, the HTTP code is not inspected for token errors here.
                val statusResponse =
                    TemplateSharedStatusResponse(null, context.getString(R.string.no_internet_error), AppErrorCodes.APP_NO_INTERNET_ERROR.value)
                completion(statusResponse, retryCount)
            }

        }
    }

}
