/*
 * Shows the log-collection region stored in InstaxPreferences as a checked radio button in a
 * dimmed, disabled group, so the user can see the region but not change it, and closes the screen
 * when OK is pressed.
 */
package com.elsadex.instaxb2b.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.core.BaseActivity2
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.databinding.ActivityViewSelectedRegionBinding
import com.elsadex.instaxb2b.storage.InstaxPreferences

class ViewSelectedRegionActivity : BaseActivity2() {

    private lateinit var layoutBinding: ActivityViewSelectedRegionBinding
    private var regionSelected = ""

    companion object {
        /**
         * Opens the screen with a plain explicit intent and no extras, because the region is read
         * from preferences.
         */
        fun start(context: Context) {
            Intent(context, ViewSelectedRegionActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityViewSelectedRegionBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)

        window.statusBarColor = getColor(R.color.walkThroughBackgroundColor)

        regionSelected = InstaxPreferences.shared.logCollectionRegion.toString()
        // Only US, EU, OTHERS and CN check a button; any other stored value leaves every option
        // unchecked.
        when (regionSelected) {
            "US" -> layoutBinding.usRegion.isChecked = true
            "EU" -> layoutBinding.europeRegion.isChecked = true
            "OTHERS" -> layoutBinding.otherRegion.isChecked = true
            "CN" -> layoutBinding.chinaRegion.isChecked = true
        }

        // Disabling runs after the stored option is checked, so the selection stays visible while
        // the buttons ignore taps.
        disableRadioButtons()
        layoutBinding.btnOk.setOnClickListener {
            // Return to the previous screen
            finish()
        }
    }

    private fun disableRadioButtons() {
        // The group is dimmed to 0.45 alpha, and only its direct children are disabled.
        layoutBinding.optionsRadioGroup.alpha = 0.45F
        for (i in 0 until layoutBinding.optionsRadioGroup.childCount) {
            val currentRadioButton = layoutBinding.optionsRadioGroup.getChildAt(i)
            currentRadioButton.isEnabled = false
        }
    }
}
