package com.elsadex.instaxb2b.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface.BOLD
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.analytics.PrivacyDataCollectionStatus
import com.elsadex.instaxb2b.databinding.DialogAppPrintCountBinding
import com.elsadex.instaxb2b.databinding.DialogBluetoothSetupBinding
import com.elsadex.instaxb2b.databinding.DialogConfirmBinding
import com.elsadex.instaxb2b.databinding.DialogCustomAlertBinding
import com.elsadex.instaxb2b.databinding.DialogEditOptionsBinding
import com.elsadex.instaxb2b.databinding.DialogMigrationConfirmationBinding
import com.elsadex.instaxb2b.databinding.DialogNotSupportedBinding
import com.elsadex.instaxb2b.databinding.DialogOssBinding
import com.elsadex.instaxb2b.databinding.DialogPrintTransferringBinding
import com.elsadex.instaxb2b.databinding.DialogPrivacySettingsBinding
import com.elsadex.instaxb2b.databinding.DialogTermsOfUseBinding
import com.elsadex.instaxb2b.databinding.DialogWarningCustomBinding
import com.elsadex.instaxb2b.databinding.DilaogCustomConfirmationBinding
import com.elsadex.instaxb2b.databinding.ProgressBarBinding
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.startup.SplashScreenActivity
import com.elsadex.instaxb2b.util.extensions.DateExtensions.toUTCStringDateFormat
import com.elsadex.instaxb2b.util.extensions.ViewExtension.disable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.enable
import com.elsadex.instaxb2b.util.extensions.ViewExtension.gone
import com.elsadex.instaxb2b.util.extensions.ViewExtension.show

import java.text.SimpleDateFormat
import java.util.Date

import logging.AppLog

object DialogFactory {

