/*
 * Holds one custom frame record: its image, card type, QR and date stamp settings with positions
 * and coordinates, sharing, expiry and deletion flags, counts and auto-correction data. It is
 * Serializable, so Java serialization succeeds only if every non-null property value is
 * serializable too.
 */
package com.elsadex.instaxb2b.db.entity

import com.elsadex.instaxb2b.autocorrection.LabModel
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import java.io.Serializable
import java.util.Date

/**
 * Only frameImage, cardType, createdAt, qrPosition, datePosition and dateFormat lack defaults, so
 * every construction must pass them.
 */
data class CustomFrameEntity(
    var id: Int = 0,

    var frameImage: String,

    var cardType: Int,

    var createdAt: Date,

    var templateName: String? = null,

    var isQREnabled: Boolean = false,

    var isDateEnabled: Boolean = false,

    var qrPosition: Int,

    var datePosition: Int,

    var isShared: Boolean = false,

    var isOwner: Boolean = true,

    var isExpired: Boolean = false,

    var qrImage: String? = null,
    var redirectUrl: String? = null,

    var dateFormat: Int,

    var isFrameDeleted: Boolean = false,

    var expiryDate: String? = null,

    var qrCreatedAt: String? = null,

    var templateId: String? = null,

    var totalPrintCount: Int = 0,

    var totalSharedCount: Int = 0,

    var deletedDate: String? = null,

    var frameImageWithQrDate: String? = null,

    var isFramePermanentlyDeleted: Boolean = false,

    var shortendTemplateId: String? = null,

    var qrVersion: String? = null,

    var qrCoordinate: PositionCoordinatesModel? = null,

    var dateCoordinate: PositionCoordinatesModel? = null,

    var redirectAccessCount: Int? = null,
    var redirectAccessCountValue: Int = -1,

    var autoCorrectionComponents: LabModel? = null
) : Serializable {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * unselected.
     */
    var isSelected = false
}
