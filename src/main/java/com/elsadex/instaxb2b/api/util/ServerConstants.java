/*
 * Resolves a data server type code for an app region. The three per-region codes are computed
 * once, at class initialisation, from DataServerType's build-config server type, and
 * getDataServerType only picks among them.
 */
package com.elsadex.instaxb2b.api.util;

import com.elsadex.instaxb2b.other.enums.AppRegion;

public final class ServerConstants {
    public static final ServerConstants INSTANCE = new ServerConstants();
    private static final int CURRENT_US_DATA_SERVER_TYPE;
    private static final int CURRENT_CN_DATA_SERVER_TYPE;
    private static final int CURRENT_EU_DATA_SERVER_TYPE;

    static {
        DataServerType.Companion companion = DataServerType.Companion;
        CURRENT_US_DATA_SERVER_TYPE = companion.getServerTypeFromBuildConfig().getValue();
        CURRENT_CN_DATA_SERVER_TYPE = companion.getServerTypeFromBuildConfig().getValue();
        CURRENT_EU_DATA_SERVER_TYPE = companion.getServerTypeFromBuildConfig().getValue();
    }

    private ServerConstants() {
    }

    /**
     * EU and CN get their own entries and every other region falls back to the US value; a null
     * region throws NullPointerException from the enum switch.
     */
    public static int getDataServerType(AppRegion appRegion) {
        int i;
        switch (appRegion) {
            case EU:
                i = CURRENT_EU_DATA_SERVER_TYPE;
                break;
            case CN:
                i = CURRENT_CN_DATA_SERVER_TYPE;
                break;
            default:
                i = CURRENT_US_DATA_SERVER_TYPE;
                break;
        }

        return i;
    }
}
