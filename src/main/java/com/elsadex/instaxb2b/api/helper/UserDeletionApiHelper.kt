/*
 * Deletes the current user on the server from a background coroutine and reports the final outcome
 * through a callback, as the response plus a failure flag. deleteUser launches the work, and
 * deleteUserFromServer makes the request. When the server reports an expired token, it
 * reauthorizes; it retries other failures recursively up to Constants.MAX_RETRY_COUNT.
 */
package com.elsadex.instaxb2b.api.helper

import android.util.Log
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.response_model.DeleteUserResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.Constants
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

object UserDeletionApiHelper {
    /**
     * An exception thrown during deletion is only logged here, and onResponseFetched is then never
     * called.
     */
    private val exceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                Log.e(
                    "InstaxB2BApplication", "registerUserOnServer : exceptionHandler : ${
                        InstaxRestService.getRetrofitExceptionErrorCode(
                            throwable
                        )
                    }"
                )
            }
    // The Boolean in the pair tells whether the deletion finally failed after all retries
    internal suspend fun deleteUserFromServer(
        retryCount : Int = 0 ,
        onUserDeleted : (response: Pair<Response<DeleteUserResponse>?, Boolean>) -> Unit
    ): Unit = withContext(Dispatchers.IO) {
        // A request that could not be made at all (no call) is reported as failed.
        val call = InstaxRestService.instance.deleteUserFromServer() ?: return@withContext onUserDeleted(Pair(null, true))
        // Every outcome, including the callback, runs inside withContext(Dispatchers.IO), so
        // callers must switch threads themselves before touching the UI.
        if(call.body()?.status == ApiErrorCodes.OK.value) {
            onUserDeleted(Pair(call,false))
        } else if(call.body()?.status == ApiErrorCodes.TOKEN_EXPIRED.value) {
            InstaxPreferences.shared.updateServerToken(null)
            val tokenStatus = TemplateUploadApiHelper.authorizeWithServerAndGetUserID(true)
            if (tokenStatus == ApiErrorCodes.OK.value) {
               // The retry count restarts at 0. If reauthorization fails, the deletion is
               // reported as failed.
               deleteUserFromServer(onUserDeleted = onUserDeleted)
            } else {
                onUserDeleted(Pair(call,true))
            }
        } else {
            // Any other status is retried with an incremented count; the last failed response is
            // passed along with the failure flag set.
            if (retryCount < Constants.MAX_RETRY_COUNT) {
                deleteUserFromServer(retryCount + 1,onUserDeleted)
            } else {
                onUserDeleted(Pair(call,true))
            }
        }
    }
    /**
     * Returns at once; the callback fires later on a background thread, and only if no exception
     * is thrown.
     */
    fun deleteUser(
        onResponseFetched : (response: Pair<Response<DeleteUserResponse>?, Boolean>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            deleteUserFromServer { response -> onResponseFetched(response) }
        }
    }
}
