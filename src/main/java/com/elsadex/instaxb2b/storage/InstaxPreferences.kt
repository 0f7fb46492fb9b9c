/*
 * Persists app settings and state in one private SharedPreferences file and exposes each entry as
 * a typed property whose getter reads with a fixed default and whose setter writes through an
 * asynchronous apply(). Callers reach the single instance through the companion's shared, which
 * returns HOLDER.INSTANCE. initWith(context) has to run before any property is touched, because
 * preferences is lateinit. Enum-backed settings are stored as ints and rebuilt with each enum's
 * parse, while FilterParams and the app start map are stored as Gson JSON strings. The mini,
 * square and wide print counters are written through checkIntLimitAndReset, which wraps them back
 * to 0 at Int.MAX_VALUE.
 */
package com.elsadex.instaxb2b.storage

import android.content.Context
import android.content.SharedPreferences

import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.DateFormat
import com.elsadex.instaxb2b.other.enums.PrintHistoryAutoDeletionPeriods
import com.elsadex.instaxb2b.other.enums.WalkThrough
import com.elsadex.instaxb2b.ui.filter.ImageFilterActivity.FilterParams

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The private constructor means the only instance is the one HOLDER creates, reached through
 * shared.
 */
class InstaxPreferences private constructor() {

    /**
     * Assigned only by initWith. Any getter or setter that runs before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    var smartPhoneId: String?
        get() = preferences.getString(Key.SMART_PHONE_ID, null)
        set(smartPhoneId) {
            preferences.edit().putString(Key.SMART_PHONE_ID, smartPhoneId).apply()
        }

    /**
     * Shares the SERVER_TOKEN key with serverToken and updateServerToken, so a write through any
     * one of them is seen by the other two.
     */
    var token: String?
        get() = preferences.getString(Key.SERVER_TOKEN, null)
        set(token) {
            preferences.edit().putString(Key.SERVER_TOKEN, token).apply()
        }

    var lastSelectedTemplateId: String?
        get() = preferences.getString(Key.LAST_SELECTED_TEMPLATE_ID, null)
        set(lastSelectedTemplateId) {
            preferences.edit().putString(Key.LAST_SELECTED_TEMPLATE_ID, lastSelectedTemplateId).apply()
        }

    var lastSelectedTemplateImage: String?
        get() = preferences.getString(Key.LAST_SELECTED_TEMPLATE_IMAGE, null)
        set(lastSelectedTemplateImage) {
            preferences.edit().putString(Key.LAST_SELECTED_TEMPLATE_IMAGE, lastSelectedTemplateImage)
                .apply()
        }

    var logRegion: String?
        get() = preferences.getString(Key.LOG_REGION, null)
        set(logRegion) {
            preferences.edit().putString(Key.LOG_REGION, logRegion).apply()
        }

    var selectedTemplateID: String?
        get() = preferences.getString(Key.TEMPLATE_ID, null)
        set(templateID) {
            preferences.edit().putString(Key.TEMPLATE_ID, templateID).apply()
        }

    /**
     * When the key is absent, 5 is handed to WalkThrough.parse. That is the same number the setter
     * writes for null.
     */
    var lastVisitedPage: WalkThrough?
        get() = WalkThrough.parse(preferences.getInt(Key.LAST_VISITED_PAGE, 5))
        set(lastVisitedPage) {
            val visitedPageValue: Int
            // Null is written as 5 rather than removing the key, so after it is cleared the getter
            // returns the same result as on a fresh install.
            if (lastVisitedPage != null) {
                visitedPageValue = lastVisitedPage.value
            } else {
                visitedPageValue = 5
            }

            preferences.edit().putInt(
                Key.LAST_VISITED_PAGE,
                visitedPageValue
            ).apply()
        }


    /**
     * Stored as the enum's rawValue. When nothing has been stored yet, the MINI rawValue is parsed
     * back, so the getter yields CardType.parse of that value.
     */
    var selectedCardType: CardType
        get() = CardType.parse(preferences.getInt(Key.CARD_TYPE, CardType.MINI.rawValue))
        set(value) {
            preferences.edit().putInt(Key.CARD_TYPE, value.rawValue).apply()
        }

