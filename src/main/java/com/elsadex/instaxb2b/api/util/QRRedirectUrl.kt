/*
 * Picks the web-app address that QR codes redirect to. The environment comes from the region
 * stored in preferences, and the region passed in selects the US, EU or CN column for that
 * environment.
 */
package com.elsadex.instaxb2b.api.util

import com.elsadex.instaxb2b.other.enums.AppRegion
import com.elsadex.instaxb2b.storage.InstaxPreferences

enum class QRRedirectUrl (val us: String, val eu: String, val cn: String) {
    DEV("https://webapp-dev.example/","https://webapp-dev.example/","https://webapp-dev.example/") ,
    STG("https://webapp-stg.example/", "https://webapp-eu-stg.example/", "https://webapp-cn-stg.example/"),
    PROD("https://webapp.example/", "https://webapp-eu.example/", "https://webapp-cn.example/");

    companion object {

        fun getQRRedirectURL(currentAppRegion: AppRegion): String {
            // The environment lookup uses the stored preference region, not the argument, so the
            // two regions can differ.
            val type= ServerConstants.getDataServerType(InstaxPreferences.shared.currentAppRegion)
            // Any code other than the PROD or STG value selects DEV.
            val url= if (type == DataServerType.PROD.value) {
                PROD
            } else if(type == DataServerType.STG.value) {
                STG
            } else {
                DEV
            }
            // Regions other than EU and CN use the US address.
            return when (currentAppRegion) {
                AppRegion.EU -> {
                    url.eu
                }
                AppRegion.CN -> {
                    url.cn
                }
                else -> {
                    url.us
                }
            }
        }
    }
}
