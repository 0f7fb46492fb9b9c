/*
 * Composes print-ready card bitmaps: a photo and an optional template are drawn into a canvas the
 * size of the card type's frame, then a rendered date view and a generated QR code are placed
 * either at stored coordinates or at a corner inset by per-card-type margins. The placement
 * helpers feed createMergedImage1, which createMergedImageFromCustomFrame drives from a saved
 * frame entity. The QR size depends on the frame set through setCustomFrame, and the date
 * rendering and final rotation depend on the capture flag, so both must be set before merging.
 * mergeImagesForPrint separately stretches a captured file to the frame, overlays a frame image,
 * saves the result to a temp file and hands its URI to a callback.
 */
package com.elsadex.instaxb2b.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.net.toFile
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.api.util.QRRedirectUrl
import com.elsadex.instaxb2b.db.entity.CustomFrameEntity
import com.elsadex.instaxb2b.model.PositionCoordinatesModel
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.ui.home.util.DateDisplayUpdater
import com.elsadex.instaxb2b.util.extensions.BitmapExtensions
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerator
import com.elsadex.instaxb2b.util.qrCode.QRUtil
import java.util.UUID

/**
 * Holds per-instance state (the custom frame and the capture flag) that later composition calls
 * read; new instances are created freely, so state set on one instance is not seen by another.
 */
class CompositeImageUtil(private val context: Context) {

    /**
     * Accepts a frame-creation flag, which the Builder supplies, and delegates to the primary
     * constructor.
     */
    constructor(context: Context, isFrameCreation: Boolean = false) : this(context)

    /**
     * Read by qrSize and by the version check that picks the template id in createMergedImage1; it
     * stays null until setCustomFrame is called.
     */
    private var customFrameModel: CustomFrameEntity? = null
    /**
     * Vertical gap in pixels left between a date and a QR code that share a corner.
     */
    private val qrDateMargin = 5f
    /**
     * Width and height that every date drawn by createMergedImage1 is forced to, whatever size its
     * stored coordinates carried.
     */
    private val dateDefaultWidth = 240f
    private val dateDefaultHeight = 34f

    /**
     * Mutable width and height pair returned by dateSize.
     */
    data class Size(
        var width: Float,
        var height: Float,
    )

    /**
     * Must run before any qrSize read that should reflect this frame;
     * createMergedImageFromCustomFrame calls it first for that reason.
     */
    fun setCustomFrame(customFrame: CustomFrameEntity?) {
        customFrameModel = customFrame
    }