    var isAnalyticsEnabled: Boolean
        get() = preferences.getBoolean(Key.ANALYTICS_ENABLED, true)
        set(analyticsEnabled) {
            preferences.edit().putBoolean(Key.ANALYTICS_ENABLED, analyticsEnabled).apply()
        }

    var isDatePrintEnabled: Boolean
        get() = preferences.getBoolean(Key.DATE_PRINT_ENABLED, false)
        set(datePrintEnabled) {
            preferences.edit().putBoolean(Key.DATE_PRINT_ENABLED, datePrintEnabled).apply()
        }

    var logCollectionRegion: String?
        get() = preferences.getString(Key.LOG_COLLECTION_REGION, null)
        set(logCollectionRegion) {
            preferences.edit().putString(Key.LOG_COLLECTION_REGION, logCollectionRegion).apply()
        }

    /**
     * Kept as DateFormat.value and rebuilt with DateFormat.parse. When the key is absent, the
     * default is YMD's value.
     */
    var dateFormat: DateFormat
        get() = DateFormat.parse(preferences.getInt(Key.DATE_PRINT_FORMAT, DateFormat.YMD.value))
        set(value) {
            preferences.edit().putInt(Key.DATE_PRINT_FORMAT, value.value).apply()
        }

    var isCameraFacingFrontPhotoCapture: Boolean
        get() = preferences.getBoolean(Key.CAMERA_FACING_PHOTO_CAPTURE, false)
        set(status) {
            preferences.edit().putBoolean(Key.CAMERA_FACING_PHOTO_CAPTURE, status).apply()
        }

    var isCameraFacingInReflection: Boolean
        get() = preferences.getBoolean(Key.CAMERA_FACING_IN_REFLECTION, false)
        set(status) {
            preferences.edit().putBoolean(Key.CAMERA_FACING_IN_REFLECTION, status).apply()
        }

    var isFilterEnabled: Boolean
        get() = preferences.getBoolean(Key.IS_FILTER_ENEBLED, false)
        set(status) {
            preferences.edit().putBoolean(Key.IS_FILTER_ENEBLED, status).apply()
        }

    /**
     * Saved as a Gson JSON string. A missing key returns null, and any other string is handed to
     * getFilterParamsParsed.
     */
    var filterValues: FilterParams?
        get() {
            val value = preferences.getString(Key.FILTER_VALUES, null)
            if (value != null) {
                return getFilterParamsParsed(value)
            }
            return null
        }
        set(params) {
            preferences.edit().putString(Key.FILTER_VALUES, Gson().toJson(params).toString()).apply()
        }

    /**
     * A raw int with no conversion. When the key is absent, 2 is returned, and the setter writes
     * whatever int it receives.
     */
    var cameraFlashModePhotoCapture: Int
        get() = preferences.getInt(Key.CAMERA_FLASH_MODE_PHOTO_CAPTURE, 2)
        set(flashMode) {
            preferences.edit().putInt(Key.CAMERA_FLASH_MODE_PHOTO_CAPTURE, flashMode).apply()
        }

    /**
     * Defaults to true, so it reads true on a fresh install and again after clearPreferences has
     * run.
     */
    var isFirstRun: Boolean
        get() = preferences.getBoolean(Key.FIRST_RUN, true)
        set(flashMode) {
            preferences.edit().putBoolean(Key.FIRST_RUN, flashMode).apply()
        }


    /**
     * Uses the companion's private CAMERA_TIMER constant instead of an entry in Key, and defaults
     * to 0.
     */
    var cameraTimer: Int
        get() = preferences.getInt(CAMERA_TIMER, 0)
        set(timer) {
            preferences.edit().putInt(CAMERA_TIMER, timer).apply()
        }

    /**
     * Stored as AppRegion.value. When nothing has been stored, EU's value is parsed.
     */
    var currentAppRegion: AppRegion
        get() = AppRegion.parse(preferences.getInt(Key.CURRENT_APP_REGION, AppRegion.EU.value))
        set(value) {
            preferences.edit().putInt(Key.CURRENT_APP_REGION, value.value).apply()
        }

