/*
 * Redraws the activity's frame preview from its current card type and image list.
 */
package com.elsadex.instaxb2b.ui.frame

fun TemplateCreationActivity.loadFramePreviewAfterResult() {
    loadFramePreviewFor(currentCardType, imageList)
}
