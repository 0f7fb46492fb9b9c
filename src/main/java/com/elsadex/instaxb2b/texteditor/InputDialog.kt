/*
 * Shows a modal text-input dialog, prefilled with optional text. It reports the result through one
 * callback: the typed text on OK, or the CANCELLED marker on Cancel. Each button dismisses the
 * dialog before invoking the callback.
 */
package com.elsadex.instaxb2b.texteditor

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.DialogTextEditorInputBinding

// Written from its callers (FrameImageEditActivity, DialogButtonClickListener(2)): the text input
// dialog of the text editor. OK hands the typed text to the callback, Cancel hands "_cancelled_".
object InputDialog {
    /**
     * The value Cancel passes to the callback; callers compare the callback argument against it.
     */
    const val CANCELLED = "_cancelled_"

    @JvmStatic
    @JvmOverloads
    fun showInputDialog(context: Context, inputText: String? = null, callback: (String) -> Unit): Dialog {
        val dialog = Dialog(context, R.style.AppTheme_DialogBase)
        val binding = DialogTextEditorInputBinding.inflate(dialog.layoutInflater)
        dialog.setContentView(binding.root)
        // Back presses and outside taps don't close the dialog, so it closes through OK or Cancel,
        // and each calls the callback once.
        dialog.setCancelable(false)
        binding.inputEditText.setText(inputText ?: "")
        // Puts the cursor after any prefilled text; with null input the text is empty and the
        // selection is 0.
        binding.inputEditText.setSelection(binding.inputEditText.text.length)
        binding.btnOk.setOnClickListener { onOkClicked(binding.inputEditText, callback, dialog, it) }
        binding.btnCancel.setOnClickListener { onCancelClicked(dialog, callback, it) }
        // Asks for the keyboard to show when the window opens. requestFocus after show puts typing
        // into the field at once.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        binding.inputEditText.requestFocus()
        return dialog
    }

    @JvmStatic
    fun onOkClicked(editText: EditText, callback: (String) -> Unit, dialog: Dialog, view: View) {
        // The dialog is dismissed before the callback, so the callback runs with it already
        // closed.
        dialog.dismiss()
        callback(editText.text.toString())
    }

    @JvmStatic
    fun onCancelClicked(dialog: Dialog, callback: (String) -> Unit, view: View) {
        dialog.dismiss()
        callback.invoke(CANCELLED)
    }
}
