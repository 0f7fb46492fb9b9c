/*
 * Maps the build's configured data-server name to one of three environments, each carrying the
 * integer code other lookups compare against.
 */
package com.elsadex.instaxb2b.api.util

import com.elsadex.instaxb2b.util.BuildConstants

enum class DataServerType(val value: Int) {
    DEV(0),
    STG(1),
    PROD(2);


    companion object {
        fun getServerTypeFromBuildConfig():DataServerType{
            // Any name not matching exactly, including a lowercase spelling, falls back to STG.
            return when (BuildConstants.DATA_SERVER_TYPE) {
                "DEV" -> DEV
                "STG" -> STG
                "PROD" -> PROD
                else -> STG
            }
        }

    }
}
