/*
 * Image size arithmetic keyed by card type: a scale ratio and a per-type pixel cap.
 */
package com.elsadex.instaxb2b.util;

import android.util.Size;

import com.elsadex.instaxb2b.other.enums.CardType;
import kotlin.jvm.internal.Intrinsics;

public final class FrameUtil {

    public static final FrameUtil INSTANCE = new FrameUtil();

    private FrameUtil() {
    }

    /**
     * Base over the longer side, times scale: 800x600 with base 1600 and scale 0.5 gives 1.0.
     */
    public final float getMappedScaleFactor(Size size, float base, float scale) {
        Intrinsics.checkNotNullParameter(size, "originalSize");
        return base / Math.max(size.getWidth(), size.getHeight()) * scale;
    }

    public final int getResizeLimit(CardType cardType, Size size) {
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        Intrinsics.checkNotNullParameter(size, "imageSize");
        // Both sides must be strictly under the cap: WIDE 1200x900 gives 1200, while 1600x900
        // gives the cap, 1600.
        if (size.getWidth() < maxSize(cardType) && size.getHeight() < maxSize(cardType)) {
            return Math.max(size.getWidth(), size.getHeight());
        }
        return maxSize(cardType);
    }

    public final int maxSize(CardType cardType) {
        Intrinsics.checkNotNullParameter(cardType, "cardType");
        return cardType == CardType.WIDE ? 1600 : 1024;
    }
}
