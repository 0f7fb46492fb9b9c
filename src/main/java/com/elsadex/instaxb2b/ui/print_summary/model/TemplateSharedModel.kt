/*
 * Serializable record of one template's sharing flag and redirect URL, both changeable after
 * creation.
 */
package com.elsadex.instaxb2b.ui.print_summary.model

import java.io.Serializable

data class TemplateSharedModel(
    val templateId: String,
    var isTemplateshared: Boolean,
    var redirectUrl: String
) : Serializable
