/*
 * Places text on the system clipboard as a plain-text clip and optionally confirms this with a
 * short toast.
 */
package com.elsadex.instaxb2b.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

object ClipboardUtils {

    /**
     * The toast is shown only when message is neither null nor empty; label defaults to "text".
     */
    fun copyTextToClipboard(context: Context, textToCopy: String, message: String?, label: String = "text") {
        //Set text clip to clipboard
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, textToCopy)
        clipboard.setPrimaryClip(clip)
        //show short info
        if (message.isNullOrEmpty().not()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
