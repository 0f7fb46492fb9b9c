/*
 * Reacts to each status update from the printer service by driving the print preview screen.
 * Progress statuses hide the dialog's controls, start the print animation once and reset the copy
 * count to 1. PRINT_OK records the print and finishes through a completion action, and a user
 * cancel logs analytics by entry point and records the job. Any other status dismisses the
 * printing dialog and, unless its raw value is 0 or 1, resets the card, records the failure, posts
 * the error and resets the copy count.
 */
package com.elsadex.instaxb2b.ui.print

import android.widget.Button
import android.widget.LinearLayout
import com.elsadex.instaxb2b.R
import com.elsadex.instaxb2b.analytics.InstaxAnalytics
import com.elsadex.instaxb2b.event.EventBus
import com.elsadex.instaxb2b.other.enums.CardType
import com.elsadex.instaxb2b.printerservice.PrinterService
import com.elsadex.instaxb2b.printerservice.PrinterServiceResponse
import com.elsadex.instaxb2b.printerservice.PrinterServiceStatusCode
import com.elsadex.instaxb2b.util.DialogFactory.dismissSafely
import com.elsadex.instaxb2b.util.extensions.ViewExtension.hide
import device.protocol.ResponseCode

/**
 * cardType and templateId go unchanged into each database call that this callback makes.
 */