    /**
     * Inflates the date layout, lets DateDisplayUpdater fill it for the given format and corner,
     * then measures the view at its natural size and draws it into an ARGB bitmap of exactly that
     * size. The caller later stretches this bitmap into a 240x34 rect. When not from photo
     * capture, DateDisplayUpdater gets an extra false argument.
     */
    private fun getDateViewBitmap(dateFormat: Int, position: Int): Bitmap? {
        val dateView = LayoutInflater.from(context).inflate(
            R.layout.layout_date_display,
            null
        )
        // The card type comes from shared preferences, not from the caller's cardType.
        val isWide = InstaxPreferences.shared.selectedCardType == CardType.WIDE
        if (!isFromPhotoCapture) {
            DateDisplayUpdater(dateView, dateFormat, position, isWide, false).setupDate()
        } else {
            DateDisplayUpdater(dateView, dateFormat, position, isWide).setupDate()
        }
        // The view must be measured and laid out before drawing; otherwise its width and height
        // stay zero and Bitmap.createBitmap throws on a zero size.
        dateView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        dateView.layout(0, 0, dateView.measuredWidth, dateView.measuredHeight)
        val bitmap = Bitmap.createBitmap(dateView.width, dateView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        dateView.draw(canvas)
        return bitmap
    }

    /**
     * Treats any non-null model as stored coordinates, with no check of its values.
     */
    fun isPositionAvailable(model: PositionCoordinatesModel?): Boolean {
        return model != null
    }

    /**
     * Insets from the frame edges used for every computed corner: MINI and SQUARE use 25 on both
     * axes, WIDE uses 40 horizontally and 52 vertically.
     */
    fun getContentMargin(cardType: CardType): Margin {
        return when (cardType) {
            CardType.MINI -> {
                Margin(25f, 25f)
            }

            CardType.SQUARE -> {
                Margin(25f, 25f)
            }

            CardType.WIDE -> {
                Margin(40f, 52f)
            }
        }
    }

    data class Margin(
        var horizontalMargin: Float,
        var verticalMargin: Float
    )

    /**
     * Compares x against half the frame width, so an x exactly at the half counts as the right
     * side; a null model is never on the left.
     */
    private fun isInLeftSide(cardType: CardType, model: PositionCoordinatesModel?): Boolean {
        if (model == null) return false
        return model.xPosition < cardType.frameSize.width / 2
    }


    /**
     * Computes a corner rectangle for the date from the position code. Any non-null model passed
     * in is resized in place to the 240x34 default, so the elvis fallbacks give the same size
     * either way. Example on WIDE at TOP_RIGHT with frame width W: x = W - (240 + 40) = W - 280
     * and y = 52.
     */
    fun getDatePosition(
        position: Int,
        cardType: CardType,
        model: PositionCoordinatesModel?
    ): PositionCoordinatesModel {
        model?.width = dateDefaultWidth
        model?.height = dateDefaultHeight

        val contentMargin = getContentMargin(cardType)
        return when (QrCodePosition.parse(position)) {
            QrCodePosition.TOP_LEFT -> {
                PositionCoordinatesModel(
                    contentMargin.horizontalMargin,
                    contentMargin.verticalMargin,
                    model?.width ?: dateDefaultWidth,
                    model?.height ?: dateDefaultHeight
                )
            }

            QrCodePosition.TOP_RIGHT -> {
                PositionCoordinatesModel(
                    (cardType.frameSize.width.toFloat() - ((model?.width
                        ?: dateDefaultWidth) + contentMargin.horizontalMargin)),
                    contentMargin.verticalMargin,
                    model?.width ?: dateDefaultWidth,
                    model?.height ?: dateDefaultHeight
                )
            }

            QrCodePosition.BOTTOM_LEFT -> {
                PositionCoordinatesModel(
                    contentMargin.horizontalMargin,
                    (cardType.frameSize.height.toFloat() - ((model?.height
                        ?: dateDefaultHeight) + contentMargin.verticalMargin)),
                    model?.width ?: dateDefaultWidth,
                    model?.height ?: dateDefaultHeight
                )
            }

            QrCodePosition.BOTTOM_RIGHT -> {
                PositionCoordinatesModel(
                    (cardType.frameSize.width.toFloat() - ((model?.width
                        ?: dateDefaultWidth) + contentMargin.horizontalMargin)),
                    (cardType.frameSize.height.toFloat() - ((model?.height
                        ?: dateDefaultHeight) + contentMargin.verticalMargin)),
                    model?.width ?: dateDefaultWidth,
                    model?.height ?: dateDefaultHeight
                )
            }
        }
    }


    /**
     * Recomputed on every read from a new QRUtil and the current customFrameModel, so its value
     * follows setCustomFrame.
     */
    private val qrSize get() = QRUtil().getQRcodeSize(customFrameModel)

    /**
     * Returns only an origin for the QR; its width and height come from qrSize at draw time. When
     * the date is on, sits in the same corner, and shiftBelowDate holds, top corners move the QR
     * down and bottom corners move it up by the date height plus the gap, 34 + 5 = 39. Example on
     * MINI at TOP_LEFT sharing the corner: (25, 25 + 39) = (25, 64); without the date it is (25,
     * 25).
     */
    fun getQRcodePosition(
        position: Int, cardType: CardType, model: PositionCoordinatesModel?, dateModel: PositionCoordinatesModel?,
        isDateEnabled: Boolean, datePosition: Int, qrPosition: Int,
        shiftBelowDate : Boolean = true
    ): PositionCoordinatesModel {
        val contentMargin = getContentMargin(cardType)
        val qrWidth = qrSize.width
        val qrHeight = qrSize.height
        // Uses the fixed default date height rather than the height of dateModel.
        val dateHeight = dateDefaultHeight

        val defaultMarginX = contentMargin.horizontalMargin
        val defaultMarginY = contentMargin.verticalMargin
        val frameW = cardType.frameSize.width.toFloat()
        val frameH = cardType.frameSize.height.toFloat()

        return when (QrCodePosition.parse(position)) {
            QrCodePosition.TOP_LEFT -> {
                if (isDateEnabled && datePosition == qrPosition && shiftBelowDate) {
                    PositionCoordinatesModel(defaultMarginX, defaultMarginY + dateHeight + qrDateMargin)
                } else {
                    PositionCoordinatesModel(defaultMarginX, defaultMarginY)
                }
            }

            QrCodePosition.TOP_RIGHT -> {
                if (isDateEnabled && datePosition == qrPosition && shiftBelowDate) {
                    PositionCoordinatesModel(
                        frameW - (defaultMarginX + qrWidth),
                        defaultMarginY + dateHeight + qrDateMargin
                    )
                } else {
                    PositionCoordinatesModel(
                        frameW - (defaultMarginX + qrWidth),
                        defaultMarginY
                    )
                }
            }

            // Bottom corners subtract the QR height so that y is the QR's top edge; when shifted,
            // the QR ends 5 pixels above the top of a bottom-corner date.
            QrCodePosition.BOTTOM_LEFT -> {
                if (isDateEnabled && datePosition == qrPosition && shiftBelowDate) {
                    PositionCoordinatesModel(
                        defaultMarginX,
                        frameH - (contentMargin.verticalMargin + qrHeight + dateHeight + qrDateMargin)
                    )
                } else {
                    PositionCoordinatesModel(
                        defaultMarginX,
                        frameH - (contentMargin.verticalMargin + qrHeight)
                    )
                }
            }

            QrCodePosition.BOTTOM_RIGHT -> {
                if (isDateEnabled && datePosition == qrPosition && shiftBelowDate) {
                    PositionCoordinatesModel(
                        frameW - (contentMargin.horizontalMargin + qrWidth),
                        frameH - (contentMargin.verticalMargin + qrHeight + dateHeight + qrDateMargin)
                    )
                } else {
                    PositionCoordinatesModel(
                        frameW - (contentMargin.horizontalMargin + qrWidth),
                        frameH - (contentMargin.verticalMargin + qrHeight)
                    )
                }
            }
        }
    }

    /**
     * Copies a stored model into a new object, so later edits to the result leave the caller's
     * object alone. With null, it returns the origin with either the QR size or the default date
     * size, depending on useQrSize.
     */
    fun getSize(
        model: PositionCoordinatesModel?,
        useQrSize: Boolean
    ): PositionCoordinatesModel {
        model?.let {
            return PositionCoordinatesModel(it.xPosition, it.yPosition, it.width, it.height)
        } ?: return PositionCoordinatesModel(
            0f,
            0f,
            if (useQrSize) qrSize.width else dateDefaultWidth,
            if (useQrSize) qrSize.height else dateDefaultHeight
        )
    }

    // Size takes the width first, then the height.
    val dateSize get() = Size(dateDefaultWidth, dateDefaultHeight)

    /**
     * Builds a fresh instance on every call; none of this instance's state carries over.
     */
    fun getInstance(context: Context): CompositeImageUtil {
        return CompositeImageUtil(context)
    }

    /**
     * Saves into the temp directory under a random UUID name, so repeated saves don't overwrite
     * each other.
     */
    fun getUriFromBitmap(image: Bitmap, context: Context): Uri? {
        val imgFile = FileSaveUtil.tempDirectory(context)
        return FileSaveUtil.saveBitmapToStorage(image, imgFile, "edited_frame_with_qr_and_date${UUID.randomUUID()}.png")
    }

    /**
     * Fits the bitmap inside the box while keeping its aspect ratio, centring it along the spare
     * axis. Example: a 600x800 box and a 1200x800 bitmap (ratio 1.5 > 0.75) give a height of 600 /
     * 1.5 = 400, and y moves down by (800 - 400) / 2 = 200. Bitmaps too small to fill the frame
     * even at tenfold size are drawn at ten times their own size instead.
     */
    fun drawBitmapWithAspectRatio(
        canvas: Canvas,
        bitmap: Bitmap?,
        x0: Float,
        y0: Float,
        w0: Float,
        h0: Float,
        cardType: CardType
    ) {
        bitmap?.let {
            val bitMapAspectRatio = bitmap.width.toFloat() / bitmap.height
            var x = x0
            var y = y0
            var w = w0
            var h = h0
            // A bitmap wider than the box keeps the box width and shrinks in height.
            if (bitMapAspectRatio > w / h) {
                if (isEnlargementLimitExceeds(bitmap, cardType)) {
                    // Tenfold width, with the height taken from the ratio, centred on the whole
                    // canvas rather than on the box.
                    w = (bitmap.width * 10).toFloat()
                    h = ((bitmap.width * 10) / bitMapAspectRatio)
                    x = (canvas.width - w) / 2f
                    y = (canvas.height - h) / 2f
                } else {
                    val newHeight = w / bitMapAspectRatio
                    y += (h - newHeight) / 2
                    h = newHeight
                }
            } else {
                // A bitmap as tall as or taller than the box keeps the box height and shrinks in
                // width. A tiny bitmap is instead centred horizontally within w0 and vertically on
                // the canvas.
                if (isEnlargementLimitExceeds(bitmap, cardType)) {
                    w = (bitmap.height * 10 * bitMapAspectRatio)
                    h = ((bitmap.height * 10).toFloat())
                    x += (w0 - w) / 2f
                    y = (canvas.height - h) / 2f
                } else {
                    val newWidth = h * bitMapAspectRatio
                    x += (w - newWidth) / 2
                    w = newWidth
                }
            }
            val bitmapPaint = Paint().apply {
                isAntiAlias = true
            }
            // A null source rect draws the whole bitmap, scaled into the destination rect.
            canvas.drawBitmap(bitmap, null, RectF(x, y, x + w, y + h), bitmapPaint)
        }
    }

    /**
     * In mergeImagesForPrint, WIDE content is held rotated by 90 degrees; flipping such a bitmap
     * vertically equals a left-right mirror of the upright image.
     */
    fun mirrorImage(cardType: CardType, source: Bitmap): Bitmap {
        return if (cardType == CardType.WIDE) {
            createVerticalFlippedBitmap(source)
        } else {
            createHorizontalFlippedBitmap(source)
        }
    }

    /**
     * True when the bitmap's longer side, even multiplied by ten, stays under the frame's side on
     * the same axis. Example: a 50x30 bitmap against a frame width of 800 gives 500 < 800, so
     * true; at 100x60, 1000 is not under 800, so false. Square bitmaps are tested on height.
     */
    fun isEnlargementLimitExceeds(bitmap: Bitmap, cardType: CardType): Boolean {
        return if (bitmap.width > bitmap.height) {
            bitmap.width < cardType.frameSize.width && (bitmap.width * 10) < cardType.frameSize.width
        } else {
            bitmap.height < cardType.frameSize.height && (bitmap.height * 10) < cardType.frameSize.height
        }
    }

    /**
     * Mirrors around the vertical centre line; createBitmap with the matrix returns a new bitmap
     * of the same size, with filtering on.
     */
    fun createHorizontalFlippedBitmap(source: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            postScale(-1f, 1f, source.width / 2f, source.height / 2f)  // Horizontal flip
        }

        val flippedBitmap = Bitmap.createBitmap(
            source,
            0, 0,
            source.width,
            source.height,
            matrix,
            true
        )
        return flippedBitmap
    }

