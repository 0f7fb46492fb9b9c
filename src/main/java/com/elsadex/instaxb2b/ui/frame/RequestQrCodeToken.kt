/*
 * Suspending request for a QR code token for id, which reports the outcome through complete
 * together with the retry count in effect. When offline, no server call is made: a response is
 * built locally with the no-internet status and is then checked the same way as a server reply.
 */
package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.helper.TemplateUploadApiHelper
import com.elsadex.instaxb2b.api.response_model.QrCodeTokenResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.Constants
import com.elsadex.instaxb2b.util.NetworkUtils

internal suspend fun FramePreviewActivity.requestQrCodeToken(
    context: Context,
    id: String,
    retryCount: Int,
    complete: (QrCodeTokenResponse, Int) -> Unit
) {
    val response: QrCodeTokenResponse? =
        if (NetworkUtils.isOnline(context)) InstaxRestService.instance
            .qrCodeTokenGenerate(id)
        else QrCodeTokenResponse(
            null,
            context.getString(R.string.no_internet_error),
            AppErrorCodes.APP_NO_INTERNET_ERROR.value
        )
    // A null server response ends the function without calling complete, so the caller gets no
    // callback at all.
    if (response == null) return
    if (response.status == ApiErrorCodes.OK.value) {
        complete(response, retryCount)
    } else if (response.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
        // Expired token: drop it, re-authorize and start over with a fresh retry count
        InstaxPreferences.shared.updateServerToken(null)
        val tokenResponseCode: Int? =
            TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
        // If re-authorization fails, complete gets the expired-token response.
        if (tokenResponseCode == ApiErrorCodes.OK.value) {
            getQrCodeToken(context, id, 0, complete)
        } else {
            complete(response, retryCount)
        }
    } else {
        // Any status other than OK or token-expired is passed on to getQrCodeToken with the count
        // plus one. Once the count reaches Constants.MAX_RETRY_COUNT, complete receives this
        // failed response instead.
        if (retryCount >= Constants.MAX_RETRY_COUNT) {
            complete(response, retryCount)
        } else {
            getQrCodeToken(context, id, retryCount + 1, complete)
        }
    }
}
