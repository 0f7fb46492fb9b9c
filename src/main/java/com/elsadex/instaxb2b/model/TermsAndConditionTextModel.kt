/*
 * Holds a typed block of text, with a flag telling whether it contains HTML.
 */
package com.elsadex.instaxb2b.model

data class TermsAndConditionTextModel(val type: String?, val data: String?, val hasHtml: Boolean = false){
    override fun toString():String{
        return "TermsAndConditionTextModel(type=$type, data=$data, hasHtml=$hasHtml)"
    }
}
