/*
 * Event wrapping an Int printer service response, posted by EventBus.postErrorInfo.
 */
package com.elsadex.instaxb2b.event

import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse

data class ErrorInfo(val response: PrinterServiceResponse<Int>)
