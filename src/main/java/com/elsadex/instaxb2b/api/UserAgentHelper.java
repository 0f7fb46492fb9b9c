/*
 * Builds one User-Agent value when the class loads, from the build flavor flag, a fixed version
 * text and the device fields in android.os.Build. The static getUserAgent and the instance
 * getUserAgentString both return that same string.
 */
package com.elsadex.instaxb2b.api;

import android.os.Build;

import com.elsadex.instaxb2b.BuildConfig;
import kotlin.jvm.internal.Intrinsics;

import app.core.StringBuilderUtils;

/**
 * A utility class responsible for constructing the User-Agent string
 * to be used in API requests.
 */
public final class UserAgentHelper {
    public static final String USER_AGENT = "User-Agent";
    public static final UserAgentHelper INSTANCE = new UserAgentHelper();
    private static final String appType;
    private static final String userAgentString;

    static {
        Boolean isProduction = BuildConfig.isProduction;
        Intrinsics.checkNotNullExpressionValue(isProduction, "isProduction");
        appType = isProduction.booleanValue() ? "InstaxBiz" : "InstaxBiz_Dev";
        // With isProduction true, the result has the shape InstaxBiz/2.3.0(91) (Manufacturer
        // Model; Android Release), with the three device fields filled from Build.
        userAgentString = StringBuilderUtils.newBuilder(appType, "/2.3.0(91) (").append(Build.MANUFACTURER).append(' ')
                .append(Build.MODEL).append("; Android ").append(Build.VERSION.RELEASE).append(')').toString();
    }

    private UserAgentHelper() {}

    public final String getAppType() {
        return appType;
    }

    public static String getUserAgent() {
        return userAgentString;
    }

    public final String getUserAgentString() {
        return userAgentString;
    }
}
