/*
 * Groups setup filter settings; all but gamma and hypertone can be reassigned.
 */
package com.elsadex.instaxb2b.ui.filter

data class SetupUserParam (
    var setupSwitch: Boolean,
    var autoWhiteBalanceLevel: Int,
    var autoExposureLevel: Int,
    var dcmy: Dcmy,
    val gamma: Int,
    val hypertone: Hypertone
)
