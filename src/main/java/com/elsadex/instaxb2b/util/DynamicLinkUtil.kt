package com.elsadex.instaxb2b.util

import android.net.Uri
import com.elsadex.instaxb2b.api.util.QRShareBrowseUrl
import com.elsadex.instaxb2b.api.util.ServerConstants
import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.storage.InstaxPreferences

/** The template share deep link (written from its callers: the splash and the QR share). */
object DynamicLinkUtil {
    /** The CN region's custom URI scheme, which the splash accepts as a deep link. */
    const val deepLinkCustomURIScheme = "instaxbiz"

    /** The share link for a share token: the region's browse URL with the `token` and `appRegion` that the importers read. */
    fun createDeeplinkURIForQRShare(token: String?): Uri? {
        if (token.isNullOrEmpty()) return null
        val region = InstaxPreferences.shared.currentAppRegion
        val urls = QRShareBrowseUrl.parse(ServerConstants.getDataServerType(region))
        val base = when (region) {
            AppRegion.EU -> urls.eu
            AppRegion.CN -> urls.cn
            else -> urls.us
        }
        return Uri.parse(base).buildUpon()
            .appendQueryParameter("token", token)
            .appendQueryParameter("appRegion", region.value.toString())
            .build()
    }
}
