/*
 * Wraps a four-argument completion function and passes each call straight to it, keeping the
 * argument order: response, request, template name, then tempUUID.
 */
package com.elsadex.instaxb2b.ui.frame

import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse

internal class TemplateUploadCallback(
    private val completion: (
        TemplateCreateResponse,
        TemplateCreateRequestModel,
        String?,
        String?,
    ) -> Unit,
) : (
    (
        TemplateCreateResponse,
        TemplateCreateRequestModel,
        String?,
        String?,
    ) -> Unit
) {
    override fun invoke(
        templateCreateResponse: TemplateCreateResponse,
        templateCreateRequestModel: TemplateCreateRequestModel,
        templateName: String?,
        tempUUID: String?,
    ) {
        // Nothing is checked or caught here, so any exception from completion reaches the caller.
        completion.invoke(templateCreateResponse, templateCreateRequestModel, templateName, tempUUID)
    }
}
