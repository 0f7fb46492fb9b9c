/*
 * Forwards a view click to one of two handlers chosen by kind (0 or any other value), casting the
 * untyped primary and secondary values to the types that handler expects.
 */
package com.elsadex.instaxb2b.texteditor

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.EditText

import com.elsadex.instaxb2b.util.DialogFactory

import kotlin.jvm.internal.o_2

class DialogButtonClickListener2(
    val primary: Any,
    val secondary: Any,
    val dialog: Dialog,
    val kind: Int,
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> InputDialog.onOkClicked(primary as EditText, secondary as (Dialog?) -> Unit, dialog, v)
            else -> DialogFactory.privacyOkClick(primary as o_2, secondary as Context, dialog, v)
        }
    }
}
