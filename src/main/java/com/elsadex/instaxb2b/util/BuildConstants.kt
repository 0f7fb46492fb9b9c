package com.elsadex.instaxb2b.util

import com.elsadex.instaxb2b.BuildConfig

/** The build values the code reads under these names; they come from BuildConfig. */
object BuildConstants {
    const val DATA_SERVER_TYPE: String = BuildConfig.current_data_server_type
    const val FIREBASE_DYNAMIC_LINK_DOMAIN_URI_PREFIX: String = BuildConfig.firebase_dynamiclink
    const val IOS_BUNDLE_ID: String = BuildConfig.ios_parameter
    const val IOS_APP_STORE_ID: String = BuildConfig.appstore_id
}
