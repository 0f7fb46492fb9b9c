/*
 * Fetches four kinds of print and share summaries from the server, each on a new IO coroutine, and
 * hands the result to a completion callback along with the retry count reached. All four methods
 * follow one pattern. A connectivity check chooses between a network call and a locally built
 * no-internet response, and a null body is reported as a no-internet error. OK and
 * template-already-deleted statuses are passed straight through, token-expired clears the stored
 * token, reauthorizes and restarts at count zero, and any other status retries with the count plus
 * one until Constants.MAX_RETRY_COUNT.
 */
package com.elsadex.instaxb2b.api.helper

import android.content.Context
import android.util.Log
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.request_model.DateSummaryDetailsRequestModel
import com.elsadex.instaxb2b.api.response_model.PrintDateSummaryDetailsResponse
import com.elsadex.instaxb2b.api.response_model.PrintTemplateDetailSummaryResponse
import com.elsadex.instaxb2b.api.response_model.PrintTemplateSummaryResponse
import com.elsadex.instaxb2b.api.response_model.SharedCountOfTemplatesByDateResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.Constants
import com.elsadex.instaxb2b.util.NetworkUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PrintSummaryDetailsApiHelper {

    /**
     * This handler only logs, so if the REST call, the authorization or the callback throws, the
     * coroutine ends and completion is never invoked for that request.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("InstaxB2BApplication", "registerUserOnServer : exceptionHandler : " + InstaxRestService.getRetrofitExceptionErrorCode(throwable))
    }

    /**
     * Retries are recursive calls that each launch a fresh coroutine rather than a loop, and
     * completion runs on an IO dispatcher thread, so callers must switch threads themselves before
     * touching UI.
     */
    fun getDateWisePrintSummaryDetailsResponse(context: Context,templateIds : DateSummaryDetailsRequestModel,retryCount: Int = 0,completion: (printDateSummaryDetailsResponse :PrintDateSummaryDetailsResponse,retryCount: Int) -> Unit) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // The offline response is not null, so it skips the null branch and goes through the
            // status checks below; unless its code matches one of the API codes tested there, it
            // lands in the retry branch.
            val temmplatesDetailsResponse = if (NetworkUtils.isOnline(context)) InstaxRestService.instance.getDateSummaryDetailsFromServer(templateIds)?.body()
            else PrintDateSummaryDetailsResponse(null, context.getString(R.string.no_internet_error), AppErrorCodes.APP_NO_INTERNET_ERROR.value)
            // A null body, from a failed HTTP response or a null call result, is reported as
            // no-internet at once with no retry, and the caller's retryCount is passed back
            // unchanged.
            if (temmplatesDetailsResponse == null) {
                completion.invoke(PrintDateSummaryDetailsResponse(null, context.getString(R.string.no_internet_error), AppErrorCodes.APP_NO_INTERNET_ERROR.value), retryCount)
                return@launch
            }
            if (temmplatesDetailsResponse.status == ApiErrorCodes.OK.value) {
                completion.invoke(temmplatesDetailsResponse,retryCount)
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
                // The stored token is cleared first so the authorization call that follows does
                // not reuse the rejected token.
                InstaxPreferences.shared.updateServerToken(null)
                val authorizeStatus = TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
                if (authorizeStatus == ApiErrorCodes.OK.value) {
                    // The count restarts at zero, so a token expiry does not use up any of the
                    // generic-error retries.
                    getDateWisePrintSummaryDetailsResponse(context,templateIds,0,completion)
                } else {
                    // If reauthorization fails, the caller gets the original token-expired
                    // response, not the authorization status.
                    completion.invoke(temmplatesDetailsResponse,retryCount)
                }
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TEMPLATE_ALREADY_DELETED.value) {
                // A deleted template is final, so it is delivered without a retry.
                completion.invoke(temmplatesDetailsResponse,retryCount)
            } else {
                // With a limit of 3, generic errors at counts 0, 1 and 2 each trigger a new
                // request, and the response seen at count 3 is delivered, making four requests in
                // all.
                if (retryCount < Constants.MAX_RETRY_COUNT) {
                    getDateWisePrintSummaryDetailsResponse(context,templateIds,retryCount+1,completion)
                } else {
                    completion.invoke(temmplatesDetailsResponse,retryCount)
                }
            }
        }
    }

    /**
     * Same flow as the date-wise method, but the whole templateIds list goes to the template-wise
     * summary endpoint in one request and a PrintTemplateSummaryResponse is built for errors.
     */
    fun getTemplateWisePrintSummaryResponse(context: Context,templateIds : List<String>,retryCount: Int = 0,completion: (printTemplateSummaryResponse :PrintTemplateSummaryResponse,retryCount: Int) -> Unit) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val temmplatesDetailsResponse = if (NetworkUtils.isOnline(context)) InstaxRestService.instance.getTemplateWiseSummaryList(templateIds)?.body()
            else PrintTemplateSummaryResponse(AppErrorCodes.APP_NO_INTERNET_ERROR.value, context.getString(R.string.no_internet_error),null)
            if (temmplatesDetailsResponse == null) {
                completion.invoke(PrintTemplateSummaryResponse(AppErrorCodes.APP_NO_INTERNET_ERROR.value, context.getString(R.string.no_internet_error),null), retryCount)
                // The log line runs after completion has already been invoked, so it only records
                // that a null body occurred.
                Log.e("RETROFIT ","TIMEOUT ")
                return@launch
            }

            if (temmplatesDetailsResponse.status == ApiErrorCodes.OK.value) {
                completion.invoke(temmplatesDetailsResponse,retryCount)
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
                InstaxPreferences.shared.updateServerToken(null)
                val authorizeStatus = TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
                if (authorizeStatus == ApiErrorCodes.OK.value) {
                    getTemplateWisePrintSummaryResponse(context,templateIds,0,completion)
                } else {
                    completion.invoke(temmplatesDetailsResponse,retryCount)
                }
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TEMPLATE_ALREADY_DELETED.value) {
                completion.invoke(temmplatesDetailsResponse,retryCount)
            }else {
                if (retryCount < Constants.MAX_RETRY_COUNT) {
                    getTemplateWisePrintSummaryResponse(context,templateIds,retryCount+1,completion)
                } else {
                    completion.invoke(temmplatesDetailsResponse,retryCount)
                }
            }
        }
    }

    /**
     * Same flow for a single templateId, requesting its detailed print summary; retries and
     * reauthorization re-send the same id.
     */
    fun getTemplateDetailPrintSummaryResponse(context: Context,templateId : String,retryCount: Int = 0,completion: (printTemplateDetailSummaryResponse :PrintTemplateDetailSummaryResponse,retryCount: Int) -> Unit) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val temmplatesDetailsResponse = if (NetworkUtils.isOnline(context)) InstaxRestService.instance.getTemplateDetailsSummaryList(templateId)?.body()
            else PrintTemplateDetailSummaryResponse(AppErrorCodes.APP_NO_INTERNET_ERROR.value,context.getString(R.string.no_internet_error),null)
            if (temmplatesDetailsResponse == null) {
                completion.invoke(PrintTemplateDetailSummaryResponse(AppErrorCodes.APP_NO_INTERNET_ERROR.value,context.getString(R.string.no_internet_error),null), retryCount)
                Log.e("RETROFIT ","TIMEOUT ")
                return@launch
            }

            if (temmplatesDetailsResponse.status == ApiErrorCodes.OK.value) {
                completion.invoke(temmplatesDetailsResponse,retryCount)
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
                InstaxPreferences.shared.updateServerToken(null)
                val authorizeStatus = TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
                if (authorizeStatus == ApiErrorCodes.OK.value) {
                    getTemplateDetailPrintSummaryResponse(context,templateId,0,completion)
                } else {
                    completion.invoke(temmplatesDetailsResponse,retryCount)
                }
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TEMPLATE_ALREADY_DELETED.value) {
                completion.invoke(temmplatesDetailsResponse,retryCount)
            } else {
                if (retryCount < Constants.MAX_RETRY_COUNT) {
                    getTemplateDetailPrintSummaryResponse(context,templateId,retryCount+1,completion)
                } else {
                    completion.invoke(temmplatesDetailsResponse,retryCount)
                }
            }
        }
    }

    /**
     * Unlike the other three methods, this one keeps the raw Response so that its HTTP code can be
     * checked when the body is null.
     */
    fun getSharedCountOfTemplatesByDate(context: Context, templateIds: List<String>, retryCount: Int = 0, completion: (printSharedCountByDateResponse: SharedCountOfTemplatesByDateResponse, retryCount: Int) -> Unit) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // The request is issued before the connectivity check, so it is attempted even when
            // offline; its result is simply discarded in that case.
            val sharedCountByDateResponse = InstaxRestService.instance.getSharedCountOfTemplateByDate(templateIds)
            val temmplatesDetailsResponse = if (NetworkUtils.isOnline(context)) sharedCountByDateResponse?.body()
            else SharedCountOfTemplatesByDateResponse(AppErrorCodes.APP_NO_INTERNET_ERROR.value, context.getString(R.string.no_internet_error), null)

            if (temmplatesDetailsResponse == null) {
                // Only here does a null body get a second chance: if the HTTP code equals
                // TOKEN_NOT_REGISTERED and retries remain, the token is cleared and renewed, and
                // the request repeats with the count plus one. For example, at count 0 with a
                // limit of 3, this path can repeat at counts 1, 2 and 3 before the no-internet
                // response is sent.
                if (sharedCountByDateResponse?.code() == ApiErrorCodes.TOKEN_NOT_REGISTERED.value && retryCount < Constants.MAX_RETRY_COUNT) {
                    InstaxPreferences.shared.updateServerToken(null)
                    val authorizeStatus = TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
                    if (authorizeStatus == ApiErrorCodes.OK.value) {
                        getSharedCountOfTemplatesByDate(context, templateIds, retryCount + 1, completion)
                    } else {
                        // A failed reauthorization here still reports no-internet, because no
                        // response body exists to pass back.
                        completion.invoke(SharedCountOfTemplatesByDateResponse(AppErrorCodes.APP_NO_INTERNET_ERROR.value, context.getString(R.string.no_internet_error), null), retryCount)
                    }
                    return@launch
                } else {
                    completion.invoke(SharedCountOfTemplatesByDateResponse(AppErrorCodes.APP_NO_INTERNET_ERROR.value, context.getString(R.string.no_internet_error), null), retryCount)
                    return@launch
                }
            }

            if (temmplatesDetailsResponse.status == ApiErrorCodes.OK.value) {
                completion.invoke(temmplatesDetailsResponse, retryCount)
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
                InstaxPreferences.shared.updateServerToken(null)
                val authorizeStatus = TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
                if (authorizeStatus == ApiErrorCodes.OK.value) {
                    // In contrast to the TOKEN_NOT_REGISTERED path above, an expired token in the
                    // response body resets the count to zero.
                    getSharedCountOfTemplatesByDate(context, templateIds, 0, completion)
                } else {
                    completion.invoke(temmplatesDetailsResponse, retryCount)
                }
            } else if (temmplatesDetailsResponse.status == ApiErrorCodes.TEMPLATE_ALREADY_DELETED.value) {
                completion.invoke(temmplatesDetailsResponse, retryCount)
            } else {
                if (retryCount < Constants.MAX_RETRY_COUNT) {
                    // Each repeat call makes both the network request and the connectivity check
                    // again, with the count increased by one.
                    getSharedCountOfTemplatesByDate(context, templateIds, retryCount + 1, completion)
                } else {
                    completion.invoke(temmplatesDetailsResponse, retryCount)
                }
            }
        }
    }

}
