package com.elsadex.instaxb2b.util

/** Values the code shares under util.Constants (written from its callers). */
object Constants {
    /** Retries of a REST call before the helpers give up. */
    const val MAX_RETRY_COUNT = 3

    /** Text box size range in px (text editor, Helper.getWidth/calculateScaleFactor). */
    const val MIN_DIMENSION = 100
    const val MAX_DIMENSION = 600

    /** Licence key of the 3D LUT library: none is made here, so the library refuses it. */
    const val API_KEY_3DLUT = ""

    /** PostHog project key: none is known here. */
    const val POSTHOG_API_KEY = ""
}
