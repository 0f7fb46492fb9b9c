/*
 * Picks the QR code size for a custom frame from that frame's QR version field.
 */
package com.elsadex.instaxb2b.util.qrCode;

import com.elsadex.instaxb2b.db.entity.CustomFrameEntity;
import com.elsadex.instaxb2b.util.CompositeImageUtil;

public final class QRUtil {

    /**
     * True only for a non-null frame whose qrVersion is null or empty; a null frame gives false.
     */
    public final boolean isVersion5(CustomFrameEntity view) {
        boolean result = false;
        if (view != null) {
            CharSequence qrVersion = view.getQrVersion();
            if (qrVersion == null || qrVersion.length() == 0) {
                result = true;
            }
        }

        return result;
    }

    public final CompositeImageUtil.Size getQRcodeSize(CustomFrameEntity frame) {
        CompositeImageUtil.Size qrCodeSize = new CompositeImageUtil.Size(148.0F, 148.0F);
        // A frame with an empty qrVersion gets 180×180, while a frame with any version text, or a
        // null frame, keeps 148×148.
        if (this.isVersion5(frame)) {
            qrCodeSize = new CompositeImageUtil.Size(180.0F, 180.0F);
        }

        return qrCodeSize;
    }
}
