/*
 * Turns the long URL given at construction into a short link and reports it through a callback
 * that receives a result code, the short URL and an error message. createShortLink picks the
 * provider from the stored app region. The CN region goes to a Baidu short-URL REST call, which
 * runs in a coroutine on the IO dispatcher and posts its result back on the main dispatcher. Every
 * other region builds a Firebase short dynamic link, and that task's listeners invoke the
 * callback.
 */
package com.elsadex.instaxb2b.util.qrCode

import android.net.Uri
import com.elsadex.instaxb2b.api.UserAgentHelper
import com.elsadex.instaxb2b.api.api_interface.BaiduService
import com.elsadex.instaxb2b.api.request_model.ShortLinkRequestModel
import com.elsadex.instaxb2b.api.util.ServerBaseUrl
import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.BuildConstants
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ShortLinkService(private val longUrl: String) {

    /**
     * Codes passed as the callback's first argument: 21 and 22 come only from the Baidu path, 1
     * only from the Firebase paths, and 0 from either.
     */
    object ResultCode {
        const val OK = 0
        const val FIREBASE_ERROR = 1
        const val BAIDU_API_INVALID_RESPONSE = 21
        const val BAIDU_API_RESPONSE_ERROR = 22
    }

    companion object {
        private const val BAIDU_SHORT_URL_HOST = "https://dwz.cn/api/v3/"
        private const val BAIDU_SHORT_URL_TOKEN = "YOUR_BAIDU_SHORT_URL_TOKEN"
        /**
         * Validity period sent with every Baidu request alongside the long URL.
         */
        private const val BAIDU_SHORT_URL_VALIDITY = "1-year"
    }

    /**
     * The domain prefix is used by both Firebase builders, while the iOS ids are used only by
     * createFirebaseShortDynamicLink.
     */
    private val DYNAMIC_LINK_DOMAIN_URI_PREFIX: String = BuildConstants.FIREBASE_DYNAMIC_LINK_DOMAIN_URI_PREFIX
    private val iosBundleId: String = BuildConstants.IOS_BUNDLE_ID
    private val iosStoreId: String = BuildConstants.IOS_APP_STORE_ID

    fun createShortLink(completion: (code: Int, shortUrl: String?, errorMessage: String?) -> Unit) {
        if (InstaxPreferences.shared.currentAppRegion == AppRegion.CN) {
            // Anything that escapes the launched coroutine is reported as an invalid Baidu
            // response, with the throwable's message converted to a string ("null" when it has
            // none).
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                completion.invoke(ResultCode.BAIDU_API_INVALID_RESPONSE, null, throwable.message.toString())
            }
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                createBaiduShortLink { code, shortUrl, errorMessage ->
                    // Deliver the result on the main thread
                    CoroutineScope(Dispatchers.Main).launch {
                        completion.invoke(code, shortUrl, errorMessage)
                    }
                }
            }
        } else {
            // Firebase runs task listeners on the main thread, so no dispatcher switch is needed
            // here.
            createFirebaseShortDynamicLink(completion)
        }
    }

    private suspend fun createBaiduShortLink(completion: (code: Int, shortUrl: String?, errorMessage: String?) -> Unit) {
        withContext(Dispatchers.IO) {
            // A new Retrofit client is built on each call. A BASE_URL_PROPERTY system property,
            // when set, replaces the Baidu host, and every request carries the app's User-Agent
            // with 90-second connect and read timeouts.
            val retrofit: Retrofit = Retrofit.Builder().baseUrl(System.getProperty(ServerBaseUrl.BASE_URL_PROPERTY) ?: BAIDU_SHORT_URL_HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor { chain: Interceptor.Chain ->
                            chain.proceed(
                                chain.request().newBuilder()
                                    .header("User-Agent", UserAgentHelper.getUserAgent()).build()
                            )
                        }.connectTimeout(
                            90, TimeUnit.SECONDS
                        ).readTimeout(
                            90, TimeUnit.SECONDS
                        ).build()
                ).build()
            val request = ShortLinkRequestModel(longUrl, BAIDU_SHORT_URL_VALIDITY)
            val service = retrofit.create(BaiduService::class.java)
            try {
                // The long URL is wrapped in a one-element list, so only the first returned short
                // URL is used.
                val response = service.createShortLink(BAIDU_SHORT_URL_TOKEN, arrayListOf(request))
                if (response.isSuccessful) {
                    val body = response.body()
                    // HTTP success alone isn't enough: the body must exist and report code 0. If
                    // its shortUrls list is null or empty, the callback still gets OK but with a
                    // null URL.
                    if (body != null && body.code == 0) {
                        completion.invoke(
                            ResultCode.OK,
                            body.shortUrls?.firstOrNull()?.shortUrl,
                            response.body()?.errorMessage
                        )

                    } else {
                        completion.invoke(
                            ResultCode.BAIDU_API_RESPONSE_ERROR,
                            null,
                            response.body()?.errorMessage
                        )
                    }
                } else {
                    // Retrofit returns a null body for non-2xx responses, so the error message
                    // passed here is null.
                    completion.invoke(
                        ResultCode.BAIDU_API_RESPONSE_ERROR, null, response.body()?.errorMessage
                    )
                }
            } catch (e: Exception) {
                // Network, timeout and JSON conversion failures land here and map to the
                // invalid-response code.
                e.printStackTrace()
                completion.invoke(
                    ResultCode.BAIDU_API_INVALID_RESPONSE, null, e.message.toString()
                )
            }
        }
    }

    private fun createFirebaseShortDynamicLink(completion: (code: Int, shortUrl: String?, errorMessage: String?) -> Unit) {
        val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        // Forced redirect is enabled, Android parameters keep their defaults, and iOS gets the
        // bundle and App Store ids.
        dynamicLinkBuilder.setLink(Uri.parse(longUrl))
            .setNavigationInfoParameters(
                DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build()
            )
            .setDomainUriPrefix(DYNAMIC_LINK_DOMAIN_URI_PREFIX)
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .setIosParameters(DynamicLink.IosParameters.Builder(iosBundleId).setAppStoreId(iosStoreId).build())

        val taskFinishListener = dynamicLinkBuilder.buildShortDynamicLink().addOnSuccessListener { result ->
            completion.invoke(ResultCode.OK, result.shortLink.toString(), null)
        }
        // Failures report FIREBASE_ERROR with the exception's localized message, which may be
        // null.
        taskFinishListener.addOnFailureListener { e ->
            e.printStackTrace()
            completion.invoke(
                ResultCode.FIREBASE_ERROR, null, e.localizedMessage
            )
        }

    }

    /**
     * Sets only the link and domain prefix, with no platform or navigation parameters, and does
     * not go through the region check in createShortLink.
     */
    fun createFirebaseShortLink(completion: (code: Int, shortUrl: String?, errorMessage: String?) -> Unit) {
        val taskFinishListener = Firebase.dynamicLinks.shortLinkAsync {
            setLink(Uri.parse(longUrl))
            setDomainUriPrefix(DYNAMIC_LINK_DOMAIN_URI_PREFIX)
        }.addOnSuccessListener { result ->
            completion.invoke(ResultCode.OK, result.shortLink.toString(), null)
        }
        taskFinishListener.addOnFailureListener { e ->
            e.printStackTrace()
            completion.invoke(
                ResultCode.FIREBASE_ERROR, null, e.localizedMessage
            )
        }

    }
}
