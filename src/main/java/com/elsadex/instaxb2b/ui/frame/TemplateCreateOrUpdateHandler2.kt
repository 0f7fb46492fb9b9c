/*
 * Checks a template create or update response. On success it hands off to the UI thread to build
 * or reuse a QR image and store the template through the activity. On failure it surfaces the
 * response message.
 */
package com.elsadex.instaxb2b.ui.frame

import android.graphics.Color
import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.api.util.QRRedirectUrl
import com.elsadex.instaxb2b.other.enums.QRSettings
import com.elsadex.instaxb2b.other.enums.TemplateType
import com.elsadex.instaxb2b.storage.InstaxPreferences
import com.elsadex.instaxb2b.util.FileSaveUtil
import com.elsadex.instaxb2b.util.qrCode.QRCodeGenerator
import com.elsadex.instaxb2b.util.qrCode.QRUtil

internal class TemplateCreateOrUpdateHandler2(
    private val activity: TemplateCreationActivity,
    private val isTemplateCreate: Boolean,
) : (
    (
        TemplateCreateResponse,
        TemplateCreateRequestModel,
        String?,
        String?,
    ) -> Unit
) {
    override fun invoke(
        templateResponse: TemplateCreateResponse,
        templateCreateRequestModel: TemplateCreateRequestModel,
        templateName: String?,
        tempUUID: String?,
    ) {
        if (templateResponse.status == ApiErrorCodes.OK.value) {
            val runnable =
                Runnable {
                    handleTemplateResponse(activity, templateName, tempUUID, templateResponse, templateCreateRequestModel, isTemplateCreate)
                }
            // runOnUiThread queues the runnable, so this invoke returns before the database write
            // is done.
            activity.runOnUiThread(runnable)
        } else {
            // Nothing is stored on this path, and a missing message means the failure goes
            // unreported.
            templateResponse.message?.let { activity.showErrorMessage(activity, it) }
        }
    }

    companion object {
        fun handleTemplateResponse(
            activity: TemplateCreationActivity,
            templateName: String?,
            tempUUID: String?,
            templateResponse: TemplateCreateResponse,
            templateCreateRequestModel: TemplateCreateRequestModel,
            isTemplateCreate: Boolean,
        ) {
            // Duplicating a QR-enabled frame reuses its existing qrImage; every other case
            // generates a new QR code.
            val templateUUID =
                if (activity.currentTemplateType == TemplateType.DUPLICATE && activity.customFrameEntity?.isQREnabled == true) {
                    "${activity.customFrameEntity?.qrImage}"
                } else {
                    val redirectURL =
                        QRRedirectUrl.getQRRedirectURL(InstaxPreferences.shared.currentAppRegion) +
                            if (QRUtil().isVersion5(activity.customFrameEntity) || tempUUID == null) templateName else tempUUID
                    val qrImage = QRCodeGenerator(QRSettings.MODE_TEMPLATE_CREATE).generate(redirectURL, Color.BLACK)
                    // An empty string stands for no QR image, whether generation returned null or
                    // createTempFileForQr did.
                    if (qrImage == null) "" else FileSaveUtil.createTempFileForQr(qrImage, activity) ?: ""
                }
            activity.addOrUpdateTemplateDetailsToDb(templateResponse, templateCreateRequestModel, templateName, isTemplateCreate, templateUUID, tempUUID)
        }
    }
}
