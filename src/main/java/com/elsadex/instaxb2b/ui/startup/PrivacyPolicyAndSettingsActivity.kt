/*
 * Shows a bundled privacy policy page followed by a log-collection consent choice, used both in
 * the first-run walk-through and from settings. onCreate reads the intent flags and stored
 * preferences, picks the layout, and wires the buttons and radio group. Radio changes only update
 * isAnalyticsEnabled in memory; the choice is saved and applied only when the walk-through is
 * finished or OK is pressed in settings. Finishing the walk-through also starts background server
 * authorization and offers Bluetooth setup. Returning from that setup closes the whole task.
 */
package com.elsadex.instaxb2b.ui.startup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.AppStartTypes
import com.elsadex.instaxb2b.analytics.AutoDeletionOptions
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.PrivacyDataCollectionStatus
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.AppErrorCodes
import com.elsadex.instaxb2b.databinding.ActivityPrivacyPolicySettingsBinding
import com.elsadex.instaxb2b.other.enums.PrintHistoryAutoDeletionPeriods
import com.elsadex.instaxb2b.other.enums.WalkThrough
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.base.TermsOfUseBaseActivity
import com.elsadex.instaxb2b.ui.home.TopScreenActivity
import com.elsadex.instaxb2b.ui.settings.BluetoothConnectionActivity
import com.elsadex.instaxb2b.util.DialogFactory
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrivacyPolicyAndSettingsActivity : TermsOfUseBaseActivity() {
    companion object {
        private const val IS_FROM_SETTINGS = "isFromSettings"
        private const val ALREADY_VISITED = "alreadyVisited"
        /**
         * Lets onActivityResult recognise the return from the Bluetooth setup screen started in
         * walkThroughClick.
         */
        private const val START_UP_BLUETOOTH__REQUEST_CODE = 106
        private const val MAX_RETRY = 2

        /**
         * With both flags left false, the activity opens in walk-through mode on the policy page.
         */
        fun start(context: Context, isFromSettings: Boolean = false, alreadyVisited: Boolean = false) {
            val intent = Intent(context, PrivacyPolicyAndSettingsActivity::class.java)
            intent.putExtra(IS_FROM_SETTINGS, isFromSettings)
            intent.putExtra(ALREADY_VISITED, alreadyVisited)
            context.startActivity(intent)
        }
    }

    /**
     * Any result code from the Bluetooth request closes every activity in the task after 500 ms.
     * Other request codes only reach super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == START_UP_BLUETOOTH__REQUEST_CODE) {
            Handler(Looper.getMainLooper()).postDelayed({
                finishAffinity()
            }, 500)
        }
    }

    /**
     * True when opened from settings: the screen uses the settings title, the OK/Cancel buttons
     * and a white background.
     */
    private var isFromSettings = false
    /**
     * When set, the policy page is skipped and the consent options are shown at once.
     */
    private var alreadyVisited = false

    private lateinit var layoutBinding: ActivityPrivacyPolicySettingsBinding
    /**
     * Pending consent choice, seeded from preferences in onCreate and changed by the radio group.
     * It is written back only by walkThroughClick or okSettingsClick.
     */
    private var isAnalyticsEnabled = true

    /**
     * The "US" default is replaced in onCreate by the stored region before anything reads it.
     */
    private var regionSelected: String? = "US"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layoutBinding = ActivityPrivacyPolicySettingsBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        window.statusBarColor = getColor(R.color.walkThroughBackgroundColor)

        isFromSettings = intent.getBooleanExtra(IS_FROM_SETTINGS, false)
        regionSelected = InstaxPreferences.shared.logCollectionRegion
        alreadyVisited = if (!intent.getBooleanExtra(ALREADY_VISITED, false)) false else true 

        isAnalyticsEnabled = InstaxPreferences.shared.isAnalyticsEnabled

        // Either flag skips the policy web page and goes straight to the consent layout.
        if (isFromSettings || alreadyVisited) updateLayoutForPrivacySettings()



        layoutBinding.btnForWalkThroughContainer.setOnClickListener { walkThroughClick(it) }
        layoutBinding.btnCancel.setOnClickListener { cancelClick(it) }
        layoutBinding.btnOkSettings.setOnClickListener { okSettingsClick(it) }

        // The radio is checked before the listener is attached below, so this initial check never
        // reaches analyticsOptionChanged.
        if (InstaxPreferences.shared.isAnalyticsEnabled) {
            layoutBinding.allowLogs.isChecked = true
        } else {
            layoutBinding.dontAllowLogs.isChecked = true
        }

        layoutBinding.privacyOptionsRadioGroup.setOnCheckedChangeListener { _, checkedId -> analyticsOptionChanged(checkedId) }

        // The callback receives the page URL. In walk-through mode it tints the web view. From
        // settings it makes the container white instead.
        loadWebviewForCorrespondingPages("file:///android_asset/privacy_policy/") {
            if (!isFromSettings) {
                layoutBinding.webview.setBackgroundColor(ContextCompat.getColor(this, R.color.walkThroughBackgroundColor))
            } else {
                layoutBinding.privacyContainer.setBackgroundColor(Color.WHITE)
            }
            layoutBinding.webview.loadUrl(it)
        }
    }

    private var retryCount = 0
    /**
     * Only ever true in this class, so whether a retry happens depends on the error code and
     * retryCount.
     */
    private var isRetryEnabled = true

    // Retries on communication errors up to MAX_RETRY times and re-authorizes when the token has expired.
    private suspend fun authorizeWithServerAndGetUserID(isTokenExpired: Boolean = false): Int = withContext(Dispatchers.IO) {
        var errorCode = 0
        try {
            val response = InstaxRestService.instance.authorizeUserWithServer(isTokenExpired)
            // A missing response or body yields 0 rather than an exception.
            errorCode = response?.body()?.status ?: 0
            // Token and user ID are stored only on success. A failed attempt leaves the previous
            // values in place.
            if (errorCode == ApiErrorCodes.OK.value) {
                InstaxPreferences.shared.token = response?.body()?.data?.token
                InstaxPreferences.shared.userID = response?.body()?.data?.userId
            }
        } catch (e: Exception) {
            // Exceptions are turned into an error code, so a network failure can trigger the retry
            // branch below.
            errorCode = InstaxRestService.getRetrofitExceptionErrorCode(e)
        }
        // retryCount starts at 0 and is incremented before each retry, so with MAX_RETRY = 2 the
        // check passes at 0 and 1. That allows up to two retries after the first call, three
        // calls in all. Nothing in this class resets retryCount, so that budget is shared by every
        // call for the life of the activity.
        if (errorCode == AppErrorCodes.SERVER_COMMUNICATION_ERROR.value && isRetryEnabled && retryCount < MAX_RETRY) {
            retryCount++
            errorCode = authorizeWithServerAndGetUserID()
        } else if (isTokenExpiredError(errorCode) && !isTokenExpired) {
            // Re-authorizes at most once per chain, because the recursive call passes true and
            // this branch needs false. Communication retries call with the default false, so a
            // retry can still reach this branch.
            errorCode = authorizeWithServerAndGetUserID(true)
        }
        // The returned code comes from the last attempt in the recursion chain.
        errorCode
    }

    /**
     * Only logs the code, on the main dispatcher. Nothing on screen changes.
     */
    private fun onServerAuthFailed(errorCodes: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            Log.e("InstaxB2BApplication", "onServerAuthFailed: $errorCodes")
        }
    }

    /**
     * Receives throwables that escape the authorization coroutine launched in walkThroughClick.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onServerAuthFailed(InstaxRestService.getRetrofitExceptionErrorCode(throwable))
    }

    /**
     * With extras present, Bundle.getString with a default never returns null, so a non-push
     * intent always takes the event_type branch. Only an intent without extras logs HOME.
     */
    private fun logAppStartEvent(intent: Intent?) {
        if (intent?.extras != null) {
            val from = intent.extras?.getString("from", "none")
            val isFromPushNotification = intent.getBooleanExtra("intentParamIsFromPushNotification", false)
            if (isFromPushNotification) {
                val pushNotificationEventType = intent.getStringExtra("pushNotificationEventType")
                InstaxAnalytics.shared.logAppStartEvent(AppStartTypes.NOTIFICATION.value, pushNotificationEventType)
            } else if (from != null) {
                InstaxAnalytics.shared.logAppStartEvent(
                    AppStartTypes.NOTIFICATION.value,
                    intent.extras?.getString("event_type", "none")
                )
            }
        } else {
            InstaxAnalytics.shared.logAppStartEvent(AppStartTypes.HOME.value)
        }
    }

    /**
     * Any other period, including null, is logged as ONE_WEEK.
     */
    private fun logAutoDeleteOptionToGa(selectedOption: PrintHistoryAutoDeletionPeriods?) {
        when (selectedOption) {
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

    private fun logInitialEvents(isPrivacyInfoSet: Boolean) {
        // Replays each stored start-type entry as a key/value event, then logs the auto-delete
        // setting and permission states.
        InstaxPreferences.shared.appStartType?.forEach {
            InstaxAnalytics.shared.logAppStartEvent(it.key, it.value)
        }
        logAutoDeleteOptionToGa(InstaxPreferences.shared.printHistoryDeletionPeriod)
        logPermissionStatusToGa()
    }

    /**
     * The four check methods come from the base class. Their order must match
     * logAppPermissionEvent's parameters.
     */
    private fun logPermissionStatusToGa() {
        InstaxAnalytics.shared.logAppPermissionEvent(
            checkPhotoAccessPermission(),
            checkNotificationPermission(),
            checkBluetoothPermission(),
            checkCameraAccessPermission()
        )
    }

    /**
     * The delayed path, used by the walk-through, acts only when consent is given: declining
     * changes nothing and logs no privacy event. Initial events follow 1.5 s after enabling.
     */
    private fun setAnalyticsStatus(enabled: Boolean, context: Context, delayed: Boolean) {
        if (delayed) {
            if (enabled) {
                InstaxAnalytics.shared.enableAnalytics(enabled, context)
                Handler(Looper.getMainLooper()).postDelayed({
                    logInitialEvents(enabled)
                }, 1500)
            }
        } else {
            // The choice is logged before enableAnalytics applies the new value.
            InstaxAnalytics.shared.logSettingsPrivacyEvent(if (enabled) PrivacyDataCollectionStatus.YES.value else PrivacyDataCollectionStatus.No.value)
            InstaxAnalytics.shared.enableAnalytics(enabled, context)
        }
    }

    private fun updateLayoutForPrivacySettings() {

        // The title set here is what walkThroughClick later compares against to tell which
        // walk-through stage is showing.
        layoutBinding.privacyPolicyTitle.text = if (isFromSettings) getString(R.string.analytics_privacy_settings_title) else getString(R.string.wt_log_collect_title)
        layoutBinding.privacyPolicyDescription.text = if (isFromSettings) getString(R.string.analytics_privacy_settings_content) else getString(R.string.wt_log_collect_description)
        layoutBinding.webview.hide()
        layoutBinding.privacySettingsOptions.hide()
        layoutBinding.privacyPolicyDescription.show()

        // US and EU always show the options. OTHERS and CN show them only from settings. Any other
        // region leaves them hidden from the hide() call above.
        when (regionSelected) {
            "US", "EU" -> {
                layoutBinding.privacySettingsOptions.show()
            }
            "OTHERS", "CN" -> {
                if (isFromSettings) layoutBinding.privacySettingsOptions.show() else layoutBinding.privacySettingsOptions.hide()
            }
        }

        // In walk-through mode the walk-through button container stays visible.
        if (isFromSettings) {
            layoutBinding.btnForSettingsContainer.show()
            layoutBinding.btnForWalkThroughContainer.hide()
        }
    }

    private fun walkThroughClick(view: View) {
        // A title equal to the log-collection title means the consent stage is showing, so this
        // click finishes the walk-through. Otherwise the policy page is showing.
        if (layoutBinding.privacyPolicyTitle.text == getString(R.string.wt_log_collect_title)) {
            InstaxPreferences.shared.lastVisitedPage = WalkThrough.PrivacySettingsActivity
            InstaxPreferences.shared.isWalkThroughCompleted = true
            InstaxPreferences.shared.isAnalyticsEnabled = isAnalyticsEnabled
            setAnalyticsStatus(isAnalyticsEnabled, this, true)
            // Runs in a new scope not tied to the activity, and its result is ignored; only the
            // stored token and user ID change. Without a server token it authorizes, passing true
            // when a user ID already exists.
            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                if (InstaxPreferences.shared.serverToken.isNullOrEmpty()) {
                    if (InstaxPreferences.shared.userID.isNullOrEmpty()) authorizeWithServerAndGetUserID(false) else authorizeWithServerAndGetUserID(true)
                }
            }
            InstaxPreferences.shared.installedVersion = "2.3.0"
            // The first callback checks settings permission, then opens Bluetooth setup for a
            // result. The second goes to the top screen and closes the task.
            DialogFactory.createBluetoothSetupDialog(this,
                {
                    checkSettingsPermission {
                        startActivityForResult(BluetoothConnectionActivity.getIntent(this, true),
                            START_UP_BLUETOOTH__REQUEST_CODE)
                    }
                },
                {
                    TopScreenActivity.start(this)
                    finishAffinity()
                }).show()
        } else {
            // First click: records the policy page as visited and switches to the consent options.
            InstaxPreferences.shared.lastVisitedPage = WalkThrough.PrivacyPolicyActivity
            updateLayoutForPrivacySettings()
        }
    }

    /**
     * The pending choice is dropped, since preferences are untouched.
     */
    private fun cancelClick(view: View) {
        finish()
    }

    /**
     * Saves the choice, then applies it immediately with a privacy-setting event.
     */
    private fun okSettingsClick(view: View) {
        InstaxPreferences.shared.isAnalyticsEnabled = isAnalyticsEnabled
        setAnalyticsStatus(isAnalyticsEnabled, this, false)
        finish()
    }

    private fun analyticsOptionChanged(checkedId: Int) {
        // Any other ID leaves the pending choice unchanged.
        when (checkedId) {
            R.id.allowLogs -> { isAnalyticsEnabled = true }
            R.id.dontAllowLogs -> { isAnalyticsEnabled = false }
        }
    }
}
