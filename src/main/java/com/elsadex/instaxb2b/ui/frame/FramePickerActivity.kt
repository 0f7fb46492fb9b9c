/*
 * Screen that only inflates its view binding and shows it; the binding is lateinit, so reading it
 * before onCreate assigns it throws.
 */
package com.elsadex.instaxb2b.ui.frame

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elsadex.instaxb2b.databinding.ActivityFramePickerBinding
import com.elsadex.instaxb2b.ui.base.BaseActivity

class FramePickerActivity : BaseActivity() {
    private lateinit var layoutBinding: ActivityFramePickerBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityFramePickerBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
    }

    companion object {

        private const val TAG = "FramePickerActivity"

        /**
         * Launches the screen with an explicit intent and no extras or flags; from a non-activity
         * context, Android requires FLAG_ACTIVITY_NEW_TASK, which this call does not add.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FramePickerActivity::class.java))
        }
    }


}
