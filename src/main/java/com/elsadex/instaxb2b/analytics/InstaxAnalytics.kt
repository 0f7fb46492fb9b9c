/*
 * Sends app usage events to two analytics back ends: Firebase Analytics, which receives Bundles,
 * and the client kept in postHogAnalytics, which receives x_2 params. InstaxAnalytics.shared
 * returns one process-wide instance. initFirebaseAnalytics sets up Firebase and, once the
 * walkthrough is complete, calls initPostHogAnalytics, which reuses or registers r_2.s and fills
 * userProps. Each public log method builds a Firebase bundle only while
 * InstaxPreferences.shared.isFirebaseAnalyticsDisabled is false, and on every call builds x_2
 * params with userProps attached under the $set key for logPostHogEvent. enableAnalytics applies
 * consent to Crashlytics, Firebase and the client's opt-out preference, and its last two steps act
 * only on clients that already exist.
 */
package com.elsadex.instaxb2b.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import rc.b0_2

import com.google.android.gms.tasks.TaskCompletionSource

import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.Constants
import com.elsadex.instaxb2b.util.Helper
import com.google.firebase.analytics.FirebaseAnalytics

import j8.g_2

import java.util.UUID

import rc.r_2
import rc.x_2

import s8.d_2

/**
 * The constructor is public, but all state set by the init calls belongs to one instance. A second
 * instance would send nothing to Firebase until initFirebaseAnalytics ran on it, and would drop
 * the other back end's events until initPostHogAnalytics filled its field.
 */
