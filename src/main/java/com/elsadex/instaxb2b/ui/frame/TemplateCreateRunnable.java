/*
 * Captures the outcome of a template create-or-update call together with the activity and the
 * template details. When run, it hands all of them to one of two handleTemplateResponse methods
 * chosen by the action code. Every field is final and set once, so the task can be posted for
 * later and still run with the values it was built with.
 */
package com.elsadex.instaxb2b.ui.frame;

import com.elsadex.instaxb2b.api.request_model.TemplateCreateRequestModel;
import com.elsadex.instaxb2b.api.response_model.TemplateCreateResponse;

public final class TemplateCreateRunnable implements Runnable {

    public final TemplateCreationActivity activity;
    public final String templateName;
    public final String templateCode;
    public final TemplateCreateResponse response;
    public final TemplateCreateRequestModel request;
    public final boolean isUpdate;
    public final int action;

    public TemplateCreateRunnable(TemplateCreationActivity activity, String templateName, String templateCode,
                                   TemplateCreateResponse response, TemplateCreateRequestModel request,
                                   boolean isUpdate, int action) {
        this.activity = activity;
        this.templateName = templateName;
        this.templateCode = templateCode;
        this.response = response;
        this.request = request;
        this.isUpdate = isUpdate;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: TemplateCreationActivity$templateCreateOrUpdate$1$1.handleTemplateResponse(activity, templateName, templateCode, response, request, isUpdate); break;
            // Every action other than 0 takes this branch, so only code 0 reaches the first
            // handler.
            default: TemplateCreationActivity$templateCreateOrUpdate$2$1.handleTemplateResponse(activity, templateName, templateCode, response, request, isUpdate); break;
        }
    }
}
