/*
 * Scans one QR code with the camera, turns its text into a template token, then downloads and
 * stores that template or explains why it cannot. Each resume sets the scanner to decode QR codes
 * only, and a single code at a time. The callback pauses the camera, checks connectivity, and
 * hands the decoded text to getDynamicLinkFromURL. That method resolves a short-URL redirect or a
 * Firebase dynamic link, checks the appRegion query parameter and yields the token parameter. On a
 * successful download response the code enforces a per-card-type limit, checks the local database
 * and trash, and then reopens or downloads the template; most failures dismiss the shared
 * progressDialog and show an alert whose OK finishes the activity.
 */
package com.elsadex.instaxb2b.util.qrCode

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.helper.TemplateUploadHelper
import com.elsadex.instaxb2b.api.response_model.TemplateDownloadResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.api.util.ServerBaseUrl
import com.elsadex.instaxb2b.databinding.ActivityQrScanBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.frame.FramePreviewActivity
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.NetworkUtils
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

/**
 * Screen that owns the camera preview for template QR scanning; it always ends by finishing itself
 * once a result or error dialog is acknowledged.
 */
class QRScanActivity : BaseActivity() {

    private lateinit var layoutBinding: ActivityQrScanBinding
    /**
     * Created in initQR on every resume and shown, dismissed from the scan callback and the
     * link-resolution paths; null until the first resume.
     */
    private var progressDialog: Dialog? = null

    /**
     * Holds the full link string from the last successful Firebase lookup; the short-URL path
     * never sets it.
     */
    var receivedDeepLink: String? = null