    /**
     * The name and address live under two separate keys. A pair comes back only when both are
     * present; if either is missing, the result is null.
     */
    var lastConnectedDevice: Pair<String, String>?
        get() {
            val name = preferences.getString(Key.LAST_CONNECTED_DEVICE_NAME, null)
            val address = preferences.getString(Key.LAST_CONNECTED_DEVICE_ADDRESS, null)
            return if (name != null && address != null) {
                Pair(name, address)
            } else null
        }
        set(lastConnectedDevice) {
            // Each half is committed by its own apply(), so the two writes are separate edits.
            if (lastConnectedDevice != null) {
                preferences.edit().putString(
                    Key.LAST_CONNECTED_DEVICE_NAME,
                    lastConnectedDevice.first
                ).apply()
                preferences.edit().putString(
                    Key.LAST_CONNECTED_DEVICE_ADDRESS,
                    lastConnectedDevice.second
                ).apply()
            } else {
                // Putting a null String is the same as removing the key, so both halves disappear
                // and the getter then returns null.
                preferences.edit().putString(Key.LAST_CONNECTED_DEVICE_NAME, null).apply()
                preferences.edit().putString(Key.LAST_CONNECTED_DEVICE_ADDRESS, null).apply()
            }
        }

    /**
     * A read-only view of the same SERVER_TOKEN entry that token reads.
     */
    val serverToken: String?
        get() = preferences.getString(Key.SERVER_TOKEN, null)


    var userID: String?
        get() = preferences.getString(Key.USER_ID, null)
        set(userID) {
            preferences.edit().putString(Key.USER_ID, userID).apply()
        }

    /**
     * The setter goes through checkIntLimitAndReset instead of writing directly, so a value of
     * Int.MAX_VALUE is stored as 0.
     */
    var sqPrintCount: Int
        get() = preferences.getInt(Key.SQ_PRINT_COUNT, 0)
        set(sqPrintCount) {
            checkIntLimitAndReset(Key.SQ_PRINT_COUNT, sqPrintCount)
        }

    var widePrintCount: Int
        get() = preferences.getInt(Key.WIDE_PRINT_COUNT, 0)
        set(wideCount) {
            checkIntLimitAndReset(Key.WIDE_PRINT_COUNT, wideCount)
        }

    /**
     * When the key is absent, OFF's index is passed to parse. The setter writes value.value under
     * the same key.
     */
    var printHistoryDeletionPeriod: PrintHistoryAutoDeletionPeriods
        get() = PrintHistoryAutoDeletionPeriods.parse(
            preferences.getInt(
                Key.AUTO_DELETION_PERIOD,
                PrintHistoryAutoDeletionPeriods.OFF.index
            )
        )
        set(value) {
            preferences.edit().putInt(Key.AUTO_DELETION_PERIOD, value.value)
                .apply()
        }

    var isPrintHistoryAutoDeleteEnabled: Boolean
        get() = preferences.getBoolean(Key.AUTO_DELETE_PRINT_HISTORY, false)
        set(isEnabled) {
            preferences.edit().putBoolean(Key.AUTO_DELETE_PRINT_HISTORY, isEnabled).apply()
        }

    var installedVersion: String?
        get() = preferences.getString(Key.INSTALLED_VERSION, null)
        set(installedVersion) {
            preferences.edit().putString(Key.INSTALLED_VERSION, installedVersion).apply()
        }

    /**
     * A String-to-String map serialized with Gson. When the key is missing, Gson.fromJson receives
     * null and returns null.
     */
    var appStartType: HashMap<String, String>?
        get() {
            val valueJSON = preferences.getString(Key.APP_START_TYPE, null)

            // The anonymous TypeToken subclass keeps the generic type arguments, so Gson builds a
            // HashMap<String, String> instead of guessing element types.
            val newType = object : TypeToken<HashMap<String, String>>() {

            }.type

            return Gson().fromJson(valueJSON, newType) as HashMap<String, String>?
        }
        set(appStartType) {
            preferences.edit().putString(Key.APP_START_TYPE, Gson().toJson(appStartType)).apply()
        }

    var shouldResumeMigration: Boolean
        get() = preferences.getBoolean(Key.SHOULD_RESUME_MIGRATION, false)
        set(value) {
            preferences.edit().putBoolean(Key.SHOULD_RESUME_MIGRATION, value).apply()
        }

    var isTermsAndConditionAccepted: Boolean
        get() = preferences.getBoolean(Key.TERMS_AND_CONDITION_ACCEPTED, false)
        set(isAccepted) {
            preferences.edit().putBoolean(Key.TERMS_AND_CONDITION_ACCEPTED, isAccepted).apply()
        }

