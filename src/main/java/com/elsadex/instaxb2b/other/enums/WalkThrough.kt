/*
 * Identifies walkthrough steps by integer code, ordered from terms of use through privacy
 * settings.
 */
package com.elsadex.instaxb2b.other.enums

enum class WalkThrough(var value: Int) {
    TermsOfUseActivity(0),
    RegionSelectionActivity(1),
    PrivacyPolicyActivity(2),
    PrivacySettingsActivity(3);

    companion object {
        /**
         * Unlike the other parsers here, an unknown code returns null, so callers must handle a
         * missing step.
         */
        fun parse(value: Int): WalkThrough? {
            return when (value) {
                TermsOfUseActivity.value -> TermsOfUseActivity
                RegionSelectionActivity.value -> RegionSelectionActivity
                PrivacyPolicyActivity.value -> PrivacyPolicyActivity
                PrivacySettingsActivity.value -> PrivacySettingsActivity
                else -> null
            }
        }
    }
}