internal class PrinterServiceResponseCallback(
    private val printPreviewActivity: PrintPreviewActivity,
    private val cardType: CardType,
    private val templateId: String?,
) : (PrinterServiceResponse<*>) -> Unit {

    companion object {
        /**
         * The print-count row is always hidden; the cancel button is hidden only once no further
         * copy follows.
         */
        fun hidePrintControls(activity: PrintPreviewActivity) {
            activity.printingDialog?.findViewById<LinearLayout>(R.id.linearLayoutBtnPrintCount)
                ?.hide()
            // Indexes are 0-based: out of 3 prints, cancel stays visible at indexes 0 and 1 and is
            // hidden at 2; with 1 print required it is always hidden.
            if (PrinterService.shared.numberOfPrintRequired == 1 ||
                (PrinterService.shared.numberOfPrintRequired > 1 &&
                        PrinterService.shared.currentPrintingIndex == (PrinterService.shared.numberOfPrintRequired - 1))
            ) {
                activity.printingDialog?.findViewById<Button>(R.id.btnPrintCancel)?.hide()
            }
        }

        fun playPrintAnimation(activity: PrintPreviewActivity) {
            activity.playAnimation()
        }
    }

    override fun invoke(response: PrinterServiceResponse<*>) {
        when (response.status) {
            PrinterServiceStatusCode.PRINTING_IMAGE -> {
                printPreviewActivity.runOnUiThread { hidePrintControls(printPreviewActivity) }

                // On the UI thread too, after the controls: closes the dialog and the screen (telling
                // print history to close as well), unless the user cancelled.
                printPreviewActivity.runOnUiThread { printPreviewActivity.finishAfterPrinting() }
            }
            PrinterServiceStatusCode.PRINT_OK -> {
                // Only a non-null printImageSavedPathWithout3DLut produces a database row; when it
                // is null, the run block reports completion straight away.
                PrinterService.shared.printImageSavedPathWithout3DLut?.let { savedImagePath ->
                    if (!PrintPreviewActivity.isFromPrintHistory) {
                        printPreviewActivity.logPrintSuccessEventToGa()

                        printPreviewActivity.insertPrintedDataToDB(
                            savedPrintedUri = savedImagePath,
                            cardType = cardType,
                            templateId = templateId,
                            isPrintFailed = false,
                            printedCount = PrinterService.shared.currentPrintingIndex,
                            onInsertionDone = PrintOkCompletionAction(printPreviewActivity)
                        )
                    } else {
                        printPreviewActivity.insertPrintedDataToDB(
                            savedPrintedUri = savedImagePath,
                            cardType = cardType,
                            templateId = templateId,
                            isPrintFailed = false,
                            printedCount = PrinterService.shared.currentPrintingIndex,
                            onInsertionDone = PrintOkHistoryCompletionAction(printPreviewActivity)
                        )
                        printPreviewActivity.logPrintSuccessEventToGa()
                    }
                } ?: run {
                    printPreviewActivity.onPrintCompleted(shouldDeleteFile = true)
                }
            }
            PrinterServiceStatusCode.TRANSFERRING_IMAGE -> {
                // The service and the activity each hold a copy count, and both go back to 1
                // together.
                PrinterService.shared.selectedNumberOfCopies = 1
                printPreviewActivity.selectedNumberOfCopies = 1
            }
            PrinterServiceStatusCode.PREPARING_IMAGE -> {
                // No animation starts after the user has cancelled, and isAnimationStarted allows
                // at most one start per activity.
                if (!PrinterService.shared.isPrintingCancelledByUser) {
                    if (!printPreviewActivity.isAnimationStarted) {
                        // The flag is set before posting, so a repeated PREPARING_IMAGE update
                        // cannot queue a second animation.
                        printPreviewActivity.isAnimationStarted = true
                        printPreviewActivity.runOnUiThread { playPrintAnimation(printPreviewActivity) }
                    }
                }
            }
            PrinterServiceStatusCode.PRINT_CANCELLED_BY_USER -> {
                // Exactly one cancel event is logged, checked in this order: print history, then
                // frame edit, then the plain print event. Each gets the printer's model and
                // serial, or null.
                if (PrintPreviewActivity.isFromPrintHistory)
                    InstaxAnalytics.shared.logPrintHistoryPrintCancelEvent(
                        PrinterService.Printer.instaxInfo?.getModelAndSerial()
                    )
                else if (PrintPreviewActivity.isFromFrameEdit)
                    InstaxAnalytics.shared.logStoragePrintCancelEvent(
                        PrinterService.Printer.instaxInfo?.getModelAndSerial()
                    )
                else
                    InstaxAnalytics.shared.logPrintCancelEvent(
                        PrinterService.Printer.instaxInfo?.getModelAndSerial()
                    )

                // Unlike the failure path below, this runs on the calling thread and records copy
                // 0 with isRemainingLowAndNotWarning set to false.
                printPreviewActivity.insertPrintedImageToDBOnMultiPrintFailure(
                    isPrintCancelByUser = true,
                    cardType = cardType,
                    templateId = templateId,
                    isRemainingLowAndNotWarning = false,
                    isPrintAddedToDB = printPreviewActivity.isPrintAddedToDB,
                    copy = 0
                )
            }
            else -> {
                // Everything that follows runs in this one UI-thread block, so raw values 0 and 1
                // still dismiss the dialog but skip the rest.
                printPreviewActivity.runOnUiThread {
                    printPreviewActivity.printingDialog?.dismissSafely()
                    // Raw values 0 and 1 are not handled as print failures
                    when (response.status.rawValue) {
                        0,
                        1 -> return@runOnUiThread
                    }
                    // The card's vertical offset is set back to 0 unless the user cancelled.
                    if (!PrinterService.shared.isPrintingCancelledByUser) {
                        printPreviewActivity.layoutBinding.cardContainer.translationY = 0F
                    }

                    if (printPreviewActivity.animatorSet.isRunning) {
                        printPreviewActivity.animatorSet.cancel()
                    }

                    // copy is the current printing index, so a failure on the third of three
                    // copies (index 2) is recorded with copy 2.
                    printPreviewActivity.insertPrintedImageToDBOnMultiPrintFailure(
                        isPrintCancelByUser = false,
                        cardType = cardType,
                        templateId = templateId,
                        isRemainingLowAndNotWarning = true,
                        isPrintAddedToDB = printPreviewActivity.isPrintAddedToDB,
                        copy = PrinterService.shared.currentPrintingIndex
                    )

                    printPreviewActivity.onPrintFailed()

                    // Both branches post the error. The job is cancelled only when
                    // instaxServiceStatus is null.
                    // ErrorInfo's reader maps an Int result code back to a ResponseCode; the image
                    // transfer's errors carry the ResponseCode itself, so it posts as its code.
                    val errorResponse = PrinterServiceResponse(response.status, response.instaxServiceStatus,
                        (response.data as? ResponseCode)?.code ?: response.data as Int?)
                    if (response.instaxServiceStatus != null) {
                        EventBus.postErrorInfo(errorResponse)
                    } else {
                        EventBus.postErrorInfo(errorResponse)
                        printPreviewActivity.printingJob?.cancel()
                    }

                    // The copy counts are reset to 1 last, the same reset that TRANSFERRING_IMAGE
                    // performs.
                    PrinterService.shared.selectedNumberOfCopies = 1
                    printPreviewActivity.selectedNumberOfCopies = 1
                }
            }
        }
    }
}
