/*
 * Wraps every HTTP call the app makes to its backend behind one shared Retrofit client, returning
 * raw Retrofit responses, integer status codes or fallback response objects. Construction reads
 * the stored app region, picks a server type, and `init` builds the client, captures device and
 * country info, and installs an interceptor that adds the User-Agent and region-specific API key
 * headers to every request. Each suspend method switches to the IO dispatcher, creates the
 * `UserApiInterface` proxy, attaches the bearer token from preferences and the device JSON, and
 * maps thrown exceptions to numeric codes through `getRetrofitExceptionErrorCode`. File download
 * is callback-based instead, running in its own coroutine scope.
 */
package com.elsadex.instaxb2b.api

import android.content.Context
import android.os.Build
import android.util.Log
import com.elsadex.instaxb2b.api.api_interface.UserApiInterface
import com.elsadex.instaxb2b.api.callback.InstaxRestServiceFileUploadCallback
import com.elsadex.instaxb2b.api.request_model.DateSummaryDetailsRequestModel
import com.elsadex.instaxb2b.api.request_model.PrintDetailsRequestModel
import com.elsadex.instaxb2b.api.request_model.RegisterUserRequestModel
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel
import com.elsadex.instaxb2b.api.response_model.DeleteUserResponse
import com.elsadex.instaxb2b.api.response_model.PrintDateSummaryDetailsResponse
import com.elsadex.instaxb2b.api.response_model.PrintDetailsResponse
import com.elsadex.instaxb2b.api.response_model.PrintTemplateDetailSummaryResponse
import com.elsadex.instaxb2b.api.response_model.PrintTemplateSummaryResponse
import com.elsadex.instaxb2b.api.response_model.QrCodeTokenResponse
import com.elsadex.instaxb2b.api.response_model.RegisterUsersResponse
import com.elsadex.instaxb2b.api.response_model.SharedCountOfTemplatesByDateResponse
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse
import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse
import com.elsadex.instaxb2b.api.response_model.TemplateSharedStatusResponse
import com.elsadex.instaxb2b.api.response_model.TemplateUploadUrlResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.api.util.DataServerType
import com.elsadex.instaxb2b.api.util.ProgressRequestBody
import com.elsadex.instaxb2b.api.util.ServerBaseUrl
import com.elsadex.instaxb2b.api.util.ServerConstants
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.DateUtil
import com.elsadex.instaxb2b.util.FileSaveUtil
import java.io.File
import java.net.SocketTimeoutException
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class InstaxRestService {
    companion object {
        /**
         * Eager singleton created when the companion is first touched; its constructor reads
         * `InstaxPreferences.shared`, so preferences must be usable by then.
         */
        val instance = InstaxRestService()

        /**
         * Seconds, applied through `TimeUnit.SECONDS` in `init`; the write timeout is the larger
         * one to give request bodies such as file uploads more time.
         */
        const val SERVER_WRITE_TIMEOUT: Long = 90
        const val SERVER_CONNECTION_TIMEOUT: Long = 30
        /**
         * Combined with the current epoch millis, for example "newImage1700000000000.png", so that
         * successive downloads get distinct cache file names.
         */
        const val IMAGE_PREFIX_NAME = "newImage"
        const val IMAGE_FILE_EXTENSION = ".png"

        private const val BEARER_KEY_PREFIX = "Bearer "
        private const val PRODUCT_ID = "biz"

        /**
         * Turns any thrown error into one integer so callers can treat transport failures and HTTP
         * failures alike. A timeout maps to the app's own timeout code, a Retrofit `HttpException`
         * passes its HTTP status through unchanged (a 404 gives 404), and anything else becomes
         * the generic server communication error.
         */
        fun getRetrofitExceptionErrorCode(error: Throwable): Int {
            return when (error) {
                is SocketTimeoutException -> {
                    AppErrorCodes.CONNECTION_TIMEOUT.value
                }
                is HttpException -> {
                    error.code()
                }
                else -> {
                    AppErrorCodes.SERVER_COMMUNICATION_ERROR.value
                }
            }
        }

        /**
         * Holds one key per region for each server tier; a key is chosen in two steps, tier first
         * and region second.
         */
        enum class XApiKey(val us: String, val eu: String, val cn: String) {
            DEV("YOUR_DEV_API_KEY",
                "YOUR_DEV_API_KEY",
                "YOUR_DEV_API_KEY"),
            STG("YOUR_STG_US_API_KEY",
                "YOUR_STG_EU_API_KEY",
                "YOUR_STG_CN_API_KEY"),
            PROD("YOUR_PROD_US_API_KEY",
                "YOUR_PROD_EU_API_KEY",
                "YOUR_PROD_CN_API_KEY");

            companion object {
                /**
                 * Example: a STG server type with the EU region yields `STG.eu`. Any value other
                 * than DEV or STG falls through to PROD, and any region other than EU or CN uses
                 * the US key. The region is read on every call, and since the interceptor calls
                 * this per request, the key follows later region changes while the base URL stays
                 * fixed until `init` runs again.
                 */
                fun getAPIKey(dataServerType: Int): String = when (dataServerType) {
                    DataServerType.DEV.value -> DEV
                    DataServerType.STG.value -> STG
                    else -> PROD
                }.let {
                    when (InstaxPreferences.shared.currentAppRegion) {
                        AppRegion.EU -> it.eu
                        AppRegion.CN -> it.cn
                        else -> it.us
                    }
                }
            }
        }
    }

    /**
     * Only logs. Download failures are reported to completion inside the download coroutine.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e(
            "InstaxB2BApplication",
            "download failed : exceptionHandler : " + getRetrofitExceptionErrorCode(throwable)
        )
    }
    /**
     * Set only by `init`, which the constructor always calls, so the `lateinit` fields are
     * assigned before any API method can run.
     */
    private lateinit var retrofit: Retrofit
    private lateinit var deviceInfo: String
    /**
     * Taken from the default locale when `init` runs and sent with user registration; later locale
     * changes are not picked up until `init` is called again.
     */
    private lateinit var country: String

    init {
        // Derives the server tier from the stored region, so the first client built targets the
        // region saved at startup.
        val dataServerType = ServerConstants.getDataServerType(InstaxPreferences.shared.currentAppRegion)
        init(dataServerType)
    }
    private fun getBaseUrl(dataServerType: Int): String {
        // A JVM system property, when set, overrides both server type and region and is returned
        // as is.
        System.getProperty(ServerBaseUrl.BASE_URL_PROPERTY)?.let { return it }
        val url = ServerBaseUrl.parse(dataServerType)

        return when (InstaxPreferences.shared.currentAppRegion) {
            AppRegion.EU -> url.eu
            AppRegion.CN -> url.cn
            else -> url.us
        }
    }

    /**
     * Example: a token "abc" gives "Bearer abc"; a null token gives null instead of a bare prefix.
     */
    private fun getBearerKeyFromServerToken(serverToken: String?): String? =
        serverToken?.let { BEARER_KEY_PREFIX + it }

    /**
     * Rebuilds the whole client; calling it again with another server type replaces `retrofit`,
     * `deviceInfo` and `country` for all later calls.
     */
    fun init(dataServerType: Int)  {
        deviceInfo = getDeviceInfo()
        country = Locale.getDefault().country

        val builder = Retrofit.Builder()
            .baseUrl(getBaseUrl(dataServerType))
            .addConverterFactory(GsonConverterFactory.create())

        val client = OkHttpClient.Builder()
            .writeTimeout(SERVER_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(SERVER_CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor {
                val request = it.request()

                val newRequest = request.newBuilder()
                    .addHeader("User-Agent", UserAgentHelper.getUserAgent())
                    .addHeader("x-api-key", XApiKey.getAPIKey(dataServerType))
                    .build()

                it.proceed(newRequest)
            }

        retrofit = builder
            .client(client.build())
            .build()
    }

    /**
     * Builds a JSON string of the form {"logInfo":{...}} that every API method passes to the
     * server along with its request.
     */
    fun getDeviceInfo(): String {
        val parent = JSONObject()
        try {
            val result = JSONObject()
            result.put("applicationType", "android")
            result.put("applicationVersion", "91.2.3.0")
            result.put("os", Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name)
            result.put("osVersion", Build.VERSION.RELEASE)
            result.put("deviceName", Build.MANUFACTURER + " " + Build.MODEL)
            parent.put("logInfo", result)
        } catch (e: JSONException) {
            // ignore
        }
        return parent.toString()
    }

    //USER API IMPLEMENTS
    suspend fun authorizeUserWithServer(isTokenExpired: Boolean): Response<RegisterUsersResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<RegisterUsersResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)

            // An empty user ID asks for a fresh registration; only when the token has expired is
            // the stored ID sent, so the server can re-authorize the same user.
            val userId =
                if (isTokenExpired) InstaxPreferences.shared.userID
                else ""

            val registerUserRQM = RegisterUserRequestModel(
                userId,
                country,
                PRODUCT_ID
            )
            try {
                apiResponse = userApiInterface.authorizeUserWithServer(deviceInfo, registerUserRQM)
                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * Requests an upload URL for a template, with the bearer token from preferences.
     */
    suspend fun getTemplateUploadURL(customFrameEntity: CustomFrameEntity?, templateType: TemplateType): Response<TemplateUploadUrlResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<TemplateUploadUrlResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                // Example: an entity whose `templateId` is "t1" and type NEW sends "t1"; a
                // DUPLICATE type, a null entity, or an empty ID all send "", so a duplicate is
                // never tied to the source template's ID.
                val templateId = customFrameEntity?.templateId.let {
                    if (it.isNullOrEmpty() || templateType == TemplateType.DUPLICATE) {
                        ""
                    } else {
                        customFrameEntity?.templateId
                    }
                }

                apiResponse = userApiInterface.getTemplateUploadUrl(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    deviceInfo,
                    templateId ?: ""
                )

                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * Unlike the other calls, this returns a plain status: the OK code on any 2xx response, the
     * HTTP code otherwise, or the mapped exception code when the call throws.
     */
    suspend fun uploadFileAsBinaryData(
        uploadUrl: String?,
        fileToUpload: File,
        callback: InstaxRestServiceFileUploadCallback
    ): Int {
        return withContext(Dispatchers.IO) {
            // The file is streamed through `ProgressRequestBody`, which is handed the caller's
            // callback; `uploadUrl` is passed to the interface as given.
            val body = ProgressRequestBody(fileToUpload, "application/octet", callback)
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                val apiResponse = userApiInterface.uploadBinaryData(uploadUrl, body)
                if (apiResponse.isSuccessful)
                    ApiErrorCodes.OK.value
                else
                    apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }
        }
    }

    /**
     * `templateId` is forwarded to the interface unchanged, including when it is null.
     */
    suspend fun uploadTemplateDetailsToServer( templateCreateRequestModel: TemplateCreateRequestModel, templateId: String? ): Response<TemplateCreateResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<TemplateCreateResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.templateCreate(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    templateId,
                    deviceInfo,
                    templateCreateRequestModel
                )

                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * The whole list of print records goes out in a single request.
     */
    suspend fun uploadPrintDetailsToServer( printDetailsRequestModel: List<PrintDetailsRequestModel>): Response<PrintDetailsResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<PrintDetailsResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.uploadPrintDetails(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    deviceInfo,
                    printDetailsRequestModel
                )

                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }


    suspend fun getTemplateWiseSummaryList(templateIds: List<String>): Response<PrintTemplateSummaryResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<PrintTemplateSummaryResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.getTemplateWiseSummaryList(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    deviceInfo,
                    templateIds
                )

                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * Sends the device's UTC offset from `DateUtil` so the server can compute day-based summaries
     * for the local time zone.
     */
    suspend fun getTemplateDetailsSummaryList(templateId: String): Response<PrintTemplateDetailSummaryResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<PrintTemplateDetailSummaryResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.getTemplateDetailsSummaryList(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    deviceInfo,
                    templateId,
                    DateUtil.getUtcOffsetDifference()
                )

                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }


    suspend fun getDateSummaryDetailsFromServer(
        request: DateSummaryDetailsRequestModel
    ): Response<PrintDateSummaryDetailsResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<PrintDateSummaryDetailsResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.getDateWiseSummaryDetails(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    deviceInfo,
                    request
                )

                apiResponse.body()?.status ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * Uses only the bearer token and device info; the response, or null on an exception, is
     * returned to the caller.
     */
    suspend fun deleteUserFromServer(): Response<DeleteUserResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<DeleteUserResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.deleteUserFromServer(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken), deviceInfo
                )

                apiResponse
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * Reuses the date summary request model with its first two fields null and only the template
     * IDs filled in, along with the local UTC offset.
     */
    suspend fun getSharedCountOfTemplateByDate(templateIds: List<String>): Response<SharedCountOfTemplatesByDateResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<SharedCountOfTemplatesByDateResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.getSharedCountOfTemplatesByDate(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    deviceInfo,
                    DateUtil.getUtcOffsetDifference(),
                    DateSummaryDetailsRequestModel(null, null, templateIds),
                )

                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * Never returns null: the parsed body when there is one, otherwise a
     * `TemplateDownloadResponse` carrying only an error code.
     */
    suspend fun getTemplateDownloadResponse(qrToken: String): TemplateDownloadResponse {
        return withContext(Dispatchers.IO) {
            var msTemplateDownloadResponse: Response<TemplateDownloadResponse>? = null
            var errorCode: Int
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                msTemplateDownloadResponse = userApiInterface.templateDownload(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    qrToken,
                    deviceInfo
                )
                // `errorCode` is assigned in both branches, so it is always set before the
                // fallback below reads it.
                errorCode = msTemplateDownloadResponse.body()?.status ?: msTemplateDownloadResponse.code()

            } catch (error: Exception) {
                error.printStackTrace()
                errorCode = getRetrofitExceptionErrorCode(error)
            }
            // Example: a 401 with no parsed body gives a fallback holding 401; a socket timeout
            // gives one holding the connection timeout code. When a body exists it is returned and
            // `errorCode` is not used.
            msTemplateDownloadResponse?.body() ?: TemplateDownloadResponse(null, null, errorCode)
        }
    }

    /**
     * Same fallback pattern as the template download: the body when present, else a
     * `QrCodeTokenResponse` with only the error code set.
     */
    suspend fun qrCodeTokenGenerate(templateId: String): QrCodeTokenResponse {
        return withContext(Dispatchers.IO) {
            var msQrCodeTokenResponse: Response<QrCodeTokenResponse>? = null
            var errorCode: Int
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                msQrCodeTokenResponse = userApiInterface.qrCodeTokenGenerate(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    templateId,
                    deviceInfo
                )
                errorCode = msQrCodeTokenResponse.body()?.status ?: msQrCodeTokenResponse.code()

            } catch (error: Exception) {
                error.printStackTrace()
                errorCode = getRetrofitExceptionErrorCode(error)
            }

            msQrCodeTokenResponse?.body() ?: QrCodeTokenResponse(null, null, errorCode)
        }
    }

    /**
     * The ID list may contain nulls, and it is passed to the interface as given.
     */
    suspend fun getTemplateSharedStatusFromServer(templateIds: List<String?>): Response<TemplateSharedStatusResponse>? {
        return withContext(Dispatchers.IO) {
            var apiResponse: Response<TemplateSharedStatusResponse>? = null
            val userApiInterface = retrofit.create(UserApiInterface::class.java)
            try {
                apiResponse = userApiInterface.templateSharedStatus(
                    getBearerKeyFromServerToken(InstaxPreferences.shared.serverToken),
                    deviceInfo,
                    templateIds
                )

                apiResponse.body()?.status?.toInt() ?: apiResponse.code()
            } catch (error: Exception) {
                error.printStackTrace()
                getRetrofitExceptionErrorCode(error)
            }

            apiResponse
        }
    }

    /**
     * Not a suspend function; the work runs in a new IO coroutine, so `completion` is invoked on a
     * background thread, not the caller's thread.
     */
    fun downloadFileAndSave(
        url: String,
        context: Context,
        completion: (Int, String) -> Unit
    ) {
        val imageFileName =
            IMAGE_PREFIX_NAME + Date().time + IMAGE_FILE_EXTENSION
        // Saved into the app's external cache directory, under the file name built just above.
        val saveFile = File(context.externalCacheDir, imageFileName)
        val userApiInterface = retrofit.create(UserApiInterface::class.java)

        // The handler sees only exceptions that escape this block, for example one thrown by
        // `completion` itself; request and save errors are caught below.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch{
            val resultFile = try {
                val apiResponse = userApiInterface.getDownloadFile(url)
                FileSaveUtil.saveResponseToFile(
                    filePath = saveFile.path,
                    responseBody = apiResponse.body()
                )
            } catch (error: Exception) {
                error.printStackTrace()
                // Reports the mapped code with an empty path and returns at once, so `completion`
                // is not called a second time.
                completion(getRetrofitExceptionErrorCode(error), "")
                return@launch
            }
            // A null result from `FileSaveUtil` means nothing was saved and is reported as a
            // download failure; otherwise the caller receives the OK code and the saved path.
            resultFile
                ?.let {
                    completion(ApiErrorCodes.OK.value, it)
                }
                ?: run {
                    completion(AppErrorCodes.FILE_DOWNLOAD_FAILED.value, "")
                }
        }
    }
}
