/*
 * Lets the user pick a region on first start, keeps that choice in the shared preferences, then
 * opens the privacy policy and settings screen. onCreate reads any stored logCollectionRegion: if
 * one exists, it pre-checks the matching button, enables Next and locks the options; otherwise
 * Next stays dimmed and analytics is marked disabled. Each radio check writes the analytics flag
 * and currentAppRegion straight to InstaxPreferences.shared and keeps the code in regionSelected.
 * onNextClick stores that code and the log region derived from it, starts the next screen and
 * initialises the REST service from currentAppRegion.
 */
package com.elsadex.instaxb2b.ui.startup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import app.core.BaseActivity2
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.InstaxRestService
import com.elsadex.instaxb2b.api.util.ServerConstants
import com.elsadex.instaxb2b.databinding.ActivityRegionSelectionBinding
import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.other.enums.WalkThrough
import com.elsadex.instaxb2b.storage.InstaxPreferences

class RegionSelectionActivity : BaseActivity2() {

    private lateinit var layoutBinding: ActivityRegionSelectionBinding
    /**
     * Holds "US", "EU", "CN" or "OTHERS" once a region is known; the empty start value matches no
     * branch below and maps to a null log region.
     */
    private var regionSelected: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = ActivityRegionSelectionBinding.inflate(layoutInflater)
        setContentView(layoutBinding.root)
        window.statusBarColor = getColor(R.color.walkThroughBackgroundColor)

        // Next starts disabled and dimmed, and is only re-enabled once a stored or checked region
        // exists.
        nextButtonFeatureHandling(false)
        //If the user has selected any region or chosen the previous option for Logs collection
        if(InstaxPreferences.shared.logCollectionRegion != null){
            regionSelected = InstaxPreferences.shared.logCollectionRegion.toString()
            nextButtonFeatureHandling(true)
        }
        // Runs before the listener is attached, so restoring a stored choice does not call
        // onRegionChecked and leaves the analytics flag and currentAppRegion as they were stored.
        when (regionSelected) {
            "US" -> layoutBinding.usRegion.isChecked = true
            "EU" -> layoutBinding.europeRegion.isChecked = true
            "CN" -> layoutBinding.chinaRegion.isChecked = true
            "OTHERS" -> layoutBinding.otherRegion.isChecked = true
        }

        //If the user has already selected any option, then Log Collection can't be changed anymore
        if (InstaxPreferences.shared.logCollectionRegion == null) {
            enableOptionsRadioGroup(true)
        } else {
            enableOptionsRadioGroup(false)
        }
        layoutBinding.optionsRadioGroup.setOnCheckedChangeListener(::onRegionChecked)
        //By default, Firebase analytics are disabled.
        if (InstaxPreferences.shared.logCollectionRegion == null) InstaxPreferences.shared.isFirebaseAnalyticsDisabled = true
        layoutBinding.btnNext.setOnClickListener(::onNextClick)
    }

    /**
     * Applies the side effects at check time, not on Next; for example, checking Europe sets the
     * analytics flag to disabled and the region to EU, while logCollectionRegion stays unchanged
     * until Next is pressed.
     */
    private fun onRegionChecked(radioGroup: RadioGroup, id: Int) {
        InstaxPreferences.shared.apply {
            when (id) {
                R.id.usRegion -> {
                    regionSelected = "US"
                    InstaxPreferences.shared.isFirebaseAnalyticsDisabled = false
                    currentAppRegion = AppRegion.US
                }
                R.id.chinaRegion -> {
                    regionSelected = "CN"
                    InstaxPreferences.shared.isFirebaseAnalyticsDisabled = false
                    currentAppRegion = AppRegion.CN
                }
                R.id.europeRegion -> {
                    regionSelected = "EU"
                    InstaxPreferences.shared.isFirebaseAnalyticsDisabled = true
                    currentAppRegion = AppRegion.EU
                }
                R.id.otherRegion -> {
                    regionSelected = "OTHERS"
                    // By default we enable the Firebase analytics for other region.
                    InstaxPreferences.shared.isFirebaseAnalyticsDisabled = false
                    currentAppRegion = AppRegion.OTHERS
                }
                else -> {
                    regionSelected = "EU"
                    // Falls back to the Europe region, with Firebase analytics disabled.
                    InstaxPreferences.shared.isFirebaseAnalyticsDisabled = true
                    currentAppRegion = AppRegion.EU
                }
            }
        }
        // Any check, including an unknown id, enables Next.
        nextButtonFeatureHandling(true)
    }

    /**
     * The preferences are written before the next screen is started. The REST service is
     * initialised from currentAppRegion, which comes from the last check or, if nothing was
     * checked, from the value already stored.
     */
    private fun onNextClick(view: View) {
        InstaxPreferences.shared.logCollectionRegion = regionSelected
        // For example, "CN" is stored as "china", while an unmatched code stores null.
        InstaxPreferences.shared.logRegion = getLogCollectionRegionValue(regionSelected)
        InstaxPreferences.shared.lastVisitedPage = WalkThrough.RegionSelectionActivity
        PrivacyPolicyAndSettingsActivity.start(this)

        //Initializing the REST service with the selected appRegion
        InstaxRestService.instance.init(ServerConstants.getDataServerType(InstaxPreferences.shared.currentAppRegion))
    }

    //Maps the region code to the value used for log collection
    private fun getLogCollectionRegionValue(regionCode: String): String? {
        return when (regionCode) {
            "US" -> "us"
            "CN" -> "china"
            "EU" -> "europe"
            "OTHERS" -> "other"
            else -> null
        }
    }

    //If the user has selected any of the options, then the button will be enabled.
    private fun nextButtonFeatureHandling(showNextButton: Boolean) {
        // 0.7 alpha signals the disabled state; the isEnabled line below is what actually blocks
        // clicks.
        if (showNextButton) {
            layoutBinding.btnNext.alpha = 1F
        } else {
            layoutBinding.btnNext.alpha = 0.7F
        }
        layoutBinding.btnNext.isEnabled = showNextButton
    }

    //Enables or disables the region options and dims them when disabled
    private fun enableOptionsRadioGroup(isEnable: Boolean) {
        // Each child button is disabled on its own, because disabling the RadioGroup does not
        // disable the buttons inside it.
        if (isEnable) layoutBinding.optionsRadioGroup.alpha = 1F else layoutBinding.optionsRadioGroup.alpha = 0.45F
        for (i in 0 until layoutBinding.optionsRadioGroup.childCount) {
            layoutBinding.optionsRadioGroup.getChildAt(i).isEnabled = isEnable
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RegionSelectionActivity::class.java))
        }
    }
}
