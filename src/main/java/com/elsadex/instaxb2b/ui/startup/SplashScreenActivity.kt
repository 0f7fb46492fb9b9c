/*
 * Runs the launch screen, which shows a logo, waits, gets the permissions it needs, logs how the
 * app was started and then sends the user to the next screen. onCreate records a custom-scheme
 * deep link for the CN region, uploads print details when online and starts a delayed timer. When
 * the timer fires, showPermissionDialog may show explanatory dialogs before PermissionManager
 * checks or requests permissions. onPermissionSetupCompleted then resolves any Firebase dynamic
 * link, starts print-history cleanup on a background thread and picks the next activity from the
 * saved walkthrough progress. startTypeDetail is shared state between the deep-link capture and
 * the start-type logging.
 */
package com.elsadex.instaxb2b.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bumptech.glide.Glide
import com.elsadex.instaxb2b.InstaxB2BApplication
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.AppStartTypes
import com.elsadex.instaxb2b.analytics.AutoDeletionOptions
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.helper.PrintDetailsUploadHelper
import com.elsadex.instaxb2b.databinding.ActivitySplashScreenBinding
import com.elsadex.instaxb2b.db.database.InstaxDatabaseClient
import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.other.enums.PrintHistoryAutoDeletionPeriods
import com.elsadex.instaxb2b.other.enums.WalkThrough
import com.elsadex.instaxb2b.permissions.PermissionManager
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.BaseActivity
import com.elsadex.instaxb2b.ui.home.TopScreenActivity
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.DynamicLinkUtil
import com.elsadex.instaxb2b.util.Helper
import com.elsadex.instaxb2b.util.NetworkUtils
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogDispatcher
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class SplashScreenActivity : BaseActivity() {

    /**
     * Set when back is pressed; the delayed splash callback reads it so no permission dialog opens
     * after the user has backed out.
     */
    private var IS_BACK_BUTTON_CLICKED = false
    private lateinit var layoutBinding: ActivitySplashScreenBinding
    private var retryCount = 0
    /**
     * Holds the deep link captured at launch, from the CN custom scheme or a dynamic link; when it
     * is non-null, logAppStartEvent treats the start as a URL start.
     */
    private var startTypeDetail: String? = null
    /**
     * Filled with bare file names on the cleanup thread, passed to Helper.deleteFileFromDirectory
     * and cleared once the deletion finishes.
     */
    private val imageNameArrayList = ArrayList<String>()
    private var isRetryEnabled = true

    companion object {
        /**
         * Intent extra keys read by logAppStartEvent when the activity is opened from a push
         * notification.
         */
        const val PUSH_NOTIFICATION_EVENT_TYPE = "pushNotificationEventType"
        const val INTENT_PARAM_IS_FROM_PUSH_NOTIFICATION = "intentParamIsFromPushNotification"
        private const val MAX_RETRY = 2
        /**
         * Delay in milliseconds before the permission flow starts, so the logo stays visible for 2
         * seconds.
         */
        const val SPLASH_LOADING_TIME = 2000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        // Runs before the timer starts, so startTypeDetail is already set when logAppStartEvent
        // reads it later.
        checkCNRegionCustomUriScheme()
        loadSplashImage()
        // The upload is started only when the device is online; otherwise nothing is attempted
        // here.
        if (NetworkUtils.isOnline(this)) {
            PrintDetailsUploadHelper.syncAndUploadPrintDetailsToServer(this)
        }
        // Set to true every time the activity is created.
        InstaxPreferences.shared.shouldResumeMigration = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        IS_BACK_BUTTON_CLICKED = true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so the later getIntent reads for the dynamic link and the
        // notification extras use the newest launch intent.
        setIntent(intent)
    }

    private fun checkCNRegionCustomUriScheme() {
        // Only the CN region checks the raw intent URI here; other regions get their links through
        // checkForDynamicLink.
        if (InstaxPreferences.shared.currentAppRegion == AppRegion.CN) {
            val intent = intent
            val intentData = intent.data
            // The scheme is read only when the intent carries data, so scheme stays null for a
            // launch without a URI.
            val scheme = intentData?.let { intent.data?.scheme }
            if (intentData != null) {
                // Only a URI whose scheme matches DynamicLinkUtil.deepLinkCustomURIScheme is kept;
                // any other URI is ignored.
                if (scheme == DynamicLinkUtil.deepLinkCustomURIScheme) {
                    InstaxB2BApplication.receivedDeepLink = intentData.toString()
                    startTypeDetail = intentData.toString()
                }
            }
        }
    }

    private fun checkForDynamicLink(onCompletion: () -> Unit) {

        // Offline, the Firebase lookup is skipped and navigation continues at once, so no start
        // event is logged on this path.
        if (!NetworkUtils.isOnline(this)) {
            onCompletion()
            return
        }

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this@SplashScreenActivity) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                    // Get deep link from result (may be null if no link is found)
                    if (pendingDynamicLinkData != null) {
                        val deepLink = pendingDynamicLinkData.link
                        startTypeDetail = deepLink.toString()
                        InstaxB2BApplication.receivedDeepLink = deepLink?.toString()
                        deepLink?.let {
                            val deepLinkString = it.toString()
                            // splitToNChar is called with a size of 100, and only the first
                            // element of its result becomes the analytics event value.
                            val n = 100
                            val nChar = splitToNChar(deepLinkString, n)
                            val echoEventValue = nChar?.get(0)
                            // With the walkthrough complete, the event and the permission status
                            // are logged now; otherwise the start type is only stored in
                            // appStartType, keyed by the URL start type.
                            if (InstaxPreferences.shared.isWalkThroughCompleted) {
                                InstaxAnalytics.shared.logAppStartEvent(AppStartTypes.URL.value, echoEventValue)
                                logPermissionStatusToGa()
                            } else {
                                val hash = HashMap<String, String>()
                                hash[AppStartTypes.URL.value] = echoEventValue.toString()
                                InstaxPreferences.shared.appStartType = hash
                            }
                        }
                    } else {
                        // With no pending dynamic link, logAppStartEvent chooses between the
                        // captured URL, a notification and a plain home start.
                        logAppStartEvent()
                        logPermissionStatusToGa()
                    }
                    // Navigation continues only after the listener has logged, so the start event
                    // is recorded before the activity finishes.
                    onCompletion()
                }
                .addOnFailureListener(this@SplashScreenActivity) { err ->
                    onCompletion()
                    val message = "SplashActivity getDynamicLink:onFailure  $err"
                    // Forward the failure to every registered logger
                    for (logger in LogDispatcher.loggers) {
                        logger.log(message)
                    }
                }
    }

    private fun checkForPrintHistoryAutoDeletionOfImages() {

        // The chosen auto-delete period is reported only once the walkthrough is complete.
        if (InstaxPreferences.shared.isWalkThroughCompleted) {
            logAutoDeleteOptionToGa(InstaxPreferences.shared.printHistoryDeletionPeriod)
        }

        // The database query and the file deletion run on a new thread, off the main thread.
        Thread(Runnable {
            if (InstaxPreferences.shared.isPrintHistoryAutoDeleteEnabled) {
                val autoDeletableSelectedImages = InstaxDatabaseClient.shared.
                        getPrintHistoryImageFileNames(InstaxPreferences.shared.printHistoryDeletionPeriod.value)
                // Each stored path is reduced to its file name, because the deletion helper
                // matches names inside a single directory.
                for (selectedImages in autoDeletableSelectedImages) {
                    val file = File(selectedImages)
                    val name = file.name
                    imageNameArrayList.add(name)
                }
                // getExternalFilesDir returns null when external storage is unavailable; the file
                // deletion is then skipped, but the database rows are still removed.
                getExternalFilesDir(".Images/PrintedImages/")?.let {
                    Helper.deleteFileFromDirectory(it, imageNameArrayList)
                }
                // The database records are removed after the files, using the same deletion period
                // value as the query.
                InstaxDatabaseClient.shared.
                autoDeleteAllPrintHistoryData(InstaxPreferences.shared.printHistoryDeletionPeriod.value)
                imageNameArrayList.clear()
            }
        }).start()
    }

    private fun loadSplashImage() {
        Glide.with(this)
                .load(R.drawable.bz_logo_02)
                .into(layoutBinding.splashImage)

        // The callback runs on the main thread after SPLASH_LOADING_TIME. The check skips the
        // permission flow if the user pressed back or the activity is closing or destroyed.
        Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (!IS_BACK_BUTTON_CLICKED && !isFinishing && !isDestroyed) {
                        showPermissionDialog()
                    }
                },
                SPLASH_LOADING_TIME
        )
    }

    /**
     * The dialog cannot be cancelled, so onCompletion runs only after the positive button is
     * tapped.
     */
    private fun showPermissionRequiredDialog(context: Context,
                                             message: String,
                                             onCompletion: () -> Unit) {

        DialogFactory.showWithAdjustedTextSize(
            DialogFactory.createAlertDialogWithPositiveButton(
                context = context,
                title = message,
                message = "",
                cancelable = false,
                positiveButtonText = getString(R.string.permission_required_dialog_button_ok),
                positiveCallback = {
                    onCompletion()
                }
            )
        )
    }

    private fun showPermissionDialog() {

        Handler(Looper.getMainLooper()).post(
                Runnable {
                    // On the first run, explanatory dialogs come before the system permission
                    // request. When isAndroidVersion12AndAbove is false, a second dialog about GPS
                    // follows the first.
                    if (InstaxPreferences.shared.isFirstRun) {
                        // Saves an installed-version string on the first run; later launches test
                        // installedVersion for null below.
                        InstaxPreferences.shared.installedVersion = "2.3.0"
                        // Request Settings Permission
                        val permissionsContentString =
                                if (isAndroidVersion12AndAbove())
                                    getString(R.string.media_and_location_permission_required_dialog_content_aboveAndroid12)
                                else getString(R.string.media_and_location_permission_required_dialog_content)

                        showPermissionRequiredDialog(
                                this,
                                permissionsContentString) {
                            if (!isAndroidVersion12AndAbove()) {
                                showPermissionRequiredDialog(
                                        this,
                                        getString(R.string.gps_permission_required_dialog_content)){
                                    checkAndRequestPermissionsRequired {
                                        onPermissionSetupCompleted()
                                    }
                                }
                            } else {
                                checkAndRequestPermissionsRequired {
                                    onPermissionSetupCompleted()
                                }
                            }
                        }
                    } else {
                        // On a later run with no saved version, lastVisitedPage is cleared, so
                        // onPermissionSetupCompleted falls through to its else branch and opens
                        // TermsOfUseActivity.
                        if(InstaxPreferences.shared.installedVersion == null) {
                            InstaxPreferences.shared.lastVisitedPage = null
                            checkAndRequestPermissionsRequired {
                                onPermissionSetupCompleted()
                            }
                        } else{
                            checkAndRequestPermissionsRequired {
                                onPermissionSetupCompleted()
                            }
                        }
                    }
                }
        )
    }

    private fun logAppStartEvent() {

        // The checks run in order: a captured URL first, then intent extras, then a plain home
        // start. If the walkthrough is not complete, each case is saved to appStartType instead of
        // being sent to analytics.
        if (startTypeDetail != null) {
            if (InstaxPreferences.shared.isWalkThroughCompleted) {

                val deepLinkValue = InstaxB2BApplication.receivedDeepLink
                val deepLinkString = deepLinkValue.toString()
                val n = 100
                val nChar = splitToNChar(deepLinkString, n)
                val echoEventValue = nChar?.get(0)
                InstaxAnalytics.shared.logAppStartEvent(AppStartTypes.URL.value, echoEventValue)
            } else {
                val hash = HashMap<String, String>()
                hash[AppStartTypes.URL.value] = ""
                InstaxPreferences.shared.appStartType = hash
            }
        } else {
            if (intent?.extras != null) {
                val getBundleExtra = intent?.extras
                val fromPntNotifications =
                        getBundleExtra?.getString(
                                "from",
                                "none"
                        )
                // An explicit flag marks a notification start; its event type comes from
                // PUSH_NOTIFICATION_EVENT_TYPE, and an empty string is stored when the flag is set
                // but no event type was given.
                if (intent?.getBooleanExtra(INTENT_PARAM_IS_FROM_PUSH_NOTIFICATION, false) == true) {
                    val eventTypeFromPushNotification = getIntent().getStringExtra(PUSH_NOTIFICATION_EVENT_TYPE)
                    if (InstaxPreferences.shared.isWalkThroughCompleted) {
                        InstaxAnalytics.shared.logAppStartEvent(AppStartTypes.NOTIFICATION.value, eventTypeFromPushNotification)
                    } else {
                        val hash = HashMap<String, String>()
                        var notificationDetailsType = ""
                        if(eventTypeFromPushNotification != null) {
                            notificationDetailsType = eventTypeFromPushNotification
                        }
                        hash[AppStartTypes.NOTIFICATION.value] = notificationDetailsType
                        InstaxPreferences.shared.appStartType = hash
                    }
                } else {
                    // Second notification path, for extras that carry "from" and "event_type" keys
                    // without the explicit flag; the event type defaults to "none" when the key is
                    // absent.
                    if (fromPntNotifications != null) {
                        var eventTypeFromPntNotifications = intent?.extras?.getString("event_type", "none")
                        if (InstaxPreferences.shared.isWalkThroughCompleted) {
                            InstaxAnalytics.shared.logAppStartEvent(AppStartTypes.NOTIFICATION.value, eventTypeFromPntNotifications)
                        } else {
                            val hash = HashMap<String, String>()
                            var notificationDetailsType = ""
                            if(eventTypeFromPntNotifications != null) {
                                notificationDetailsType = eventTypeFromPntNotifications
                            }
                            hash[AppStartTypes.NOTIFICATION.value] = notificationDetailsType
                            InstaxPreferences.shared.appStartType = hash
                        }
                    }
                }
            } else {
                // A launch with no extras and no captured link counts as a home start.
                if (InstaxPreferences.shared.isWalkThroughCompleted) {
                    InstaxAnalytics.shared.logAppStartEvent(AppStartTypes.HOME.value)
                } else {
                    val hash = HashMap<String, String>()
                    hash[AppStartTypes.HOME.value] = ""
                    InstaxPreferences.shared.appStartType = hash
                }
            }
        }
    }

    private fun logAutoDeleteOptionToGa(autoDeleteOption: PrintHistoryAutoDeletionPeriods) {
        // Each deletion period maps to an analytics option; any period not listed, such as a week,
        // is logged as ONE_WEEK.
        when (autoDeleteOption) {
            PrintHistoryAutoDeletionPeriods.OFF -> {
                InstaxAnalytics.shared.logAppSettingsAutoDeleteEvent(AutoDeletionOptions.OFF)
            }
            PrintHistoryAutoDeletionPeriods.ONE_DAY -> {
                InstaxAnalytics.shared.logAppSettingsAutoDeleteEvent(AutoDeletionOptions.ONE_DAY)
            }
            PrintHistoryAutoDeletionPeriods.DELETE_IMMEDIATELY -> {
                InstaxAnalytics.shared.logAppSettingsAutoDeleteEvent(AutoDeletionOptions.DELETE_IMMEDIATELY)
            }
            else -> {
                InstaxAnalytics.shared.logAppSettingsAutoDeleteEvent(AutoDeletionOptions.ONE_WEEK)
            }
        }
    }

    /**
     * Reports photo, notification, Bluetooth and camera permission results together in one event.
     */
    private fun logPermissionStatusToGa(){
        InstaxAnalytics.shared.logAppPermissionEvent(
            checkPhotoAccessPermission(),
            checkNotificationPermission(),
            checkBluetoothPermission(),
            checkCameraAccessPermission()
        )
    }

    /**
     * Returns the field itself, so callers see the same list that the cleanup thread fills and
     * clears.
     */
    fun getImageNameArrayList(): ArrayList<String> {
        return imageNameArrayList
    }

    private fun checkAndRequestPermissionsRequired(onCompletion: () -> Unit) {
        // Checks the start-up permissions first and requests only the ones PermissionManager
        // reports back. onCompletion runs whether or not the request is granted, so startup never
        // stops on a denial.
        PermissionManager.checkPermissions(
                this,
                *getStartUpPermissionsList()
        ) { isGranted, permissions ->
            if (isGranted) {
                // Continue
                onCompletion()
            } else {
                PermissionManager.requestPermissions(this, permissions) { granted ->
                    // Continue
                    onCompletion()
                }
            }
        }
    }

    private fun onPermissionSetupCompleted() {
        // Routing waits for the dynamic-link lookup to finish. lastVisitedPage records the last
        // walkthrough step reached, and each saved step opens the screen after it; no saved step
        // starts over at TermsOfUseActivity.
        checkForDynamicLink {
            checkForPrintHistoryAutoDeletionOfImages()
            when (InstaxPreferences.shared.lastVisitedPage) {
                WalkThrough.TermsOfUseActivity -> {
                    RegionSelectionActivity.start(this)
                    finish()
                }
                WalkThrough.RegionSelectionActivity -> {
                    PrivacyPolicyAndSettingsActivity.start(this)
                    finish()
                }
                WalkThrough.PrivacyPolicyActivity -> {
                    PrivacyPolicyAndSettingsActivity.start(this,
                            alreadyVisited = true
                    )
                    finish()
                }
                // A completed walkthrough goes straight to TopScreenActivity.
                WalkThrough.PrivacySettingsActivity -> {
                    TopScreenActivity.start(this)
                    finish()
                }
                else -> {
                    TermsOfUseActivity.start(this)
                    finish()
                }
            }
        }
    }

    /**
     * Coroutine exception handler that turns a thrown exception into an error code through
     * InstaxRestService and passes the code to onServerAuthFailed.
     */
    private val exceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            InstaxRestService.getRetrofitExceptionErrorCode(exception)
                    .let { errorCode ->
                        // Print message on Site Authentication failure
                        onServerAuthFailed(errorCode)
                    }
        }
    }

    private fun onServerAuthFailed(errorCodes: Int) {
        val message = "onServerAuthFailed: $errorCodes"
        // The error message is logged from a coroutine on the main dispatcher, whichever thread
        // the exception was thrown on.
        CoroutineScope(Dispatchers.Main)
                .launch {
                    Log.e("InstaxB2BApplication", message)
                }
    }

}
