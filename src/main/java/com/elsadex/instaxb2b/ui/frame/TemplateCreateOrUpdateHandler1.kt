/*
 * Handles the reply to a template create or update request. An OK status moves work to the UI
 * thread, which picks the template's QR image value and then has the activity write the response
 * and request to the database. Any other status only shows the server message.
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

internal class TemplateCreateOrUpdateHandler1(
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
            // QR generation, the temp file save and the database write all run on the UI thread,
            // whatever thread delivered the response.
            activity.runOnUiThread(runnable)
        } else {
            // A failed response with a null message shows nothing and writes nothing.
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
            // Despite its name, templateUUID carries the QR image value: the stored qrImage, the
            // temp file result or an empty string.
            val templateUUID =
                if (activity.currentTemplateType == TemplateType.DUPLICATE && activity.customFrameEntity?.isQREnabled == true) {
                    "${activity.customFrameEntity?.qrImage}"
                } else {
                    val redirectURL =
                        QRRedirectUrl.getQRRedirectURL(InstaxPreferences.shared.currentAppRegion) +
                            if (QRUtil().isVersion5(activity.customFrameEntity) || tempUUID == null) templateName else tempUUID
                    val qrImage = QRCodeGenerator(QRSettings.MODE_TEMPLATE_CREATE).generate(redirectURL, Color.BLACK)
                    // A failed QR bitmap or file save falls back to an empty string, so the
                    // database write still happens.
                    if (qrImage == null) "" else FileSaveUtil.createTempFileForQr(qrImage, activity) ?: ""
                }
            activity.addOrUpdateTemplateDetailsToDb(templateResponse, templateCreateRequestModel, templateName, isTemplateCreate, templateUUID, tempUUID)
        }
    }
}