    var isAutoCorrectionEnabled: Boolean
        get() = preferences.getBoolean(Key.IS_AUTO_CORRECTION_ENABLED, false)
        set(status) {
            preferences.edit().putBoolean(Key.IS_AUTO_CORRECTION_ENABLED, status).apply()
        }


    /**
     * Like the square and wide counters, it wraps to 0 through checkIntLimitAndReset.
     */
    var miniPrintCount: Int
        get() = preferences.getInt(Key.MINI_PRINT_COUNT, 0)
        set(miniPrintCount) {
            checkIntLimitAndReset(Key.MINI_PRINT_COUNT, miniPrintCount)
        }

    var printCountDateFormat: String?
        get() = preferences.getString(Key.PRINT_COUNT_RESET_DATE_FORMAT, null)
        set(dateFormat) {
            preferences.edit().putString(Key.PRINT_COUNT_RESET_DATE_FORMAT, dateFormat).apply()
        }

    /**
     * The underlying key is the plain string "date". Any other entry that uses that same string
     * shares this value.
     */
    var printCountResetDate: String?
        get() = preferences.getString(Key.PRINT_COUNT_RESET_DATE, null)
        set(resetDate) {
            preferences.edit().putString(Key.PRINT_COUNT_RESET_DATE, resetDate).apply()
        }

    var isFirebaseAnalyticsDisabled: Boolean
        get() = preferences.getBoolean(Key.FIREBASE_ANALYTICS_DISABLED, false)
        set(isDisabled) {
            preferences.edit().putBoolean(Key.FIREBASE_ANALYTICS_DISABLED, isDisabled).apply()
        }

    var isTemplateAddMini: Boolean
        get() = preferences.getBoolean(Key.TEMPLATE_ADD_MIMI, false)
        set(status) {
            preferences.edit().putBoolean(Key.TEMPLATE_ADD_MIMI, status).apply()
        }

    var isTemplateAddWide: Boolean
        get() = preferences.getBoolean(Key.TEMPLATE_ADD_WIDE, false)
        set(status) {
            preferences.edit().putBoolean(Key.TEMPLATE_ADD_WIDE, status).apply()
        }

    var selectedTemplateImage: String?
        get() = preferences.getString(Key.SELECTED_TEMPLATE_IMAGE, null)
        set(image) {
            preferences.edit().putString(Key.SELECTED_TEMPLATE_IMAGE, image).apply()
        }

    var isTemplateAddSquare: Boolean
        get() = preferences.getBoolean(Key.TEMPLATE_ADD_SQUARE, false)
        set(status) {
            preferences.edit().putBoolean(Key.TEMPLATE_ADD_SQUARE, status).apply()
        }

    var isWalkThroughCompleted: Boolean
        get() = preferences.getBoolean(Key.IS_WALKTHROUGH_COMPLETED, false)
        set(isCompleted) {
            preferences.edit().putBoolean(Key.IS_WALKTHROUGH_COMPLETED, isCompleted).apply()
        }

    /**
     * Null, empty or whitespace-only input returns null without calling Gson. Otherwise the string
     * is deserialized, and malformed JSON makes Gson throw.
     */
    private fun getFilterParamsParsed(value: String?): FilterParams? {
        return if (value.isNullOrBlank()) {
            null
        } else Gson().fromJson(value, FilterParams::class.java)
    }

    // Stores the counter, starting again from 0 once it has reached Int.MAX_VALUE.
    fun checkIntLimitAndReset(key: String, count: Int) {
        // Only exactly Int.MAX_VALUE is replaced. For example, a caller that stores 41 + 1 gets
        // 42, while one that stores (Int.MAX_VALUE - 1) + 1 gets 0. Any other value, negatives
        // included, is written unchanged.
        if (count != Integer.MAX_VALUE) {
            preferences.edit().putInt(key, count).apply()
        } else {
            preferences.edit().putInt(key, 0).apply()
        }
    }

    /**
     * Removes every key in the file, so all getters fall back to their defaults. For example,
     * isFirstRun becomes true and selectedCardType becomes the parsed MINI default.
     */
    fun clearPreferences() {
        preferences.edit().clear().apply()
    }

