package com.elsadex.instaxb2b.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import com.elsadex.instaxb2b.databinding.DialogCustomLoaderBinding

/** The progress dialog that screens show while they wait (dialog_custom_loader: a progress bar). */
class CustomLoader(context: Context) : Dialog(context) {
    init {
        setContentView(DialogCustomLoaderBinding.inflate(layoutInflater).root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }
}
