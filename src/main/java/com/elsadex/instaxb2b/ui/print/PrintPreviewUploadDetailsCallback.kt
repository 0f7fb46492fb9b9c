/*
 * Turns a print-details upload reply into a callback: an OK status goes to completion, while any
 * other status reaches onFailure only when the device is online.
 */
package com.elsadex.instaxb2b.ui.print

import com.elsadex.instaxb2b.api.response_model.PrintDetailsResponse
import com.elsadex.instaxb2b.api.util.ApiErrorCodes
import com.elsadex.instaxb2b.util.NetworkUtils

//Callback lambda for upload details
internal class PrintPreviewUploadDetailsCallback(
    private val completion: (PrintDetailsResponse) -> Unit,
    private val activity: PrintPreviewActivity,
    private val onFailure: (status: Int?) -> Unit,
) : (PrintDetailsResponse, Int) -> Unit {
    /**
     * The status argument is not read; only response.status decides the branch.
     */
    override fun invoke(response: PrintDetailsResponse, status: Int) {
        if (response.status == ApiErrorCodes.OK.value) {
            completion(response)
        } else if (NetworkUtils.isOnline(
                activity
            )
        ) {
            // A non-OK reply while offline calls neither lambda.
            onFailure.invoke(response.status)
        }
    }
}