    /**
     * Opens the file in MODE_PRIVATE. Calling it again replaces the handle, and since the file
     * name is fixed, it points at the same stored data.
     */
    fun initWith(context: Context) {
        preferences = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Writes the same key as the token setter, so passing null removes the stored token.
     */
    fun updateServerToken(token: String?) {
        preferences.edit().putString(Key.SERVER_TOKEN, token).apply()
    }

    /**
     * These string values are the names actually written to disk. Changing one leaves old data
     * under the previous name, so existing installs read the default.
     */
    object Key {

        const val SMART_PHONE_ID = "smartPhoneID"
        const val LAST_SELECTED_TEMPLATE_ID = "lastselectedTemplateId"
        const val LAST_VISITED_PAGE = "last_visited_page"
        const val LAST_SELECTED_TEMPLATE_IMAGE = "lastSelectedTemplateImage"
        const val SERVER_TOKEN = "serverToken"
        const val LOG_REGION = "log_region"
        const val TEMPLATE_ID = "template_id"
        const val CARD_TYPE = "cardType"
        const val PRINT_COUNT_ENABLED = "printCountEnabled"
        const val ANALYTICS_ENABLED = "isAnalyticsEnabled"
        const val DATE_PRINT_ENABLED = "isDateOn"
        const val CURRENT_APP_REGION = "currentAppRegion"
        const val LOG_COLLECTION_REGION = "log_Collection_Region"
        const val CAMERA_FACING_PHOTO_CAPTURE = "cameraFacingPhotoCapture"
        const val DATE_PRINT_FORMAT = "datePrintOption"
        const val CAMERA_FACING_IN_REFLECTION = "inReflectionMode"
        const val CAMERA_FLASH_MODE_PHOTO_CAPTURE = "cameraFlashModePhotoCapture"
        const val INSTALLED_VERSION = "installedVersion"
        const val LAST_CONNECTED_DEVICE_NAME = "lastConnectedDeviceName"
        const val IS_FILTER_ENEBLED = "isFilterEnabled"
        const val FILTER_VALUES = "filterValues"
        const val TERMS_AND_CONDITION_ACCEPTED = "isTermsAndConditionAccepted"
        const val LAST_CONNECTED_DEVICE_ADDRESS = "lastConnectedDeviceAddress"
        const val APP_START_TYPE = "appStartType"
        const val USER_ID = "user_id"
        const val SQ_PRINT_COUNT = "sqPrintCount"
        const val IS_3DLUT_AVAILABLE = "is3DLutAvailable"
        const val WIDE_PRINT_COUNT = "widePrintCount"
        const val AUTO_DELETION_PERIOD = "printHistoryAutoDeletionPeriod"
        const val AUTO_DELETE_PRINT_HISTORY = "autoDeletePrintHistory"
        const val MINI_PRINT_COUNT = "miniPrintCount"
        const val PRINT_COUNT_RESET_DATE = "date"
        const val PRINT_COUNT_RESET_DATE_FORMAT = "print_count_date_format"
        const val IS_WALKTHROUGH_COMPLETED = "isWalkthroughCompleted"
        const val IS_AUTO_CORRECTION_ENABLED = "isAutoCorrectionEnabled"
        const val SELECTED_TEMPLATE_IMAGE = "selectedTemplateImage"
        const val FIRST_RUN = "isFirstRun"
        const val SHOULD_RESUME_MIGRATION = "shouldResumeMigration"
        const val TEMPLATE_ADD_MIMI = "isTemplateAddMini"
        const val TEMPLATE_ADD_WIDE = "isTemplateAddWide"
        const val TEMPLATE_ADD_SQUARE = "isTemplateAddSquare"
        const val FIREBASE_ANALYTICS_DISABLED = "isFirebaseAnalyticsDisabled"
    }

    companion object{

        /**
         * Renaming this file makes initWith open a different, empty store, and every setting then
         * reads its default.
         */
        private const val PREFS_FILE_NAME = "InstaxB2B.preferences"

        private const val CAMERA_TIMER = "cameraTimer"

        /**
         * The lazy delegate resolves HOLDER.INSTANCE on first use. It does not call initWith; that
         * still has to happen separately.
         */
        val shared: InstaxPreferences by lazy { HOLDER.INSTANCE }
    }
    /**
     * A Kotlin object is initialized on first access, which makes INSTANCE a single, thread-safe
     * instance.
     */
    object HOLDER {

        val INSTANCE = InstaxPreferences()
    }
}