    /**
     * Mirrors around the horizontal centre line and keeps the same size, with filtering on.
     */
    fun createVerticalFlippedBitmap(source: Bitmap): Bitmap {
        val matrix = Matrix().apply {
            postScale(1f, -1f, source.width / 2f, source.height / 2f)  // Vertical flip
        }

        val flippedBitmap = Bitmap.createBitmap(
            source,
            0, 0,
            source.width,
            source.height,
            matrix,
            true
        )
        return flippedBitmap
    }

    /**
     * Sets the frame first so that qrSize and the version check inside createMergedImage1 read it,
     * then composes with no template and as a non-copy. A null entity returns null and draws
     * nothing, and setCustomFrame still clears the stored frame in that case.
     */
    fun createMergedImageFromCustomFrame(
        photo: Bitmap?,
        customFrameModel: CustomFrameEntity?,
        cardType: CardType
    ): Bitmap? {
        setCustomFrame(customFrameModel)
        return customFrameModel?.let {
            createMergedImage1(
                photo,
                selectedTemplate = null,
                cardType,
                it.isDateEnabled,
                it.dateCoordinate,
                it.datePosition,
                it.dateFormat,
                it.isQREnabled,
                it.qrCoordinate,
                it.qrPosition,
                it.shortendTemplateId,
                it.templateId,
                false
            )
        }
    }

