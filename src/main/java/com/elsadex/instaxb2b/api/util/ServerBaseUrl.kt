/*
 * Holds the API base URL for each environment, with US, EU and CN columns. It resolves an integer
 * server-type code to one row.
 */
package com.elsadex.instaxb2b.api.util

enum class ServerBaseUrl(val us: String, val eu: String, val cn: String) {
    DEV("https://api-dev.example/","https://api-dev.example/","https://api-dev.example/") ,
    STG("https://api-stg.example/", "https://api-eu-stg.example/", "https://api-cn-stg.example/"),
    PROD("https://api.example/", "https://api-eu.example/", "https://api-cn.example/");
    companion object {
        /** Setting (a system property) that points every region at one base URL, e.g. a local stand-in server. */
        const val BASE_URL_PROPERTY = "instax.api.baseUrl"

        /**
         * The DEV, STG and PROD codes map to their rows, and any other code falls back to PROD.
         */
        fun parse(dataServerType: Int): ServerBaseUrl {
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