    fun showOSSAndTermsOfUseDialog(context: Context, dialogTitle: String, description: String) {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            setCancelable(false)
        }
        val binding = DialogOssBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.txtDialogTitle.text = dialogTitle
        binding.textDesc.text = description
        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showTermsOfUseDialog(
        context: Context,
        dialogTitle: String,
        recyclerView: (RecyclerView) -> Unit,
        btnCloseCallback: () -> Unit
    ) {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            setCancelable(false)
        }
        val binding = DialogTermsOfUseBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.txtDialogTitle.text = dialogTitle
        // The caller configures the list's adapter and layout through this lambda before the
        // dialog is shown.
        recyclerView.invoke(binding.recyclerView)
        binding.btnClose.setOnClickListener {
            // Dismisses before the callback, so the callback runs with the dialog already closed.
            dialog.dismiss()
            btnCloseCallback.invoke()
        }
        dialog.show()
    }

    // Privacy Settings Dialog
    fun showPrivacySettingsDialog(context: Context, webviewContent: String) {

        // Holds the user's choice until OK is tapped. Cancel discards it and leaves the stored
        // preference untouched.
        var isAnalyticsEnabledTemp = InstaxPreferences.shared.isAnalyticsEnabled
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            setCancelable(false)
        }

        val binding = DialogPrivacySettingsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // CANCEL BUTTON
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // OK SETTINGS BUTTON
        binding.btnOkSettings.setOnClickListener {
            InstaxPreferences.shared.isAnalyticsEnabled = isAnalyticsEnabledTemp
            setAnalyticsStatus(isAnalyticsEnabledTemp, context)
            dialog.dismiss()
        }

        // The initial check is set before the change listener is attached, so it does not run the
        // listener. The temp value already matches the preference.
        if (InstaxPreferences.shared.isAnalyticsEnabled) {
            binding.allowLogs.isChecked = true
        } else {
            binding.dontAllowLogs.isChecked = true
        }

        binding.privacyOptionsRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.allowLogs -> {
                    isAnalyticsEnabledTemp = true
                }
                R.id.dontAllowLogs -> {
                    isAnalyticsEnabledTemp = false
                }
            }
        }


        binding.webview.loadUrl(webviewContent)

        // Widths are zero until layout has run, so they are measured in a global layout listener.
        // The listener removes itself, so the measurement happens once.
        binding.btnForSettingsContainer.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val buttonContainerWidth = binding.btnForSettingsContainer.width
                    val cancelButtonWidth = binding.btnCancel.width
                    val okButtonWidth = binding.btnOkSettings.width

                    if (cancelButtonWidth + okButtonWidth > buttonContainerWidth) {
                        adjustPrivacyDialogButtonWidth(binding, buttonContainerWidth)
                    }

                    binding.btnForSettingsContainer.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                }
            }
        )
        dialog.show()
    }

    // Function to adjust button widths in the "PrivacyDialog" based on container width
    private fun adjustPrivacyDialogButtonWidth(
        binding: DialogPrivacySettingsBinding,
        availableWidth: Int
    ) {
        val padding = 10
        // The widths are in pixels. For example, a 600 px container gives each button (600 / 2) -
        // 10 = 290 px.
        val buttonWidth = (availableWidth / 2) - padding

        binding.btnCancel.layoutParams = binding.btnCancel.layoutParams.apply {
            width = buttonWidth
        }
        binding.btnOkSettings.layoutParams = binding.btnOkSettings.layoutParams.apply {
            width = buttonWidth
        }
    }

    // Set Analytics Status
    private fun setAnalyticsStatus(flag: Boolean, context: Context) {
        // The privacy event is logged while collection is still on in both branches. When
        // enabling, collection is switched on first and the event follows in the same delayed
        // block. When disabling, the event is logged right away and collection is turned off 1000
        // ms later.
        if (flag) {
            Handler(Looper.getMainLooper()).postDelayed({
                InstaxAnalytics.shared.enableAnalytics(flag, context)
                InstaxAnalytics.shared.logSettingsPrivacyEvent(
                    if (flag) {
                        PrivacyDataCollectionStatus.YES.value
                    } else {
                        PrivacyDataCollectionStatus.No.value
                    }
                )
            }, 1000)
        } else {
            InstaxAnalytics.shared.logSettingsPrivacyEvent(
                if (flag) {
                    PrivacyDataCollectionStatus.YES.value
                } else {
                    PrivacyDataCollectionStatus.No.value
                }
            )

            Handler(Looper.getMainLooper()).postDelayed({
                InstaxAnalytics.shared.enableAnalytics(flag, context)
            }, 1000)
        }
    }

    fun showCustomAlertDialog(
        context: Context,
        title: String,
        description: String,
        positiveButtonString: String
    ): Dialog {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val binding = DialogCustomAlertBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        binding.txtDialogDesc.text = description
        binding.btnDialogOk.text = positiveButtonString

        // An empty title hides the title view instead of leaving a blank gap.
        if (title.isEmpty()) {
            binding.txtDialogTitle.visibility = View.GONE
        } else {
            binding.txtDialogTitle.text = title
            binding.txtDialogTitle.visibility = View.VISIBLE
        }
        // The only way to close this dialog is the OK button.
        dialog.setCancelable(false)
        binding.btnDialogOk.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Creates a dialog box that can be reused for pop-ups.
     *
     * @param context The context of the caller.
     * @param message The message text for the dialog box.
     * @param title The title text for the dialog box. Default is an empty string.
     * @param cancelable Whether the dialog box is cancelable. Default is false.
     * @param negativeButtonText The text for the negative button. Default is an empty string.
     * @param positiveButtonText The text for the positive button. Default is an empty string.
     * @param positiveCallback Listener for the positive button click.
     */
    fun createAlertDialogWithPositiveAndNegativeButton(
        context: Context,
        message: String,
        title: String = "",
        cancelable: Boolean = false,
        negativeButtonText: String = "",
        positiveButtonText: String = "",
        positiveCallback: () -> Unit
    ): Dialog {
        val builder = AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(cancelable)
            // AlertDialog buttons dismiss the dialog after their listener runs, so the positive
            // callback needs no explicit dismiss.
            setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
            setPositiveButton(positiveButtonText) { _, _ -> positiveCallback() }
        }

        return builder.create()
    }


    /**
     * Creates a dialog box with a positive and a negative button.
     *
     * @param context The context of the caller.
     * @param title The title text for the dialog box.
     * @param message The message text for the dialog box.
     * @param positiveButtonText The text for the positive button.
     * @param negativeText The text for the negative button.
     * @param positiveCallback Listener for the positive button click.
     * @param negativeButtonCallback Listener for the negative button click.
     */
    fun createAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeText: String?,
        positiveCallback: () -> Unit,
        negativeButtonCallback: () -> Unit
    ): Dialog {
        val builder = AppCompatAlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setPositiveButton(positiveButtonText) { _, _ -> positiveCallback() }
            setNegativeButton(negativeText) { _, _ -> negativeButtonCallback() }
        }

        return builder.create()
    }

    /**
     * Show Alert Dialog with positive button (OPTIONAL NEGATIVE BUTTON)
     */
    fun createAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeText: String?,
        positiveCallback: () -> Unit,
        negativeButtonCallback: () -> Unit,
        nonCancellable: Boolean = false
    ): Dialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> positiveCallback() }

        // A non-cancellable dialog has no negative button and no cancel listener. Otherwise the
        // negative button is added only for non-blank text, and a back press or outside tap also
        // runs negativeButtonCallback.
        when (nonCancellable) {
            true -> builder.setCancelable(false)
            false -> {
                if (!negativeText.isNullOrBlank()) {
                    builder.setNegativeButton(negativeText) { _, _ -> negativeButtonCallback() }
                }

                builder.setOnCancelListener { negativeButtonCallback() }
            }
        }

        return builder.create()
    }

    // Show GPS permission required dialog
    fun showCustomGPSPermissionRequiredDialog(context: Context, completion: () -> Unit) {
        val alertDialogBuilder = AlertDialog.Builder(context)
        alertDialogBuilder.setMessage(context.getString(R.string.gps_permission_required_dialog_content))
            .setCancelable(false)
            .setPositiveButton(
                R.string.permission_required_dialog_button_ok
            ) { dialog, _ ->
                dialog.dismiss()
                completion()
            }
        when (context) {
            is SplashScreenActivity -> alertDialogBuilder.setCancelable(false)
        }
        alertDialogBuilder.show()
    }

    fun createAlertDialogWithPositiveButton(
        context: Context,
        message: String,
        title: String? = "",
        cancelable: Boolean = false,
        negativeButtonText: String? = null,
        positiveButtonText: String = context.getString(R.string.permission_required_dialog_button_ok),
        positiveCallback: () -> Unit
    ): Dialog {
        val builder = AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)
            setCancelable(cancelable)

            setPositiveButton(positiveButtonText) { dialog, _ ->
                positiveCallback()
                dialog.dismiss()
            }
            // The negative button is added only for non-null, non-empty text. A null or empty
            // value gives a single-button dialog.
            if (negativeButtonText != null && negativeButtonText.isNotEmpty()) {
                setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
            }
        }

        return builder.create()
    }

    fun createBluetoothSetupDialog(
        context: Context,
        positiveButtonCallback: () -> Unit,
        negativeButtonCallback: () -> Unit
    ): Dialog {
        val dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
        }
        val binding = DialogBluetoothSetupBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // The callback runs before cancel(), so it sees the dialog still showing. cancel() then
        // fires any cancel listener set on the returned dialog.
        binding.btnBluetoothDialogSet.setOnClickListener {
            positiveButtonCallback()
            dialog.cancel()
        }

        binding.btnBluetoothDialogLater.setOnClickListener {
            negativeButtonCallback()
            dialog.cancel()
        }

        return dialog
    }


    /**
     * This method is showing dialog that could only be used for displaying message only.
     */
    fun showAlertDialog(
        context: Context,
        title: String = "",
        message: String = "",
        dialogBuilder: AlertDialog.Builder.() -> Unit
    ) {
        // The defaults are set before dialogBuilder runs, so the lambda can override the title,
        // message, buttons or cancelability. A null listener on the positive button just
        // dismisses.
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.settings_dialog_ok_button), null)
            .setCancelable(false)

        // Allow for additional customization if needed
        builder.dialogBuilder()

        // Create and show the dialog
        val dialog: Dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Text sizes are applied after show(), because AlertDialog views are not created before
        // then. setTextSize skips ids that are absent, such as button2 when no negative button
        // exists.
        setTextSize(dialog, android.R.id.message, COMPLEX_UNIT_DIP, 16f)
        setTextSize(dialog, android.R.id.button1, COMPLEX_UNIT_DIP, 16f)
        setTextSize(dialog, android.R.id.button2, COMPLEX_UNIT_DIP, 16f)
    }

    // Callers also call it as DialogFactory.showWithAdjustedTextSize(dialog).
    @JvmName("showDialogWithAdjustedTextSize")
    fun showWithAdjustedTextSize(dialog: Dialog) = dialog.showWithAdjustedTextSize()

    fun Dialog.showWithAdjustedTextSize() {
        show()
        setTextSize(this, android.R.id.message, COMPLEX_UNIT_DIP, 16f)
        setTextSize(this, android.R.id.button1, COMPLEX_UNIT_DIP, 16f)
        setTextSize(this, android.R.id.button2, COMPLEX_UNIT_DIP, 16f)
    }

    /**
     * A null dialog or a missing view is ignored rather than failing.
     */
    private fun setTextSize(dialog: Dialog?, viewId: Int, unit: Int, size: Float) {
        val textView = dialog?.findViewById<TextView>(viewId)
        textView?.setTextSize(unit, size)
    }

    /**
     * Guards against calling show() on a dialog that is already showing.
     */
    fun Dialog.showSafely() {
        if (!isShowing) {
            show()
        }
    }

    /**
     * Dismisses only when showing, so repeated calls are harmless.
     */
    fun Dialog.dismissSafely() {
        if (isShowing) {
            dismiss()
        }
    }

    // Callers also use the plain-function forms DialogFactory.showSafely(dialog) and
    // DialogFactory.dismissSafely(dialog).
    @JvmName("showDialogSafely")
    fun showSafely(dialog: Dialog) = dialog.showSafely()

    @JvmName("dismissDialogSafely")
    fun dismissSafely(dialog: Dialog) = dialog.dismissSafely()

    /**
     * The animation starts only when the view's background is an AnimationDrawable and the
     * activity has not been destroyed.
     */
    private fun playLoadingAnimation(activity: Activity, imageWaitingAnim: ImageView) {
        if (!activity.isDestroyed) {
            val backgroundDrawable = imageWaitingAnim.background
            if (backgroundDrawable is AnimationDrawable) {
                backgroundDrawable.start()
            }
        }
    }

    fun showProgressBar(context: Context): Dialog {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val binding = ProgressBarBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // Back press cannot close it; the caller owns dismissal.
        dialog.setCancelable(false)
        return dialog
    }


    fun createPrintTransferDialog(
        activity: Activity,
        copyMax: Int,
        printCount: Int,
        copyCountBtnTapCallback: (ImageButton, ImageButton, TextView, TextView, Boolean) -> Unit,
        cancelAction: (Dialog) -> Unit
    ): Dialog {
        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            window?.setDimAmount(0.0f)
        }

        val binding = DialogPrintTransferringBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        playLoadingAnimation(activity, binding.imageTransferAnim)

        val copyOfPrintsTemplateString =
            dialog.context.getString(R.string.M_photo_preview_sheets)


        // replace #arg with print count
        val argIndex = copyOfPrintsTemplateString.indexOf("#arg")
        val argEndIndex = argIndex + 4
        binding.textViewPrintCount.text = copyOfPrintsTemplateString.substring(argIndex, argEndIndex).replace(
            "#arg",
            printCount.toString()
        )
        binding.textViewPrintCountTxt.text =
            copyOfPrintsTemplateString.substring(argEndIndex, copyOfPrintsTemplateString.length).trim()

        binding.btnPlus.setOnClickListener {
            copyCountBtnTapCallback.invoke(
                binding.btnPlus, binding.btnMinus, binding.textViewCopyCount, binding.textViewPrintCount,
                true
            )
        }

        binding.btnMinus.setOnClickListener {
            copyCountBtnTapCallback.invoke(
                binding.btnPlus, binding.btnMinus, binding.textViewCopyCount, binding.textViewPrintCount,
                false
            )
        }

        // Plus can only be tapped when more than one copy is allowed.
        if (copyMax > 1) {
            binding.btnPlus.enable()
        } else {
            binding.btnPlus.disable()
        }

        // Minus is only dimmed here, not disabled, so its taps still reach
        // copyCountBtnTapCallback.
        binding.btnMinus.alpha = 0.3f

        // The cancel action receives the dialog and decides itself whether to dismiss it. Close
        // always dismisses.
        binding.btnPrintCancel.setOnClickListener {
            cancelAction.invoke(dialog)
        }

        binding.btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    /**
     * Creates a custom dialog.
     *
     * @param context Context to use for creating the dialog.
     * @param title Title to display in the dialog.
     * @param positiveButtonString String to display in the positive button.
     * @param cancelButtonText String to display in the cancel button. If null or empty, the cancel button
     * will not be displayed.
     * @param backgroundTint Color to use for the background tint of the positive button.
     * @param positiveButtonCallback Callback to invoke when the positive button is clicked.
     *
     * @return The created dialog.
     */
    fun createCustomDialog(
        context: Context,
        title: String,
        positiveButtonString: String,
        cancelButtonText: String?,
        backgroundTint: Int = -1,
        positiveButtonCallback: (Dialog) -> Unit,
        noRoundedBackground: Boolean = false
    ): Dialog {
        // Create a new dialog with the given context and theme.
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            // Remove the title bar of the dialog.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.dialogBackground) // Set the background color of the dialog
        }

        // Inflate the layout for the dialog using View Binding.
        val binding = DialogNotSupportedBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root) // Set the content of the dialog.

        // Do not allow the user to cancel the dialog by tapping outside its bounds or pressing the back button.
        dialog.setCancelable(false)

        binding.txtTitle.text = title

        // Customize the appearance of the positive button.
        binding.btnBluetoothSettingsNotSupported.text = positiveButtonString
        if (noRoundedBackground.not()) {
            binding.btnBluetoothSettingsNotSupported.setBackgroundResource(R.drawable.button_round_background)
        }

        // Show the cancel button if cancelButtonText is not null or empty, otherwise hide it.
        if (cancelButtonText.isNullOrEmpty()) {
            binding.btnCancel.visibility = View.GONE
        } else {
            binding.btnCancel.visibility = View.VISIBLE
            binding.btnCancel.text = cancelButtonText
        }

        // Set the callback for the positive button.
        binding.btnBluetoothSettingsNotSupported.setOnClickListener {
            // The positive button does not close the dialog; the callback must dismiss it.
            positiveButtonCallback(dialog)
        }

        // Cancel the dialog when the cancel button is clicked.
        binding.btnCancel.setOnClickListener {
            // cancel(), unlike dismiss(), also runs any cancel listener the caller sets on the
            // returned dialog.
            dialog.cancel()
        }

        // If a background tint color has been specified, apply it to the positive button.
        if (backgroundTint != -1) {
            binding.btnBluetoothSettingsNotSupported.backgroundTintList =
                ColorStateList.valueOf(backgroundTint)
        }

        return dialog
    }

    /**
     * Creates and returns a custom dialog for setting app print count with
     * customizable layout and text.
     *
     * @param activity the activity to be used as a context
     * @param resetButtonCallback the callback invoked with the dialog and the total print count
     * when the reset button is clicked
     */
    fun createCustomLayoutDialogForPrintCount(
        activity: Activity,
        resetButtonCallback: (Dialog, Int) -> Unit
    ): Dialog {
        // Create the dialog
        val dialog = Dialog(activity, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.dialogBackground)

        }

        // Inflate the layout using view binding
        val binding = DialogAppPrintCountBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // Set cancelable to false to prevent the dialog from being canceled
        dialog.setCancelable(false)

        binding.printCountTitle.text =
            dialog.context.getString(R.string.app_print_counter_settings_title)
        binding.DateTextView.text = setDate(dialog.context)

        binding.warningTextView.paintFlags =
            binding.warningTextView.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // Show the total print count
        val widePrintCount = InstaxPreferences.shared.widePrintCount
        val miniPrintCount = InstaxPreferences.shared.miniPrintCount
        val sqPrintCount = InstaxPreferences.shared.sqPrintCount
        setPrintCountText(
            dialog.context,
            binding.printCountTextView,
            sqPrintCount + miniPrintCount + widePrintCount
        )

        // RESET BUTTON
        binding.btnReset.setOnClickListener {

            val totalPrintCount = sqPrintCount + widePrintCount + miniPrintCount
            // The reset date is stored in the locale format along with that format, so setDate
            // needs no conversion on its next call.
            InstaxPreferences.shared.printCountResetDate =
                Date().toUTCStringDateFormat(
                    dialog.context.getString(R.string.app_print_counter_date_format)
                )
            InstaxPreferences.shared.printCountDateFormat =
                dialog.context.getString(R.string.app_print_counter_date_format)
            binding.DateTextView.text = setDate(dialog.context)

            // The view shows 0 right away, whatever the stored counts are.
            setPrintCountText(
                dialog.context,
                binding.printCountTextView,
                0
            )
            resetButtonCallback(dialog, totalPrintCount)
        }

        // CLOSE BUTTON
        binding.btnClose.setOnClickListener {
            dialog.cancel()
        }

        return dialog
    }

    /**
     * Only the first line of app_print_counter_settings_display is used, with "#arg" replaced by
     * the count.
     */
    fun setPrintCountText(
        context: Context,
        totalPrintCountTextView: TextView,
        printCount: Int
    ) {
        // Get the text with the #arg substring
        val text = context.getString(R.string.app_print_counter_settings_display)

        // Split the text by the newline character
        val parts = text.split("\n")

        // Set the text of the text view to the first part of the split string
        totalPrintCountTextView.text = parts[0].replace("#arg", printCount.toString())
    }

    /**
     * Returns the second line of app_print_counter_settings_display with "#date" filled in, or
     * null when no reset date is stored. As a side effect it may rewrite the stored reset date and
     * its format so both match the current locale's format.
     */
    fun setDate(context: Context): String? {
        // Get the saved printCountDateFormat from InstaxPreferences.shared
        val currentPrintCountDateFormat = InstaxPreferences.shared.printCountDateFormat

        // When no format is stored, it is inferred from where the first slash falls in the stored
        // date. A four-digit year first puts the slash at index 4, giving yyyy/MM/dd. A two-digit
        // day first puts it at index 2, giving dd/MM/yyyy. With no stored date, nothing is
        // inferred.
        if (currentPrintCountDateFormat == null) {
            // Check if the first part of the printCountResetDate is greater than 2
            val resetDateFirstSlashIndex =
                InstaxPreferences.shared.printCountResetDate?.indexOf('/')
            if (resetDateFirstSlashIndex != null) {
                if (resetDateFirstSlashIndex > 2) {
                    // If it is, set printCountDateFormat to "yyyy/MM/dd"
                    InstaxPreferences.shared.printCountDateFormat = "yyyy/MM/dd"
                } else {
                    // Otherwise, set printCountDateFormat to "dd/MM/yyyy"
                    InstaxPreferences.shared.printCountDateFormat = "dd/MM/yyyy"
                }
            }
        }

        // get saved date format
        val newDateFormat = InstaxPreferences.shared.printCountDateFormat

        // get date format based on locale
        val localeBasedDateFormat = context.getString(R.string.app_print_counter_date_format)


        // If the stored format differs from the locale's, the date is parsed with the old pattern
        // and re-formatted with the new one. Both values are then saved, so the conversion happens
        // once per locale change.
        return if (newDateFormat != null && newDateFormat != localeBasedDateFormat) {


            // get old date
            val oldDate = SimpleDateFormat(newDateFormat)
                .parse(InstaxPreferences.shared.printCountResetDate) as Date

            // get new date based on locale
            val newDate = SimpleDateFormat(localeBasedDateFormat).format(oldDate)

            InstaxPreferences.shared.printCountResetDate = newDate
            InstaxPreferences.shared.printCountDateFormat = localeBasedDateFormat


            val text =
                context.getString(R.string.app_print_counter_settings_display)
            val parts = text.split("\n")

            // The resource must have at least two lines, with "#date" on the second.
            parts[1].replace("#date", newDate)

        } else {
            val date =
                InstaxPreferences.shared.printCountResetDate
            if (date != null) {
                val text =
                    context.getString(R.string.app_print_counter_settings_display)
                val parts = text.split("\n")

                parts[1].replace("#date", date)
            } else null
        }
    }

    /**
     * Creates an option dialog based on given parameters
     *
     * @param context to show the dialog in.
     * @param title of the dialog.
     * @param content displayed in the dialog.
     * @param optionsList list of options to be displayed in the dialog.
     * @param bottomText displayed at the bottom of the dialog.
     * @param positiveButtonString displayed on the positive button.
     * @param negativeButtonString displayed on the negative button.
     * @param positiveCallback to be invoked when positive button is clicked.
     * @param preSelectedIndex index of the option to be preselected.
     * @param cancelButtonVisibility when true, the cancel button is hidden.
     * @param hideCaution whether to hide the caution or not.
     *
     * @return a dialog with the given parameters.
     */
    fun createOptionDialog(
        context: Context,
        title: String,
        content: String,
        optionsList: Array<String>,
        bottomText: String,
        positiveButtonString: String,
        negativeButtonString: String,
        positiveCallback: (Int, Dialog) -> Unit,
        preSelectedIndex: Int = 0,
        cancelButtonVisibility: Boolean = false,
        hideCaution: Boolean = true
    ): Dialog {
        // Create and style the dialog
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        val binding = DilaogCustomConfirmationBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // Closing happens only through the Cancel button or the positive callback.
        dialog.setCancelable(false)

        // Set the title and content of the dialog
        binding.textTitle.text = title
        binding.textDesciption.text = content

        binding.buttonOk.text = positiveButtonString

        // Set the bottom text
        binding.cautionText.apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            text = bottomText
        }

        // The caution text is shown only when hideCaution is false.
        if (hideCaution.not())
            binding.cautionText.show()

        binding.buttonCancel.apply {
            text = negativeButtonString
            // true hides the cancel button.
            if (cancelButtonVisibility)
                this.gone()
        }

        // Declare and set properties of a RadioGroup and a list to hold the RadioButton objects
        val radioGroup = binding.optionRadioGroup
        val radioButtonList = mutableListOf<RadioButton>()
        radioGroup.orientation = RadioGroup.VERTICAL

        // Add a RadioButton for each option
        for (option in optionsList) {
            val radioButton = RadioButton(context).apply {
                buttonDrawable =
                    ContextCompat.getDrawable(context, R.drawable.custom_radio_button)
                setPadding(5, 5, 5, 5)
                // Generated ids keep each button unique, so the group's checkedRadioButtonId can
                // be matched back to a list index.
                id = View.generateViewId()
                text = option
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.mainColor
                    )
                )
                setTextSize(COMPLEX_UNIT_DIP, 16f)
            }
            radioButtonList.add(radioButton)
            radioGroup.addView(radioButton)
        }

        AppLog.i(
            "createOptionDialog preSelectedIndex",
            preSelectedIndex
        )

        // Set pre selected value to true
        radioButtonList[preSelectedIndex].isChecked = true

        // Store the index of the selected option in a variable to be passed to the callback function
        binding.buttonOk.setOnClickListener {
            // The callback receives -1 if no button in the list is checked.
            var selectedIndex = -1
            for ((index, rb) in radioButtonList.withIndex()) {
                if (rb.id == radioGroup.checkedRadioButtonId) {
                    selectedIndex = index
                    break
                }
            }

            positiveCallback(selectedIndex, dialog)
        }

        binding.buttonCancel.setOnClickListener {
            dialog.cancel()
        }

        return dialog
    }

    /**
     *  Dialog with Ok and Cancel Button
     */
    fun createConfirmationDialog(
        context: Context,
        description: String,
        positiveButtonString: String,
        positiveButtonRed: Boolean = false,
        imageResource: Int? = null,
        confirmButtonClickCallback: (Dialog) -> Unit,
        cancelButtonClickCallback: (Dialog) -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.dialogBackground) // Set the background color of the dialog
        }

        val binding = DialogConfirmBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // Set the description of the dialog
        binding.description.text = description

        // Set the text of the positive button
        binding.positiveButton.text = positiveButtonString

        // Set the cancelable property of the dialog
        dialog.setCancelable(false)

        // Set the color of the positive button based on the positiveButtonRed flag
        if (positiveButtonRed) {
            binding.positiveButton.setBackgroundResource(R.drawable.drawable_rounded_corner_box_red)
        } else {
            binding.positiveButton.setBackgroundResource(R.drawable.button_round_background)
        }

        // Set click listeners for the positive and negative buttons
        binding.positiveButton.setOnClickListener {
            // Neither button closes the dialog; the callbacks must dismiss it.
            confirmButtonClickCallback(dialog)
        }

        binding.negativeButton.setOnClickListener {
            cancelButtonClickCallback(dialog)
        }

        // With no image resource, the image view is hidden.
        imageResource?.apply {
            binding.dialogImage.setImageResource(this)
            binding.dialogImage.show()
        } ?: kotlin.run {
            binding.dialogImage.gone()
        }

        return dialog
    }

    /**
     * Creates a dialog with edit, share, duplicate, delete, and cancel options.
     *
     * @param context The context of the dialog.
     * @param editButtonClickCallback The callback function to execute when the edit button is clicked.
     * @param shareButtonClickCallback The callback function to execute when the share button is clicked.
     * @param duplicateButtonClickCallback The callback function to execute when the duplicate button is clicked.
     * @param deleteButtonClickCallback The callback function to execute when the delete button is clicked.
     * @param cancelButtonClickCallback The callback function to execute when the cancel button is clicked.
     *
     * @return The dialog object created with the provided settings.
     */
    fun createEditOptionsDialog(
        context: Context,
        editButtonClickCallback: (Dialog) -> Unit,
        shareButtonClickCallback: (Dialog) -> Unit,
        duplicateButtonClickCallback: (Dialog) -> Unit,
        deleteButtonClickCallback: (Dialog) -> Unit,
        cancelButtonClickCallback: (Dialog) -> Unit,
        customFrameEntity: CustomFrameEntity?
    ): Dialog {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.dialogBackground) // Set the background color of the dialog
        }

        val binding = DialogEditOptionsBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)

        // Set the cancelable property of the dialog
        dialog.setCancelable(false)

        handleUIBasedOnExpiryAndShare(customFrameEntity, binding)

        // Set click listeners for the edit, share, and duplicate buttons
        binding.editButton.setOnClickListener {
            editButtonClickCallback(dialog)
        }

        binding.shareButton.setOnClickListener {
            shareButtonClickCallback(dialog)
        }

        binding.duplicateAndCreateButton.setOnClickListener {
            duplicateButtonClickCallback(dialog)
        }

        // Set click listeners for the delete and cancel buttons
        binding.deleteButton.setOnClickListener {
            deleteButtonClickCallback(dialog)
        }

        binding.cancelButton.setOnClickListener {
            cancelButtonClickCallback(dialog)
        }

        return dialog
    }

    /**
     * Handles the UI based on the expiry and share status of a custom frame entity.
     *
     * @param customFrameEntity The custom frame entity to check status for.
     * @param binding The binding for the edit options dialog UI.
     */
    private fun handleUIBasedOnExpiryAndShare(
        customFrameEntity: CustomFrameEntity?,
        binding: DialogEditOptionsBinding
    ) {
        // Check if the custom frame has expired
        customFrameEntity?.let {
            // Expired frames lose both edit and share. Frames shared with a non-owner lose share
            // only. A null entity leaves every button enabled, and duplicate and delete are never
            // disabled here.
            if (it.isExpired) {
                // Disable and dim edit and share options for expired frames
                binding.editButton.isEnabled = false
                binding.shareButton.isEnabled = false
                binding.editButton.alpha = 0.2f
                binding.shareButton.alpha = 0.2f
            } else if (it.isShared && it.isOwner.not()
            ) {
                binding.shareButton.isEnabled = false
                binding.shareButton.alpha = 0.2f
            }
        }
    }

    /**
     * Creates a dialog box that displays a message to the user with customizable buttons and text.
     *
     * @param context The context used to create the dialog.
     * @param title The title text for the dialog box.
     * @param positiveButtonString The text for the positive button.
     * @param boldTitle Whether or not the title should be displayed in bold font.
     * @param positiveButtonCallback Function to call when the positive button is clicked.
     * @return A dialog box with the specified title, button text, and button functionality.
     */
    fun createCustomWarningDialog(
        context: Context,
        title: String,
        positiveButtonString: String,
        boldTitle: Boolean = true,
        positiveButtonCallback: (Dialog) -> Unit,
    ): Dialog {
        // Create a new dialog instance with the given context and theme.
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE) // Remove the title bar of the dialog.
        }

        // Inflate the layout for the dialog box using view binding.
        val binding = DialogWarningCustomBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root) // Set the content view of the dialog to the inflated layout.

        // Set the cancelable property of the dialog to false, so the user cannot cancel it.
        dialog.setCancelable(false)

        // Set the text of the error message to the given title.
        binding.txtErrorMsg.text = title

        // If the boldTitle parameter is true, make the error message bold.
        if (boldTitle) {
            binding.txtErrorMsg.setTypeface(
                null,
                BOLD
            )
        }

        // Set the text of the button to the given positive button string.
        binding.btnOk.text = positiveButtonString

        // Set a click listener on the button to handle when the user clicks it.
        binding.btnOk.setOnClickListener {
            // The dialog is dismissed before the callback, so the callback gets an already closed
            // dialog.
            dialog.dismiss()
            positiveButtonCallback(dialog)
        }

        return dialog // Return the created dialog instance.
    }

    fun showMigrationConfirmationDialog(
        context: Context,
        agreeButtonCallback: (Dialog, DialogMigrationConfirmationBinding) -> Unit,
        laterButtonCallback: (Dialog) -> Unit,
        doNotSyncButtonCallback: (Dialog) -> Unit
    ): Dialog {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val binding = DialogMigrationConfirmationBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // Back press and outside taps are ignored; every path out goes through a callback.
        dialog.setCancelable(false)

        // The agree button acts as a "later" button when its text is not the agree text
        binding.btnAgree.setOnClickListener {
            // The label decides the action. A caller that changes the button's text to something
            // other than the agree string switches it to the later callback.
            if (binding.btnAgree.text == context.getString(R.string.migration_permission_agree)) {
                // The binding is passed so the callback can change the dialog's views, such as
                // this button's text.
                agreeButtonCallback(dialog, binding)
            } else {
                laterButtonCallback(dialog)
            }
        }

        binding.btnDoNotSync.setOnClickListener {
            doNotSyncButtonCallback(dialog)
        }

        return dialog
    }
}
