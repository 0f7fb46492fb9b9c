/*
 * Holds per-environment, per-region addresses for browsing shared QR content. It resolves an
 * integer server-type code to one row.
 */
package com.elsadex.instaxb2b.api.util

enum class QRShareBrowseUrl(val us: String, val eu: String, val cn: String)  {
    DEV("https://brand.example","https://brand.example","https://brand-cn.example") ,
    STG("https://brand.example", "https://brand.example", "https://webapp-cn-stg.example/templateDownload/"),
    PROD("https://brand.example","https://brand.example","https://webapp-cn.example/templateDownload/");
    companion object  {
        /**
         * Unknown codes fall back to PROD, whereas the QR redirect lookup falls back to DEV.
         */
        fun parse(dataServerType: Int): QRShareBrowseUrl {
            return when (dataServerType) {
                DataServerType.DEV.value -> {
                    DEV
                }
                DataServerType.STG.value -> {
                    STG
                }
                DataServerType.PROD.value -> {
                    PROD
                }
                else -> {
                    PROD
                }
            }
        }
    }
}