    companion object {

        /**
         * Fallback prefix used by getDynamicLinkFromURL when the system property named by
         * ServerBaseUrl.BASE_URL_PROPERTY is not set; scanned text starting with it is resolved by
         * redirect instead of Firebase.
         */
        const val BAIDU_URL_PREFIX = "https://dwz.cn"

        /**
         * Launches the scanner with a plain intent and no extras; all input comes from the camera.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, QRScanActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityQrScanBinding.inflate(layoutInflater)
        val view: View = layoutBinding.root
        // initiating view with viewbinding
        setContentView(view)
        showBackButton()
    }

    /**
     * Scanning is configured and restarted here rather than in onCreate, so returning from the
     * background re-arms a fresh single decode after onPause stopped the camera.
     */
    override fun onResume() {
        super.onResume()
        initQR()
    }

    /**
     * Releases the camera while the activity is not visible; initQR resumes it again.
     */
    override fun onPause() {
        super.onPause()
        layoutBinding.barcodeView.pause()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Builds the scanner state: camera id 0, a decoder that accepts only QR codes, and the
     * callback registered for exactly one decode.
     */
    private fun initQR() {
        layoutBinding.barcodeView.apply {
            val cameraSettings = CameraSettings().apply {
                requestedCameraId = 0
            }
            val formats = listOf(BarcodeFormat.QR_CODE)
            decoderFactory = DefaultDecoderFactory(formats)
            // decodeSingle delivers at most one result to callback, so a second code in view is
            // ignored until initQR runs again.
            decodeSingle(callback)
            setCameraSettings(cameraSettings)
            viewFinder.setLaserVisibility(false)
            // The progress dialog is created here before scanning starts, so the callback and
            // getDynamicLinkFromURL can show and dismiss the same instance.
            progressDialog = DialogFactory.showProgressBar(this@QRScanActivity)
            // Camera settings and decoder are set before this call so the preview starts with them
            // already applied.
            barcodeView.resume()
        }
    }

    /**
     * Handles the single decoded code: the whole download flow, dialogs and analytics hang off
     * this callback.
     */
    private val callback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            layoutBinding.barcodeView.apply {
                // Stops the preview so no further frames are processed while the network work
                // runs.
                pause()
                // When offline, no lookup is attempted and the camera stays paused until the
                // offline dialog finishes the activity.
                if (NetworkUtils.isOnline(this@QRScanActivity)) {
                    runOnUiThread {
                        progressDialog?.show()
                    }
                    // BarcodeResult's string form is the decoded text, for example the scanned
                    // short URL.
                    val scanResult = result.toString()
                    getDynamicLinkFromURL(scanResult) { token ->
                        if (token != null) {
                            TemplateUploadHelper().templateDownload(this@QRScanActivity, token) { responseCode: TemplateDownloadResponse, _ ->
                                when (responseCode.status) {
                                    ApiErrorCodes.OK.value -> {
                                        // Limit check per card type: with 9 stored templates of
                                        // this frame type the download proceeds, with 10 the limit
                                        // dialog is shown instead.
                                        if (getCardWiseTemplateCount(CardType.parse(responseCode.data?.frameType)) < 10) {
                                            when {
                                                // The branches are tried in order, so an active copy
                                                // wins over a trashed one, and both win over the
                                                // three-argument check that leads to re-activation.
                                                InstaxDatabaseClient.shared.checkTemplateAlreadyExist(responseCode.data?.templateId) -> {
                                                    runOnUiThread {
                                                        progressDialog?.dismiss()
                                                        DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this@QRScanActivity, getString(R.string.template_already_exists), cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                                                            InstaxAnalytics.shared
                                                                    .logTemplateDownloadFailure(responseCode.data?.templateId, AppErrorCodes.TEMPLATE_ALREADY_EXISTS.value.toString())
                                                            finish()
                                                        }))
                                                    }
                                                }
                                                InstaxDatabaseClient.shared.checkTemplateExistInTrash(responseCode.data?.templateId) -> {
                                                    runOnUiThread {
                                                        progressDialog?.dismiss()
                                                        DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this@QRScanActivity, getString(R.string.template_already_exists_trash), cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                                                            InstaxAnalytics.shared.logTemplateDownloadFailure(responseCode.data?.templateId, AppErrorCodes.TEMPLATE_EXIST_IN_TRASH.value.toString())
                                                            finish()
                                                        }))
                                                    }
                                                }
                                                // This match updates the permanently-deleted flag,
                                                // redirect URL and current date on the stored row,
                                                // then opens the preview from the database instead
                                                // of downloading the file again.
                                                InstaxDatabaseClient.shared.checkTemplateAlreadyExist(responseCode.data?.templateId, true, true) -> {
                                                    InstaxDatabaseClient.shared.updateCustomFramePermanentlyDeletedFlag(
                                                        responseCode.data?.templateId, responseCode.data?.redirectUrl, Date()
                                                    )
                                                    this@QRScanActivity.runOnUiThread {
                                                        progressDialog?.dismiss()
                                                    }
                                                    val dbEntity = InstaxDatabaseClient.shared.getTemplateDetails(responseCode.data?.templateId)
                                                    // The preview is started before finish, so the user
                                                    // lands on the restored template rather than back on
                                                    // the previous screen.
                                                    FramePreviewActivity.start(this@QRScanActivity, dbEntity, false, TemplateType.CREATE, false, isFromDownload = true)
                                                    finish()
                                                }
                                                else -> {
                                                    // Only this branch hits the network again, fetching
                                                    // the template file from the blob URL in the
                                                    // response.
                                                    val templateUrl = responseCode.data?.templateBlobUrl.toString()
                                                    InstaxRestService.instance.downloadFileAndSave(templateUrl, this@QRScanActivity, completion = { status, updatedTemplatePath ->
                                                        if (status == ApiErrorCodes.OK.value) {
                                                            TemplateUploadHelper().updateDB(this@QRScanActivity, responseCode, updatedTemplatePath)
                                                            finish()
                                                        } else {
                                                            this@QRScanActivity.runOnUiThread {
                                                                progressDialog?.dismiss()
                                                                // The numeric status is appended to the message,
                                                                // e.g. "<download_failed text> 500", so the user
                                                                // sees the error code.
                                                                val errorMsg = getString(R.string.download_failed) + " " + status
                                                                DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this@QRScanActivity, errorMsg, cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                                                                    finish()
                                                                }))
                                                            }
                                                        }
                                                    })
                                                }
                                            }
                                        } else {
                                            // The failure is logged with the limit-reached code
                                            // before the dialog, so analytics records it
                                            // regardless of the user's response.
                                            InstaxAnalytics.shared.logTemplateDownloadFailure(
                                                responseCode.data?.templateId,
                                                AppErrorCodes.TEMPLATE_LIMIT_REACHED.value.toString()
                                            )
                                            runOnUiThread {
                                                progressDialog?.dismiss()
                                                displayTemplateLimitExceedDialog(getString(R.string.template_scan_limit), true)
                                            }
                                        }
                                    }
                                    else -> {
                                        // Any non-OK status from templateDownload is mapped to a
                                        // message by showErrorDialog.
                                        runOnUiThread {
                                            progressDialog?.dismiss()
                                            showErrorDialog(responseCode)
                                        }
                                    }
                                }
                            }
                        } else {
                            runOnUiThread {
                                progressDialog?.dismiss()
                                val message = getString(R.string.qr_template_not_found)
                                DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this@QRScanActivity, message, cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                                    finish()
                                }))
                            }
                        }
                    }
                } else {
                    // The progress dialog was never shown on this path, so there is nothing to
                    // dismiss.
                    showNetworkNotAvailableAlertDialog(this@QRScanActivity)
                }
            }
        }

        // Intentionally empty: candidate points are not drawn, matching the laser being hidden in
        // initQR.
        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }
    }

    /**
     * Resolves scanned text to a token and calls completion with it, or with null when resolution
     * fails; region mismatches show their own dialog and do not call completion.
     */
    private fun getDynamicLinkFromURL(scanResult: String, completion: (String?) -> Unit) {
        if (scanResult.startsWith(System.getProperty(ServerBaseUrl.BASE_URL_PROPERTY) ?: BAIDU_URL_PREFIX)) {
            // Short URLs are resolved off the main thread, then checked on the UI thread
            Thread {
                val originalUrl = try {
                    getOriginalUrl(scanResult)
                } catch (e: IOException) {
                    null
                }
                runOnUiThread {
                    if (originalUrl != null) {
                        // Only an exact region match is accepted here; a link with no appRegion
                        // parameter yields null and therefore the region warning.
                        if (getCurrentAppRegionFromUrl(Uri.parse(originalUrl)) == InstaxPreferences.shared.currentAppRegion.value.toString()) {
                            completion(getTokenFromDeepLink(Uri.parse(originalUrl)))
                        } else {
                            progressDialog?.dismiss()
                            DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this@QRScanActivity, getString(R.string.different_region_warning), cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                                finish()
                            }))
                        }
                    } else {
                        progressDialog?.dismiss()
                        DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this@QRScanActivity, "Long URL parsing failed", cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                            finish()
                        }))
                    }
                }
            }.start()
        } else {
            // Firebase listeners are bound to this activity, so they are dropped if it is
            // destroyed before the lookup completes.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(Uri.parse(scanResult))
                    .addOnSuccessListener(
                            this
                    ) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                        if (pendingDynamicLinkData != null) {
                            receivedDeepLink = pendingDynamicLinkData.link?.toString()
                            pendingDynamicLinkData.link?.let { deepLink ->
                                val appRegionInLink = getCurrentAppRegionFromUrl(deepLink)
                                // US and OTHERS are treated as interchangeable: a user set to
                                // OTHERS accepts a link tagged US and vice versa; every other
                                // region must match exactly.
                                if ((InstaxPreferences.shared.currentAppRegion == AppRegion.US || InstaxPreferences.shared.currentAppRegion == AppRegion.OTHERS)
                                        && (appRegionInLink == AppRegion.US.value.toString() || appRegionInLink == AppRegion.OTHERS.value.toString())) {
                                    completion(getTokenFromDeepLink(deepLink))
                                } else if (appRegionInLink == InstaxPreferences.shared.currentAppRegion.value.toString()) {
                                    completion(getTokenFromDeepLink(deepLink))
                                } else {
                                    progressDialog?.dismiss()
                                    DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this@QRScanActivity, getString(R.string.different_region_warning), cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                                        finish()
                                    }))
                                }
                            }
                        } else {
                            // No pending link data is treated like a failed lookup and reported as
                            // template not found.
                            completion(null)
                        }
                    }
                    .addOnFailureListener(this) { _: Exception? ->
                        completion(null)
                    }
        }
    }

    /**
     * Returns the appRegion query value, or null when the parameter is absent.
     */
    private fun getCurrentAppRegionFromUrl(dataUri: Uri): String? {
        return Uri.parse(dataUri.toString()).getQueryParameter("appRegion")
    }

    /**
     * Returns the token query value; a link ending in "?token=abc" yields "abc", and one without
     * the parameter yields null.
     */
    private fun getTokenFromDeepLink(deepLink: Uri): String? {
        return Uri.parse(deepLink.toString()).getQueryParameter("token")
    }

    /**
     * Maps a failed download status to a message with the status appended and logs it; expired and
     * invalid tokens share one message and use the QR-expired analytics event.
     */
    private fun showErrorDialog(responseCode: TemplateDownloadResponse) {
        runOnUiThread {
            val errorMessage = when {
                responseCode.status == ApiErrorCodes.TEMPLATE_DOWNLOAD_TOKEN_EXPIRED.value
                        || responseCode.status == ApiErrorCodes.TEMPLATE_TOKEN_INVALID.value -> {
                    InstaxAnalytics.shared.logTemplateQRExpired(responseCode.data?.templateId)
                    getString(R.string.qr_token_expired) + " " + responseCode.status
                }
                responseCode.status == ApiErrorCodes.TEMPLATE_NOT_EXIST.value -> {
                    InstaxAnalytics.shared.logTemplateDownloadFailure(responseCode.data?.templateId, responseCode.status.toString())
                    getString(R.string.qr_template_not_found) + " " + responseCode.status
                }
                else -> {
                    InstaxAnalytics.shared.logTemplateDownloadFailure(responseCode.data?.templateId, responseCode.status.toString())
                    getString(R.string.download_failed) + " " + responseCode.status
                }
            }
            DialogFactory.showWithAdjustedTextSize(DialogFactory.createAlertDialogWithPositiveButton(this, errorMessage, cancelable = false, positiveButtonText = getString(R.string.alert_action_ok), positiveCallback = {
                finish()
            }))
        }
    }

    /**
     * Message has the no-internet code appended in parentheses, e.g. "<scan_offline_error text>
     * (<code>)".
     */
    private fun showNetworkNotAvailableAlertDialog(context: Context) {
        val offlineErrorString = context.getString(R.string.scan_offline_error) +
                " (" + AppErrorCodes.APP_NO_INTERNET_ERROR.value + ")"
        // The dialog always closes before its callback; the 4th argument only sets the text weight.
        DialogFactory.createCustomWarningDialog(this, title = offlineErrorString,
                positiveButtonString = getString(R.string.alert_action_ok), boldTitle = false, positiveButtonCallback = {
            finish()
        }).show()
    }

    // Reads the redirect target of a short URL without following it
    private fun getOriginalUrl(urlString: String): String? {
        // Only 301 and 302 responses return the Location header; any other status, including 200
        // or other redirect codes, returns null and the caller shows its parsing-failure dialog.
        val url = URL(urlString)
        val conn = url.openConnection() as HttpURLConnection
        return try {
            // Redirects must stay off so the Location header of the first response can be read
            // instead of the final page.
            conn.instanceFollowRedirects = false
            conn.connect()
            val responseCode = conn.responseCode
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                conn.getHeaderField("Location")
            } else null
        } finally {
            // The connection is closed even when connect or responseCode throws; the exception
            // still reaches the caller's IOException handler.
            conn.disconnect()
        }
    }


}