class InstaxAnalytics {
    /**
     * INSTANCE is created when HOLDER is first accessed, and the lazy shared property below is the
     * path that reaches it.
     */
    object HOLDER {
        val INSTANCE = InstaxAnalytics()
    }
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads all get
         * HOLDER.INSTANCE, and every later read returns that same object.
         */
        val shared: InstaxAnalytics by lazy { HOLDER.INSTANCE }
        val TAG = "InstaxAnalytics"
    }

    /**
     * Only initFirebaseAnalytics assigns this field. While it is null, logGaEvent and the user-id
     * and property steps in enableAnalytics do nothing, because each of them goes through ?.let.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * initPostHogAnalytics fills this field from r_2.s or from a client it builds. Every use below
     * goes through ?., so events logged before that call are dropped for this back end without any
     * error.
     */
    private var postHogAnalytics: r_2? = null

    /**
     * The key and the host are read only by the rc.p_2 builder in initPostHogAnalytics. A client
     * already present in r_2.s is reused as it is, so these values matter only when this class
     * builds the client itself.
     */
    val POSTHOG_API_KEY = Constants.POSTHOG_API_KEY
    val POSTHOG_HOST = "https://eu.posthog.com"
    /**
     * The backslash stops Kotlin string templating, so the key is the literal text $set. Every log
     * method attaches userProps to its params under this key.
     */
    val postHogUserPropertiesSet = "\$set"
    /**
     * The map starts empty, and only initPostHogAnalytics writes to it, adding user_id and region.
     * Events logged before that call therefore carry an empty map under $set. Later
     * initialisations overwrite both keys instead of adding entries.
     */
    var userProps = mutableMapOf<String, Any?>()

    /**
     * Returns the stored smartPhoneId, or creates one when it is null. The new value is the text
     * android_ followed by a random UUID string, and it is written back to smartPhoneId before
     * being returned. Later calls read that stored value first and so do not generate a new one.
     */
    private fun getUserId(): String {
        var userId = InstaxPreferences.shared.smartPhoneId
        if (userId == null) {
            userId = "android_${UUID.randomUUID()}"
            InstaxPreferences.shared.smartPhoneId = userId
        }
        return userId
    }

    /**
     * This repeats the disabled check that the public log methods already make before building a
     * bundle. A direct caller is therefore still blocked. If initFirebaseAnalytics has not yet set
     * the Firebase instance, the event is silently dropped.
     */
    private fun logGaEvent(event: GAEvent,bundle: Bundle?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled) {
            return
        }
        mFirebaseAnalytics?.let {
            val eventName = event.eventName
            val measurement = it
            measurement.logEvent(eventName, bundle)
        }
    }

    /**
     * Sends one event to the client in postHogAnalytics. Unlike logGaEvent, this path never reads
     * isFirebaseAnalyticsDisabled. The only local guard is the null check on the client.
     */
    private fun logPostHogEvent(event: GAEvent,properties: x_2?) {
        // A fresh b0_2 is built for every event, so the send_feature_flags entry put into its map
        // a below never carries over between calls.
        val options = b0_2(2)
        options.a.put("send_feature_flags",false)
        // The event name, the x_2 params and the options are passed to a(...) in that order. When
        // the client is null, the call is skipped.
        postHogAnalytics?.a(event.eventName,properties,options)
    }

    /**
     * Applies consent to every back end in a fixed order: optional client setup, Crashlytics
     * collection, Firebase collection and identity, then the opt-out preference. Client setup runs
     * first so that the final enablePostHogAnalytics call has a client to write through. With
     * enabled false and no earlier init, that final step finds a null client and writes nothing.
     */
    fun enableAnalytics(enabled: Boolean,context: Context) {
        if (enabled == true) {
            initPostHogAnalytics(context)
        }
        // Crashlytics: persist the collection setting and update the pending-send state
        val crashlytics: d_2 = g_2.c().b(d_2::class.java)
            ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
        // When g_2.c() has no d_2 component, a NullPointerException is thrown above. Nothing in
        // this method catches it, so the Firebase and opt-out steps below are skipped in that
        // case.
        val crashlyticsCore = crashlytics.a
        val collectionEnabled: Boolean? = enabled
        val collectionArbiter = crashlyticsCore.b
        // Every change to the arbiter's fields happens while holding its monitor. A thread that
        // locks the same object therefore sees the flag, the preference edit and the task update
        // as a single step.
        synchronized(collectionArbiter) {
            if (collectionEnabled != null) {
                collectionArbiter.c = false
            }
            collectionArbiter.g = if (collectionEnabled != null) {
                collectionEnabled
            } else {
                val app = collectionArbiter.e as g_2
                app.a()
                collectionArbiter.c(app.a)
            }
            // The consent is also stored, in the SharedPreferences held in d, under
            // firebase_crashlytics_collection_enabled, so it is available outside this object's
            // in-memory fields.
            val editor = (collectionArbiter.d as SharedPreferences).edit()
            if (collectionEnabled != null) {
                editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled)
            } else {
                editor.remove("firebase_crashlytics_collection_enabled")
            }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. Reads in this process see the new value immediately, but a process kill
            // right after this call can lose the write on disk.
            editor.apply()
            // The inner lock on a guards the pair b and f. Completing f sets b to true, and
            // storing a fresh f sets b to false. Each TaskCompletionSource is therefore completed
            // at most once by this block before a new one replaces it.
            synchronized(collectionArbiter.a) {
                if (collectionArbiter.d()) {
                    if (!collectionArbiter.b) {
                        // trySetResult leaves an already completed task unchanged instead of
                        // throwing, as setResult would.
                        @Suppress("UNCHECKED_CAST") (collectionArbiter.f as TaskCompletionSource<Void?>).trySetResult(null)
                        collectionArbiter.b = true
                    }
                } else if (collectionArbiter.b) {
                    // A new, incomplete TaskCompletionSource replaces the old one in f. A task
                    // that was already completed stays completed.
                    collectionArbiter.f = TaskCompletionSource<Void>()
                    collectionArbiter.b = false
                }
            }
        }
        // The stored disabled flag overrides the argument. While it is set, Firebase collection is
        // switched off even when enabled is true, and the user id and properties are not
        // refreshed.
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled) {
            val fa = FirebaseAnalytics.getInstance(context)
            val measurement = fa
            measurement.setAnalyticsCollectionEnabled(false)
        } else {
            // Here Firebase collection follows the argument. getInstance is called again rather
            // than using mFirebaseAnalytics, so collection changes even before
            // initFirebaseAnalytics has run. The three ?.let steps below still depend on that
            // field.
            val fa = FirebaseAnalytics.getInstance(context)
            val measurement = fa
            measurement.setAnalyticsCollectionEnabled(enabled)
            // This reads smartPhoneId directly rather than calling getUserId, so no id is created
            // here. Whatever is stored at this moment is passed to setUserId.
            mFirebaseAnalytics?.let {
                val smartPhoneId = InstaxPreferences.shared.smartPhoneId
                val userMeasurement = it
                userMeasurement.setUserId(smartPhoneId)
            }
            mFirebaseAnalytics?.let {
                val userMeasurement = it
                // initFirebaseAnalytics sets the same hard-coded build_number string, so changing
                // the value means editing both places.
                userMeasurement.setUserProperty("build_number", "91")
            }
            mFirebaseAnalytics?.let {
                val region = InstaxPreferences.shared.logRegion.toString()
                val userMeasurement = it
                userMeasurement.setUserProperty("region", region)
            }
        }
        // Runs last so that, when enabled is true, the client created at the top of this method
        // exists before the opt-out value is written.
        enablePostHogAnalytics(enabled,context)
    }

    /**
     * Writes the opt-out boolean into the SharedPreferences object at n.O of the client, under the
     * key n.P. Both branches do nothing when postHogAnalytics is null, so initPostHogAnalytics
     * must have run on this instance first. The write reaches disk asynchronously through apply().
     */
    fun enablePostHogAnalytics(enabled: Boolean,context: Context) {
        // stored flag is the opt-out state: false when enabled, true when disabled
        if (enabled == true) {
            postHogAnalytics?.let {
                val optOut = it.n
                (optOut.O as SharedPreferences).edit().putBoolean(optOut.P as String, false).apply()
            }
        } else {
            postHogAnalytics?.let {
                val optOut = it.n
                (optOut.O as SharedPreferences).edit().putBoolean(optOut.P as String, true).apply()
            }
        }
    }

    /**
     * Sets up Firebase first. The other back end is set up only once the walkthrough is complete,
     * and until then this method leaves postHogAnalytics untouched. getUserId here creates and
     * stores the id if it is missing, and the later identity steps reuse that id.
     */
    fun initFirebaseAnalytics(context: Context) {
        // Any exception during setup is printed and swallowed. If getInstance itself throws,
        // mFirebaseAnalytics keeps its previous value, and the app carries on without Firebase
        // events instead of failing.
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
            mFirebaseAnalytics?.let {
                val userId = getUserId()
                val measurement = it
                measurement.setUserId(userId)
            }
            mFirebaseAnalytics?.let {
                val measurement = it
                measurement.setUserProperty("build_number", "91")
            }
            mFirebaseAnalytics?.let {
                val region = InstaxPreferences.shared.logRegion.toString()
                val measurement = it
                measurement.setUserProperty("region", region)
            }
            // The walkthrough flag is read at call time. If it becomes true later, the client is
            // created only when initPostHogAnalytics or enableAnalytics with enabled true is
            // called.
            if (InstaxPreferences.shared.isWalkThroughCompleted) {
                initPostHogAnalytics(context)
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The method has two independent try blocks. A failure while building or registering the
     * client does not stop the identify step. That step runs against whatever postHogAnalytics now
     * holds, possibly null, and still fills userProps.
     */
    fun initPostHogAnalytics(context: Context) {
        try {
            // A client is built only while no shared client is registered; later calls reuse the
            // registered one and only rerun the identify block.
            postHogAnalytics = r_2.s
            if (postHogAnalytics == null) {
                val builder = rc.p_2(context,POSTHOG_API_KEY,POSTHOG_HOST)
                builder.j = true
                builder.d = false
                val client = builder.a()
                // The field is set before registration. If the check below throws, this instance
                // keeps and uses the client it built, while r_2.s keeps the client registered
                // earlier.
                postHogAnalytics = client
                // register the client as the shared singleton instance
                synchronized(r_2::class.java) {
                    // This throws only if another part of the app registered a singleton first.
                    // The catch below swallows it, and the identify block still runs.
                    if (r_2.s != null) {
                        throw IllegalStateException("Singleton instance already exists.")
                    }
                    r_2.s = client
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
        try {
            // The identity properties are region and user_id, each added as value first and key
            // second. This is the same c(value, name) order used by every log method below.
            val properties = x_2()
            properties.c(InstaxPreferences.shared.logRegion.toString(),"region")
            properties.c(getUserId(),"user_id")
            // d(...) receives the same id that is stored under user_id. Calling this method again
            // repeats the call with the current region and id.
            postHogAnalytics?.d(getUserId(),properties)

            // put replaces existing entries, so repeated calls keep exactly these two keys holding
            // the latest values. region comes from logRegion.toString(), the same source as the
            // Firebase user property.
            userProps.put("user_id",getUserId())
            userProps.put("region",InstaxPreferences.shared.logRegion.toString())

        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs the four permission states. The Firebase bundle is built only when the disabled flag is
     * false, while the params for logPostHogEvent are built on every call. Both carry the same
     * four AppPermissionParams keys, and only the params add userProps under $set. Every log
     * method below repeats this two-part pattern.
     */
    fun logAppPermissionEvent(photoPermission: AppPermissionStatus,
                              notificationPermission: AppPermissionStatus,
                              bluetoothPermission: AppPermissionStatus,
                              cameraPermission: AppPermissionStatus) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.APP_PERMISSION
            val bundle = Bundle().apply {
                putString(AppPermissionParams.PHOTOS.paramName, photoPermission.value)
                putString(AppPermissionParams.NOTIFICATION.paramName, notificationPermission.value)
                putString(AppPermissionParams.BLUETOOTH.paramName, bluetoothPermission.value)
                putString(AppPermissionParams.CAMERA.paramName, cameraPermission.value)
            }
            logGaEvent(event, bundle)
        }
        val event = GAEvent.APP_PERMISSION
        val params = x_2().apply {
            c(photoPermission.value, AppPermissionParams.PHOTOS.paramName)
            c(notificationPermission.value, AppPermissionParams.NOTIFICATION.paramName)
            c(bluetoothPermission.value, AppPermissionParams.BLUETOOTH.paramName)
            c(cameraPermission.value, AppPermissionParams.CAMERA.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event, params)
    }

    /**
     * Sends the auto-delete choice as the APP_SETTINGS event. logSettingsAutoDeleteEvent sends the
     * same AUTO_DELETE key under SETTINGS_AUTO_DELETE instead, so the method a caller picks
     * decides the event name.
     */
    fun logAppSettingsAutoDeleteEvent(autoDeletionOptions: AutoDeletionOptions) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.APP_SETTINGS
            val bundle = Bundle().apply {
                putString(SettingsAutoDeleteParams.AUTO_DELETE.paramName, autoDeletionOptions.value)
            }
            logGaEvent(event, bundle)
        }
        val event = GAEvent.APP_SETTINGS
        val params = x_2().apply {
            c(autoDeletionOptions.value, SettingsAutoDeleteParams.AUTO_DELETE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event, params)
    }

    /**
     * startTypeDetail defaults to an empty string but may be passed as null. putString stores a
     * null value in the Bundle, and the same nullable value goes to c for the params.
     */
    fun logAppStartEvent(startType: String, startTypeDetail: String? = "") {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.APP_START
            val bundle = Bundle().apply {
                putString(AppStartParams.START_TYPE.paramName, startType)
                putString(AppStartParams.START_TYPE_DETAIL.paramName, startTypeDetail)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.APP_START
        val params = x_2().apply {
            c(startType, AppStartParams.START_TYPE.paramName)
            c(startTypeDetail, AppStartParams.START_TYPE_DETAIL.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * errorCode arrives as a String and is forwarded unchanged. The print failure methods take an
     * Int? and convert it to text instead.
     */
    fun logBtConnectFailureEvent(errorCode: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.BT_CONNECT_FAILURE
            val bundle = Bundle().apply {
                putString(BtConnectionFailureParams.ERROR_CODE.paramName, errorCode)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.BT_CONNECT_FAILURE
        val params = x_2().apply {
            c(errorCode, BtConnectionFailureParams.ERROR_CODE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The two counters are added with putInt, so Firebase receives them as numbers rather than
     * text. The nullable device id, firmware version and colour can be stored as null values in
     * both the bundle and the params.
     */
    fun logBtConnectSuccess(connectMode: BtConnectionModeTypes,
                            deviceId: String?,
                            fwVersion: String?,
                            deviceColor: String?,
                            totalPrintAttemptCount: Int,
                            totalPrintSuccessCount: Int) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.BT_CONNECT_SUCCESS
            val bundle = Bundle().apply {
                putString(BtConnectionSuccessParams.CONNECT_MODE.paramName, connectMode.value)
                putString(BtConnectionSuccessParams.DEVICE_ID.paramName, deviceId)
                putString(BtConnectionSuccessParams.FW_VERSION.paramName,fwVersion)
                putString(BtConnectionSuccessParams.DEVICE_COLOR.paramName,deviceColor)
                // The params below receive the same Int values for both counters.
                putInt(BtConnectionSuccessParams.TOTAL_PRINT_ATTEMPT_COUNT.paramName,totalPrintAttemptCount)
                putInt(BtConnectionSuccessParams.TOTAL_PRINT_SUCCESS_COUNT.paramName,totalPrintSuccessCount)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.BT_CONNECT_SUCCESS
        val params = x_2().apply {
            c(connectMode.value, BtConnectionSuccessParams.CONNECT_MODE.paramName)
            c(deviceId, BtConnectionSuccessParams.DEVICE_ID.paramName)
            c(fwVersion, BtConnectionSuccessParams.FW_VERSION.paramName)
            c(deviceColor, BtConnectionSuccessParams.DEVICE_COLOR.paramName)
            c(totalPrintAttemptCount, BtConnectionSuccessParams.TOTAL_PRINT_ATTEMPT_COUNT.paramName)
            c(totalPrintSuccessCount, BtConnectionSuccessParams.TOTAL_PRINT_SUCCESS_COUNT.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The disconnect cause is a free string, stored under the CAUSE key for both back ends.
     */
    fun logBtDisconnectEvent(value: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.BT_DISCONNECT
            val bundle = Bundle().apply {
                putString(BtDisconnectParams.CAUSE.paramName, value)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.BT_DISCONNECT
        val params = x_2().apply {
            c(value, BtDisconnectParams.CAUSE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * deviceCount stays an Int in both the bundle and the params. Zero is logged like any other
     * count.
     */
    fun logBtSearchEvent(deviceCount: Int) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.BT_SEARCH
            val bundle = Bundle().apply {
                putInt(BtSearchParams.DEVICE_COUNT.paramName, deviceCount)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.BT_SEARCH
        val params = x_2().apply {
            c(deviceCount, BtSearchParams.DEVICE_COUNT.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Enum settings are sent as their value strings. brightness, contrast and saturation are each
     * added only when non-null, after passing through Helper.formatFilterValue, in both the bundle
     * and the params. A null correction leaves its key out entirely rather than sending a
     * placeholder.
     */
    fun logCameraShootEvent(flashSetting: FlashTypes,
                            cameraType: CameraTypes,
                            timerSetting: TimerSettingTypes,
                            aeafLockTypes: AeafLockTypes,
                            datePrint: DatePrintStatus,
                            templateEnabled: TemplateEnabledStatus,
                            autoFilterEnabled: AutoFilterEnabledStatus,
                            brightness: Int?,
                            contrast: Int?,
                            saturation: Int?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.CAMERA_SHOOT
            val bundle = Bundle().apply {
                putString(CameraShootParams.FLASH_SETTING.paramName, flashSetting.value)
                putString(CameraShootParams.CAMERA_TYPE.paramName, cameraType.value)
                putString(CameraShootParams.TIMER_SETTING.paramName, timerSetting.value)
                putString(CameraShootParams.AEAF_LOCK.paramName, aeafLockTypes.value)
                putString(CameraShootParams.DATE_PRINT.paramName, datePrint.value)
                putString(CameraShootParams.TEMPLATE.paramName, templateEnabled.value)
                putString(CameraShootParams.IMAGE_CORRECTION_AUTO.paramName, autoFilterEnabled.value)

                brightness?.let {
                    putInt(CameraShootParams.IMAGE_CORRECTION_BRIGHTNESS.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
                contrast?.let {
                    putInt(CameraShootParams.IMAGE_CORRECTION_CONTRAST.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
                saturation?.let {
                    putInt(CameraShootParams.IMAGE_CORRECTION_SATURATION.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.CAMERA_SHOOT
        val params = x_2().apply {
            c(flashSetting.value, CameraShootParams.FLASH_SETTING.paramName)
            c(cameraType.value, CameraShootParams.CAMERA_TYPE.paramName)
            c(timerSetting.value, CameraShootParams.TIMER_SETTING.paramName)
            c(aeafLockTypes.value, CameraShootParams.AEAF_LOCK.paramName)
            c(datePrint.value, CameraShootParams.DATE_PRINT.paramName)
            c(templateEnabled.value, CameraShootParams.TEMPLATE.paramName)
            c(autoFilterEnabled.value, CameraShootParams.IMAGE_CORRECTION_AUTO.paramName)

            // The params follow the same null rule as the bundle above, so missing corrections
            // leave their keys out.
            brightness?.let { c(Helper.formatFilterValue(it), CameraShootParams.IMAGE_CORRECTION_BRIGHTNESS.paramName) }
            contrast?.let { c(Helper.formatFilterValue(it),  CameraShootParams.IMAGE_CORRECTION_CONTRAST.paramName) }
            saturation?.let { c(Helper.formatFilterValue(it),  CameraShootParams.IMAGE_CORRECTION_SATURATION.paramName) }
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * PrintCancelParams.DEVICE_ID is shared with the print history and storage cancel methods, so
     * only the event name tells the three apart.
     */
    fun logPrintCancelEvent(deviceId: String?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.CAMERA_PRINT_CANCEL
            val bundle = Bundle().apply {
                putString(PrintCancelParams.DEVICE_ID.paramName, deviceId)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.CAMERA_PRINT_CANCEL
        val params = x_2().apply {
            c(deviceId, PrintCancelParams.DEVICE_ID.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * errorCode.toString() on a null Int? gives the text null, so a missing code is sent as that
     * string rather than left out. A code of 12 is sent as the string 12.
     */
    fun logPrintFailureEvent(deviceId: String?,errorCode: Int?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.CAMERA_PRINT_FAILURE
            val bundle = Bundle().apply {
                putString(PrintFailureParams.DEVICE_ID.paramName, deviceId)
                putString(PrintFailureParams.ERROR_CODE.paramName, errorCode.toString())
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.CAMERA_PRINT_FAILURE
        val params = x_2().apply {
            c(deviceId, PrintFailureParams.DEVICE_ID.paramName)
            c(errorCode.toString(), PrintFailureParams.ERROR_CODE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * imageCount is sent as a number. This method does not check it, so zero or negative counts
     * are logged as given.
     */
    fun logPrintHistoryDeleteEvent(imageCount: Int) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.PRINT_HISTORY_DELETE
            val bundle = Bundle().apply {
                putInt(PrintHistoryDeleteParams.IMAGE_COUNT.paramName, imageCount)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.PRINT_HISTORY_DELETE
        val params = x_2().apply {
            c(imageCount,PrintHistoryDeleteParams.IMAGE_COUNT.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Same DEVICE_ID key as logPrintCancelEvent, sent under the PRINT_HISTORY_PRINT_CANCEL event.
     */
    fun logPrintHistoryPrintCancelEvent(deviceId: String?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.PRINT_HISTORY_PRINT_CANCEL
            val bundle = Bundle().apply {
                putString(PrintCancelParams.DEVICE_ID.paramName, deviceId)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.PRINT_HISTORY_PRINT_CANCEL
        val params = x_2().apply {
            c(deviceId, PrintCancelParams.DEVICE_ID.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The error code is converted to text in the same way as in logPrintFailureEvent, so a null
     * code becomes the text null.
     */
    fun logPrintHistoryPrintFailureEvent(deviceId: String?, errorCode: Int?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.PRINT_HISTORY_PRINT_FAILURE
            val bundle = Bundle().apply {
                putString(PrintFailureParams.DEVICE_ID.paramName, deviceId)
                putString(PrintFailureParams.ERROR_CODE.paramName, errorCode.toString())
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.PRINT_HISTORY_PRINT_FAILURE
        val params = x_2().apply {
            c(deviceId, PrintFailureParams.DEVICE_ID.paramName)
            c(errorCode.toString(), PrintFailureParams.ERROR_CODE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * This event has no image-correction fields, and templateId is passed as given, so a null can
     * reach both back ends. logPrintSuccessEvent, by contrast, maps a null or empty id to an empty
     * string.
     */
    fun logPrintHistoryPrintSuccessEvent(deviceId: String?,
                                         copies: Int,
                                         time: String,
                                         size: SizeTypes,
                                         datePrint: DatePrintStatus,
                                         templateEnabled: TemplateEnabledStatus,
                                         templateId: String?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.PRINT_HISTORY_PRINT_SUCCESS
            val bundle = Bundle().apply {
                putString(PrintSuccessParams.DEVICE_ID.paramName, deviceId)
                putInt(PrintSuccessParams.COPIES.paramName,copies)
                putString(PrintSuccessParams.DATE_TIME.paramName,time)
                putString(PrintSuccessParams.SIZE.paramName, size.value)
                putString(PrintSuccessParams.DATE_PRINT.paramName, datePrint.value)
                putString(PrintSuccessParams.TEMPLATE.paramName, templateEnabled.value)
                putString(PrintSuccessParams.TEMPLATE_ID.paramName, templateId)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.PRINT_HISTORY_PRINT_SUCCESS
        val params = x_2().apply {
            c(deviceId, PrintSuccessParams.DEVICE_ID.paramName)
            c(copies, PrintSuccessParams.COPIES.paramName)
            c(time, PrintSuccessParams.DATE_TIME.paramName)
            c(size.value, PrintSuccessParams.SIZE.paramName)
            c(datePrint.value, PrintSuccessParams.DATE_PRINT.paramName)
            c(templateEnabled.value, PrintSuccessParams.TEMPLATE.paramName)
            c(templateId, PrintSuccessParams.TEMPLATE_ID.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * An event without parameters. Firebase receives a null bundle, and the params hold only
     * userProps under $set.
     */
    fun logPrintPreviewCancel() {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            logGaEvent(GAEvent.CAMERA_PRINT_PREVIEW_CANCEL, null)
        }
        val event = GAEvent.CAMERA_PRINT_PREVIEW_CANCEL
        val params = x_2().apply {
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Camera print success. It carries the same seven print fields as the print history variant,
     * plus the auto-correction status and the optional brightness, contrast and saturation values.
     */
    fun logPrintSuccessEvent(deviceId: String?,
                             copies: Int,
                             time: String,
                             size: SizeTypes,
                             datePrint: DatePrintStatus,
                             templateEnabled: TemplateEnabledStatus,
                             templateId: String?,
                             autoFilterEnabledStatus: AutoFilterEnabledStatus,
                             brightness: Int?,
                             contrast: Int?,
                             saturation: Int?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.CAMERA_PRINT_SUCCESS
            val bundle = Bundle().apply {
                putString(PrintSuccessParams.DEVICE_ID.paramName, deviceId)
                putInt(PrintSuccessParams.COPIES.paramName,copies)
                putString(PrintSuccessParams.DATE_TIME.paramName,time)
                putString(PrintSuccessParams.SIZE.paramName, size.value)
                putString(PrintSuccessParams.DATE_PRINT.paramName, datePrint.value)
                putString(PrintSuccessParams.TEMPLATE.paramName, templateEnabled.value)
                // A null or empty templateId becomes an empty string, so TEMPLATE_ID always holds
                // a non-null string in this event. For example, null becomes the empty string and
                // abc stays abc. isNullOrEmpty lets Kotlin treat templateId as non-null in the
                // else branch.
                putString(
                    PrintSuccessParams.TEMPLATE_ID.paramName,
                    if (templateId.isNullOrEmpty()) "" else templateId
                )
                putString(PrintSuccessParams.IMAGE_CORRECTION_AUTO.paramName,
                    autoFilterEnabledStatus.value
                )
                brightness?.let {
                    putInt(PrintSuccessParams.IMAGE_CORRECTION_BRIGHTNESS.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
                contrast?.let {
                    putInt(PrintSuccessParams.IMAGE_CORRECTION_CONTRAST.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
                saturation?.let {
                    putInt(PrintSuccessParams.IMAGE_CORRECTION_SATURATION.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.CAMERA_PRINT_SUCCESS
        val params = x_2().apply {
            c(deviceId, PrintSuccessParams.DEVICE_ID.paramName)
            c(copies, PrintSuccessParams.COPIES.paramName)
            c(time, PrintSuccessParams.DATE_TIME.paramName)
            c(size.value, PrintSuccessParams.SIZE.paramName)
            c(datePrint.value, PrintSuccessParams.DATE_PRINT.paramName)
            c(templateEnabled.value, PrintSuccessParams.TEMPLATE.paramName)
            // The params use the same mapping, so a null templateId is sent as an empty string
            // here too.
            c(if (templateId.isNullOrEmpty()) "" else templateId, PrintSuccessParams.TEMPLATE_ID.paramName)
            c(autoFilterEnabledStatus.value, PrintSuccessParams.IMAGE_CORRECTION_AUTO.paramName)
            brightness?.let { c(Helper.formatFilterValue(it), PrintSuccessParams.IMAGE_CORRECTION_BRIGHTNESS.paramName) }
            contrast?.let { c(Helper.formatFilterValue(it), PrintSuccessParams.IMAGE_CORRECTION_CONTRAST.paramName) }
            saturation?.let { c(Helper.formatFilterValue(it), PrintSuccessParams.IMAGE_CORRECTION_SATURATION.paramName) }
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Same AUTO_DELETE key and value as logAppSettingsAutoDeleteEvent, but sent under the
     * SETTINGS_AUTO_DELETE event.
     */
    fun logSettingsAutoDeleteEvent(autoDeletionOptions: AutoDeletionOptions) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.SETTINGS_AUTO_DELETE
            val bundle = Bundle().apply {
                putString(SettingsAutoDeleteParams.AUTO_DELETE.paramName, autoDeletionOptions.value)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.SETTINGS_AUTO_DELETE
        val params = x_2().apply {
            c(autoDeletionOptions.value, SettingsAutoDeleteParams.AUTO_DELETE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The enum value string is the only field, and both back ends receive it under AUTO_POWER_OFF.
     */
    fun logSettingsAutoPowerOffEvent(autoPowerOffTypes: AutoPowerOffTypes) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.SETTINGS_AUTO_POWER_OFF
            val bundle = Bundle().apply {
                putString(SettingsAutoPowerOffParams.AUTO_POWER_OFF.paramName, autoPowerOffTypes.value)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.SETTINGS_AUTO_POWER_OFF
        val params = x_2().apply {
            c(autoPowerOffTypes.value, SettingsAutoPowerOffParams.AUTO_POWER_OFF.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Has no parameters, like logPrintPreviewCancel: a null bundle for Firebase, and only
     * userProps in the params.
     */
    fun logSettingsFaqEvent() {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            logGaEvent(GAEvent.SETTINGS_FAQ, null)
        }
        val event = GAEvent.SETTINGS_FAQ
        val params = x_2().apply {
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * deviceFwVersion goes under CURRENT_VERSION and appFwVersion under LATEST_VERSION. The
     * argument order therefore decides which version is reported as which, and swapping the
     * arguments at a call site swaps the reported values.
     */
    fun logSettingsFwUpdateCheckEvent(deviceId: String?,
                                      deviceFwVersion: String,
                                      appFwVersion: String,
                                      totalPrintSuccessCount: Int) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.SETTINGS_FW_UPDATE_CHECK
            val bundle = Bundle().apply {
                putString(SettingsFwUpdateParams.DEVICE_ID.paramName, deviceId)
                putString(SettingsFwUpdateParams.CURRENT_VERSION.paramName, deviceFwVersion)
                putString(SettingsFwUpdateParams.LATEST_VERSION.paramName, appFwVersion)
                putInt(SettingsFwUpdateParams.TOTAL_PRINT_SUCCESS_COUNT.paramName,totalPrintSuccessCount)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.SETTINGS_FW_UPDATE_CHECK
        val params = x_2().apply {
            c(deviceId, SettingsFwUpdateParams.DEVICE_ID.paramName)
            c(deviceFwVersion, SettingsFwUpdateParams.CURRENT_VERSION.paramName)
            c(appFwVersion, SettingsFwUpdateParams.LATEST_VERSION.paramName)
            c(totalPrintSuccessCount, SettingsFwUpdateParams.TOTAL_PRINT_SUCCESS_COUNT.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Has no parameters. Only the event name SETTINGS_MANUAL and userProps are sent.
     */
    fun logSettingsManualEvent() {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            logGaEvent(GAEvent.SETTINGS_MANUAL, null)
        }
        val event = GAEvent.SETTINGS_MANUAL
        val params = x_2().apply {
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * lastResetDate is forwarded as the caller's string with no formatting here, so the format
     * that arrives is whatever the caller produced. copies is sent as an Int.
     */
    fun logSettingsPrintCountResetEvent(lastResetDate: String, copies: Int) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.SETTINGS_PRINT_COUNTER_RESET
            val bundle = Bundle().apply {
                putString(SettingsPrintCountParams.LAST_RESET_DATE_TIME.paramName, lastResetDate)
                putInt(SettingsPrintCountParams.COPIES.paramName,copies)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.SETTINGS_PRINT_COUNTER_RESET
        val params = x_2().apply {
            c(lastResetDate, SettingsPrintCountParams.LAST_RESET_DATE_TIME.paramName)
            c(copies, SettingsPrintCountParams.COPIES.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The data collection status is a free string rather than an enum value, so its text is sent
     * exactly as passed.
     */
    fun logSettingsPrivacyEvent(privacyDataCollectionStatus: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.SETTINGS_PRIVACY
            val bundle = Bundle().apply {
                putString(SettingsPrivacyParams.DATA_COLLECTION.paramName, privacyDataCollectionStatus)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.SETTINGS_PRIVACY
        val params = x_2().apply {
            c(privacyDataCollectionStatus, SettingsPrivacyParams.DATA_COLLECTION.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Storage variant of the cancel event, using the same DEVICE_ID key under
     * STORAGE_PRINT_CANCEL.
     */
    fun logStoragePrintCancelEvent(deviceId: String?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.STORAGE_PRINT_CANCEL
            val bundle = Bundle().apply {
                putString(PrintCancelParams.DEVICE_ID.paramName, deviceId)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.STORAGE_PRINT_CANCEL
        val params = x_2().apply {
            c(deviceId, PrintCancelParams.DEVICE_ID.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Storage variant of the failure event. A null errorCode again becomes the text null.
     */
    fun logStoragePrintFailureEvent(deviceId: String?, errorCode: Int?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.STORAGE_PRINT_FAILURE
            val bundle = Bundle().apply {
                putString(PrintFailureParams.DEVICE_ID.paramName, deviceId)
                putString(PrintFailureParams.ERROR_CODE.paramName, errorCode.toString())
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.STORAGE_PRINT_FAILURE
        val params = x_2().apply {
            c(deviceId, PrintFailureParams.DEVICE_ID.paramName)
            c(errorCode.toString(), PrintFailureParams.ERROR_CODE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Has no parameters. Firebase receives a null bundle under STORAGE_PRINT_PREVIEW_CANCEL.
     */
    fun logStoragePrintPreviewCancel() {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            logGaEvent(GAEvent.STORAGE_PRINT_PREVIEW_CANCEL, null)
        }
        val event = GAEvent.STORAGE_PRINT_PREVIEW_CANCEL
        val params = x_2().apply {
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Differs from logPrintSuccessEvent in two ways. The event is STORAGE_PRINT_SUCCESS, and
     * templateId is passed through as given, so a null can reach both back ends instead of
     * becoming an empty string.
     */
    fun logStoragePrintSuccessEvent(deviceId: String?,
                                    copies: Int,
                                    time: String,
                                    size: SizeTypes,
                                    datePrint: DatePrintStatus,
                                    templateEnabled: TemplateEnabledStatus,
                                    templateId: String?,
                                    autoFilterEnabledStatus: AutoFilterEnabledStatus,
                                    brightness: Int?,
                                    contrast: Int?,
                                    saturation: Int?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.STORAGE_PRINT_SUCCESS
            val bundle = Bundle().apply {
                putString(PrintSuccessParams.DEVICE_ID.paramName, deviceId)
                putInt(PrintSuccessParams.COPIES.paramName,copies)
                putString(PrintSuccessParams.DATE_TIME.paramName,time)
                putString(PrintSuccessParams.SIZE.paramName, size.value)
                putString(PrintSuccessParams.DATE_PRINT.paramName, datePrint.value)
                putString(PrintSuccessParams.TEMPLATE.paramName, templateEnabled.value)
                putString(PrintSuccessParams.TEMPLATE_ID.paramName, templateId)
                putString(PrintSuccessParams.IMAGE_CORRECTION_AUTO.paramName,
                    autoFilterEnabledStatus.value
                )
                brightness?.let {
                    putInt(PrintSuccessParams.IMAGE_CORRECTION_BRIGHTNESS.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
                contrast?.let {
                    putInt(PrintSuccessParams.IMAGE_CORRECTION_CONTRAST.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
                saturation?.let {
                    putInt(PrintSuccessParams.IMAGE_CORRECTION_SATURATION.paramName,
                        Helper.formatFilterValue(it)
                    )
                }
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.STORAGE_PRINT_SUCCESS
        val params = x_2().apply {
            c(deviceId, PrintSuccessParams.DEVICE_ID.paramName)
            c(copies, PrintSuccessParams.COPIES.paramName)
            c(time, PrintSuccessParams.DATE_TIME.paramName)
            c(size.value, PrintSuccessParams.SIZE.paramName)
            c(datePrint.value, PrintSuccessParams.DATE_PRINT.paramName)
            c(templateEnabled.value, PrintSuccessParams.TEMPLATE.paramName)
            c(templateId, PrintSuccessParams.TEMPLATE_ID.paramName)
            c(autoFilterEnabledStatus.value, PrintSuccessParams.IMAGE_CORRECTION_AUTO.paramName)
            brightness?.let { c(Helper.formatFilterValue(it), PrintSuccessParams.IMAGE_CORRECTION_BRIGHTNESS.paramName) }
            contrast?.let { c(Helper.formatFilterValue(it), PrintSuccessParams.IMAGE_CORRECTION_CONTRAST.paramName) }
            saturation?.let { c(Helper.formatFilterValue(it), PrintSuccessParams.IMAGE_CORRECTION_SATURATION.paramName) }
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The selected size comes from selectedCardType.value. Image width and height are sent as
     * ints, and errorCode is sent unchanged as a string.
     */
    fun logTemplateAddFailureEvent(selectedCardType: SizeTypes,
                                   imageWidth: Int,
                                   imageHeight: Int,
                                   errorCode: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_ADD_FAILURE
            val bundle = Bundle().apply {
                putString(TemplateAddFailureParams.SIZE.paramName, selectedCardType.value)
                putInt(TemplateAddFailureParams.IMAGE_WIDTH.paramName, imageWidth)
                putInt(TemplateAddFailureParams.IMAGE_HEIGHT.paramName, imageHeight)
                putString(TemplateAddFailureParams.ERROR_CODE.paramName, errorCode)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_ADD_FAILURE
        val params = x_2().apply {
            c(selectedCardType.value,TemplateAddFailureParams.SIZE.paramName)
            c(imageWidth, TemplateAddFailureParams.IMAGE_WIDTH.paramName)
            c(imageHeight, TemplateAddFailureParams.IMAGE_HEIGHT.paramName)
            c(errorCode, TemplateAddFailureParams.ERROR_CODE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The bundle adds each of the nine input image values only when it is non-null, but the params
     * call c for all nine. With only the first image present, for example, Firebase receives three
     * image keys, while c is still called for the other six with null.
     */
    fun logTemplateAddSuccessEvent(selectedCardType: SizeTypes,
                                   templateId: String,
                                   datePrint: DatePrintStatus,
                                   qrCodePrint: QrCodeEnabledStatus,
                                   url: String,
                                   orgTemplateId: String,
                                   miniTemplateCount: Int,
                                   sqTemplateCount: Int,
                                   wideTemplateCount: Int,
                                   datePosition: String,
                                   qrPosition: String,
                                   inputImage1Width: Int?,
                                   inputImage1Height: Int?,
                                   inputImage1ScalingRatio: Int?,
                                   inputImage2Width: Int?,
                                   inputImage2Height: Int?,
                                   inputImage2ScalingRatio: Int?,
                                   inputImage3Width: Int?,
                                   inputImage3Height: Int?,
                                   inputImage3ScalingRatio: Int?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_ADD_SUCCESS
            val bundle = Bundle().apply {
                putString(TemplateAddSuccessParams.SIZE.paramName, selectedCardType.value)
                putString(TemplateAddSuccessParams.TEMPLATE_ID.paramName, templateId)
                putString(TemplateAddSuccessParams.DATE_PRINT.paramName, datePrint.value)
                putString(TemplateAddSuccessParams.QRCODE_PRINT.paramName, qrCodePrint.value)
                putString(TemplateAddSuccessParams.URL.paramName, url)
                putString(TemplateAddSuccessParams.ORG_TEMPLATE_ID.paramName, orgTemplateId)
                putInt(TemplateAddSuccessParams.MINI_TEMPLATE_COUNT.paramName, miniTemplateCount)
                putInt(TemplateAddSuccessParams.SQ_TEMPLATE_COUNT.paramName, sqTemplateCount)
                putInt(TemplateAddSuccessParams.WIDE_TEMPLATE_COUNT.paramName, wideTemplateCount)

                inputImage1Width?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE1_WIDTH.paramName, it)
                }
                inputImage1Height?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE1_HEIGHT.paramName, it)
                }
                inputImage1ScalingRatio?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE1_SCALING_RATIO.paramName, it)
                }
                inputImage2Width?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE2_WIDTH.paramName, it)
                }
                inputImage2Height?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE2_HEIGHT.paramName, it)
                }
                inputImage2ScalingRatio?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE2_SCALING_RATIO.paramName, it)
                }
                inputImage3Width?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE3_WIDTH.paramName, it)
                }
                inputImage3Height?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE3_HEIGHT.paramName, it)
                }
                inputImage3ScalingRatio?.let {
                    putInt(TemplateAddSuccessParams.INPUT_IMAGE3_SCALING_RATIO.paramName, it)
                }
                putString(TemplateAddSuccessParams.DATE_POSITION.paramName, datePosition)
                putString(TemplateAddSuccessParams.QRCODE_POSITION.paramName, qrPosition)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_ADD_SUCCESS
        val params = x_2().apply {
            c(selectedCardType.value, TemplateAddSuccessParams.SIZE.paramName)
            c(templateId, TemplateAddSuccessParams.TEMPLATE_ID.paramName)
            c(datePrint.value, TemplateAddSuccessParams.DATE_PRINT.paramName)
            c(qrCodePrint.value, TemplateAddSuccessParams.QRCODE_PRINT.paramName)
            c(url, TemplateAddSuccessParams.URL.paramName)
            c(orgTemplateId, TemplateAddSuccessParams.ORG_TEMPLATE_ID.paramName)
            c(miniTemplateCount, TemplateAddSuccessParams.MINI_TEMPLATE_COUNT.paramName)
            c(sqTemplateCount, TemplateAddSuccessParams.SQ_TEMPLATE_COUNT.paramName)
            c(wideTemplateCount, TemplateAddSuccessParams.WIDE_TEMPLATE_COUNT.paramName)

            // Nulls are passed straight through here, unlike in the bundle above.
            c(inputImage1Width, TemplateAddSuccessParams.INPUT_IMAGE1_WIDTH.paramName)
            c(inputImage1Height, TemplateAddSuccessParams.INPUT_IMAGE1_HEIGHT.paramName)
            c(inputImage1ScalingRatio, TemplateAddSuccessParams.INPUT_IMAGE1_SCALING_RATIO.paramName)
            c(inputImage2Width, TemplateAddSuccessParams.INPUT_IMAGE2_WIDTH.paramName)
            c(inputImage2Height, TemplateAddSuccessParams.INPUT_IMAGE2_HEIGHT.paramName)
            c(inputImage2ScalingRatio, TemplateAddSuccessParams.INPUT_IMAGE2_SCALING_RATIO.paramName)
            c(inputImage3Width, TemplateAddSuccessParams.INPUT_IMAGE3_WIDTH.paramName)
            c(inputImage3Height, TemplateAddSuccessParams.INPUT_IMAGE3_HEIGHT.paramName)
            c(inputImage3ScalingRatio, TemplateAddSuccessParams.INPUT_IMAGE3_SCALING_RATIO.paramName)
            c(datePosition, TemplateAddSuccessParams.DATE_POSITION.paramName)
            c(qrPosition, TemplateAddSuccessParams.QRCODE_POSITION.paramName)

            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * templateId may be null. The three per-size template counts are sent as ints next to the
     * selected size.
     */
    fun logTemplateDeleteEvent(selectedCardType: SizeTypes,
                               templateId: String?,
                               miniTemplateCount: Int,
                               sqTemplateCount: Int,
                               wideTemplateCount: Int) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_DELETE
            val bundle = Bundle().apply {
                putString(TemplateDeleteParams.SIZE.paramName, selectedCardType.value)
                putString(TemplateDeleteParams.TEMPLATE_ID.paramName,templateId)
                putInt(TemplateDeleteParams.MINI_TEMPLATE_COUNT.paramName,miniTemplateCount)
                putInt(TemplateDeleteParams.SQ_TEMPLATE_COUNT.paramName,sqTemplateCount)
                putInt(TemplateDeleteParams.WIDE_TEMPLATE_COUNT.paramName,wideTemplateCount)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_DELETE
        val params = x_2().apply {
            c(selectedCardType.value, TemplateDeleteParams.SIZE.paramName)
            c(templateId, TemplateDeleteParams.TEMPLATE_ID.paramName)
            c(miniTemplateCount, TemplateDeleteParams.MINI_TEMPLATE_COUNT.paramName)
            c(sqTemplateCount, TemplateDeleteParams.SQ_TEMPLATE_COUNT.paramName)
            c(wideTemplateCount, TemplateDeleteParams.WIDE_TEMPLATE_COUNT.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * templateId may be null, while errorCode is required and sent as given.
     */
    fun logTemplateDownloadFailure(templateId: String?, errorCode: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_DOWNLOAD_FAILURE
            val bundle = Bundle().apply {
                putString(TemplateDownloadFailureParams.TEMPLATE_ID.paramName, templateId)
                putString(TemplateDownloadFailureParams.ERROR_CODE.paramName, errorCode)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_DOWNLOAD_FAILURE
        val params = x_2().apply {
            c(templateId,TemplateDownloadFailureParams.TEMPLATE_ID.paramName)
            c(errorCode,TemplateDownloadFailureParams.ERROR_CODE.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    fun logTemplateDownloadSuccessEvent(templateId: String?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_DOWNLOAD_SUCCESS
            val bundle = Bundle().apply {
                putString(TemplateDownloadSuccessParams.TEMPLATE_ID.paramName, templateId)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_DOWNLOAD_SUCCESS
        val params = x_2().apply {
            c(templateId, TemplateDownloadSuccessParams.TEMPLATE_ID.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Keys here come from the value property of TemplateEditFailureParams rather than paramName,
     * as used for the other parameter enums, so the key text is whatever value holds.
     */
    fun logTemplateEditFailureEvent(templateId: String, errorCode: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_EDIT_FAILURE
            val bundle = Bundle().apply {
                putString(TemplateEditFailureParams.TEMPLATE_ID.value,templateId)
                putString(TemplateEditFailureParams.ERROR_CODE.value,errorCode)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_EDIT_FAILURE
        val params = x_2().apply {
            c(templateId,TemplateEditFailureParams.TEMPLATE_ID.value)
            c(errorCode,TemplateEditFailureParams.ERROR_CODE.value)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Also keyed by value rather than paramName, in both the bundle and the params.
     */
    fun logTemplateEditSuccessEvent(templateId: String,
                                    datePrint: DatePrintStatus,
                                    qrCodePrint: QrCodeEnabledStatus,
                                    url: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_EDIT_SUCCESS
            val bundle = Bundle().apply {
                putString(TemplateEditSuccessParams.TEMPLATE_ID.value,templateId)
                putString(TemplateEditSuccessParams.DATE_PRINT.value,datePrint.value)
                putString(TemplateEditSuccessParams.QRCODE_PRINT.value,qrCodePrint.value)
                putString(TemplateEditSuccessParams.URL.value,url)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_EDIT_SUCCESS
        val params = x_2().apply {
            c(templateId,TemplateEditSuccessParams.TEMPLATE_ID.value)
            c(datePrint.value,TemplateEditSuccessParams.DATE_PRINT.value)
            c(qrCodePrint.value,TemplateEditSuccessParams.QRCODE_PRINT.value)
            c(url,TemplateEditSuccessParams.URL.value)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * Uses the TEMPLATE_ID key of TemplateDownloadFailureParams under its own
     * TEMPLATE_DOWNLOAD_EXPIRED event, so it shares that key text with logTemplateDownloadFailure.
     */
    fun logTemplateQRExpired(templateId: String?) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.TEMPLATE_DOWNLOAD_EXPIRED
            val bundle = Bundle().apply {
                putString(TemplateDownloadFailureParams.TEMPLATE_ID.paramName, templateId)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.TEMPLATE_DOWNLOAD_EXPIRED
        val params = x_2().apply {
            c(templateId, TemplateDownloadFailureParams.TEMPLATE_ID.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }

    /**
     * The colour name is sent as given under the TEXT_COLOR key of the IMAGE_EDIT_WITH_TEXT event.
     */
    fun logTemplateWithText(textColorName: String) {
        if (InstaxPreferences.shared.isFirebaseAnalyticsDisabled == false) {
            val event = GAEvent.IMAGE_EDIT_WITH_TEXT
            val bundle = Bundle().apply {
                putString(TemplateWithTextParams.TEXT_COLOR.paramName,textColorName)
            }
            logGaEvent(event,bundle)
        }
        val event = GAEvent.IMAGE_EDIT_WITH_TEXT
        val params = x_2().apply {
            c(textColorName,TemplateWithTextParams.TEXT_COLOR.paramName)
            c(userProps, postHogUserPropertiesSet)
        }
        logPostHogEvent(event,params)
    }
}