    /**
     * Set through setIsFromCapture; it changes how the date view is filled and whether WIDE
     * results are rotated 90 degrees at the end.
     */
    private var isFromPhotoCapture = false

    fun setIsFromCapture(isFromCapture : Boolean) {
        isFromPhotoCapture = isFromCapture
    }


    /**
     * Composes in a fixed order so that later layers cover earlier ones: photo, template, date,
     * then QR, on a canvas the size of the card type's frame. A WIDE result is rotated 90 degrees
     * only when isFromPhotoCapture is set.
     */
    fun createMergedImage1(
        photo: Bitmap?,
        selectedTemplate: Bitmap? = null,
        cardType: CardType,
        isDateEnabled: Boolean,
        dateCoordinate: PositionCoordinatesModel?,
        datePosition: Int,
        dateFormat: Int,
        isQREnabled: Boolean,
        qrCodeCoordinates: PositionCoordinatesModel?,
        qrPosition: Int,
        shortendTemplationId: String? = null,
        templateId: String? = null,
        isCopy: Boolean = false,
    ) : Bitmap {

        val compositeBmp = Bitmap.createBitmap(cardType.frameSize.width, cardType.frameSize.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(compositeBmp)

        // Get canvas width and height in float for calculations
        val canvasWidth = canvas.width.toFloat()
        val canvasHeight = canvas.height.toFloat()

        photo?.let { drawBitmapWithAspectRatio(canvas, it, 0f, 0f, canvasWidth, canvasHeight, cardType) }
        // The template is drawn over the photo with the same fitting rules.
        selectedTemplate?.let { drawBitmapWithAspectRatio(canvas, it, 0f, 0f, canvasWidth, canvasHeight, cardType) }

        if (isDateEnabled) {
            // Resizes the caller's dateCoordinate in place to 240x34, so the object passed in
            // stays changed after this call.
            var model =
                dateCoordinate?.apply {
                    width = dateDefaultWidth
                    height = dateDefaultHeight
                }
            // Stored coordinates are copied as they are; otherwise a corner is computed from
            // datePosition.
            model = if (isPositionAvailable(model)) {
                getSize(model, false)
            } else {
                getDatePosition(datePosition, cardType, model)
            }
            // A date on the left half of the frame is rendered with a left-corner layout (TOP_LEFT
            // on WIDE, BOTTOM_LEFT on the others) whatever datePosition says. Only the view's
            // content changes, not where it is drawn.
            val position = if (isInLeftSide(cardType, model)) {
                (if (cardType == CardType.WIDE) DatePosition.TOP_LEFT else DatePosition.BOTTOM_LEFT).value
            } else {
                datePosition
            }
            model?.let { dateCoordinates ->
                getDateViewBitmap(dateFormat, position)?.let {
                    // The measured view bitmap is stretched into the 240x34 rect without keeping
                    // its aspect ratio.
                    canvas.drawBitmap(
                        it, null,
                        RectF(
                            dateCoordinates.xPosition, dateCoordinates.yPosition,
                            dateCoordinates.xPosition + dateCoordinates.width,
                            dateCoordinates.yPosition + dateCoordinates.height
                        ),
                        null
                    )
                }
            }
        }

        if (isQREnabled) {
            var model = qrCodeCoordinates
            // Without stored coordinates, qrPosition names the corner and is compared with
            // datePosition to decide whether the QR shifts away from the date.
            model = if (isPositionAvailable(model)) {
                getSize(model, true)
            } else {
                getQRcodePosition(
                    qrPosition, cardType, qrCodeCoordinates, dateCoordinate, isDateEnabled, datePosition,
                    qrPosition
                )
            }

            // The drawn size is always qrSize, even when stored coordinates carry their own width
            // and height.
            val qrCodeWidth = qrSize.width
            val qrCodeHeight = qrSize.height

            // A copy encodes a fixed URL instead of the template's redirect URL
            val qrcodeUrl =
                if (isCopy) "HTTPS://QR-STAGING.EXAMPLE/7462D21AAA0043C2AA88B9B187A77951"
                else {
                    // The redirect base for the current app region, followed by a template id.
                    val qrCodeRedirectUrl =
                        QRRedirectUrl.getQRRedirectURL(InstaxPreferences.shared.currentAppRegion)
                    // The full templateId is used when QRUtil reports the frame as version 5 or
                    // when no shortened id was given; otherwise the shortened id is used.
                    val tmplId = if (QRUtil().isVersion5(customFrameModel) || shortendTemplationId == null) {
                        templateId
                    } else {
                        shortendTemplationId
                    }
                    "${qrCodeRedirectUrl}${tmplId}"
                }

            val qrCodeColor = android.graphics.Color.BLACK
            // If generation yields null, no QR is drawn and the method still returns the
            // composite.
            val qrCodebmp = QRCodeGenerator(QRSettings.MODE_TEMPLATE_CREATE).generate(qrcodeUrl, qrCodeColor)
            qrCodebmp?.let {
                model.let { qrCodeCoordinates ->
                    canvas.drawBitmap(
                        it, null,
                        RectF(qrCodeCoordinates.xPosition, qrCodeCoordinates.yPosition,
                            qrCodeCoordinates.xPosition + qrCodeWidth,
                            qrCodeCoordinates.yPosition + qrCodeHeight
                        ),
                        null
                    )
                }
            }
        }

       // The rotation comes last so that all layers turn together.
       return if(cardType == CardType.WIDE && isFromPhotoCapture){
            BitmapExtensions.rotate(compositeBmp, 90f)
        } else {
           compositeBmp
       }
    }


    /**
     * Builds a frame-sized bitmap with the image placed at ten times its size, centred, and shows
     * it in the view. Example: a 60x40 image becomes 600 wide and 600 / 1.5 = 400 high, offset on
     * each axis by half of its difference from the frame. Offsets go negative when the enlarged
     * image outgrows the frame, which crops it.
     */
    fun drawEnlargedImage(bitmap: Bitmap, imageView: ImageView, cardType: CardType) {
        val imageAspectRatio = bitmap.width.toFloat() / bitmap.height
        val frameAspectRatio = cardType.frameSize.width / cardType.frameSize.height
        val matrix = Matrix().apply {
            postScale(10f, 10f)
        }
        // The enlarged copy serves only to supply the scaled width.
        val enlargedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val scaledWidth = enlargedBitmap.width.toFloat()
        val scaledHeight = enlargedBitmap.width / imageAspectRatio
        val left = (cardType.frameSize.width - scaledWidth) / 2
        val top = (cardType.frameSize.height - scaledHeight) / 2

        val updatedBitmap = Bitmap.createBitmap(cardType.frameSize.width, cardType.frameSize.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(updatedBitmap)

        // Draw the enlarged image on the canvas
        canvas.drawBitmap(bitmap, null, RectF(left, top, left + scaledWidth, top + scaledHeight), null)

        imageView.setImageBitmap(updatedBitmap)
    }

    /**
     * Uses the same layout as the ImageView variant but returns the bitmap instead of showing it.
     */
    fun drawEnlargedImage(bitmap: Bitmap, cardType: CardType): Bitmap {
        val imageAspectRatio = bitmap.width.toFloat() / bitmap.height
        val matrix = Matrix().apply {
            postScale(10f, 10f)
        }
        val enlargedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        val scaledWidth = enlargedBitmap.width.toFloat()
        val scaledHeight = enlargedBitmap.width / imageAspectRatio
        val left = (cardType.frameSize.width - scaledWidth) / 2
        val top = (cardType.frameSize.height - scaledHeight) / 2

        val updatedBitmap = Bitmap.createBitmap(cardType.frameSize.width, cardType.frameSize.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(updatedBitmap)

        canvas.drawBitmap(bitmap, null, RectF(left, top, left + scaledWidth, top + scaledHeight), null)

        return updatedBitmap
    }
    /**
     * Collects the frame-creation flag and passes it to the secondary constructor.
     */
    class Builder(
        var context: Context
    ) {
        private var isFrameCreation = false

        fun setIsFrameCreation(isFrameCreation: Boolean): Builder {
            this.isFrameCreation = isFrameCreation
            return this
        }

        fun build(): CompositeImageUtil {
            return CompositeImageUtil(context, isFrameCreation)
        }

    }

    /**
     * Read from preferences on each access; mergeImagesForPrint uses it only to decide whether an
     * overlay is drawn.
     */
    val selectedTemplate get() = InstaxPreferences.shared.selectedTemplateImage

    /**
     * Reads the capture file with its EXIF orientation applied, stretches it to the frame size
     * without keeping its aspect ratio, overlays the frame image, saves the result to the temp
     * directory and passes the new URI to the callback. If the capture can't be decoded, the
     * callback gets the original URI unchanged. The callback runs on the calling thread before
     * this method returns.
     */
    fun mergeImagesForPrint(
        capturedImageUri: Uri, currentCardType: CardType,
        frameCompositUri: String, skipMirroring: Boolean = false, onMergingCompleted: (Uri) -> Unit
    ) {
        ImageUtil.getBitmapApplyingExifOrientation(capturedImageUri.toFile())
            ?.let { capturedImageBitmap ->
                val finalCaptureImage = if (currentCardType == CardType.WIDE) {
                    // WIDE captures are turned -90 degrees before being stretched to the frame's
                    // width and height.
                    BitmapExtensions.rotate(capturedImageBitmap, -90f)
                } else capturedImageBitmap
                val bitmapInitial = Bitmap.createBitmap(
                    currentCardType.frameSize.width,
                    currentCardType.frameSize.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvInitial = Canvas(bitmapInitial)
                canvInitial.drawBitmap(
                    Bitmap.createScaledBitmap(
                        finalCaptureImage,
                        currentCardType.frameSize.width,
                        currentCardType.frameSize.height,
                        true
                    ),
                    0f, 0f, null
                )

                // Draw selected frame on top of the captured image
                if (!selectedTemplate.isNullOrEmpty()) {
                    // The frame image is read from the path of frameCompositUri, not from
                    // selectedTemplate.
                    val frameBitmap = BitmapFactory.decodeFile(Uri.parse(frameCompositUri).path)
                    // For WIDE, the frame is scaled to the swapped dimensions (height by width),
                    // so after the -90 degree turn it matches the canvas at width by height.
                    var drawingBitmap: Bitmap = if (currentCardType == CardType.WIDE) {
                        BitmapExtensions.rotate(
                            Bitmap.createScaledBitmap(
                                frameBitmap,
                                currentCardType.frameSize.height,
                                currentCardType.frameSize.width,
                                true
                            ),
                            -90f
                        )
                    } else {
                        Bitmap.createScaledBitmap(
                            frameBitmap,
                            currentCardType.frameSize.width,
                            currentCardType.frameSize.height,
                            true
                        )
                    }
                    // Mirrors only the overlay, not the capture, and only when the preference asks
                    // for reflection and the caller did not set skipMirroring.
                    if (InstaxPreferences.shared.isCameraFacingInReflection) {
                        if (!skipMirroring) {
                            drawingBitmap = CompositeImageUtil(context).mirrorImage(
                                currentCardType,
                                drawingBitmap
                            )
                        }
                    }
                    canvInitial.drawBitmap(drawingBitmap, 0f, 0f, null)
                }

                val imgDir = FileSaveUtil.tempDirectory(context)
                // A random name on each call keeps earlier previews from being overwritten.
                val imgFileName = "img_capture_to_print_preview_${UUID.randomUUID()}"
                val outBitmapUri = FileSaveUtil.saveBitmapToStorage(bitmapInitial, imgDir, imgFileName)
                onMergingCompleted(outBitmapUri)
            } ?: onMergingCompleted(capturedImageUri)
    }
}
